/*
 * Lists the courses tied to one offline item, given by the offlineId extra, in pages loaded
 * through OfflineDetailCoursePresenter. The pull handlers set limitPage and ask the presenter for
 * that page. Replies come back through initCourseData, which clears the list on page 1 and appends
 * otherwise. It also switches between the list, an empty-state view and a no-more footer.
 * rollbackPage and stopLoadMore are public so callers can undo a failed page and end the pull
 * animations.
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
import com.brabelio.tpw.bean.OfflineDetailCourseBean;
import com.brabelio.tpw.presenter.OfflineDetailCoursePresenter;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OfflineDetailCourseActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlv_student)
    XListView xlvCourse;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private MyAdapter adapter_course;
    /**
     * Stays an empty string when the extra is missing, and is passed unchanged to every load.
     */
    private String offlineId = "";
    private int limitPage = 1;
    /**
     * Footer shown after an empty later page; initCourseData removes it before each update so it
     * is never added twice.
     */
    private View noMore;
    private List<OfflineDetailCourseBean.OfflineDetailCourseResult> list_course = new ArrayList<OfflineDetailCourseBean.OfflineDetailCourseResult>();
    private OfflineDetailCoursePresenter presenter;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    @Override
    protected void initView() {
        tvTitle.setText("相关课程");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("offlineId") != null) {
                offlineId = (String) getIntent().getExtras().get("offlineId");
            }
        }
        presenter = new OfflineDetailCoursePresenter();
        presenter.attach(this);
        presenter.loadCourseDate(offlineId, limitPage);
        initData();
    }

    private void initData() {
        noMore = View.inflate(activity, R.layout.item_nomore, null);
        ivBack.setOnClickListener(this);
        adapter_course = new MyAdapter();
        xlvCourse.setAdapter(adapter_course);
        xlvCourse.setXListViewListener(this);
        xlvCourse.setPullLoadEnable(true);
        xlvCourse.setPullRefreshEnable(true);
    }

    public void initCourseData(List<OfflineDetailCourseBean.OfflineDetailCourseResult> list, int page) {
        // A reply for a page that is no longer the current one is dropped.
        if (page != limitPage) return;
        // Each reply starts by removing the footer and re-enabling load-more, so a refresh after
        // the end was reached restores paging.
        xlvCourse.removeFooterView(noMore);
        xlvCourse.setPullLoadEnable(true);
        if (limitPage == 1) {
            // Only page 1 clears, so a refresh replaces the rows while later pages append to them.
            list_course.clear();
        }
        if (list.size() > 0) {
            rlNodata.setVisibility(View.GONE);
            xlvCourse.setVisibility(View.VISIBLE);
            list_course.addAll(list);
            adapter_course.notifyDataSetChanged();
        } else {
            // An empty page 1 means there are no courses, so the empty-state view replaces the
            // list. An empty later page means the end. For example, an empty page 3 keeps pages 1
            // and 2 visible, adds the footer and turns load-more off.
            if (limitPage == 1) {
                rlNodata.setVisibility(View.VISIBLE);
                xlvCourse.setVisibility(View.GONE);
            } else {
                rlNodata.setVisibility(View.GONE);
                xlvCourse.setVisibility(View.VISIBLE);
                xlvCourse.addFooterView(noMore);
                xlvCourse.setPullLoadEnable(false);

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed loads so none runs after the screen is gone, then detaches the
        // presenter.
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.dettach();
        }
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

    /**
     * Serves only to post the delayed pull tasks; it handles no messages of its own.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_course.size();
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
            // Rows are recycled: a view and its holder are built only when no convertView is
            // given, and the holder is kept in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_course_xlv, null);
                holder.iv_top = (ImageView) convertView.findViewById(R.id.iv_top);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(list_course.get(position).getTitle());
            // The count is shown with a suffix, and the creation time in milliseconds is formatted
            // as a year-month-day date.
            holder.tv_count.setText(list_course.get(position).getCount() + "人学习");
            holder.tv_time.setText(OtherTools.dateFormat(list_course.get(position).getCreateTime().getTime(),
                    "yyyy-MM-dd"));
            imageLoader.displayImage("http://api.example/" + list_course.get(position).getTitlePic(), holder.iv_top);

            // Set on every call, not only on creation, so a recycled row opens the course now at
            // its position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, OfflineDetailActivity.class);
                    // Both values become strings by concatenation, so the detail screen must read
                    // them as string extras.
                    intent.putExtra("offlineId", "" + list_course.get(position).getOfflineId());
                    intent.putExtra("endstate", "" + list_course.get(position).getEndState());
                    activity.startActivity(intent);

                }
            });
            return convertView;
        }
    }

    public class ViewHolder {
        public ImageView iv_top;
        public TextView tv_title, tv_count, tv_time;
    }


    @Override
    public void onRefresh() {

        // The page is reset only when the delayed task runs, 1.5 seconds after the pull.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                limitPage = 1;
                presenter.loadCourseDate(offlineId, limitPage);
            }
        }, 1500);

    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Incremented only when the task runs; rollbackPage can undo it if that page
                // fails.
                limitPage++;
                presenter.loadCourseDate(offlineId, limitPage);
            }
        }, 1500);

    }

    /**
     * Steps the page back after a failed request, so the next load-more asks for it again. A
     * page that a refresh has reset since is left alone.
     */
    public void rollbackPage(int page) {
        // Page 1 is never rolled back, and a page that no longer matches limitPage belongs to a
        // request that was replaced. For example, a failed page 3 while limitPage is 3 sets
        // limitPage to 2.
        if (page > 1 && page == limitPage) {
            limitPage--;
        }
    }

    public void stopLoadMore() {
        xlvCourse.stopLoadMore();
        xlvCourse.stopRefresh();
    }
}
