/*
 * Shows a paged list of courses for one project, with a sort panel (newest or hottest) and a
 * filter panel of six dictionary groups shown as chips. Every request goes through
 * presenter.loadCourseDate with projectId, six filter codes, isHot and limitPage. Results come
 * back through initCourseListData, initErrorCourseListData and initShaixuanData. limitPage is set
 * back to 1 by every action except load-more, and page 1 replaces the list rather than adding to
 * it. name_checked tracks which panel is open, the selected_* indices colour the chips, and
 * couldloadmore decides whether the course list ends with a "no more" row.
 */
package com.brabelio.tpw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.CourseListBean;
import com.brabelio.tpw.bean.CourseListShaixuanBean;
import com.brabelio.tpw.presenter.CourseListActivityPresenter;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.FlowLayout;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks from the two tabs, the filter footer and the back icon. It also handles
 * XListView's pull-to-refresh and load-more callbacks.
 */
public class CourseListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Holds "" when no panel is open, and "paixuRb" or "shaixuanRb" when one is; onClick compares
     * against exactly these literals.
     */
    private String name_checked = "";//记录点击的是哪个（shaixuanRb/paixuRb）
    /**
     * Keyed by the six strings below, each value is either a non-empty dictionary list or null.
     * The map is empty until initShaixuanData runs; after that it always holds all six keys.
     */
    private Map<String, Object> map_shaixuan = new HashMap<>();
    /**
     * These six fields serve only as map keys for map_shaixuan, so their values must stay
     * distinct.
     */
    private String citylevel = "citylevel";
    private String grade = "grade";
    private String studentlevel = "studentlevel";
    private String level = "level";
    private String state = "state";
    private String duration = "duration";
    private MyAdapterShaixuan adapter_shaixuan;
    private MyAdapter adapter_courselist;
    private String projectId = "";
    /**
     * Holds the course rows gathered across pages; it is cleared whenever a page-1 result arrives.
     */
    private List<CourseListBean.CourseListResult> list_course = new ArrayList<>();
    private ImageLoader imageloader = ImageLoaderManager.getInstance();
    /**
     * The page number is 1-based. Refresh, sort, confirm and the first load all send 1, and only
     * onLoadMore raises it.
     */
    private int limitPage = 1;//默认第一页
    /**
     * The sort rows set this to 0 for 最新 and 1 for 最热.
     */
    private int isHot = 0;//默认0：最新
    /**
     * Each selected_* field is the index of the highlighted chip in its group's list, with -1
     * meaning none. They are used only to colour chips when the filter rows are rebuilt.
     */
    private int selected_citylevel = -1;
    private int selected_grade = -1;
    private int selected_studentlevel = -1;
    private int selected_level = -1;
    private int selected_state = -1;
    private int selected_duration = -1;
    /**
     * These six codes are the filter values sent with every request. They start empty and tv_reset
     * returns them to empty; chip taps fill them.
     */
    private String cityLevelCode = "";
    private String levelCode = "";
    private String studentLevelCode = "";
    private String gradeCode = "";
    private String endState = "";
    private String durationCode = "";
    private CourseListActivityPresenter presenter;
    /**
     * Set to true after a non-empty page and false after an error. When false, MyAdapter appends
     * one extra "no more" row and the list's pull-to-load is switched off.
     */
    private boolean couldloadmore=true;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlistView_courselist)
    XListView xlvCourselist;
    @Bind(R.id.paixu_rb)
    RadioButton paixuRb;
    @Bind(R.id.paixu_rl)
    RelativeLayout paixuRl;
    @Bind(R.id.shaixuan_rb)
    RadioButton shaixuanRb;
    @Bind(R.id.shaixuan_rl)
    RelativeLayout shaixuanRl;
    @Bind(R.id.scroll_paixu)
    ScrollView scrollPaixu;
    @Bind(R.id.ll_paixu)
    LinearLayout llPaixu;
    @Bind(R.id.lv_shaixuan)
    ListView lvShaixuan;
    /**
     * These two views live in the filter list's footer rather than the main layout, so initData
     * finds them after inflating that footer.
     */
    private TextView tvReset;
    private TextView tvSure;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;


    /**
     * Reads the project id, attaches the presenter, starts the course and filter requests, then
     * wires the UI. initData runs after both requests are issued, and it is initData that creates
     * the adapters the result methods notify.
     */
    @Override
    protected void initView() {
        tvTitle.setText("课程列表");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        // projectId stays "" when the intent has no extras or no "projectId" entry; the cast
        // expects that extra to be a String.
        if(getIntent().getExtras()!=null) {
            if (getIntent().getExtras().get("projectId") != null) {
                projectId = (String) getIntent().getExtras().get("projectId");
            }
        }
        presenter = new CourseListActivityPresenter();
        presenter.attach(this);
        // The first request uses the defaults: page 1, newest first, and all six filter codes
        // empty.
        presenter.loadCourseDate(projectId, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode, isHot, limitPage);
        presenter.loadShaixuanDate();
        initData();
    }

    /**
     * Registers the click listeners, builds the two sort rows, and sets up both list adapters,
     * including the filter footer.
     */
    private void initData() {
        paixuRb.setOnClickListener(this);
        paixuRl.setOnClickListener(this);
        shaixuanRb.setOnClickListener(this);
        shaixuanRl.setOnClickListener(this);
        // The container is emptied first so that the two sort rows are its only children. The
        // click handler below relies on child index i being the same as the row's position.
        llPaixu.removeAllViews();
        for (int i = 0; i < 2; i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_paixu_ll, null);
            final TextView tv_title = (TextView) view_root.findViewById(R.id.tv_title);
            if (i == 0) {
                tv_title.setText("最新");
            } else {
                tv_title.setText("最热");
            }
            llPaixu.addView(view_root);
            // Each listener captures its own copy of the loop index, so row 0 always means newest
            // and row 1 hottest.
            final int current_position = i;
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_title.setTextColor(Color.parseColor("#5286ed"));
                    // Recolours every row: the chosen one blue and the others grey. With two rows,
                    // tapping row 1 makes row 0 grey and row 1 blue.
                    for (int i = 0; i < llPaixu.getChildCount(); i++) {
                        if (i == current_position) {
                            TextView tv = (TextView) llPaixu.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                        } else {
                            TextView tv = (TextView) llPaixu.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                    // Choosing a sort closes both panels and clears name_checked, as though no tab
                    // were open.
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "";
                    if (current_position == 0) {//最新
                        isHot = 0;
                    } else {//最热
                        isHot = 1;
                    }
                    // Starting again at page 1 makes initCourseListData replace the list. For
                    // example, after scrolling to page 3 and picking 最热, isHot becomes 1 and page
                    // 1 is requested.
                    limitPage = 1;
                    presenter.loadCourseDate(projectId, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode, isHot, limitPage);
                }
            });
        }
        adapter_shaixuan = new MyAdapterShaixuan();
        lvShaixuan.setAdapter(adapter_shaixuan);
        View footer_lvshaixuan = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_lv_footer, null);
        tvReset = (TextView) footer_lvshaixuan.findViewById(R.id.tv_reset);
        tvSure = (TextView) footer_lvshaixuan.findViewById(R.id.tv_sure);
        // The footer holds the reset and confirm buttons; their clicks go to onClick, which tells
        // them apart by id.
        lvShaixuan.addFooterView(footer_lvshaixuan);
        tvSure.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        adapter_courselist = new MyAdapter();
        xlvCourselist.setAdapter(adapter_courselist);
        xlvCourselist.setXListViewListener(this);
        // Both pull directions start enabled; initErrorCourseListData turns load-more off and a
        // later non-empty page turns it back on.
        xlvCourselist.setPullLoadEnable(true);
        xlvCourselist.setPullRefreshEnable(true);
    }

    /**
     * Takes one page of courses. On page 1 it clears the list and notifies at once, so old rows
     * vanish even when the new page is empty. A non-empty page is appended: 10 rows on page 2
     * after 10 on page 1 makes 20. An empty page only shows a toast, leaving couldloadmore and the
     * empty-state view as they were. courseListResult must not be null.
     */
    public void initCourseListData(List<CourseListBean.CourseListResult> courseListResult) {
        if (limitPage == 1) {
            list_course.clear();
            adapter_courselist.notifyDataSetChanged();
        }
        // Only a non-empty page re-enables load-more and brings the list back from the empty-state
        // view.
        if(courseListResult.size()>0){
            couldloadmore=true;
            rlNodata.setVisibility(View.GONE);
            xlvCourselist.setVisibility(View.VISIBLE);
            xlvCourselist.setPullLoadEnable(true);
            list_course.addAll(courseListResult);
            adapter_courselist.notifyDataSetChanged();
        }else {
            ToastUtil.showToast("无数据");
        }
    }
    /**
     * Handles a failed or finished load. Turning couldloadmore off adds the trailing "no more"
     * row. On page 1 the empty-state view replaces the list; on a later page the rows already
     * loaded stay visible.
     */
    public void initErrorCourseListData(){
        couldloadmore=false;
        xlvCourselist.setPullLoadEnable(false);
        if(limitPage==1) {
            rlNodata.setVisibility(View.VISIBLE);
            xlvCourselist.setVisibility(View.GONE);
        }else {
            rlNodata.setVisibility(View.GONE);
            xlvCourselist.setVisibility(View.VISIBLE);
        }
        // getCount() depends on couldloadmore, so the list has to be told
        adapter_courselist.notifyDataSetChanged();
    }

    /**
     * Copies the six dictionary groups from the bean into map_shaixuan, storing null for any group
     * that is null or empty. This lets the filter adapter hide a group with a single null check;
     * for example, an empty grade list makes row 1 render as a blank placeholder. The bean itself
     * must not be null.
     */
    public void initShaixuanData(CourseListShaixuanBean courseListShaixuanBean) {
        if (courseListShaixuanBean.getCityLevel() != null) {
            if (courseListShaixuanBean.getCityLevel().size() > 0) {
                map_shaixuan.put(citylevel, courseListShaixuanBean.getCityLevel());
            } else {
                map_shaixuan.put(citylevel, null);
            }
        } else {
            map_shaixuan.put(citylevel, null);
        }
        if (courseListShaixuanBean.getDuration() != null) {
            if (courseListShaixuanBean.getDuration().size() > 0) {
                map_shaixuan.put(duration, courseListShaixuanBean.getDuration());
            } else {
                map_shaixuan.put(duration, null);
            }
        } else {
            map_shaixuan.put(duration, null);
        }
        if (courseListShaixuanBean.getGrade() != null) {
            if (courseListShaixuanBean.getGrade().size() > 0) {
                map_shaixuan.put(grade, courseListShaixuanBean.getGrade());
            } else {
                map_shaixuan.put(grade, null);
            }
        } else {
            map_shaixuan.put(grade, null);
        }
        if (courseListShaixuanBean.getLevel() != null) {
            if (courseListShaixuanBean.getLevel().size() > 0) {
                map_shaixuan.put(level, courseListShaixuanBean.getLevel());
            } else {
                map_shaixuan.put(level, null);
            }
        } else {
            map_shaixuan.put(level, null);
        }
        if (courseListShaixuanBean.getState() != null) {
            if (courseListShaixuanBean.getState().size() > 0) {
                map_shaixuan.put(state, courseListShaixuanBean.getState());
            } else {
                map_shaixuan.put(state, null);
            }
        } else {
            map_shaixuan.put(state, null);
        }
        if (courseListShaixuanBean.getStudentLevel() != null) {
            if (courseListShaixuanBean.getStudentLevel().size() > 0) {
                map_shaixuan.put(studentlevel, courseListShaixuanBean.getStudentLevel());
            } else {
                map_shaixuan.put(studentlevel, null);
            }
        } else {
            map_shaixuan.put(studentlevel, null);
        }
        // The filter rows are rebuilt from the map on every getView, so this notify is what makes
        // the chips appear.
        adapter_shaixuan.notifyDataSetChanged();
    }


    /**
     * Rebuilds the filter rows on return to the screen only while that panel is showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(lvShaixuan.getVisibility()==View.VISIBLE){
            adapter_shaixuan.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Drops any refresh or load-more runnable still waiting in mHandler, so none of them calls the
     * presenter after it is detached. The null check covers the case where initView never created
     * a presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if(presenter!=null){
            presenter.dettach();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_courselist;
    }

    /**
     * Routes clicks by view id. The two sort-tab ids share one branch, as do the two filter-tab
     * ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Confirm sends the codes that chip taps have stored so far, starting from page 1,
            // then closes both panels. Chip taps on their own never send a request.
            case R.id.tv_sure:
                limitPage = 1;
                presenter.loadCourseDate(projectId, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode, isHot, limitPage);
                paixuRb.setChecked(false);
                scrollPaixu.setVisibility(View.GONE);
                shaixuanRb.setChecked(false);
                lvShaixuan.setVisibility(View.GONE);
                name_checked = "";
                break;
            // The sort tab toggles. From "" it opens sort; from "paixuRb" it closes both panels;
            // from "shaixuanRb" it switches to sort. The first and last cases run the same steps.
            case R.id.paixu_rb:
            case R.id.paixu_rl:
                if (name_checked.length() >= 1) {
                    if (name_checked.equals("paixuRb")) {//再次点击：取消选中
                        paixuRb.setChecked(false);
                        scrollPaixu.setVisibility(View.GONE);
                        shaixuanRb.setChecked(false);
                        lvShaixuan.setVisibility(View.GONE);
                        name_checked = "";
                    } else {//点击别的：选中自己，关闭别人
                        paixuRb.setChecked(true);
                        scrollPaixu.setVisibility(View.VISIBLE);
                        shaixuanRb.setChecked(false);
                        lvShaixuan.setVisibility(View.GONE);
                        name_checked = "paixuRb";
                    }
                } else {//点击排序：显示排序内容
                    paixuRb.setChecked(true);
                    scrollPaixu.setVisibility(View.VISIBLE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "paixuRb";
                }
                break;
            // The filter tab mirrors the sort tab: from "" or "paixuRb" it opens the filter list,
            // and from "shaixuanRb" it closes both panels.
            case R.id.shaixuan_rb:
            case R.id.shaixuan_rl:
                if (name_checked.length() >= 1) {
                    if (name_checked.equals("shaixuanRb")) {//再次点击：取消选中
                        paixuRb.setChecked(false);
                        scrollPaixu.setVisibility(View.GONE);
                        shaixuanRb.setChecked(false);
                        lvShaixuan.setVisibility(View.GONE);
                        name_checked = "";
                    } else {//点击别的：选中自己，关闭别人
                        paixuRb.setChecked(false);
                        scrollPaixu.setVisibility(View.GONE);
                        shaixuanRb.setChecked(true);
                        lvShaixuan.setVisibility(View.VISIBLE);
                        name_checked = "shaixuanRb";
                    }
                } else {//点击筛选：显示筛选内容
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    shaixuanRb.setChecked(true);
                    lvShaixuan.setVisibility(View.VISIBLE);
                    name_checked = "shaixuanRb";
                }
                break;
            // Reset clears every selected index and code and redraws the chips grey. It sends no
            // request and leaves the panel open, so the unfiltered list loads only after confirm.
            case R.id.tv_reset:
                selected_citylevel = -1;
                selected_grade = -1;
                selected_studentlevel = -1;
                selected_level = -1;
                selected_state = -1;
                selected_duration = -1;
                adapter_shaixuan.notifyDataSetChanged();
                cityLevelCode = "";
                levelCode = "";
                studentLevelCode = "";
                gradeCode = "";
                endState = "";
                durationCode = "";
                break;
        }
    }


    /**
     * After a 1500 ms delay on mHandler, it requests page 1 with the current sort and filters. The
     * page is set inside the runnable, when the runnable runs.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                presenter.loadCourseDate(projectId, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode, isHot, limitPage);
            }
        }, 1500);
    }

    /**
     * The increment happens inside the delayed runnable, so each run raises the page by one: with
     * limitPage at 2, the runnable sets 3 and requests page 3. Nothing here lowers it again if
     * that page fails.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = limitPage + 1;
                presenter.loadCourseDate(projectId, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode, isHot, limitPage);
            }
        }, 1500);
    }

    /**
     * Ends both the load-more and the refresh indicator, whichever of the two was running.
     */
    public void stopLoadMore() {
        xlvCourselist.stopLoadMore();
        xlvCourselist.stopRefresh();
    }


    /**
     * handleMessage adds nothing beyond the base class. The handler serves only postDelayed and
     * the cleanup in onDestroy, and because it is built with the current thread's Looper, its
     * runnables run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Shows list_course, plus one trailing "no more" row when couldloadmore is false. For example,
     * 15 courses followed by an error give a count of 16, with position 15 of type 1.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return couldloadmore?list_course.size():(list_course.size()+1);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Two view types keep the ListView from passing a "no more" view to getView as a course
         * row to recycle.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }
        /**
         * Only the last position can be type 1, and only when couldloadmore is false; every other
         * row is type 0.
         */
        @Override
        public int getItemViewType(int position) {
            int view;
            if(!couldloadmore) {
                if (position == getCount() - 1) {
                    view = 1;
                } else {
                    view = 0;
                }
            }else {
                view = 0;
            }
            return view;
        }

        /**
         * Course rows reuse convertView through its ViewHolder tag and fill in title, learner
         * count, duration and image. The "no more" row is inflated fresh each time and returned
         * directly.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int view = getItemViewType(position);
            if (view == 0) {//普通条目
                ViewHolder holder;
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
                holder.tv_title.setText(list_course.get(position).getTiltle());
                holder.tv_count.setText(list_course.get(position).getCount() + "人学习");
                holder.tv_time.setText("时长:" + list_course.get(position).getDuration());
                // The image address is a fixed prefix with the course's titleImage value appended.
                imageloader.displayImage("http://courses.example/" + list_course.get(position).getTitleImage(), holder.iv_top);
                // The listener is set again on every bind, so a recycled row opens the course now
                // at its position and not the one it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CourseListActivity.this.activity, OnlineDetailActivity.class);
                        // onlineId is turned into a String by appending "", and sent as the
                        // "onlineId" extra to OnlineDetailActivity.
                        intent.putExtra("onlineId", list_course.get(position).getOnlineId() + "");
                        activity.startActivity(intent);
                    }
                });
            }else{
                return View.inflate(CourseListActivity.this.activity,R.layout.item_nomore,null);
            }
            return convertView;
        }
    }

    /**
     * Both adapters share this holder. Course rows fill the first four fields, and filter rows
     * fill tv_title_fl, fl_content and line_below_flowlayout.
     */
    public class ViewHolder {
        public ImageView iv_top;
        public TextView tv_title;
        public TextView tv_count;
        public TextView tv_time;
        public TextView tv_title_fl;
        public FlowLayout fl_content;
        public View line_below_flowlayout;
    }

    /**
     * Always has six rows: 0 city level, 1 grade, 2 student level, 3 level, 4 state, 5 duration.
     * Each call inflates a new row without recycling, so every notify rebuilds the chips from
     * map_shaixuan and the selected_* indices.
     */
    public class MyAdapterShaixuan extends BaseAdapter {

        @Override
        public int getCount() {
            return 6;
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
            final ViewHolder holder;
            holder = new ViewHolder();
            View view = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_lv, null);
            holder.fl_content = (FlowLayout) view.findViewById(R.id.flowlayout_content);
            holder.tv_title_fl = (TextView) view.findViewById(R.id.tv_title);
            holder.line_below_flowlayout = view.findViewById(R.id.line_below_flowlayout);
            // Once the data has arrived the map holds six keys, so only row 5 hides its divider.
            // Before that the map is empty, the comparison is against -1, and every row returns a
            // placeholder anyway.
            if (position == map_shaixuan.size() - 1) {
                holder.line_below_flowlayout.setVisibility(View.GONE);
            } else {
                holder.line_below_flowlayout.setVisibility(View.VISIBLE);
            }
            // Empties the FlowLayout's children and its line list before any chips are added.
            holder.fl_content.removeAllViews();
            holder.fl_content.getLineList().clear();
            holder.fl_content.setHorizontalSpacing(17);
            holder.fl_content.setVerticalSpacing(36);
            // A blank View is returned in place of the row for any group whose map value is null,
            // so that group shows no title or chips.
            View view_zhanwei = new View(CourseListActivity.this);
            if (position == 0) {//等级
                //防止没有对应数据的条目
                if(map_shaixuan.get(citylevel)==null){
                    return view_zhanwei;
                }else{
                    initCityLevelData(holder);
                }
            } else if (position == 1) {//难度级别
                //防止没有对应数据的条目
                if(map_shaixuan.get(grade)==null){
                    return view_zhanwei;
                }else{
                    initGradeData(holder);
                }
            } else if (position == 2) {//学生水平
                //防止没有对应数据的条目
                if(map_shaixuan.get(studentlevel)==null){
                    return view_zhanwei;
                }else{
                    initStudentlevelData(holder);
                }
            } else if (position == 3) {//年级段
                //防止没有对应数据的条目
                if(map_shaixuan.get(level)==null){
                    return view_zhanwei;
                }else{
                    initLevelData(holder);
                }
            } else if (position == 4) {//状态
                //防止没有对应数据的条目
                if(map_shaixuan.get(state)==null){
                    return view_zhanwei;
                }else{
                    initStateData(holder);
                }
            } else if (position == 5) {//时长
                //防止没有对应数据的条目
                if(map_shaixuan.get(duration)==null){
                    return view_zhanwei;
                }else{
                    initDurationData(holder);
                }
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return view;
        }

    }

    /**
     * Builds one chip per city-level entry and highlights the one at selected_citylevel; with
     * selected_citylevel at 2, the third chip is blue. The map value must not be null, which
     * getView checks before calling. A tap stores the chip's index and its code in cityLevelCode
     * and recolours the whole group; no request is sent until confirm.
     */
    public void initCityLevelData(final ViewHolder holder) {
        holder.tv_title_fl.setText("等级");
        List<FlowLayout> list_flowlayout = new ArrayList<>();
        // The cast holds because initShaixuanData stores getCityLevel()'s list, or null, under
        // this key.
        List<CourseListShaixuanBean.CityLevel> citylevel_list = (List<CourseListShaixuanBean.CityLevel>) map_shaixuan.get(citylevel);
        for (int i = 0; i < citylevel_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(citylevel_list.get(i).getDictName());
            if (i == selected_citylevel) {
                tv_name.setTextColor(Color.parseColor("#5286ed"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
            } else {
                tv_name.setTextColor(Color.parseColor("#8b99a8"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
            }
            // Chips are added in list order to a FlowLayout that has just been emptied, so child j
            // in the click loop is entry j.
            holder.fl_content.addView(view_root);
            final int current_position = i;
            final String code = citylevel_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped chip turns blue at once; the loop below then sets every chip,
                    // this one included.
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    selected_citylevel = current_position;
                    cityLevelCode = code;
                    for (int j = 0; j < holder.fl_content.getChildCount(); j++) {
                        if (j == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Works like initCityLevelData for the grade group: the highlight follows selected_grade, and
     * a tap stores the chip's code in levelCode.
     */
    public void initGradeData(final ViewHolder holder) {
        holder.tv_title_fl.setText("难度级别");
        List<FlowLayout> list_flowlayout = new ArrayList<>();
        // The cast matches the list initShaixuanData stores from getGrade().
        List<CourseListShaixuanBean.Grade> grade_list = (List<CourseListShaixuanBean.Grade>) map_shaixuan.get(grade);
        for (int i = 0; i < grade_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(grade_list.get(i).getDictName());
            if (i == selected_grade) {
                tv_name.setTextColor(Color.parseColor("#5286ed"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
            } else {
                tv_name.setTextColor(Color.parseColor("#8b99a8"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
            }
            holder.fl_content.addView(view_root);
            final int current_position = i;
            final String code = grade_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    // Only the index and code are recorded here; confirm sends them to the
                    // presenter.
                    selected_grade = current_position;
                    levelCode = code;
                    for (int j = 0; j < holder.fl_content.getChildCount(); j++) {
                        if (j == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Works like initCityLevelData for the duration group: the highlight follows
     * selected_duration, and a tap stores the code in durationCode.
     */
    public void initDurationData(final ViewHolder holder) {
        holder.tv_title_fl.setText("时长");
        List<FlowLayout> list_flowlayout = new ArrayList<>();
        List<CourseListShaixuanBean.Duration> duration_list = (List<CourseListShaixuanBean.Duration>) map_shaixuan.get(duration);
        for (int i = 0; i < duration_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(duration_list.get(i).getDictName());
            if (i == selected_duration) {
                tv_name.setTextColor(Color.parseColor("#5286ed"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
            } else {
                tv_name.setTextColor(Color.parseColor("#8b99a8"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
            }
            holder.fl_content.addView(view_root);
            final int current_position = i;
            final String code = duration_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    // Keeping the index lets the chip stay blue when getView rebuilds this row
                    // after a later notify.
                    selected_duration = current_position;
                    durationCode = code;
                    for (int j = 0; j < holder.fl_content.getChildCount(); j++) {
                        if (j == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Works like initCityLevelData for the level group: the highlight follows selected_level, and
     * a tap stores the code in gradeCode.
     */
    public void initLevelData(final ViewHolder holder) {
        holder.tv_title_fl.setText("年级段");
        List<FlowLayout> list_flowlayout = new ArrayList<>();
        // The cast matches the list initShaixuanData stores from getLevel().
        List<CourseListShaixuanBean.Level> level_list = (List<CourseListShaixuanBean.Level>) map_shaixuan.get(level);
        for (int i = 0; i < level_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(level_list.get(i).getDictName());
            if (i == selected_level) {
                tv_name.setTextColor(Color.parseColor("#5286ed"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
            } else {
                tv_name.setTextColor(Color.parseColor("#8b99a8"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
            }
            holder.fl_content.addView(view_root);
            final int current_position = i;
            final String code = level_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    selected_level = current_position;
                    gradeCode = code;
                    for (int j = 0; j < holder.fl_content.getChildCount(); j++) {
                        if (j == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Works like initCityLevelData for the state group: the highlight follows selected_state, and
     * a tap stores the code in endState.
     */
    public void initStateData(final ViewHolder holder) {
        holder.tv_title_fl.setText("状态");
        List<FlowLayout> list_flowlayout = new ArrayList<>();
        List<CourseListShaixuanBean.State> state_list = (List<CourseListShaixuanBean.State>) map_shaixuan.get(state);
        for (int i = 0; i < state_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(state_list.get(i).getDictName());
            if (i == selected_state) {
                tv_name.setTextColor(Color.parseColor("#5286ed"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
            } else {
                tv_name.setTextColor(Color.parseColor("#8b99a8"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
            }
            holder.fl_content.addView(view_root);
            final int current_position = i;
            final String code = state_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    // endState is the sixth code in every loadCourseDate call, so the chosen state
                    // applies to page 1 once confirm is tapped.
                    selected_state = current_position;
                    endState = code;
                    for (int j = 0; j < holder.fl_content.getChildCount(); j++) {
                        if (j == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Works like initCityLevelData for the student-level group: the highlight follows
     * selected_studentlevel, and a tap stores the code in studentLevelCode.
     */
    public void initStudentlevelData(final ViewHolder holder) {
        holder.tv_title_fl.setText("学生水平");
        List<FlowLayout> list_flowlayout = new ArrayList<>();
        // The cast matches the list initShaixuanData stores from getStudentLevel().
        List<CourseListShaixuanBean.StudentLevel> studentLevel_list = (List<CourseListShaixuanBean.StudentLevel>) map_shaixuan.get(studentlevel);
        for (int i = 0; i < studentLevel_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(studentLevel_list.get(i).getDictName());
            if (i == selected_studentlevel) {
                tv_name.setTextColor(Color.parseColor("#5286ed"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
            } else {
                tv_name.setTextColor(Color.parseColor("#8b99a8"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
            }
            holder.fl_content.addView(view_root);
            final int current_position = i;
            final String code = studentLevel_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    // Reset sets this index back to -1, so after the next notify no chip in this
                    // group is blue.
                    selected_studentlevel = current_position;
                    studentLevelCode = code;
                    for (int j = 0; j < holder.fl_content.getChildCount(); j++) {
                        if (j == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(j).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }


}
