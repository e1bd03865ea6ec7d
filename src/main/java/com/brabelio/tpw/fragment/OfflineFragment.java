/*
 * Shows a pageable list of offline courses under a tab strip of three dropdown panels: two sort
 * rows, a two-level category picker with a grid of third-level entries, and a three-group chip
 * filter. The fragment builds the views, then asks OfflineFragmentPresenter for filter, category
 * and course data; the presenter calls back into initShaixuanData, initFenleiData,
 * initOfflineCourseListData and stopLoadMore. Every query sends the same six values: isHot,
 * id_projectThird, limitPage and the three filter codes, held in fields shared by all handlers and
 * inner adapters. Any change of sort, category or confirmed filter resets limitPage to 1, so the
 * callback replaces the list rather than appending. The string name_checked records which panel is
 * open, and each handler sets it back to "" when it closes every panel.
 */
package com.brabelio.tpw.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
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
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.bean.OfflineFragBean;
import com.brabelio.tpw.bean.OfflineFragFenleiBean;
import com.brabelio.tpw.bean.OfflineFragShaixuanBean;
import com.brabelio.tpw.presenter.OfflineFragmentPresenter;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.widget.FlowLayout;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the tab-strip and filter-footer clicks itself, and receives the pull-to-refresh and
 * load-more events from the course XListView.
 */
