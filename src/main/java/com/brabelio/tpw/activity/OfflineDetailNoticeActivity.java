/*
 * Lists the notices of one offline training in a pull-to-refresh XListView, one page at a time.
 * initView reads offlineId, attaches an OfflineDetailNoticePresenter and requests page 1.
 * initNoticeData and initErrorLiveListData each take the page a reply belongs to and ignore it
 * unless it equals limitPage, the page last requested. Refresh and load-more post delayed
 * runnables on mHandler that set limitPage and request again; onDestroy removes them and detaches
 * the presenter. Tapping a row opens OfflineDetailNoticeBoardActivity for that notice.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailNoticeBean;
import com.brabelio.tpw.presenter.OfflineDetailNoticePresenter;
import com.brabelio.tpw.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下培训详情——公告
 */

public class OfflineDetailNoticeActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlv_student)
    XListView xlvNotice;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private MyAdapter adapter_notice;
    private OfflineDetailNoticePresenter presenter;

    /**
     * Stays empty when the intent carries no offlineId extra, and is then sent as it is to the
     * presenter.
     */
    private String offlineId = "";
    /**
     * The page last requested, starting at 1; refresh resets it, load-more raises it, rollbackPage
     * lowers it, and replies for any other page are dropped.
     */
    private int limitPage = 1;
    /**
     * Rows shown by MyAdapter; page 1 replaces them, later pages append.
     */
    private List<OfflineDetailNoticeBean.OfflineDetailNoticeResult> list_notice = new ArrayList<>();

    /**
     * Handles no messages of its own; it only runs the delayed refresh and load-more runnables,
     * which onDestroy removes.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * The single end-of-list footer, added after a failed later page and removed at the start of
     * the next accepted reply.
     */
    private View noMore;

    @Override
    protected void initView() {
        tvTitle.setText("公告");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        // The extra is cast to String, so it must have been put as a String.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }

        presenter = new OfflineDetailNoticePresenter();
        presenter.attach(this);
        presenter.loadNoticeDate(offlineId, limitPage);
        initData();
    }

    private void initData() {
        // Inflated once so that initNoticeData can later remove this same instance.
        noMore = View.inflate(activity, R.layout.item_nomore, null);
        ivBack.setOnClickListener(this);
        adapter_notice = new MyAdapter();
        xlvNotice.setAdapter(adapter_notice);

        xlvNotice.setXListViewListener(this);// 设置监听
        // Both pull gestures start enabled; load-more is turned off only by a failed later page
        // and back on by the next accepted reply.
        xlvNotice.setPullLoadEnable(true);
        xlvNotice.setPullRefreshEnable(true);
    }

    /**
     * Takes one page of notices together with the page number it was requested for.
     */
    public void initNoticeData(List<OfflineDetailNoticeBean.OfflineDetailNoticeResult> results, int page) {
        // A reply for a page that is no longer the current one is dropped.
        if (page != limitPage) return;
        // An accepted reply clears any end-of-list state left by a failed load-more, whether or
        // not it brings rows.
        xlvNotice.removeFooterView(noMore);
        xlvNotice.setPullLoadEnable(true);
        // Page 1 means a first load or a refresh, so earlier rows are discarded before adding.
        if (limitPage == 1) {
            list_notice.clear();
        }
        // Example: limitPage 2 with 10 results appends them after page 1's rows; limitPage 2 with
        // none leaves the list visible and unchanged.
        if (results.size() > 0) {
            rlNodata.setVisibility(View.GONE);
            xlvNotice.setVisibility(View.VISIBLE);
            list_notice.addAll(results);
            adapter_notice.notifyDataSetChanged();
        } else {
            // An empty first page swaps the list for the no-data layout.
            if (limitPage == 1) {
                rlNodata.setVisibility(View.VISIBLE);
                xlvNotice.setVisibility(View.GONE);
            } else {
                rlNodata.setVisibility(View.GONE);
                xlvNotice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载失败的处理
     */

    public void initErrorLiveListData(int page) {
        // Same stale-page guard as initNoticeData: a failure for a page that refresh or load-more
        // has since moved past changes nothing.
        if (page != limitPage) return;
        // Failing on page 1 leaves nothing to show; failing on a later page keeps the loaded rows,
        // shows the end footer and stops further pull-to-load until a reply is accepted.
        if (limitPage == 1) {
            rlNodata.setVisibility(View.VISIBLE);
            xlvNotice.setVisibility(View.GONE);
        } else {
            rlNodata.setVisibility(View.GONE);
            xlvNotice.setVisibility(View.VISIBLE);
            xlvNotice.addFooterView(noMore);
            xlvNotice.setPullLoadEnable(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed runnables so no load is requested after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // presenter is only set in initView, hence the null check.
        if (presenter != null) presenter.dettach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student;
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
    public void onRefresh() {
        // limitPage is reset inside the runnable, after the 1500 ms delay, so until then replies
        // for the current page still pass the page check.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                limitPage = 1;
                presenter.loadNoticeDate(offlineId, limitPage);
            }
        }, 1500);

    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Example: with limitPage 2, the runnable sets 3 and requests page 3; from then on
                // only a reply tagged 3 is accepted.
                limitPage++;
                presenter.loadNoticeDate(offlineId, limitPage);
            }
        }, 1500);
    }

    /**
     * Steps the page back after a failed request, so the next load-more asks for it again. A
     * page that a refresh has reset since is left alone.
     */
    public void rollbackPage(int page) {
        // Example: page 3 fails while limitPage is 3, so it becomes 2 and the next load-more asks
        // for 3 again; if a refresh had set 1 meanwhile, 3 does not match and nothing changes.
        // Page 1 is never lowered.
        if (page > 1 && page == limitPage) {
            limitPage--;
        }
    }

    /**
     * 停止加载和更新
     */
    public void stopLoadMore() {
        xlvNotice.stopLoadMore();
        xlvNotice.stopRefresh();
    }

    /**
     * Binds list_notice by position; getItem returns null and getItemId 0, so rows carry no item
     * or id of their own.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_notice.size();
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
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored as their tag instead of looking up the
            // TextViews again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_notice_xlv, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_title.setText(list_notice.get(position).getTitle());
            // The creation time's getTime() value is formatted by OtherTools as a yyyy-MM-dd date.
            holder.tv_time.setText(com.brabelio.tpw.util.OtherTools.dateFormat(list_notice.get(position).getCreateTime().getTime(), "yyyy-MM-dd"));
            // The listener is set on every bind with the id captured here, so a recycled row opens
            // the notice now at its position.
            final int noticeId = list_notice.get(position).getOfflineNoticeId();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OfflineDetailNoticeBoardActivity.class);
                    // The id travels as an int extra under noticeId.
                    intent.putExtra("noticeId", noticeId);
                    activity.startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches one row's title and time views.
     */
    public class ViewHolder {
        public TextView tv_title;
        public TextView tv_time;
    }

}
