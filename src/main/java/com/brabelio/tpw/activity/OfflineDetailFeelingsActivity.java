/*
 * Lists the training reflections for one offline class, ten per page, with pull-to-refresh and
 * pull-up paging. limitPage is the shared cursor: onRefresh resets it to 1, onLoadMore raises it,
 * loadFeelingsDate requests that page, and initFeelingsData either replaces or appends based on
 * the same counter. The adapter reads list_feelings directly. Tapping a row opens the detail
 * screen with that row's fields copied into extras. Requests still in flight are cancelled by tag
 * in onDestroy.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailFeelingsBean;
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
 * 线下培训详情——心得：培训的心得列表（"offlineId"为String），点击一条打开心得详情。
 */
public class OfflineDetailFeelingsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView xlvFeelings;
    private View rlNodata;
    /**
     * Stays empty when the extra is missing, so the request is still sent with an empty offlineId.
     */
    private String offlineId = "";
    /**
     * The 1-based page number, read by both the request and initFeelingsData. It must equal the
     * page of the reply being handled, or a reply could be appended or cleared wrongly.
     */
    private int limitPage = 1;
    /**
     * Rows shown by the adapter, built up across pages.
     */
    private List<OfflineDetailFeelingsBean.OfflineDetailFeelingsResult> list_feelings = new ArrayList<>();
    private MyAdapter adapter_feelings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student;
    }

    @Override
    protected void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        xlvFeelings = (XListView) findViewById(R.id.xlv_student);
        rlNodata = findViewById(R.id.rl_nodata);
        tvTitle.setText("心得");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setOnClickListener(this);
        if (getIntent().getStringExtra("offlineId") != null) {
            offlineId = getIntent().getStringExtra("offlineId");
        }
        adapter_feelings = new MyAdapter();
        xlvFeelings.setAdapter(adapter_feelings);
        xlvFeelings.setXListViewListener(this);
        xlvFeelings.setPullLoadEnable(true);
        xlvFeelings.setPullRefreshEnable(true);
        // The first page loads as soon as the screen opens.
        loadFeelingsDate();
    }

    private void loadFeelingsDate() {
        // The query string is built by concatenating offlineId and limitPage, with the page size
        // fixed at 10.
        OkGo.get("http://app.example/offline/getFeelingList?offlineId=" + offlineId + "&limitPage=" + limitPage + "&limitNum=10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailFeelings", "loadFeelingsDate_onSuccess=：" + s);
                        OfflineDetailFeelingsBean bean = new Gson().fromJson(s, OfflineDetailFeelingsBean.class);
                        // Only a SUCCESS reply with a non-null result list reaches
                        // initFeelingsData. Other replies leave both the list and the page counter
                        // unchanged.
                        if (bean != null && bean.getCode().equals("SUCCESS") && bean.getResult() != null) {
                            initFeelingsData(bean.getResult());
                        } else if (bean != null && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                        // Both indicators are stopped on every reply, because this one callback
                        // serves both refresh and load-more.
                        xlvFeelings.stopLoadMore();
                        xlvFeelings.stopRefresh();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailFeelings", "loadFeelingsDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        // Undoes the increment from onLoadMore so the next pull-up asks for the
                        // same page again. For example, a failure on page 3 sets limitPage back to
                        // 2, and the next onLoadMore requests page 3 again. A failed refresh keeps
                        // it at 1.
                        if (limitPage > 1) {
                            limitPage--;
                        }
                        xlvFeelings.stopLoadMore();
                        xlvFeelings.stopRefresh();
                    }
                });
    }

    /**
     * 第1页替换列表，之后的页追加；空的第1页显示无数据，空的后续页停止加载更多。
     */
    private void initFeelingsData(List<OfflineDetailFeelingsBean.OfflineDetailFeelingsResult> list) {
        if (limitPage == 1) {
            list_feelings.clear();
        }
        list_feelings.addAll(list);
        xlvFeelings.setPullLoadEnable(list.size() > 0);
        // Visibility depends on the whole list, not on this page. An empty page 2 after a full
        // page 1 keeps the list on screen and only turns off load-more.
        rlNodata.setVisibility(list_feelings.size() > 0 ? View.GONE : View.VISIBLE);
        xlvFeelings.setVisibility(list_feelings.size() > 0 ? View.VISIBLE : View.GONE);
        adapter_feelings.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes initFeelingsData clear the old rows when the reply arrives.
        limitPage = 1;
        loadFeelingsDate();
    }

    @Override
    public void onLoadMore() {
        limitPage++;
        loadFeelingsDate();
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
        // Cancels any page request still in flight, so its callback cannot touch views of a
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_feelings.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every text and the click listener are set again on each
                // call to match the current position.
                convertView = View.inflate(activity, R.layout.item_feelings_xlv, null);
            }
            final OfflineDetailFeelingsBean.OfflineDetailFeelingsResult feeling = list_feelings.get(position);
            // createTime must be non-null here. The date is formatted once and used both in the
            // row and in the extra passed to the detail screen.
            final String time = OtherTools.dateFormat(feeling.getCreateTime().getTime(), "yyyy-MM-dd");
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(feeling.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(feeling.getName());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(time);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OfflineDetailFeelingsDetailActivity.class);
                    intent.putExtra("title", feeling.getTitle());
                    intent.putExtra("avatar", feeling.getHeadPic());
                    intent.putExtra("author", feeling.getName());
                    intent.putExtra("time", time);
                    intent.putExtra("feeling", feeling.getContent());
                    activity.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