public class OfflineFragment extends BaseFragment implements
        View.OnClickListener, XListView.IXListViewListener {

    /**
     * The left list shows top-level categories. The right list shows the second-level entries of
     * the chosen one, each with its own grid.
     */
    private MyAdapterLeft adapterLeft;
    private MyAdapterRight adapterRight;
    /**
     * Empty when no panel is open; otherwise "paixuRb", "shaixuanRb" or "fenleiRb". onClick
     * compares against these exact strings.
     */
    private String name_checked = "";
    /**
     * Holds up to three filter lists under the keys below; a key whose list came back null or
     * empty maps to null.
     */
    private Map<String, Object> map_shaixuan = new HashMap<String, Object>();
    private MyAdapterShaixuan adapter_shaixuan;
    private TextView tvReset;
    private TextView tvSure;
    /**
     * These three strings serve only as keys into map_shaixuan, not as request parameters.
     */
    private String citylevel = "citylevel";
    private String state = "state";
    private String courseType = "courseType";
    /**
     * The course rows shown by MyAdapter. Page 1 replaces it; later pages append to it.
     */
    private List<OfflineFragBean.OfflineFragResult> list_offlineCourse = new ArrayList<>();
    private ImageLoader imageloader = ImageLoaderManager.getInstance();
    private MyAdapter adapter_courseList;
    /**
     * The 1-based page number of the next or current course request.
     */
    private int limitPage = 1;
    /**
     * 0 for the first sort row, 1 for the second; sent with every course query.
     */
    private int isHot = 0;
    /**
     * Screen size in pixels, read in initData and used by MyGridAdapter to size grid cells.
     */
    private int width_screen;
    private int height_screen;
    /**
     * Posts the delayed refresh and load-more runnables on the main thread; the message handler
     * itself adds nothing.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private OfflineFragmentPresenter presenter;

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
    @Bind(R.id.xlistView_offline)
    XListView xlistViewOffline;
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
     * Inflates the layout and binds the views, then starts the three loads. The presenter is
     * attached before any load so its callbacks can reach this fragment. The callbacks use
     * adapters that initData creates in onViewCreated, so they must arrive after that.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_offline, null);
        ButterKnife.bind(this, view);
        // A page-1 request makes the first course callback replace the list instead of appending
        // to it.
        limitPage = 1;
        presenter = new OfflineFragmentPresenter();
        presenter.attach(this);
        presenter.loadOfflineShaixuanDate();
        presenter.loadOfflineFenleiDate();
        // On first load the category id is "0" and the filter codes are empty, because those
        // fields still hold their declared values.
        presenter.loadOfflineCourseDate(isHot, id_projectThird, limitPage, citylevelCode, endStatelCode, courseTypeCode);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Wires the tab-strip clicks, the course list and its pull gestures, builds the two sort rows,
     * attaches the category and filter adapters, and adds the filter footer with its reset and
     * confirm buttons.
     */
    private void initData() {
        paixuRb.setOnClickListener(this);
        paixuRl.setOnClickListener(this);
        fenleiRb.setOnClickListener(this);
        fenleiRl.setOnClickListener(this);
        shaixuanRb.setOnClickListener(this);
        shaixuanRl.setOnClickListener(this);
        adapter_courseList = new MyAdapter();
        xlistViewOffline.setAdapter(adapter_courseList);
        xlistViewOffline.setXListViewListener(this);
        xlistViewOffline.setPullLoadEnable(true);
        xlistViewOffline.setPullRefreshEnable(true);
        // Clearing first keeps repeated calls from stacking duplicate sort rows.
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
            // Each listener keeps a final copy of its own row index; the inner loop uses it to
            // highlight that row and grey out the other.
            final int current_position = i;
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_title.setTextColor(Color.parseColor("#5286ed"));
                    for (int i = 0; i < llPaixu.getChildCount(); i++) {
                        if (i == current_position) {
                            TextView tv = (TextView) llPaixu.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                        } else {
                            TextView tv = (TextView) llPaixu.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "";
                    // Row 0 sets isHot to 0, row 1 sets it to 1. The sort row also closes every
                    // panel before it reloads from page 1.
                    if (current_position == 0) {
                        isHot = 0;
                    } else {
                        isHot = 1;
                    }
                    limitPage = 1;
                    presenter.loadOfflineCourseDate(isHot, id_projectThird, limitPage, citylevelCode, endStatelCode, courseTypeCode);
                }
            });
        }
        adapterLeft = new MyAdapterLeft();
        lvFenleiLeft.setAdapter(adapterLeft);
        adapterRight = new MyAdapterRight();
        lvFenleiRight.setAdapter(adapterRight);
        adapter_shaixuan = new MyAdapterShaixuan();
        lvShaixuan.setAdapter(adapter_shaixuan);
        // The reset and confirm buttons sit in a footer of the filter ListView, so they scroll
        // with the three filter groups. Their clicks go to onClick.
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
     * Top-level category results shown by adapterLeft.
     */
    List<OfflineFragFenleiBean.OfflineFragFenleiResult> fenleiResults = new ArrayList<>();
    /**
     * Second-level entries of the selected top-level category, shared by adapterRight and the left
     * list's click handler.
     */
    List<OfflineFragFenleiBean.ProjectSecond> fenlei_projectSecond = new ArrayList<>();

    /**
     * Presenter callback for category data. It closes every panel, then fills the left list. The
     * right list starts on the first category, which matches the left adapter's default
     * position_selected of 0.
     */
    public void initFenleiData(List<OfflineFragFenleiBean.OfflineFragFenleiResult> results) {
        paixuRb.setChecked(false);
        scrollPaixu.setVisibility(View.GONE);
        fenleiRb.setChecked(false);
        lvFenleiLeft.setVisibility(View.GONE);
        lvFenleiRight.setVisibility(View.GONE);
        rl_fenlei_nodata.setVisibility(View.GONE);
        shaixuanRb.setChecked(false);
        lvShaixuan.setVisibility(View.GONE);
        name_checked = "";
        // An empty result leaves both lists as they were.
        if (results.size() > 0) {
            fenleiResults.clear();
            fenleiResults.addAll(results);
            adapterLeft.notifyDataSetChanged();
            // When the first category has no second-level entries, the right list keeps its
            // previous contents.
            if (fenleiResults.get(0).getProjectSecond() != null && fenleiResults.get(0).getProjectSecond().size() > 0) {
                fenlei_projectSecond.clear();
                fenlei_projectSecond.addAll(fenleiResults.get(0).getProjectSecond());
                adapterRight.notifyDataSetChanged();
            }
        }
    }

    /**
     * Presenter callback for filter data. It rebuilds map_shaixuan so each of the three keys holds
     * either a non-empty list or null. MyAdapterShaixuan turns a null entry into an empty
     * placeholder row. The filter list shows the new map on its next redraw, such as the one
     * onResume triggers.
     */
    public void initShaixuanData(OfflineFragShaixuanBean offlineFragShaixuanBean) {
        map_shaixuan.clear();
        if (offlineFragShaixuanBean.getCityLevel() != null && offlineFragShaixuanBean.getCityLevel().size() > 0) {
            map_shaixuan.put(citylevel, offlineFragShaixuanBean.getCityLevel());
        } else {
            map_shaixuan.put(citylevel, null);
        }
        if (offlineFragShaixuanBean.getState() != null && offlineFragShaixuanBean.getState().size() > 0) {
            map_shaixuan.put(state, offlineFragShaixuanBean.getState());
        } else {
            map_shaixuan.put(state, null);
        }
        if (offlineFragShaixuanBean.getCourseType() != null && offlineFragShaixuanBean.getCourseType().size() > 0) {
            map_shaixuan.put(courseType, offlineFragShaixuanBean.getCourseType());
        } else {
            map_shaixuan.put(courseType, null);
        }
    }

    /**
     * Presenter callback for a page of courses. A non-empty page keeps load-more enabled and
     * appends. An empty page turns off load-more and makes MyAdapter add its "no more" row.
     */
    public void initOfflineCourseListData(List<OfflineFragBean.OfflineFragResult> courseList) {
        // limitPage still holds the page that was requested, so page 1 marks a new query whose
        // results replace the old rows.
        if (limitPage == 1) {
            list_offlineCourse.clear();
        }
        if (courseList.size() > 0) {
            couldloadmore = true;
            xlistViewOffline.setPullLoadEnable(true);
            rlNodata.setVisibility(View.GONE);
            xlistViewOffline.setVisibility(View.VISIBLE);

            list_offlineCourse.addAll(courseList);
            adapter_courseList.notifyDataSetChanged();
        } else {
            couldloadmore = false;
            xlistViewOffline.setPullLoadEnable(false);
            adapter_courseList.notifyDataSetChanged();
            // An empty first page shows the no-data view in place of the list. An empty later
            // page, for example page 3 after two pages of 10, keeps the 20 rows visible.
            if (limitPage == 1) {
                rlNodata.setVisibility(View.VISIBLE);
                xlistViewOffline.setVisibility(View.GONE);
            } else {
                rlNodata.setVisibility(View.GONE);
                xlistViewOffline.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the filter groups so chip highlights follow the selected_* indices.
        adapter_shaixuan.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the presenter so it stops delivering callbacks to this fragment.
            presenter.dettach();
        }
    }

    /**
     * Index of the highlighted chip in each filter group; -1 means none. The chip builders compare
     * these against each chip's position.
     */
    private int selected_citylevel = -1;
    private int selected_state = -1;
    private int selected_courseType = -1;
    /**
     * Filter codes sent with each course query; empty means no filter. A chip tap only stores its
     * code, and the query uses it after the confirm button.
     */
    private String citylevelCode = "";
    private String endStatelCode = "";
    private String courseTypeCode = "";

    /**
     * Covers the confirm and reset footer buttons and the three tabs. Each tab acts as a toggle:
     * tapping the open panel closes all panels, while tapping any other tab, or any tab with none
     * open, shows that panel alone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm reloads from page 1 with the current sort, category and filter codes, then
            // closes every panel.
            case R.id.tv_sure:
                limitPage = 1;
                presenter.loadOfflineCourseDate(isHot, id_projectThird, limitPage, citylevelCode, endStatelCode, courseTypeCode);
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
            case R.id.paixu_rb:
            case R.id.paixu_rl:
                // A length of 0 means no panel is open.
                if (name_checked.length() < 1) {
                    paixuRb.setChecked(true);
                    scrollPaixu.setVisibility(View.VISIBLE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "paixuRb";
                } else if (name_checked.equals("paixuRb")) {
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
            case R.id.shaixuan_rb:
            case R.id.shaixuan_rl:
                if (name_checked.length() < 1) {
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(false);
                    lvFenleiLeft.setVisibility(View.GONE);
                    lvFenleiRight.setVisibility(View.GONE);
                    rl_fenlei_nodata.setVisibility(View.GONE);
                    shaixuanRb.setChecked(true);
                    lvShaixuan.setVisibility(View.VISIBLE);
                    name_checked = "shaixuanRb";
                } else if (name_checked.equals("shaixuanRb")) {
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
            case R.id.fenlei_rb:
            case R.id.fenlei_rl:
                if (name_checked.length() < 1) {
                    paixuRb.setChecked(false);
                    scrollPaixu.setVisibility(View.GONE);
                    fenleiRb.setChecked(true);
                    lvFenleiLeft.setVisibility(View.VISIBLE);
                    lvFenleiRight.setVisibility(View.VISIBLE);
                    // The no-data overlay shows over the category lists only when the selected
                    // category has no second-level entries.
                    if (fenlei_projectSecond.size() > 0) {
                        rl_fenlei_nodata.setVisibility(View.GONE);
                    } else {
                        rl_fenlei_nodata.setVisibility(View.VISIBLE);
                    }
                    shaixuanRb.setChecked(false);
                    lvShaixuan.setVisibility(View.GONE);
                    name_checked = "fenleiRb";
                } else if (name_checked.equals("fenleiRb")) {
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
            // Clears all three chip selections and their codes and redraws the chips without
            // fetching. The cleared codes reach the server on the next query, such as confirm or a
            // pull to refresh.
            case R.id.tv_reset:
                selected_citylevel = -1;
                selected_state = -1;
                selected_courseType = -1;
                adapter_shaixuan.notifyDataSetChanged();
                citylevelCode = "";
                endStatelCode = "";
                courseTypeCode = "";
                break;
            default:
                break;
        }
    }

    /**
     * Selected third-level category id as a string; "0" is the initial value and the value a
     * second tap on the selected grid cell restores.
     */
    private String id_projectThird = "0";

    /**
     * After a 1500 ms delay, reloads page 1 with the current parameters so the callback replaces
     * the list.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                presenter.loadOfflineCourseDate(isHot, id_projectThird, limitPage, citylevelCode, endStatelCode, courseTypeCode);
            }
        }, 1500);
    }

    /**
     * After a 1500 ms delay, requests the next page with unchanged filters so the callback
     * appends.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The increment happens inside the runnable, so each delayed run raises the page
                // by one before its request.
                limitPage++;
                presenter.loadOfflineCourseDate(isHot, id_projectThird, limitPage, citylevelCode, endStatelCode, courseTypeCode);
            }
        }, 1500);
    }

    /**
     * Ends both the load-more and the refresh indicators of the course list.
     */
    public void stopLoadMore() {
        xlistViewOffline.stopLoadMore();
        xlistViewOffline.stopRefresh();
    }

    /**
     * Lists fenleiResults by name and highlights position_selected. Tapping a row makes it
     * selected, copies that category's second-level entries into fenlei_projectSecond, refreshes
     * the right list and toggles the no-data overlay.
     */
    public class MyAdapterLeft extends BaseAdapter {
        ViewHolder holder;
        /**
         * Starts at 0 to match initFenleiData, which shows the first category's entries.
         */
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
                    position_selected = position;
                    // Redrawing the left list repaints every row, so only the new
                    // position_selected keeps the highlight colors.
                    notifyDataSetChanged();
                    // Clearing before copying leaves the shared list empty when the tapped
                    // category has no second-level entries, and the overlay below then shows.
                    fenlei_projectSecond.clear();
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
     * One row per second-level entry: its name and a grid of its third-level entries. The grid's
     * own adapter handles the taps.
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
            // A fresh MyGridAdapter is built on every bind, so grid highlights come only from
            // id_projectThird and survive redraws of the right list.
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
     * Shows one second-level entry's third-level items. The cell whose id matches id_projectThird
     * is highlighted. A tap selects or clears that id, reloads page 1 and closes every panel.
     */
    public class MyGridAdapter extends BaseAdapter {
        ViewHolder holder;
        int selected_position = -1;
        List<OfflineFragFenleiBean.ProjectThird> fenlei_projectThird = new ArrayList<OfflineFragFenleiBean.ProjectThird>();

        public MyGridAdapter(List<OfflineFragFenleiBean.ProjectThird> list) {
            fenlei_projectThird = list;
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
            // Cell size scales with the screen in integer math, multiplying before dividing. For
            // example, a 1080 x 1920 screen gives 1080*160/750 = 230 by 1920*130/1334 = 187
            // pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width_screen * 160 / 750, height_screen * 130 / 1334);
            holder.tv_name_grid.setLayoutParams(layoutParams);
            holder.tv_name_grid.setText(fenlei_projectThird.get(position).getName());
            if (selected_position == position) {
                holder.tv_name_grid.setTextColor(Color.parseColor("#5286ed"));
            } else {
                holder.tv_name_grid.setTextColor(Color.parseColor("#666666"));
            }
            // The id is turned into a string with "" + so it can be compared against
            // id_projectThird, which is stored as a string.
            if (id_projectThird.equals("" + fenlei_projectThird.get(position).getOnlineProjecSubId())) {
                holder.tv_name_grid.setTextColor(Color.parseColor("#5286ed"));
            } else {
                holder.tv_name_grid.setTextColor(Color.parseColor("#666666"));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected cell clears the category to "0"; tapping any
                    // other cell selects it. The right list is then redrawn so every grid repaints
                    // against the new id.
                    if (id_projectThird.equals("" + fenlei_projectThird.get(position).getOnlineProjecSubId())) {
                        id_projectThird = "0";
                        holder.tv_name_grid.setTextColor(Color.parseColor("#666666"));
                        adapterRight.notifyDataSetChanged();
                    } else {
                        id_projectThird = "" + fenlei_projectThird.get(position).getOnlineProjecSubId();
                        holder.tv_name_grid.setTextColor(Color.parseColor("#5286ed"));
                        adapterRight.notifyDataSetChanged();
                    }
                    // The reload uses the category just chosen together with the current sort and
                    // filter codes.
                    limitPage = 1;
                    presenter.loadOfflineCourseDate(isHot, id_projectThird, limitPage, citylevelCode, endStatelCode, courseTypeCode);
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
     * One holder type shared by every adapter in this fragment; each adapter fills and reads only
     * the fields its own row layout has.
     */
    public class ViewHolder {
        public TextView tv_citylevel;
        public TextView offline_address;
        public TextView offline_time;
        public TextView offline_name;
        public ImageView offline_state;
        public ImageView offline_image;
        public FlowLayout fl_content;
        public View line_below_flowlayout;
        public TextView tv_title_fl;
        public TextView tv_title_left;
        public TextView tv_title_right;
        public GridView gridview_category;
        public TextView tv_name_grid;
        public TextView tv_name_ball;
        public LinearLayout ll_content;
    }

    /**
     * Always three rows in fixed order: the citylevel group, then the state group, then the
     * courseType group. Each row holds a title and a FlowLayout of chips.
     */
    public class MyAdapterShaixuan extends BaseAdapter {

        @Override
        public int getCount() {
            return 3;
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
            // Each bind inflates a new row, so the chips and their listeners are rebuilt from
            // map_shaixuan and the selected_* indices on each redraw.
            ViewHolder holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_lv, null);
            holder.fl_content = (FlowLayout) convertView.findViewById(R.id.flowlayout_content);
            holder.tv_title_fl = (TextView) convertView.findViewById(R.id.tv_title);
            holder.line_below_flowlayout = convertView.findViewById(R.id.line_below_flowlayout);
            // The divider is hidden on the last row. Before initShaixuanData runs the map is
            // empty, so the check compares against -1 and all three dividers show; afterwards the
            // map holds three keys, so row 2 hides its divider.
            if (position == map_shaixuan.size() - 1) {
                holder.line_below_flowlayout.setVisibility(View.GONE);
            } else {
                holder.line_below_flowlayout.setVisibility(View.VISIBLE);
            }
            holder.fl_content.removeAllViews();
            holder.fl_content.getLineList().clear();
            holder.fl_content.setHorizontalSpacing(17);
            holder.fl_content.setVerticalSpacing(36);
            // A group with no data returns this empty view instead of a titled row, so it takes no
            // visible space.
            View view_zhanwei = new View(activity);
            if (position == 0) { //等级
                if (map_shaixuan.get(citylevel) == null) {
                    return view_zhanwei;
                }
                initCityLevelData(holder);
            } else if (position == 1) { //状态
                if (map_shaixuan.get(state) == null) {
                    return view_zhanwei;
                }
                initStateData(holder);
            } else if (position == 2) { //课程类型
                if (map_shaixuan.get(courseType) == null) {
                    return view_zhanwei;
                }
                initCourseTypeData(holder);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return convertView;
        }
    }

    /**
     * Fills one filter row with a chip per city-level entry. The chip at selected_citylevel starts
     * highlighted. A tap records the chip's index and code and repaints the group so only that
     * chip stays highlighted.
     */
    public void initCityLevelData(final ViewHolder holder) {
        holder.tv_title_fl.setText("等级");
        final List<String> list_category = new ArrayList<String>();
        // The cast holds because initShaixuanData stores the city-level list under this key.
        // MyAdapterShaixuan calls this method only when the entry is non-null.
        final List<OfflineFragShaixuanBean.CityLevel> citylevel_list = (List<OfflineFragShaixuanBean.CityLevel>) map_shaixuan.get(citylevel);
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
            holder.fl_content.addView(view_root);
            final int current_position = i;
            // The code is captured per chip at build time, so a tap stores the code of the entry
            // shown on that chip.
            final String code = citylevel_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    selected_citylevel = current_position;
                    citylevelCode = code;
                    // Children were cleared before this row was built, so child index i is list
                    // index i, and the loop can match it to current_position.
                    for (int i = 0; i < holder.fl_content.getChildCount(); i++) {
                        if (i == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the state chips the same way as initCityLevelData, using selected_state and
     * endStatelCode.
     */
    public void initStateData(final ViewHolder holder) {
        holder.tv_title_fl.setText("状态");
        final List<String> list_category = new ArrayList<String>();
        final List<OfflineFragShaixuanBean.State> state_list = (List<OfflineFragShaixuanBean.State>) map_shaixuan.get(state);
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
                    selected_state = current_position;
                    endStatelCode = code;
                    for (int i = 0; i < holder.fl_content.getChildCount(); i++) {
                        if (i == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the course-type chips the same way as initCityLevelData, using selected_courseType
     * and courseTypeCode.
     */
    public void initCourseTypeData(final ViewHolder holder) {
        holder.tv_title_fl.setText("课程类型");
        final List<String> list_category = new ArrayList<String>();
        final List<OfflineFragShaixuanBean.CourseType> courseType_list = (List<OfflineFragShaixuanBean.CourseType>) map_shaixuan.get(courseType);
        for (int i = 0; i < courseType_list.size(); i++) {
            View view_root = View.inflate(activity, R.layout.item_offlinefrag_shaixuan_fl, null);
            final TextView tv_name = (TextView) view_root.findViewById(R.id.tv_title);
            tv_name.setText(courseType_list.get(i).getDictName());
            if (i == selected_courseType) {
                tv_name.setTextColor(Color.parseColor("#5286ed"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
            } else {
                tv_name.setTextColor(Color.parseColor("#8b99a8"));
                tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
            }
            holder.fl_content.addView(view_root);
            final int current_position = i;
            final String code = courseType_list.get(i).getCode();
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_name.setTextColor(Color.parseColor("#5286ed"));
                    tv_name.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                    selected_courseType = current_position;
                    courseTypeCode = code;
                    for (int i = 0; i < holder.fl_content.getChildCount(); i++) {
                        if (i == current_position) {
                            TextView tv = (TextView) holder.fl_content.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#5286ed"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_blue_rectangle);
                        } else {
                            TextView tv = (TextView) holder.fl_content.getChildAt(i).findViewById(R.id.tv_title);
                            tv.setTextColor(Color.parseColor("#8b99a8"));
                            tv.setBackgroundResource(R.drawable.shape_offlinefrag_rectangle);
                        }
                    }
                }
            });
        }
    }

    /**
     * True while further pages may exist. The last empty page sets it false, and MyAdapter then
     * adds one extra "no more" row.
     */
    private boolean couldloadmore = true;

    /**
     * Shows the course rows, plus one trailing "no more" row when couldloadmore is false.
     * getViewTypeCount of 2 keeps the list from handing a course row's view to that trailing row,
     * and the reverse.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 20 courses give 20 rows while more may follow, and 21 rows once the
            // last page came back empty.
            return couldloadmore ? list_offlineCourse.size() : list_offlineCourse.size() + 1;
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
        public int getItemViewType(int position) {
            // Only the extra last row is type 1. Every row backed by a course is type 0.
            if (!couldloadmore && position == getCount() - 1) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(activity, R.layout.item_offlinefrag_xlv, null);
                    holder.offline_image = (ImageView) convertView.findViewById(R.id.offline_image);
                    holder.offline_state = (ImageView) convertView.findViewById(R.id.offline_state);
                    holder.offline_name = (TextView) convertView.findViewById(R.id.offline_name);
                    holder.tv_citylevel = (TextView) convertView.findViewById(R.id.tv_citylevel);
                    holder.tv_name_ball = (TextView) convertView.findViewById(R.id.tv_name_ball);
                    holder.offline_address = (TextView) convertView.findViewById(R.id.offline_address);
                    holder.offline_time = (TextView) convertView.findViewById(R.id.offline_time);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Optional text fields hide their view when null or empty, so a recycled row never
                // shows text left over from another course.
                holder.offline_name.setText(list_offlineCourse.get(position).getTitle());
                if (list_offlineCourse.get(position).getLevelName() != null && list_offlineCourse.get(position).getLevelName().length() > 0) {
                    holder.tv_citylevel.setVisibility(View.VISIBLE);
                    holder.tv_citylevel.setText(list_offlineCourse.get(position).getLevelName());
                } else {
                    holder.tv_citylevel.setVisibility(View.GONE);
                }
                if (list_offlineCourse.get(position).getProjectThirdName() != null && list_offlineCourse.get(position).getProjectThirdName().length() > 0) {
                    holder.tv_name_ball.setVisibility(View.VISIBLE);
                    holder.tv_name_ball.setText(list_offlineCourse.get(position).getProjectThirdName());
                } else {
                    holder.tv_name_ball.setVisibility(View.GONE);
                }
                if (list_offlineCourse.get(position).getAddress() != null && list_offlineCourse.get(position).getAddress().length() > 0) {
                    holder.offline_address.setVisibility(View.VISIBLE);
                    holder.offline_address.setText(list_offlineCourse.get(position).getAddress());
                } else {
                    holder.offline_address.setVisibility(View.GONE);
                }
                // Both ends must be present to show a "start — end" range; otherwise the time text
                // is cleared.
                if (list_offlineCourse.get(position).getStartTime() != null && list_offlineCourse.get(position).getEndTime() != null) {
                    holder.offline_time.setText(dateFormat(list_offlineCourse.get(position).getStartTime().getTime()) + " — " + dateFormat(list_offlineCourse.get(position).getEndTime().getTime()));
                } else {
                    holder.offline_time.setText("");
                }
                // The image location is built by prefixing the course's title picture path.
                imageloader.displayImage("http://images.example/" + list_offlineCourse.get(position).getTitlePic(), holder.offline_image);
                // Each end-state code picks its own status icon.
                if (list_offlineCourse.get(position).getEndState().equals("C002_001")) { //正在直播
                    holder.offline_state.setBackgroundResource(R.mipmap.offlinefrag_playing_icon);
                } else if (list_offlineCourse.get(position).getEndState().equals("C002_002")) { //服务结束
                    holder.offline_state.setBackgroundResource(R.mipmap.offlinefrag_end_icon);
                } else if (list_offlineCourse.get(position).getEndState().equals("C002_003")) { //未开始
                    holder.offline_state.setBackgroundResource(R.mipmap.offlinefrag_unstart_icon);
                }
                // Opens OfflineDetailActivity with the course id passed as a string and its end
                // state passed unchanged.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, OfflineDetailActivity.class);
                        intent.putExtra("offlineId", "" + list_offlineCourse.get(position).getOfflineId());
                        intent.putExtra("endstate", list_offlineCourse.get(position).getEndState());
                        activity.startActivity(intent);
                    }
                });
            } else { //没有更多了布局
                // The "no more" row is inflated fresh each time and carries no data.
                convertView = View.inflate(activity, R.layout.item_nomore, null);
            }
            return convertView;
        }
    }

    /**
     * Formats epoch milliseconds as a yyyy-MM-dd date in the device's default time zone, with a
     * new formatter on each call.
     */
    private String dateFormat(long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }
}
