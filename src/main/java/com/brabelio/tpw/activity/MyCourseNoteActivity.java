/*
 * Lists the user's notes for one item, one page at a time, in a list with pull-to-refresh and
 * pull-to-load-more. initView reads the ids from the intent and the user id, then loads page 1.
 * onRefresh, onLoadMore and the refresh event each set the page counter and call getData, which
 * fetches that page. The reply either replaces the list and rebuilds the adapter (page 1) or
 * appends to the shared result list. EventBus registration in onCreate and removal in onDestroy
 * scope the refresh event to the activity's lifetime.
 */
package com.brabelio.tpw.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MyCourseNoteActivityAdapter;
import com.brabelio.tpw.bean.GetLineNoteBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseNoteActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.xlv)
    XListView xlv;

    /**
     * 1-based number of the page most recently requested; it is moved back by one when that
     * request fails, so the next load-more asks for the same page again.
     */
    private int limitPage;
    /**
     * Page size sent to the server, fixed at 3 in initView.
     */
    private int limitNum;
    private int courseId;
    private int type;
    private int uid;
    private GetLineNoteBean bean;
    /**
     * Shared with the adapter: later pages are appended to this same list, then the adapter is
     * notified.
     */
    private List<GetLineNoteBean.ResultEntity> result;
    /**
     * Posts the delayed refresh and load-more work on the thread that created the activity.
     */
    private Handler handler = new Handler();
    private MyCourseNoteActivityAdapter adapter;
    private int lineId;

    @Override
    protected void initView() {
        // Each id defaults to 0 when the intent carries no such extra.
        courseId = getIntent().getIntExtra("courseId", 0);
        type = getIntent().getIntExtra("type", 0);
        lineId = getIntent().getIntExtra("lineId", 0);
        uid= GMZSharedPreference.getUserId(activity);

        ivBack.setOnClickListener(this);
        tvTitle.setText("培训名称");

        limitNum=3;
        limitPage=1;
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
        getData();

    }

    private void getData() {
        // The page number is captured now so the reply can be checked against limitPage later. For
        // example, a page-2 load-more reply that arrives after a refresh has reset limitPage to 1
        // is ignored.
        final int page = limitPage;
        OkGo.get("http://tpw.example/user/getLineNote")
                .tag(this)
                .params("uid",uid)
                .params("lineId",lineId)
                .params("type",type)
                .params("limitPage",limitPage)
                .params("limitNum",limitNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply for a page that is no longer the current one is dropped.
                        if (page != limitPage) return;
                        try {
                            bean = new Gson().fromJson(s, GetLineNoteBean.class);
                            List<GetLineNoteBean.ResultEntity> result1 = bean.getResult();
                            // Page 1 replaces the list and builds a new adapter, so a refresh
                            // discards every page loaded before it.
                            if (limitPage==1){
                                result=result1;
                                bindData();
                            }else {
                                // An empty or missing later page means nothing more to load, so
                                // load-more is turned off while refresh stays on. limitPage is
                                // left pointing at the empty page.
                                if (result1==null||result1.size()==0){
                                    xlv.stopLoadMore();
                                    xlv.stopRefresh();
                                    xlv.setPullRefreshEnable(true);
                                    xlv.setPullLoadEnable(false);
                                    return;
                                }
                                result.addAll(result1);
                                adapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            limitPage--;
                        }
                        // Both pull gestures are re-enabled here because onRefresh and onLoadMore
                        // each disable the other one while a request is in flight.
                        xlv.stopLoadMore();
                        xlv.stopRefresh();
                        xlv.setPullRefreshEnable(true);
                        xlv.setPullLoadEnable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors for a page that is no longer current are ignored, so they do not
                        // move the counter.
                        if (page != limitPage) return;
                        limitPage--;
                        xlv.stopLoadMore();
                        xlv.stopRefresh();
                        xlv.setPullRefreshEnable(true);
                        xlv.setPullLoadEnable(true);
                    }
                });
    }

    private void bindData() {
        // Rebuilt on every page-1 load so that the adapter holds the list that just replaced the
        // old one.
        adapter=new MyCourseNoteActivityAdapter(activity,result);
        xlv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycoursenote;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is blocked while a refresh is pending, so the two cannot change limitPage at
        // the same time.
        xlv.setPullLoadEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage=1;
                getData();
            }
        },500);
    }

    @Override
    public void onLoadMore() {
        xlv.setPullRefreshEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with page 1 shown, this requests page 2 with limitNum 3. If that
                // request fails, limitPage goes back to 1.
                limitPage++;
                getData();
            }
        },500);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen here for the refresh subscriber to receive events. It is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch the list views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.MyNoteActivityRefreshEvent event){
        limitPage=1;
        getData();
    }
}
