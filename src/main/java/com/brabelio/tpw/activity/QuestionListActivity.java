/*
 * Shows a teacher's questions as a paged, pull-to-refresh list and lets a logged-in user open the
 * ask screen. initView reads the user's role and id plus the teacher extras, builds one GET
 * request with fixed parameters and loads the first page. getData then adds the current page
 * number, runs the request, and on a non-empty reply either replaces the list (page 1) or appends
 * to it. Pull-to-refresh, load-more and a refresh event all go through a Handler after a 500 ms
 * delay. limitPage and requestSeq are shared by every load: the page is rolled back after an empty
 * or failed reply, and replies to superseded requests are dropped.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.QuestionListActivityAdapter;
import com.brabelio.tpw.bean.QlistBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.civ_top)
    CircleImageView civTop;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.rl_1)
    RelativeLayout rl1;
    @Bind(R.id.tv_ask)
    TextView tvAsk;
    @Bind(R.id.iv_ask)
    ImageView ivAsk;
    @Bind(R.id.rl_2)
    RelativeLayout rl2;
    /**
     * Created only when page 1 returns rows; later pages reuse it and only notify it of appended
     * rows.
     */
    private QuestionListActivityAdapter adapter;
    /**
     * Page number of the latest request, counting from 1. It is 0 before any request, raised by
     * getData, and lowered again when a page comes back empty or fails.
     */
    private int limitPage;
    /**
     * Page size sent to the service; set to 6 in initView.
     */
    private int limitNum;
    /**
     * Held by the adapter. Page 1 replaces the reference, while later pages addAll into this same
     * list so the adapter sees the new rows.
     */
    private List<QlistBean.ResultEntity> resultEntityList;
    private int teacherId;
    /**
     * 0 means no logged-in user; toAsk then opens login instead. Re-read in onResume.
     */
    private int uid;
    private int userRole;
    private String teacherName;
    /**
     * Built once in initView and reused for every page; getData only overwrites its limitPage
     * parameter.
     */
    private GetRequest request;
    /**
     * Set to true after a page with rows and to false after an empty page.
     */
    private boolean couldLoadMore;
    // Number of the latest request; responses to any earlier request are ignored.
    private int requestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionlist;
    }

    @Override
    protected void initView() {
        userRole = GMZSharedPreference.getUserRole(activity);
        uid = GMZSharedPreference.getUserId(activity);
        // Defaults to 0 when the starting intent carries no teacherId.
        teacherId = getIntent().getIntExtra("teacherId", 0);
        teacherName = getIntent().getStringExtra("teacherName");

        // Role 1 gets a clickable ask button and a title built from teacherName; role 2 hides the
        // button. Any other role leaves both the title and the button as the layout defines them.
        if (userRole == 1) {
            tvRight.setOnClickListener(this);
            tvTitle.setText("向" + teacherName + "提问");
        } else if (userRole == 2) {
            tvRight.setVisibility(View.GONE);
            tvTitle.setText("学员提问");
        }
        ivBack.setOnClickListener(this);
        // Starts at 0 because getData increments before sending, so the first request asks for
        // page 1.
        limitPage = 0;
        limitNum = 6;
        Map<String, String> params = new HashMap();
        params.put("type", 1 + "");
        params.put("datatype", 2 + "");
        params.put("teacherId", teacherId + "");
        params.put("limitNum", limitNum + "");
        request = OkGo.get("http://qa-service.example/qa/getQaList").tag(this)
                .params(params);
        getData();
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
    }

    private void getData() {
        // Incremented before the request so the reply handlers can tell page 1 from later pages by
        // reading limitPage.
        limitPage++;
        // Captures this request's number. For example, a load-more gets seq 3, then a refresh
        // bumps requestSeq to 4; when the reply for 3 arrives it is ignored.
        final int seq = ++requestSeq;
        request.params("limitPage", limitPage).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (seq != requestSeq) {
                    return;
                }
                try {
                    QlistBean url_qlistBean = new Gson().fromJson(s, QlistBean.class);
                    List<QlistBean.ResultEntity> resultEntityList1 = url_qlistBean.getResult();
                    // A null or empty result counts as "no more rows" and goes to the else branch.
                    if (resultEntityList1 != null && resultEntityList1.size() > 0) {
                        rl1.setVisibility(View.VISIBLE);
                        rl2.setVisibility(View.GONE);
                        // Page 1, whether first load or refresh, discards the old list and
                        // installs a fresh adapter.
                        if (limitPage == 1) {
                            resultEntityList = resultEntityList1;
                            adapter = new QuestionListActivityAdapter(activity, resultEntityList, teacherId);
                            xlv.setAdapter(adapter);
                        } else {
                            resultEntityList.addAll(resultEntityList1);
                        }
                        couldLoadMore = true;
                        adapter.notifyDataSetChanged();
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                        xlv.setPullRefreshEnable(true);
                        xlv.setPullLoadEnable(true);
                    } else {
                        // Only an empty first page switches to the empty view and makes its ask
                        // icon clickable; an empty later page keeps the rows already shown.
                        if (limitPage == 1) {
                            rl1.setVisibility(View.GONE);
                            rl2.setVisibility(View.VISIBLE);
                            ivAsk.setOnClickListener(QuestionListActivity.this);
                        }
                        // Rolls back the page so the next load asks for the same page again. For
                        // example, page 3 empty leaves limitPage at 2, and the next getData
                        // requests 3.
                        limitPage--;
                        couldLoadMore = false;
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                        xlv.setPullRefreshEnable(true);
                        // Load-more stays off after an empty page until a later non-empty reply
                        // turns it back on.
                        xlv.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the reply is treated like a network
                    // error: the page is rolled back and both pull gestures are re-enabled.
                    limitPage--;
                    xlv.stopRefresh();
                    xlv.stopLoadMore();
                    xlv.setPullRefreshEnable(true);
                    xlv.setPullLoadEnable(true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stale-reply check as in onSuccess, done after the superclass call.
                if (seq != requestSeq) {
                    return;
                }
                // Rolls back the page that failed so a retry requests it again.
                limitPage--;
                xlv.stopRefresh();
                xlv.stopLoadMore();
                xlv.setPullRefreshEnable(true);
                xlv.setPullLoadEnable(true);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                toAsk();
                break;
            // The ask icon in the empty view and the title-bar button lead to the same flow.
            case R.id.iv_ask:
                toAsk();
                break;
        }
    }

    private void toAsk() {
        // With no stored user id the user is sent to login first.
        if (uid == 0) {
            OtherTools.skipToLogin(activity);
        } else {
            Intent i = new Intent(activity, AnswerOrReplayActivity.class);
            // Passes which = 8 and the teacher id to AnswerOrReplayActivity.
            i.putExtra("which", 8);
            i.putExtra("teacherId", teacherId);
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored id each time the screen returns, so a login made meanwhile is seen
        // by toAsk.
        uid = GMZSharedPreference.getUserId(activity);
    }

    // 1: reload from the first page, 2: load the next page
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 1 resets limitPage to 0, so getData reloads page 1 and replaces the list; what
            // 2 requests the next page.
            switch (msg.what) {
                case 1:
                    limitPage = 0;
                    getData();
                    break;
                case 2:
                    getData();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Disables load-more while the delayed refresh is pending, so both gestures do not start
        // loads together.
        xlv.setPullLoadEnable(false);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void onLoadMore() {
        // Disables refresh while the delayed next-page load is pending; the reply handlers
        // re-enable it.
        xlv.setPullRefreshEnable(false);
        handler.sendEmptyMessageDelayed(2, 500);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread, as the list calls inside onRefresh need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Event.QuestionListActivityRefreshEvent event) {
        onRefresh();
    }
}
