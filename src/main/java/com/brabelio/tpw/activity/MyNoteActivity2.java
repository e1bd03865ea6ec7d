/*
 * Shows the signed-in user's notes as a paged list. Pulling up adds the next page, and pulling
 * down or a refresh event restarts from the first page. Each of these paths sets limitPage and
 * calls getData. A page-1 reply replaces the list and builds a new adapter, while a later page
 * appends to the same list and notifies the adapter. Every reply is checked against the page
 * captured when its request was sent, so only the latest request changes the list.
 */
package com.brabelio.tpw.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MyNoteActivityAdapter2;
import com.brabelio.tpw.bean.GetNotesListBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNoteActivity2 extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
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
    @Bind(R.id.lv)
    XListView lv;
    private MyNoteActivityAdapter2 adapter;
    private int uid;
    private Handler handler = new Handler();
    private GetNotesListBean bean;
    private List<GetNotesListBean.ResultEntity> result;
    /**
     * Rows asked for per page, set to 4 in initView.
     */
    private int limitNum;
    private int limitPage;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so refresh events reach only a live
        // screen.
        EventBus.getDefault().register(this);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的笔记");
        uid = GMZSharedPreference.getUserId(this);
        limitNum = 4;
        limitPage = 1;
        lv.setXListViewListener(this);
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        getData();
    }

    /**
     * Requests the page held in limitPage. The result is applied in onSuccess, and both callbacks
     * end the pull animations, unless another page has been requested since.
     */
    private void getData() {
        // Captured so the callbacks can tell whether limitPage moved on while this request was in
        // flight. For example, a refresh during a page-3 load resets limitPage to 1, and the
        // page-3 reply then fails the check.
        final int page = limitPage;
        ((GetRequest) OkGo.get("http://api.example/user/getNotesList")
                .tag(this)
                .params("uid", uid, new boolean[0])
                .params("limitPage", limitPage, new boolean[0])
                .params("limitNum", limitNum, new boolean[0]))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply for a page that is no longer the current one is dropped.
                        if (page != limitPage) return;
                        try {
                            bean = new Gson().fromJson(s, GetNotesListBean.class);
                            List<GetNotesListBean.ResultEntity> results = bean.getResult();
                            // Page 1 replaces the backing list and swaps in a new adapter, which
                            // is how a refresh discards the pages appended before it.
                            if (limitPage == 1) {
                                result = results;
                                bindData();
                            } else {
                                // An empty later page means the end: load-more is turned off and
                                // the method returns early, because the shared tail below would
                                // turn it back on.
                                if (results == null || results.size() == 0) {
                                    lv.stopLoadMore();
                                    lv.stopRefresh();
                                    lv.setPullRefreshEnable(true);
                                    lv.setPullLoadEnable(false);
                                    return;
                                }
                                // result is the same list the adapter holds, so appending and
                                // notifying shows the new rows without building a new adapter.
                                result.addAll(results);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed counts as a failure and steps the page
                            // back, so the next load-more asks for it again.
                            limitPage--;
                        }
                        lv.stopLoadMore();
                        lv.stopRefresh();
                        lv.setPullRefreshEnable(true);
                        lv.setPullLoadEnable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (page != limitPage) return;
                        // For example, if page 3 fails, limitPage returns to 2 and the next
                        // onLoadMore increments it back to 3.
                        limitPage--;
                        lv.stopLoadMore();
                        lv.stopRefresh();
                        lv.setPullRefreshEnable(true);
                        lv.setPullLoadEnable(true);
                    }
                });
    }

    private void bindData() {
        adapter = new MyNoteActivityAdapter2(activity, result);
        lv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mynote2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到刷新事件后重新加载笔记列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.MyNoteActivityRefreshEvent event) {
        // Reloads from page 1, which rebuilds the list.
        limitPage = 1;
        getData();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until the reply's callback turns it back on, so a pull-up cannot
        // advance the page during the reload.
        lv.setPullLoadEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                getData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // Pull-refresh stays off until the reply's callback re-enables it, so limitPage is not
        // reset in the middle of a load.
        lv.setPullRefreshEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage++;
                getData();
            }
        }, 500);
    }
}
