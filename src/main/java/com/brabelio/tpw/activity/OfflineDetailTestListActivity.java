/*
 * Shows the online tests of one offline activity as a list, and opens a test's detail or result
 * screen when a row is tapped. initView reads the activity id from the Intent, starts an
 * asynchronous GET for the tests and then wires up the adapter. The response callback parses the
 * JSON with Gson and passes the result to initTestListData. That method either fills list_test,
 * which MyAdapter reads, or shows the no-data layout. A tap checks the user's role and the test's
 * lock state before starting the next screen.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailTestListBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 线下活动详情--在线测验列表
 */

public class OfflineDetailTestListActivity extends BaseActivity implements View.OnClickListener ,XListView.IXListViewListener{
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlv_student)
    XListView xlvTestList;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * Keeps its initial value when the Intent has no offlineId extra; it goes into the request and
     * is passed on to the next screen.
     */
    private  String offlineId = "";
    private  MyAdapter adapter_testlist ;
    private List<OfflineDetailTestListBean.OfflineDetailTestListResult> list_test = new ArrayList<>();

    @Override
    protected void initView() {
        tvTitle.setText("在线测验");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        if(getIntent().getExtras() != null){
            if(getIntent().getExtras().get("offlineId") != null){
                offlineId = (String) getIntent().getExtras().get("offlineId");
            }
        }
         // The request starts before initData creates the adapter; this order works because the
         // response arrives asynchronously, after initView has returned and the adapter is set.
         loadTestListDate(offlineId);
        initData();
    }
    private  void initData(){
        ivBack.setOnClickListener(this);
        adapter_testlist = new MyAdapter();
        xlvTestList.setAdapter(adapter_testlist);
        xlvTestList.setXListViewListener(this);
        // Both pull modes are turned off, so the list is filled only by the single request made in
        // initView.
        xlvTestList.setPullLoadEnable(false);
        xlvTestList.setPullRefreshEnable(false);
    }
    /**
     * For a non-empty list, appends the rows and refreshes the adapter; an empty list hides the
     * list and shows the no-data layout instead. A null list never reaches here, because the only
     * caller checks getResult first.
     */
    public  void  initTestListData(List<OfflineDetailTestListBean.OfflineDetailTestListResult> list){
        if(list.size() >  0){
            rlNodata.setVisibility(View.GONE);
            xlvTestList.setVisibility(View.VISIBLE);
            // addAll adds to the rows already held, so each call extends the list rather than
            // replacing it.
            list_test.addAll(list);
            adapter_testlist.notifyDataSetChanged();
        }else {
            rlNodata.setVisibility(View.VISIBLE);
            xlvTestList.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Uses the student layout, which carries the ids iv_back, tv_title, xlv_student and
        // rl_nodata bound by the view binder.
        return R.layout.activity_student;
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
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1500);
    }
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1500);
    }
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    public  void  stopLoadMore(){
        xlvTestList.stopLoadMore();
        xlvTestList.stopRefresh();
    }

    public void loadTestListDate(final String offlineId) {
        // The offline id and the user id read from shared preferences are appended as query
        // parameters.
        String url_test = "http://api.example/offline/getTestList?offlineId=" + offlineId
                + "&userId=" + GMZSharedPreference.getUserId(OfflineDetailTestListActivity.this);
        // Tagging the request with the activity ties it to this screen, so OkGo can look it up or
        // cancel it by that tag.
        OkGo.get(url_test)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        Log.e("OfflineDetailTestActc","loadTestListDate_onSuccess=："+data);
                        OfflineDetailTestListBean bean = new Gson().fromJson(data,OfflineDetailTestListBean.class);
                        // Only a code of "SUCCESS" counts as success; the result list is then
                        // passed on, or a no-data toast appears when it is null.
                        if(bean !=  null && bean.getCode().equals("SUCCESS")){
                            if(bean.getResult() != null){
                                List<OfflineDetailTestListBean.OfflineDetailTestListResult> list = bean.getResult();
                                initTestListData(list);
                            }else {
                                ToastUtil.showToast("无数据");
                            }
                        }else {
                            // For any other code, the server's message is shown if there is one; a
                            // null bean or a missing message shows nothing.
                            if(bean != null && !bean.getCode().equals("SUCCESS")){
                                if(bean.getMsg() != null){
                                    ToastUtil.showToast(bean.getMsg());
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailTestActc","loadTestListDate_onError="+"："+e.toString());
                        // The exception goes only to the log; the user just sees a prompt to check
                        // the network.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
    /**
     * Renders list_test; getView reads the rows by position straight from the list rather than
     * through getItem.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list_test.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its four child views are cached in a ViewHolder on the
            // tag; recycled rows take the holder back from the tag, so findViewById runs once per
            // row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_feedback_xlv, null);

                holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time_start = (TextView) convertView.findViewById(R.id.tv_time_start);
                holder.tv_time_end = (TextView) convertView.findViewById(R.id.tv_time_end);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(list_test.get(position).getTitle());
            // The time pattern uses a full-width colon between hour and minute, and the start
            // label takes its value from getCreateTime.
            holder.tv_time_end.setText("结束时间：" + OtherTools.dateFormat(list_test.get(position).getEndTime().getTime(),"yyyy-MM-dd HH：mm"));
            holder.tv_time_start.setText("开始时间：" + OtherTools.dateFormat(list_test.get(position).getCreateTime().getTime(),"yyyy-MM-dd HH：mm"));
            // Lock state 0 shows the lock icon, 1 the unlock icon and 2 the finished icon; any
            // other value sets nothing, so a recycled row keeps its earlier icon.
            if (list_test.get(position).getLockState() == 0) {
                holder.iv_state.setBackgroundResource(R.mipmap.testlist_lock_icon);
            }
            else if (list_test.get(position).getLockState() == 1) {
                holder.iv_state.setBackgroundResource(R.mipmap.testlist_unlock_icon);
            }
            else  if (list_test.get(position).getLockState() == 2) {
                holder.iv_state.setBackgroundResource(R.mipmap.testlist_finish_icon);
            }
            // A new listener is set on every bind and captures the current position, so a recycled
            // row opens the test it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role 1 goes to TestDetailActivity, and every other role goes to
                    // TestResultActivity, which also gets the test title. In both branches, a test
                    // with lock state 0 only shows a "not unlocked yet" toast.
                    if(GMZSharedPreference.getUserRole(activity)== 1){
                        if (list_test.get(position).getLockState() != 0) {
                            Intent intent = new Intent(activity, TestDetailActivity.class);
                            intent.putExtra("offlineId", offlineId);//线下活动id
                            intent.putExtra("paperId",list_test.get(position).getPaperId() + "" );//试卷id
                            activity.startActivity(intent);
                        }else {
                            ToastUtil.showToast("测验暂未解锁，请稍后");
                        }
                    }else {
                        if (list_test.get(position).getLockState() != 0) {
                            Intent intent = new Intent(activity, TestResultActivity.class);
                            intent.putExtra("offlineId", offlineId);//线下活动id
                            intent.putExtra("paperId",list_test.get(position).getPaperId() + "" );//试卷id
                            intent.putExtra("title_ceyan",list_test.get(position).getTitle());//试卷名称
                            activity.startActivity(intent);
                        }else {
                            ToastUtil.showToast("测验暂未解锁，请稍后");
                        }
                    }
                }
            });
            return convertView;
        }
    }
    /**
     * Caches one row's four child views so that getView can skip lookups on recycled rows.
     */
    public class ViewHolder {
        public ImageView iv_state;
        public TextView tv_title;
        public TextView tv_time_start;
        public TextView tv_time_end;
    }
}
