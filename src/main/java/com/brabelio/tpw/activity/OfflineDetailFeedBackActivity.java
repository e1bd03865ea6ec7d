/*
 * Shows the questionnaire list of one offline training for the current user. initView reads the
 * training id from the intent and starts an asynchronous request. Gson parses the JSON reply, and
 * the result goes to initFeedBackData, which either appends the rows to the list shared with
 * MyAdapter or shows the no-data panel. MyAdapter draws each row as locked, unlocked or finished
 * by its lock state. Tapping a row that is not locked opens FillQuestionActivity with a survey
 * address chosen by the row's project type.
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
import com.brabelio.tpw.bean.OfflineDetailFeedBackBean;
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
 * 线下研修 问卷调查
 */
public class OfflineDetailFeedBackActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlv_student)
    XListView xlvFeedBack;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * Created in initData; initFeedBackData notifies it after appending, so it must exist before
     * the server reply is handled.
     */
    private MyAdapter adapter_feedback;//问卷Adapter
    /**
     * Stays empty when the intent carries no offlineId extra, and is then sent as an empty query
     * value.
     */
    private String offlineId = "";//线下研修ID
    /**
     * Backing rows of MyAdapter; it is only appended to, never cleared, so each successful
     * response adds to what is already shown.
     */
    private List<OfflineDetailFeedBackBean.OfflineDetailFeedBackResult> list_feedback = new ArrayList<>();

    @Override
    protected void initView() {
        tvTitle.setText("问卷调查");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        //--获取界面传值 开始
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        // This only starts the request; initData runs right after it and sets up the adapter that
        // initFeedBackData in the success callback relies on.
        loadFeedBackDate(offlineId);
        //--获取界面传值 结束
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        ivBack.setOnClickListener(this);
        //--加载问卷列表数据Adapter 开始
        adapter_feedback = new MyAdapter();
        xlvFeedBack.setAdapter(adapter_feedback);
        xlvFeedBack.setXListViewListener(this);
        // With both pull gestures switched off, the list is filled only by the single request from
        // initView.
        xlvFeedBack.setPullLoadEnable(false);
        xlvFeedBack.setPullRefreshEnable(false);
        //--加载问卷列表数据Adapter 结束
    }

    /**
     * @param test_menu 处理问卷列表数据
     */
    public void initFeedBackData(List<OfflineDetailFeedBackBean.OfflineDetailFeedBackResult> test_menu) {
        // An empty list shows the no-data panel and hides the list, but leaves any rows already in
        // list_feedback untouched; loadFeedBackDate calls this only with a non-null result.
        if (test_menu.size() > 0) {
            rlNodata.setVisibility(View.GONE);
            xlvFeedBack.setVisibility(View.VISIBLE);
            list_feedback.addAll(test_menu);
            adapter_feedback.notifyDataSetChanged();
        } else {
            rlNodata.setVisibility(View.VISIBLE);
            xlvFeedBack.setVisibility(View.GONE);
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
        return R.layout.activity_student;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://关闭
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

    /**
     * Ends both the footer loading and the header refresh indicators in one call.
     */
    public void stopLoadMore() {
        xlvFeedBack.stopLoadMore();
        xlvFeedBack.stopRefresh();
    }

    /**
     * Constructed together with the activity on the main thread, so it is bound to the main
     * looper; the delayed posts in onRefresh and onLoadMore go through it.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    // ------------------问卷列表数据Adapter 开始----------------
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list_feedback.size();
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
            ViewHolder holder;
            // Holder reuse: a new row inflates item_testlist_xlv and caches its three child views
            // in the tag, while a recycled row reads the tag back and skips the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_testlist_xlv, null);
                holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(list_feedback.get(position).getTitle());
            // State 0 shows the lock icon and the unlock day, formatted from its millisecond time
            // as yyyy-MM-dd plus the "can be opened on" suffix. States 1 and 2 show the unlock or
            // finish icon and hide the time. Any other value sets nothing, so a recycled row keeps
            // the icon and time visibility it had before.
            if (list_feedback.get(position).getLockState() == 0) {
                holder.iv_state.setBackgroundResource(R.mipmap.testlist_lock_icon);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(OtherTools.dateFormat(list_feedback.get(position).getUnlockTime().getTime(), "yyyy-MM-dd") + "日可打开");
            } else if (list_feedback.get(position).getLockState() == 1) {
                holder.iv_state.setBackgroundResource(R.mipmap.testlist_unlock_icon);
                holder.tv_time.setVisibility(View.GONE);

            } else if (list_feedback.get(position).getLockState() == 2) {
                holder.iv_state.setBackgroundResource(R.mipmap.testlist_finish_icon);
                holder.tv_time.setVisibility(View.GONE);
            }
            final String tv_title = list_feedback.get(position).getTitle();
            // A new listener is set on every bind, so a click reads the row at the position this
            // view currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only state 0 blocks opening, with a toast asking the user to wait; states 1
                    // and 2, finished included, both open the survey.
                    if (list_feedback.get(position).getLockState() == 0) {
                        ToastUtil.showToast("问卷暂未解锁，请稍后");
                    } else {
                        // Project type C032_0001 gets one survey address and every other type gets
                        // the second one; both are passed to FillQuestionActivity under the url
                        // extra.
                        if (list_feedback.get(position).getProjectType().equals("C032_0001")) {
                            Intent intent = new Intent(activity, FillQuestionActivity.class);
                            intent.putExtra("url", "https://survey.example/jq/34285703.aspx");
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, FillQuestionActivity.class);
                            intent.putExtra("url", "https://survey.example/jq/34285627.aspx");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            return convertView;
        }
    }

    public class ViewHolder {
        public TextView tv_title;//标题
        public TextView tv_time;//时间
        public ImageView iv_state;//状态
    }
    // ------------------问卷列表数据Adapter 结束----------------

    /**
     * @param offlineid 加载线下研修问卷数据
     */
    public void loadFeedBackDate(final String offlineid) {
        // The query is joined unencoded from the training id and the stored user id; for example,
        // offlineId 7 and user 42 give getFeedbackList?offlineId=7&userId=42.
        OkGo.get("http://app.example/offline/getFeedbackList?offlineId=" + offlineid + "&userId=" + GMZSharedPreference.getUserId(OfflineDetailFeedBackActivity.this))     // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailFeedAct", "loadFeedBackDate_onSuccess=：" + s);
                        OfflineDetailFeedBackBean bean = new Gson().fromJson(s, OfflineDetailFeedBackBean.class);
                        // Only code SUCCESS with a non-null result fills the list. SUCCESS without
                        // a result toasts "no data", another code toasts the server message when
                        // there is one, and a null bean or missing message shows nothing.
                        if (bean != null && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                List<OfflineDetailFeedBackBean.OfflineDetailFeedBackResult> list = bean.getResult();
                                initFeedBackData(list);//问卷数据
                            } else {
                                ToastUtil.showToast("无数据");
                            }
                        } else if (bean != null && !bean.getCode().equals("SUCCESS") && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailFeedAct", "loadFeedBackDate_onError=：" + e.toString());
                        // Every transport failure ends in the same network hint toast, and the
                        // list stays as it was.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
