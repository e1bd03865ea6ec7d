/*
 * Shows a paged list of VR courses with three panels above it: a newest/hottest sort, a two-level
 * category picker whose grid cells choose a third-level id, and a six-group filter sheet with
 * reset and confirm buttons. initView wires the views, attaches a VrListPresenter, and requests
 * the first page, the category tree and the filter options. Results come back through
 * initVrListData, initErrorVrListData, initFenleiData, initShaixuanData and stopLoadMore. Every
 * reload passes the same nine field values (isHot, id_projectThird, limitPage and six filter
 * codes), so a control that changes one of them affects the list only once a reload runs.
 * name_checked records which panel is open, so a second tap on that tab closes it.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.CourseListShaixuanBean;
import com.brabelio.tpw.bean.OfflineFragFenleiBean;
import com.brabelio.tpw.bean.OnlineFragVrBean;
import com.brabelio.tpw.presenter.VrListPresenter;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.utovr.PlayerActivity;
import com.brabelio.tpw.widget.FlowLayout;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits the activity field and the initView/getLayoutId hooks from BaseActivity. It acts as the
 * click listener for the back arrow, the three tabs and the reset/confirm buttons, and as the pull
 * listener for the course list.
 */
public class VrListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.paixu_rb)
    RadioButton paixuRb;
    @Bind(R.id.paixu_rl)
    RelativeLayout paixuRl;
    @Bind(R.id.fenlei_rb)
    RadioButton fenleiRb;
    @Bind(R.id.fenlei_rl)
    RelativeLayout fenleiRl;
    @Bind(R.id.shaixuan_rb)
    RadioButton shaixuanRb;
    @Bind(R.id.shaixuan_rl)
    RelativeLayout shaixuanRl;
    @Bind(R.id.xlistView_vrlist)
    XListView xlvVrList;
    @Bind(R.id.scroll_paixu)
    ScrollView scrollPaixu;
    @Bind(R.id.ll_paixu)
    LinearLayout llPaixu;
    @Bind(R.id.lv_fenlei_left)
    ListView lvFenleiLeft;
    @Bind(R.id.lv_fenlei_right)
    ListView lvFenleiRight;
    @Bind(R.id.lv_shaixuan)
    ListView lvShaixuan;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.rl_fenlei_nodata)
    RelativeLayout rl_fenlei_nodata;

    /**
     * These two buttons live in the filter list's footer and are found in initData, not through
     * binding.
     */
    private TextView tvReset;
    private TextView tvSure;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private VrListPresenter presenter;
    /**
     * A 1-based page number sent with every load. Any new query resets it to 1 and onLoadMore
     * increments it. initVrListData and initErrorVrListData read it to tell a first page from a
     * later one.
     */
    private int limitPage = 1;
    /**
     * Rows collected across all pages loaded since the last page-1 load. Only MyAdapter reads it.
     */
    private List<OnlineFragVrBean.OnlineFragVrResult> list_vrCourse = new ArrayList<>();
    private MyAdapter adapter_vrList = new MyAdapter();
    /**
     * Holds "" when no panel is open, otherwise "paixuRb", "shaixuanRb" or "fenleiRb" for the
     * panel currently shown.
     */
    private String name_checked = "";
    /**
     * The second sort option sets this to 1. It is sent unchanged on every reload, including
     * refresh and load-more.
     */
    private int isHot = 0;//默认最新
    /**
     * initShaixuanData fills this map under the six key strings below. Each value is either that
     * group's option list or null, and MyAdapterShaixuan reads it to build the filter sheet.
     */
    private Map<String, Object> map_shaixuan = new HashMap<>();//筛选数据集合
    /**
     * These six strings serve only as keys into map_shaixuan.
     */
    private String citylevel = "citylevel";
    private String grade = "grade";
    private String studentlevel = "studentlevel";
    private String level = "level";
    private String state = "state";
    private String duration = "duration";
    /**
     * Index of the highlighted chip in each filter group, where -1 means none. The chip-building
     * methods read these indexes to restore the highlight whenever the sheet is redrawn.
     */
    private int selected_citylevel = -1;
    private int selected_grade = -1;
    private int selected_studentlevel = -1;
    private int selected_level = -1;
    private int selected_state = -1;
    private int selected_duration = -1;
    /**
     * The codes of the chosen filter chips, sent with every load. Each starts empty and reset
     * empties it again.
     */
    private String cityLevelCode = "";
    private String levelCode = "";
    private String studentLevelCode = "";
    private String gradeCode = "";
    private String endState = "";
    private String durationCode = "";
    /**
     * First-level categories for the left list. fenlei_projectSecond below holds the second-level
     * entries of whichever first-level category is selected.
     */
    private List<OfflineFragFenleiBean.OfflineFragFenleiResult> fenleiResults = new ArrayList<>();
    private MyAdapterLeft adapterLeft;
    private MyAdapterRight adapterRight;
    private List<OfflineFragFenleiBean.ProjectSecond> fenlei_projectSecond = new ArrayList<>();
    private MyAdapterShaixuan adapter_shaixuan;
    /**
     * The screen size is read once in initData and used only to size the third-level grid cells.
     */
    private int width_screen;
    private int height_screen;
    /**
     * Starts as "0" and returns to "0" when the selected grid cell is tapped again. Otherwise it
     * holds that cell's getOnlineProjecSubId as a string.
     */
    private String id_projectThird = "0";
    /**
     * While this is false, MyAdapter adds one extra "no more" row after the courses.
     */
    private boolean couldloadmore = true;

    /**
     * Serves only as a timer for the delayed loads in onRefresh and onLoadMore. Messages sent to
     * it are passed to the superclass unchanged.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView() {
        tvTitle.setText("VR课程");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        // initData must run before the loads below, because the result callbacks write into the
        // lists and adapters that initData sets up.
        initData();

        presenter = new VrListPresenter();
        presenter.attach(this);

        // The first request uses the defaults: isHot 0, id_projectThird "0", page 1 and six empty
        // filter codes.
        presenter.loadVrDate(isHot, id_projectThird, limitPage, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode);
        presenter.loadFenleiDate();
        presenter.loadShaixuanDate();
    }

    private void initData() {
        paixuRb.setOnClickListener(this);
        paixuRl.setOnClickListener(this);
        fenleiRb.setOnClickListener(this);
        fenleiRl.setOnClickListener(this);
        shaixuanRb.setOnClickListener(this);
        shaixuanRl.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        xlvVrList.setAdapter(adapter_vrList);
        xlvVrList.setXListViewListener(this);
        xlvVrList.setPullLoadEnable(true);//加载更多
        xlvVrList.setPullRefreshEnable(true);//下拉刷新

        // Clears the sort panel and then adds exactly two options, at index 0 and index 1.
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
            // The loop index is copied so each click listener keeps its own position (0 or 1).
            final int current_position = i;
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_title.setTextColor(Color.parseColor("#5286ed"));
                    //将不是当前position的textview的颜色修改
                    for (int i = 0; i < llPaixu.getChildCount(); i++) {
                        // Recolors every option, so only the tapped one stays highlighted no
                        // matter which option was highlighted before.
                        if (i == current_position) {
                            TextView tv = (TextView) llPaixu.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                        } else {
                            TextView tv = (TextView) llPaixu.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                    // Closing every panel and clearing name_checked happens the same way here, on
                    // confirm, on a grid tap and on a second tab tap.
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "";

                    if (current_position == 0) {
                        isHot = 0;//最新
                    } else {
                        isHot = 1;//最热
                    }
                    // A new sort starts again at page 1, so initVrListData replaces the list
                    // instead of appending to it.
                    limitPage = 1;
                    presenter.loadVrDate(isHot, id_projectThird, limitPage, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode);
                }
            });
        }

        adapterLeft = new MyAdapterLeft();
        lvFenleiLeft.setAdapter(adapterLeft);

        adapterRight = new MyAdapterRight();
        lvFenleiRight.setAdapter(adapterRight);

        adapter_shaixuan = new MyAdapterShaixuan();
        lvShaixuan.setAdapter(adapter_shaixuan);

        // The reset and confirm buttons sit in a footer below the six filter rows, which is why
        // they are found here and not bound by id.
        View footer_lvshaixuan = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_lv_footer, null);
        tvReset = (TextView) footer_lvshaixuan.findViewById(R.id.tv_reset);
        tvSure = (TextView) footer_lvshaixuan.findViewById(R.id.tv_sure);
        lvShaixuan.addFooterView(footer_lvshaixuan);
        tvSure.setOnClickListener(this);
        tvReset.setOnClickListener(this);

        width_screen = OtherTools.getDisplayWidth(activity);
        height_screen = OtherTools.getDisplayHeight(activity);
    }

    /**
     * On page 1 the list is cleared and the adapter refreshed before the new rows are added, while
     * later pages append. For example, page 1 with 10 rows shows 10, and page 2 with 10 more shows
     * 20.
     */
    public void initVrListData(List<OnlineFragVrBean.OnlineFragVrResult> list) {
        if (limitPage == 1) {
            list_vrCourse.clear();
            adapter_vrList.notifyDataSetChanged();
        }
        // An empty result only shows a toast. Rows kept from earlier pages stay, and couldloadmore
        // and the pull-up setting are left as they were.
        if (list.size() > 0) {
            // Turns couldloadmore back on and re-enables pull-up, so the "no more" row and the
            // disabled state left by an earlier error are removed.
            couldloadmore = true;
            rlNodata.setVisibility(View.GONE);
            xlvVrList.setVisibility(View.VISIBLE);
            xlvVrList.setPullLoadEnable(true);
            list_vrCourse.addAll(list);
            adapter_vrList.notifyDataSetChanged();
        } else {
            ToastUtil.showToast("无数据");
        }
    }

    /**
     * couldloadmore is cleared before the refresh so MyAdapter adds its "no more" row: with 20
     * rows the count becomes 21. After a page-1 failure the list is hidden and the no-data view
     * shown; after a later-page failure the rows already loaded stay visible.
     */
    public void initErrorVrListData() {
        couldloadmore = false;
        adapter_vrList.notifyDataSetChanged();
        xlvVrList.setPullLoadEnable(false);
        if (limitPage == 1) {
            rlNodata.setVisibility(View.VISIBLE);
            xlvVrList.setVisibility(View.GONE);
        } else {
            rlNodata.setVisibility(View.GONE);
            xlvVrList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends to whatever the category list already holds; empty input changes nothing. The first
     * category's second-level entries are loaded into the right list to match MyAdapterLeft's
     * starting selection of 0. get(0) is reached only after the size check.
     */
    public void initFenleiData(List<OfflineFragFenleiBean.OfflineFragFenleiResult> fenleiResults2) {
        if (fenleiResults2.size() > 0) {
            fenleiResults.addAll(fenleiResults2);//将返回的集合整个添加过去
            adapterLeft.notifyDataSetChanged();
            if (fenleiResults.get(0).getProjectSecond() != null && fenleiResults.get(0).getProjectSecond().size() > 0) {
                //默认显示第一个分类下面的二级分类
                fenlei_projectSecond.addAll(fenleiResults.get(0).getProjectSecond());
                adapterRight.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores all six groups, using null for any group that is missing or empty. The map then holds
     * exactly six keys, so MyAdapterShaixuan can skip null groups and treat index 5 (size minus
     * one) as the last row.
     */
    public void initShaixuanData(CourseListShaixuanBean courseListShaixuanBean) {
        if (courseListShaixuanBean.getCityLevel() != null && courseListShaixuanBean.getCityLevel().size() > 0) {
            map_shaixuan.put(citylevel, courseListShaixuanBean.getCityLevel());
        } else {
            map_shaixuan.put(citylevel, null);
        }

        if (courseListShaixuanBean.getDuration() != null && courseListShaixuanBean.getDuration().size() > 0) {
            map_shaixuan.put(duration, courseListShaixuanBean.getDuration());
        } else {
            map_shaixuan.put(duration, null);
        }

        if (courseListShaixuanBean.getGrade() != null && courseListShaixuanBean.getGrade().size() > 0) {
            map_shaixuan.put(grade, courseListShaixuanBean.getGrade());
        } else {
            map_shaixuan.put(grade, null);
        }

        if (courseListShaixuanBean.getLevel() != null && courseListShaixuanBean.getLevel().size() > 0) {
            map_shaixuan.put(level, courseListShaixuanBean.getLevel());
        } else {
            map_shaixuan.put(level, null);
        }

        if (courseListShaixuanBean.getState() != null && courseListShaixuanBean.getState().size() > 0) {
            map_shaixuan.put(state, courseListShaixuanBean.getState());
        } else {
            map_shaixuan.put(state, null);
        }

        if (courseListShaixuanBean.getStudentLevel() != null && courseListShaixuanBean.getStudentLevel().size() > 0) {
            map_shaixuan.put(studentlevel, courseListShaixuanBean.getStudentLevel());
        } else {
            map_shaixuan.put(studentlevel, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any load still waiting in its 1500 ms delay, so the presenter is not called again
        // after it is detached below.
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vrlist;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Confirm applies every stored choice at once: it reloads from page 1 with the
                // current sort, category id and six codes, then closes all panels.
                limitPage = 1;
                presenter.loadVrDate(isHot, id_projectThird, limitPage, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode);
                paixuRb.setChecked(false);
                scrollPaixu.setVisibility(View.GONE);
                fenleiRb.setChecked(false);
                lvFenleiLeft.setVisibility(View.GONE);
                lvFenleiRight.setVisibility(View.GONE);
                rl_fenlei_nodata.setVisibility(View.GONE);
                shaixuanRb.setChecked(false);
                lvShaixuan.setVisibility(View.GONE);
                name_checked = "";
                break;
            case R.id.paixu_rl:
            case R.id.paixu_rb:
                // A second tap on the tab that is already open closes every panel. Any other tap
                // opens this panel and closes the other two. For example, with sort open
                // (name_checked "paixuRb"), tapping this tab takes the else branch and leaves it
                // "paixuRb", while tapping filter sets "shaixuanRb".
                if (name_checked.length() >= 1 && name_checked.equals("paixuRb")) {
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "";
                } else {
                    paixuRb.setChecked(true);
                    scrollPaixu.setVisibility(View.VISIBLE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "paixuRb";
                }
                break;
            case R.id.shaixuan_rl:
            case R.id.shaixuan_rb:
                // Same toggle as the sort tab, keyed on "shaixuanRb". The filter list, with its
                // reset/confirm footer, is the only panel this branch opens.
                if (name_checked.length() >= 1 && name_checked.equals("shaixuanRb")) {
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "";
                } else {
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(true);
                    lvShaixuan.setVisibility(View.VISIBLE);
                    name_checked = "shaixuanRb";
                }
                break;
            case R.id.fenlei_rl:
            case R.id.fenlei_rb:
                if (name_checked.length() >= 1 && name_checked.equals("fenleiRb")) {
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "";
                } else {
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(true);
                    lvFenleiLeft.setVisibility(View.VISIBLE);
                    lvFenleiRight.setVisibility(View.VISIBLE);
                    // The empty-category notice appears only when the currently selected
                    // first-level category has no second-level entries.
                    if (fenlei_projectSecond.size() > 0) {
                        rl_fenlei_nodata.setVisibility(View.GONE);
                    } else {
                        rl_fenlei_nodata.setVisibility(View.VISIBLE);
                    }
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "fenleiRb";
                }
                break;
            case R.id.tv_reset:
                // Reset clears every chip index and code but sends no request. The refresh
                // repaints all chips as unselected, and the results change only when confirm is
                // pressed.
                selected_citylevel = -1;
                selected_grade = -1;
                selected_studentlevel = -1;
                selected_level = -1;
                selected_state = -1;
                selected_duration = -1;
                //将所有的筛选条件都设为默认的状态（重置）
                adapter_shaixuan.notifyDataSetChanged();
                cityLevelCode = "";
                levelCode = "";
                studentLevelCode = "";
                gradeCode = "";
                endState = "";
                durationCode = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After 1500 ms, pull-to-refresh reloads page 1 with the current sort, category and
        // filters.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                presenter.loadVrDate(isHot, id_projectThird, limitPage, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode);
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is raised before the request, so after page 1 the request asks
                // for page 2. A failed later page does not lower it again.
                limitPage++;
                presenter.loadVrDate(isHot, id_projectThird, limitPage, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode);
            }
        }, 1500);
    }

    /**
     * Ends both the pull-up and the pull-down indicators, whichever of them is running.
     */
    public void stopLoadMore() {
        xlvVrList.stopLoadMore();
        xlvVrList.stopRefresh();
    }

    /**
     * Lists the loaded courses, plus one trailing "no more" row while couldloadmore is false.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // For example, 10 courses give a count of 10 while couldloadmore is true, and 11 once
            // it is false, where position 10 is the "no more" row.
            return couldloadmore ? list_vrCourse.size() : (list_vrCourse.size() + 1);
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
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is used only for that trailing row. Declaring two view types keeps the list
            // from handing a recycled course row to the footer, or the footer to a course row.
            return (!couldloadmore && position == getCount() - 1) ? 1 : 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled views reach here only for type 0, so the tag on convertView is always a
            // ViewHolder created by this branch.
            if (getItemViewType(position) == 0) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(activity, R.layout.item_vrlistactivity_xlv, null);
                    holder.vrlist_image = (ImageView) convertView.findViewById(R.id.vrlist_image);
                    holder.vrlist_name = (TextView) convertView.findViewById(R.id.vrlist_name);
                    holder.vrlist_count = (TextView) convertView.findViewById(R.id.vrlist_count);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.vrlist_name.setText(list_vrCourse.get(position).getTiltle());
                holder.vrlist_count.setText(list_vrCourse.get(position).getCount() + "人学习");
                imageLoader.displayImage("http://courses.example/" + list_vrCourse.get(position).getTitleImage(), holder.vrlist_image);
                //点击播放
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PlayerActivity.class);
                        intent.putExtra("onlineId", list_vrCourse.get(position).getOnlineId() + "");
                        activity.startActivity(intent);
                    }
                });
            } else {
                // 最后一个显示到底了
                convertView = View.inflate(activity, R.layout.item_nomore, null);
            }
            return convertView;
        }
    }

    /**
     * First-level category list. position_selected starts at 0 to match the second-level entries
     * that initFenleiData loads for the first category.
     */
    public class MyAdapterLeft extends BaseAdapter {
        ViewHolder holder;
        int position_selected = 0;

        @Override
        public int getCount() {
            return fenleiResults.size();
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
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_offlinefrag_fenlei_lv_left, null);
                holder.tv_title_left = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_title_left.setText(fenleiResults.get(position).getName());
            // Only the selected row gets the blue text on a white background. All other rows are
            // grey on light grey.
            if (position == position_selected) {
                holder.tv_title_left.setTextColor(Color.parseColor("#5286ed"));
                holder.tv_title_left.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.tv_title_left.setTextColor(Color.parseColor("#666666"));
                holder.tv_title_left.setBackgroundColor(Color.parseColor("#f6f6f6"));
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.tv_title_left.setTextColor(Color.parseColor("#5286ed"));
                    holder.tv_title_left.setBackgroundColor(Color.parseColor("#ffffff"));
                    // Records the tapped row and repaints the list, which moves the highlight. It
                    // then replaces the second-level list with this category's entries, treating a
                    // null list as empty, and shows the empty notice when no entries remain.
                    position_selected = position;
                    notifyDataSetChanged();
                    fenlei_projectSecond.clear();//先把集合清空
                    if (fenleiResults.get(position).getProjectSecond() != null) {
                        fenlei_projectSecond.addAll(fenleiResults.get(position).getProjectSecond());
                    }
                    adapterRight.notifyDataSetChanged();
                    if (fenlei_projectSecond.size() > 0) {
                        rl_fenlei_nodata.setVisibility(View.GONE);
                    } else {
                        rl_fenlei_nodata.setVisibility(View.VISIBLE);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Each row shows a second-level category title above a grid of that category's third-level
     * entries.
     */
    public class MyAdapterRight extends BaseAdapter {
        @Override
        public int getCount() {
            return fenlei_projectSecond.size();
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
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_offlinefrag_fenlei_lv_right, null);
                holder.gridview_category = (GridView) convertView.findViewById(R.id.gridview_category);
                holder.tv_title_right = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title_right.setText(fenlei_projectSecond.get(position).getName());
            // A new grid adapter is created on every bind, so no grid keeps state between redraws.
            // The cell highlight is worked out again from id_projectThird each time.
            holder.gridview_category.setAdapter(new MyGridAdapter(fenlei_projectSecond.get(position).getProjectThird()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return convertView;
        }
    }

    /**
     * Grid of third-level entries for one second-level row. It keeps the list it was given and
     * reads it directly.
     */
    public class MyGridAdapter extends BaseAdapter {
        List<OfflineFragFenleiBean.ProjectThird> fenlei_projectThird = new ArrayList<>();
        int selected_position = -1;

        public MyGridAdapter(List<OfflineFragFenleiBean.ProjectThird> projectThird) {
            fenlei_projectThird = projectThird;
        }

        @Override
        public int getCount() {
            return fenlei_projectThird.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_offlinefrag_fenlei_lv_right_grid, null);
                holder.tv_name_grid = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //给textview的宽高设值
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width_screen * 160 / 750, height_screen * 130 / 1334);
            holder.tv_name_grid.setLayoutParams(layoutParams);

            holder.tv_name_grid.setText(fenlei_projectThird.get(position).getName());
            //用selected_position来判断是否为选中的，颜色不同
            if (selected_position == position) {
                holder.tv_name_grid.setTextColor(Color.parseColor("#5286ed"));
            } else {
                holder.tv_name_grid.setTextColor(Color.parseColor("#666666"));
            }

            // The highlight is decided here by comparing the cell's id, turned into a string, with
            // id_projectThird, so at most one cell across all grids shows as selected.
            if (id_projectThird.equals(fenlei_projectThird.get(position).getOnlineProjecSubId() + "")) {
                //已经有默认选中的textview了
                holder.tv_name_grid.setTextColor(Color.parseColor("#5286ed"));
            } else {
                holder.tv_name_grid.setTextColor(Color.parseColor("#666666"));
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected cell sets the id back to "0"; tapping any other cell
                    // selects it. Refreshing the right adapter rebuilds every grid, so a
                    // previously highlighted cell in another grid clears.
                    if (id_projectThird.equals(fenlei_projectThird.get(position).getOnlineProjecSubId() + "")) {
                        //已经有一个状态为选中的textview
                        id_projectThird = 0 + "";
                        holder.tv_name_grid.setTextColor(Color.parseColor("#666666"));
                        adapterRight.notifyDataSetChanged();
                    } else {
                        //当前还没有被选中的
                        id_projectThird = fenlei_projectThird.get(position).getOnlineProjecSubId() + "";
                        holder.tv_name_grid.setTextColor(Color.parseColor("#5286ed"));
                        adapterRight.notifyDataSetChanged();
                    }
                    // A grid tap reloads straight away from page 1 with the new id, keeping the
                    // current sort and codes, and then closes every panel.
                    limitPage = 1;
                    presenter.loadVrDate(isHot, id_projectThird, limitPage, cityLevelCode, levelCode, studentLevelCode, gradeCode, endState, durationCode);
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "";
                }
            });
            return convertView;
        }
    }

    /**
     * Always six filter rows, in fixed order: city level, grade, student level, level, state,
     * duration. Views are not recycled; every call inflates a fresh row and rebuilds its chips
     * from the current map and selection indexes.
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
            ViewHolder holder = new ViewHolder();
            View view = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_lv, null);
            holder.fl_content = (FlowLayout) view.findViewById(R.id.flowlayout_content);
            holder.tv_title_fl = (TextView) view.findViewById(R.id.tv_title);
            holder.line_below_flowlayout = view.findViewById(R.id.line_below_flowlayout);

            //最后一项不显示分割线
            if (position == (map_shaixuan.size() - 1)) {
                holder.line_below_flowlayout.setVisibility(View.GONE);
            } else {
                holder.line_below_flowlayout.setVisibility(View.VISIBLE);
            }

            holder.fl_content.removeAllViews();//用于在点击重置的时候不会出现重复的textviews
            holder.fl_content.getLineList().clear();//每次清除流式布局的存储行数据的集合中的数据
            holder.fl_content.setHorizontalSpacing(17);//设置流式布局中textview的间距
            holder.fl_content.setVerticalSpacing(36);

            // A group that initShaixuanData stored as null gets this bare View in place of the
            // row, so its title and chips are never built.
            View view_zhanwei = new View(VrListActivity.this);//当数据为空的时候，不显示
            if (position == 0) {
                //————————city_level————————————————————————————————————————————————————————————————————————————-
                if (map_shaixuan.get(citylevel) == null) {
                    return view_zhanwei;//0个textview的时候直接return
                }
                initCityLevelData(holder);
            } else if (position == 1) {
                //————————grade————————————————————————————————————————————————————————————————————————————-
                if (map_shaixuan.get(grade) == null) {
                    return view_zhanwei;
                }
                initGradeData(holder);
            } else if (position == 2) {
                //————————studentlevel————————————————————————————————————————————————————————————————————————————-
                if (map_shaixuan.get(studentlevel) == null) {
                    return view_zhanwei;
                }
                initStudentlevelData(holder);
            } else if (position == 3) {
                //————————level————————————————————————————————————————————————————————————————————————————-
                if (map_shaixuan.get(level) == null) {
                    return view_zhanwei;
                }
                initLevelData(holder);
            } else if (position == 4) {
                //————————state————————————————————————————————————————————————————————————————————————————-
                if (map_shaixuan.get(state) == null) {
                    return view_zhanwei;
                }
                initStateData(holder);
            } else if (position == 5) {
                //————————duration————————————————————————————————————————————————————————————————————————————-
                if (map_shaixuan.get(duration) == null) {
                    return view_zhanwei;
                }
                initDurationData(holder);

            }
            // This listener only makes the row clickable; tapping the row's background does
            // nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return view;
        }
    }

    /**
     * One holder type shared by every adapter here, each filling only the fields it uses. For
     * example, the filter rows use fl_content, tv_title_fl and line_below_flowlayout.
     */
    public class ViewHolder {
        public GridView gridview_category;
        public FlowLayout fl_content;
        public TextView tv_title_fl;
        public TextView tv_name_grid;
        public TextView tv_title_left;
        public TextView tv_title_right;
        public View line_below_flowlayout;
        public TextView vrlist_count;
        public TextView vrlist_name;
        public ImageView vrlist_image;
    }

    /**
     * Adds one chip per city-level entry to the row's flow layout and highlights the chip at
     * selected_citylevel. Tapping a chip records its index and code and repaints the row, but
     * sends no request; confirm does that.
     */
    public void initCityLevelData(ViewHolder holder) {
        holder.tv_title_fl.setText("等级");
        List<CourseListShaixuanBean.CityLevel> cityLevel_list = (List<CourseListShaixuanBean.CityLevel>) map_shaixuan.get(citylevel);
        for (int i = 0; i < cityLevel_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(cityLevel_list.get(i).getDictName());

            if (i == selected_citylevel) {//当前选中的
                tv_name.setTextColor(Color.parseColor("#5286ed"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
            } else {
                tv_name.setTextColor(Color.parseColor("#8b99a8"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
            }


            holder.fl_content.addView(view_root);
            final int current_position = i;
            // The code is read once per chip, so the click handler stores the value that was
            // current when the row was built.
            final String code = cityLevel_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    // Storing the index lets the highlight survive a redraw of the sheet, such as
                    // the one reset triggers.
                    selected_citylevel = current_position;
                    cityLevelCode = code;
                    //同层级的其他textview恢复到正常
                    for (int j = 0; j < holder.fl_content.getChildCount(); j++) {
                        // Recolors every chip in this group's flow layout, so only the tapped chip
                        // is highlighted, whichever chip was highlighted before.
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
     * Same chip-building and click pattern as initCityLevelData, applied to the grade list under
     * its own title. The click records selected_grade and one code field.
     */
    public void initGradeData(ViewHolder holder) {
        holder.tv_title_fl.setText("难度级别");
        List<CourseListShaixuanBean.Grade> grade_list = (List<CourseListShaixuanBean.Grade>) map_shaixuan.get(grade);
        for (int i = 0; i < grade_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(grade_list.get(i).getDictName());

            if (i == selected_grade) {//当前选中的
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
                    selected_grade = current_position;
                    levelCode = code;
                    //同层级的其他textview恢复到正常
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
     * Same pattern as initCityLevelData for the duration list. A click records selected_duration
     * and durationCode, which are sent with the next confirm.
     */
    public void initDurationData(ViewHolder holder) {
        holder.tv_title_fl.setText("时长");
        List<CourseListShaixuanBean.Duration> duration_list = (List<CourseListShaixuanBean.Duration>) map_shaixuan.get(duration);
        for (int i = 0; i < duration_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(duration_list.get(i).getDictName());

            if (i == selected_duration) {//当前选中的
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
                    selected_duration = current_position;
                    durationCode = code;
                    //同层级的其他textview恢复到正常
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
     * Same pattern as initCityLevelData for the level list, with its own title, index field and
     * code field.
     */
    public void initLevelData(ViewHolder holder) {
        holder.tv_title_fl.setText("年级段");
        List<CourseListShaixuanBean.Level> level_list = (List<CourseListShaixuanBean.Level>) map_shaixuan.get(level);
        for (int i = 0; i < level_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(level_list.get(i).getDictName());

            if (i == selected_level) {//当前选中的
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
                    //同层级的其他textview恢复到正常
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
     * Same pattern as initCityLevelData for the state list. A click records selected_state and
     * endState.
     */
    public void initStateData(ViewHolder holder) {
        holder.tv_title_fl.setText("状态");
        List<CourseListShaixuanBean.State> state_list = (List<CourseListShaixuanBean.State>) map_shaixuan.get(state);
        for (int i = 0; i < state_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(state_list.get(i).getDictName());

            if (i == selected_state) {//当前选中的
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
                    selected_state = current_position;
                    endState = code;
                    //同层级的其他textview恢复到正常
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
     * Same pattern as initCityLevelData for the student-level list. A click records
     * selected_studentlevel and studentLevelCode, which stay in effect until reset or the next tap
     * in this group.
     */
    public void initStudentlevelData(ViewHolder holder) {
        holder.tv_title_fl.setText("学生水平");
        List<CourseListShaixuanBean.StudentLevel> studentLevel_list = (List<CourseListShaixuanBean.StudentLevel>) map_shaixuan.get(studentlevel);
        for (int i = 0; i < studentLevel_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(studentLevel_list.get(i).getDictName());

            if (i == selected_studentlevel) {//当前选中的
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
                    selected_studentlevel = current_position;
                    studentLevelCode = code;
                    //同层级的其他textview恢复到正常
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
