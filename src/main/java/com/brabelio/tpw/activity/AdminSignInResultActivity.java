/*
 * Admin screen that loads an offline course's session dates, its classes and each student's
 * sign-in record from a server, then lets the user switch session, class and filter tab, search by
 * name, call a student, open a student's history, export, or sign a student in. Loading is a chain
 * of callbacks. `initView` calls `loadCourseTimeData`, whose result goes to `initCourseDate`,
 * which calls `loadClassDate`. That builds the class tabs through `initClassData` and finally
 * calls `loadSigninData`, which fills the lists in `initSignInResult`. Session, class and refresh
 * changes re-enter the chain at `loadSigninData` using the shared `current_coursedate` and
 * `current_classId`. The active filter tab lives only in which of `line_sum`, `line_signin` and
 * `line_unsignin` is visible. `netDaiqian` updates the visible row and the local counters in place
 * rather than reloading.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminScheduleClassBean;
import com.brabelio.tpw.bean.AdminSignInResultBean;
import com.brabelio.tpw.bean.AdminSignInResultCourseDateBean;
import com.brabelio.tpw.bean.AdminSignInResultDaiqianBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.SwipeLayout;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** 签到结果*/
public class AdminSignInResultActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.editText_search)
    EditText editText_search;
    @Bind(R.id.iv_search_delete)
    ImageView iv_search_delete;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.rl_search_result)
    RelativeLayout rl_search_result;
    @Bind(R.id.lv_search_result)
    ListView lv_search_result;
    @Bind(R.id.rl_search_nodata)
    RelativeLayout rl_search_nodata;
    @Bind(R.id.rl_below_search)
    RelativeLayout rl_below_search;
    @Bind(R.id.rl_below_ll_title)
    RelativeLayout rl_below_ll_title;
    @Bind(R.id.lv_course_time)
    ListView lv_course_time;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.ll_class_content)
    LinearLayout ll_class_content;
    @Bind(R.id.sum_rb)
    RadioButton sumRb;
    @Bind(R.id.sum_rl)
    RelativeLayout sumRl;
    @Bind(R.id.line_sum)
    View line_sum;
    @Bind(R.id.signin_rb)
    RadioButton signinRb;
    @Bind(R.id.signin_rl)
    RelativeLayout signinRl;
    @Bind(R.id.line_signin)
    View line_signin;
    @Bind(R.id.unsignin_rb)
    RadioButton unsigninRb;
    @Bind(R.id.unsignin_rl)
    RelativeLayout unsigninRl;
    @Bind(R.id.line_unsignin)
    View line_unsignin;
    @Bind(R.id.xlistView_signinresult)
    XListView xlistView_signinresult;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.iv_onloading)
    ImageView iv_onloading;
    @Bind(R.id.tv_daochu)
    TextView tv_daochu;
    /**
     * Read from the intent extra "offlineId" in `initView`, and stays empty when the extra is
     * missing. It is sent with every request and passed on to the export and history screens.
     */
    private String offlineId = "";    //班级Id
    /**
     * Start time string of the selected session, in the "yyyy-MM-dd HH:mm" form that
     * `initCourseDate` parses. It is sent as the `startTime` query value. It is set by
     * `initCourseDate` and by a click in the session list.
     */
    private String current_coursedate = "";//当前时间
    /**
     * Stays 0 until `loadClassDate` finds at least one class. Requests sent before then, or when
     * there are no classes, use classId 0.
     */
    private int current_classId = 0;  //当前班级id
    private String current_coursename = "";  //当前课程名称
    /**
     * Index into `coursedate_list` that `MyAdapter2` paints in the highlight colour.
     * `initCourseDate` and the session list clicks update it.
     */
    private int current_selected_position = 0; //当前选中的position;



    /**
     * Trimmed contents of the search box, refreshed after every edit. `tv_search` only starts a
     * search when it is non-empty.
     */
    private String current_searchname = "";   //搜索关键词

    //已签到与未签到人数
    private int current_unsignin_count = 0;
    /**
     * Kept separately from the server totals, so that `netDaiqian` can add 1 here and subtract 1
     * from the unsigned count after a successful sign-in without reloading.
     */
    private int current_singnin_count = 0;

    /**
     * True while the session popup (`rl_below_ll_title`) is open. Every path that opens or closes
     * the popup flips it, so it has to stay in step with that view's visibility.
     */
    private boolean is_click_tv_time = false; //时间选择按钮是否被点击
    /**
     * True while the search bar is open. `iv_search` uses it to decide between opening and closing
     * the bar, and a "取消" tap on `tv_search` flips it back.
     */
    private boolean is_click_iv_search = false; //搜索按钮是否被点击

    //上课时间list
    private List<AdminSignInResultCourseDateBean.AdminSignInResultCourseDateResult> coursedate_list = new ArrayList<>();

    private List<AdminSignInResultBean.AdminSignInResultResult> singninresult_list = new ArrayList<>();
    /**
     * The rows `MyAdapter` actually shows. They are rebuilt by clearing and copying one of the
     * three tab lists below whenever the tab or the data changes.
     */
    private List<AdminSignInResultBean.AdminSignInResultResult> current_singninresult_list = new ArrayList<>();
    /**
     * The three tab lists hold the same element objects, split by `getSigninState()`. Changing an
     * element's state is therefore seen by every list that holds it.
     */
    private List<AdminSignInResultBean.AdminSignInResultResult> sum_singninresult_list = new ArrayList<>();
    private List<AdminSignInResultBean.AdminSignInResultResult> signin_singninresult_list = new ArrayList<>();
    private List<AdminSignInResultBean.AdminSignInResultResult> unsignin_singninresult_list = new ArrayList<>();
    /**
     * Rows for `MyAdapter3`. They are filled only by `initSearchSignInResult` and come from a
     * separate request, so they are distinct objects from the tab lists.
     */
    private List<AdminSignInResultBean.AdminSignInResultResult> search_singninresult_list = new ArrayList<>();
    /**
     * `initClassData` appends to this list without clearing it. It is handed to the export screen.
     */
    private List<AdminScheduleClassBean.AdminScheduleClassResult> class_list = new ArrayList<>();

    /**
     * The two arrows are swapped on the right of `tv_time` to show whether the session popup is
     * open (up) or closed (down).
     */
    private Drawable drawable_arrow_down;
    private Drawable drawable_arrow_up;

    /**
     * One adapter per list: sign-in rows for `xlistView_signinresult`, session dates for
     * `lv_course_time`, and search hits for `lv_search_result`.
     */
    private MyAdapter adapter_signinresult;
    private MyAdapter2 adapter_coursedate;
    private MyAdapter3 adapter_search_result;
    //imageloader
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * The default icon is shown while an avatar loads, when its path is empty and when loading
     * fails. Loaded avatars are cached in memory and on disk.
     */
    private DisplayImageOptions options_imageloader = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default)
            .showImageForEmptyUri(R.mipmap.icon_default)
            .showImageOnFail(R.mipmap.icon_default)
            .cacheInMemory(true).cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build(); // 构建完成
    //handler
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Passed to `OtherTools.showDialog2` after each sign-in attempt. Its own `handleMessage` only
     * delegates to the base class.
     */
    private Handler handler_daiqian = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
        }
    };
    /**
     * Entry point of the loading chain. `initData` must run before the first request, because the
     * response callbacks use the adapters and listeners it creates. The loading image started here
     * is hidden again in `loadSigninData`.
     */
    @Override
    protected void initView() {
        if(getIntent().getExtras()!=null && getIntent().getExtras().get("offlineId")!=null){
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        initData();
        //开始加载动画（请稍等）
        iv_onloading.setVisibility(View.VISIBLE);
        OtherTools.startLoadingAnimation(iv_onloading);

        loadCourseTimeData(offlineId);//加载线下课上课日期数据
    }

    /**
     * Registers this activity as the click handler for every control that `onClick` switches on.
     * It creates the three adapters and attaches each to its list. Pull-to-refresh is enabled and
     * load-more is disabled on the XListView, so `onRefresh` is the only list callback that fires.
     */
    private void initData() {
        ivBack.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        rl_below_ll_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_daochu.setOnClickListener(this);
        iv_search_delete.setOnClickListener(this);
        sumRb.setOnClickListener(this);
        sumRl.setOnClickListener(this);
        signinRb.setOnClickListener(this);
        signinRl.setOnClickListener(this);
        unsigninRb.setOnClickListener(this);
        unsigninRl.setOnClickListener(this);

        // The arrows are loaded once here, so that `onClick` and the session list can swap them on
        // `tv_time` without looking them up again.
        drawable_arrow_down  = getResources().getDrawable(R.mipmap.admin_signinresult_arrowdown);
        drawable_arrow_up = getResources().getDrawable(R.mipmap.admin_signinresult_arrowup);
        adapter_signinresult = new MyAdapter();
        adapter_coursedate = new MyAdapter2();
        adapter_search_result = new MyAdapter3();
        lv_course_time.setAdapter(adapter_coursedate);
        lv_search_result.setAdapter(adapter_search_result);
        xlistView_signinresult.setAdapter(adapter_signinresult);
        xlistView_signinresult.setXListViewListener(this);
        xlistView_signinresult.setPullLoadEnable(false);
        xlistView_signinresult.setPullRefreshEnable(true);
        //搜索框输入监听
        editText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            // Any edit resets the button label to "搜索". After a shown result the query is changed,
            // so the next `tv_search` tap searches again instead of taking the "取消" branch.
            @Override
            public void afterTextChanged(Editable s) {
                current_searchname = editText_search.getText().toString().trim();
                tv_search.setText("搜索");
            }
        });
    }
    /**
     * 加载课程日期数据
     */
    public void initCourseDate(AdminSignInResultCourseDateBean adminSignInResultCourseDateBean){
//        算出当前系统时间与课程时间最接近的时间
        List<AdminSignInResultCourseDateBean.AdminSignInResultCourseDateResult> adminSignInResultCourseDateResult = adminSignInResultCourseDateBean.getResult();
        if(adminSignInResultCourseDateResult!=null && adminSignInResultCourseDateResult.size()>0){
            // Set before parsing, so that a parse failure caught below still leaves the first
            // session's start time as the request's startTime.
            current_coursedate = adminSignInResultCourseDateResult.get(0).getStartTime();
            try {
                String startTime_string = adminSignInResultCourseDateResult.get(0).getStartTime();
                String endTime_string = adminSignInResultCourseDateResult.get(adminSignInResultCourseDateResult.size() - 1).getEndTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                long startTime_long = simpleDateFormat.parse(startTime_string).getTime();
                long endTime_long = simpleDateFormat.parse(endTime_string).getTime();
                if(System.currentTimeMillis()<=startTime_long){//当前时间小于最小时间
                    tv_time.setText(adminSignInResultCourseDateResult.get(0).getCatelogTime());
                    current_coursedate = startTime_string;
                    current_selected_position = 0;
                }else if(System.currentTimeMillis()<endTime_long){//当前时间在所有课程时间范围内
                    for (int i = 0; i <adminSignInResultCourseDateResult.size() ; i++) {
                        String startTime_string_temp = adminSignInResultCourseDateResult.get(i).getStartTime();
                        String endTime_string_temp = adminSignInResultCourseDateResult.get(i).getEndTime();
                        long startTime_long_temp = simpleDateFormat.parse(startTime_string_temp).getTime();
                        long endTime_long_temp = simpleDateFormat.parse(endTime_string_temp).getTime();
                        if(System.currentTimeMillis()>=startTime_long_temp &&System.currentTimeMillis()<=endTime_long_temp){
                            tv_time.setText(adminSignInResultCourseDateResult.get(i).getCatelogTime());
                            current_coursedate = adminSignInResultCourseDateResult.get(i).getStartTime();
                            current_selected_position = i;
                            break;
                        }else {
                            // Runs only on the last pass of the outer loop, once no session
                            // contained the current time, meaning now falls in a gap between
                            // sessions.
                            if(i==adminSignInResultCourseDateResult.size()-1){//所有课程时间遍历完后都不匹配，则选择一个大于当前时间的课程
                                for (int j = 0; j <adminSignInResultCourseDateResult.size() ; j++) {
                                    String startTime_string_temp2 = adminSignInResultCourseDateResult.get(j).getStartTime();
                                    long startTime_long_temp2 = simpleDateFormat.parse(startTime_string_temp2).getTime();
                                    if(System.currentTimeMillis()<=startTime_long_temp2) {//当前时间在这一课程开始时间 之前
                                        tv_time.setText(adminSignInResultCourseDateResult.get(j).getCatelogTime());
                                        current_coursedate = adminSignInResultCourseDateResult.get(j).getStartTime();
                                        current_selected_position = j;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }else {//当前时间在最大时间之后
                    tv_time.setText(adminSignInResultCourseDateResult.get(adminSignInResultCourseDateResult.size()-1).getCatelogTime());
                    current_coursedate = adminSignInResultCourseDateResult.get(adminSignInResultCourseDateResult.size() - 1).getStartTime();
                    current_selected_position = adminSignInResultCourseDateResult.size()-1;
                }
            } catch (Exception e) {
                Log.e("Exception",e.toString());
            }

            // The list is replaced only in this non-empty branch.
            // `setListViewHeightBasedOnChildren` therefore always sees at least one row, and its
            // divider term never goes below zero.
            coursedate_list.clear();
            coursedate_list.addAll(adminSignInResultCourseDateResult);
            // `true` tells the rest of the chain that a session date exists. `loadSigninData` will
            // then request sign-ins for `current_coursedate`.
            loadClassDate(offlineId,current_coursedate,true);
            adapter_coursedate.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(lv_course_time);
        }else {
            // With no sessions, the classes are still fetched for the tab row. Passing `false`
            // makes `loadSigninData` show the no-data view instead of requesting sign-ins.
            loadClassDate(offlineId,"",false);
        }
    }
    /**
     * 加载班级数据
     */
    public void initClassData(List<AdminScheduleClassBean.AdminScheduleClassResult> results){
        ll_class_content.removeAllViews();
        class_list.addAll(results);
        for (int i = 0; i < results.size(); i++) {
            // The index and class id are copied into finals so that each tab's click listener
            // keeps its own values, not the loop variable.
            final int current_position = i;
            final int class_id = results.get(i).getOfflineClassId();
            final View view_root = View.inflate(this, R.layout.item_adminschedule_hroiscroll,null);
            final View line_vertical = view_root.findViewById(R.id.line_vertical);
            RadioButton rb_yiban = (RadioButton) view_root.findViewById(R.id.yiban_rb);
            final View line_bottom = view_root.findViewById(R.id.line_bottom);
            rb_yiban.setText(results.get(i).getClassName());
            // The first tab shows the underline and hides its left divider. Every later tab hides
            // the underline and shows the divider.
            if(i==0){
                rb_yiban.setChecked(true);
                line_bottom.setVisibility(View.VISIBLE);
                line_vertical.setVisibility(View.GONE);
            }else {
                rb_yiban.setChecked(false);
                line_bottom.setVisibility(View.GONE);
                line_vertical.setVisibility(View.VISIBLE);
            }
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is started with the class id the listener captured, before
                    // `current_classId` is updated. The order does not affect this call, but later
                    // refreshes rely on the assignment that follows.
                    loadSigninData(offlineId,class_id,"",current_coursedate,true);
                    current_classId = class_id;
                    // Walks every tab child and checks only the clicked index, giving radio-group
                    // behaviour across buttons that sit in separate inflated views.
                    for (int i = 0; i <ll_class_content.getChildCount() ; i++) {
                        if(i==current_position){
                            RadioButton rb = (RadioButton)ll_class_content.getChildAt(i).findViewById(R.id.yiban_rb);
                            View line_bottom = ll_class_content.getChildAt(i).findViewById(R.id.line_bottom);
                            rb.setChecked(true);
                            line_bottom.setVisibility(View.VISIBLE);
                        }else {
                            RadioButton rb = (RadioButton)ll_class_content.getChildAt(i).findViewById(R.id.yiban_rb);
                            View line_bottom = ll_class_content.getChildAt(i).findViewById(R.id.line_bottom);
                            rb.setChecked(false);
                            line_bottom.setVisibility(View.GONE);
                        }
                    }
                }
            });
            ll_class_content.addView(view_root);
        }
    }
    /**
     *加载签到数据
     */
    public void initSignInResult(AdminSignInResultBean adminSignInResultBean){
        // A failure while reading the counts is only logged. The record lists below are still
        // processed, so the tab labels can show old numbers next to new rows.
        try {
            sumRb.setText("总人数：" + adminSignInResultBean.getTotal());
            signinRb.setText("已签到：" + adminSignInResultBean.getSigninCount());
            unsigninRb.setText("未签到：" + adminSignInResultBean.getNotSigninCount());

            current_unsignin_count = adminSignInResultBean.getNotSigninCount();
            current_singnin_count = adminSignInResultBean.getSigninCount();
        } catch (Exception e) {
            Log.e("init_exception",e.toString());
        }

        List<AdminSignInResultBean.AdminSignInResultResult> adminSignInResultResult = adminSignInResultBean.getResult();
        if(adminSignInResultResult!=null && adminSignInResultResult.size()>0){
            // The course name is taken from the first record. It is later shown in the sign-in
            // result dialogs.
            current_coursename = adminSignInResultResult.get(0).getCatelogName();
            rlNodata.setVisibility(View.GONE);
            sum_singninresult_list.clear();
            signin_singninresult_list.clear();
            unsignin_singninresult_list.clear();

            sum_singninresult_list.addAll(adminSignInResultResult);
            // A state of 0 means not signed in, and any other value counts as signed in. With
            // states [0, 1, 2, 0], two records go to each list.
            for (int i = 0; i < adminSignInResultResult.size(); i++) {
                if(adminSignInResultResult.get(i).getSigninState()==0){  //0为未签到
                    unsignin_singninresult_list.add(adminSignInResultResult.get(i));
                }else {
                    signin_singninresult_list.add(adminSignInResultResult.get(i));
                }
            }
            // The active tab is found from which underline is visible, because no separate field
            // records it. Only that tab's list is copied into the adapter's list.
            if(line_sum.getVisibility()==View.VISIBLE){
                current_singninresult_list.clear();
                current_singninresult_list.addAll(sum_singninresult_list);
                adapter_signinresult.notifyDataSetChanged();
            }else if(line_signin.getVisibility()==View.VISIBLE){
                current_singninresult_list.clear();
                current_singninresult_list.addAll(signin_singninresult_list);
                adapter_signinresult.notifyDataSetChanged();
            }else if(line_unsignin.getVisibility()==View.VISIBLE){
                current_singninresult_list.clear();
                current_singninresult_list.addAll(unsignin_singninresult_list);
                adapter_signinresult.notifyDataSetChanged();
            }
            // Scrolls back to the top, so that a reload for a new class or session does not keep
            // the old scroll offset.
            xlistView_signinresult.setSelection(0);
        }else {
            rlNodata.setVisibility(View.VISIBLE);
            sum_singninresult_list.clear();
            signin_singninresult_list.clear();
            unsignin_singninresult_list.clear();
            if(line_sum.getVisibility()==View.VISIBLE){
                current_singninresult_list.clear();
                adapter_signinresult.notifyDataSetChanged();
            }else if(line_signin.getVisibility()==View.VISIBLE){
                current_singninresult_list.clear();
                adapter_signinresult.notifyDataSetChanged();
            }else if(line_unsignin.getVisibility()==View.VISIBLE){
                current_singninresult_list.clear();
                adapter_signinresult.notifyDataSetChanged();
            }

        }
    }
    /**
     * 初始化搜索结果
     */
    public void initSearchSignInResult(AdminSignInResultBean adminSignInResultBean){
        List<AdminSignInResultBean.AdminSignInResultResult> adminSignInResultResult = adminSignInResultBean.getResult();
        if(adminSignInResultResult!=null && adminSignInResultResult.size()>0){
            rl_search_nodata.setVisibility(View.GONE);
            search_singninresult_list.clear();
            search_singninresult_list.addAll(adminSignInResultResult);
            adapter_search_result.notifyDataSetChanged();
            lv_search_result.setSelection(0);
        }else {
            rl_search_nodata.setVisibility(View.VISIBLE);
            search_singninresult_list.clear();
            adapter_search_result.notifyDataSetChanged();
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
        return R.layout.activity_adminsigninresult;
    }

    /**
     * Dispatches every registered click by view id. The sum, signed and unsigned tabs each accept
     * both their radio button and its surrounding layout, and they all follow the same steps: set
     * the checks, set the underlines, rebuild `current_singninresult_list` and scroll to the top.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search: //搜索按钮被点击
                // Closing the bar clears the query, which the text watcher turns into an empty
                // `current_searchname`. It also empties the search rows and restores the area
                // below the bar.
                if(is_click_iv_search){//被点击过一次搜素框展开，则搜素按钮被点击直接关闭搜索框，搜索结果框消失,搜索按钮点击前的状态是：所有
                    editText_search.setText("");
                    search_singninresult_list.clear();
                    rl_search_result.setVisibility(View.GONE);
                    ll_search.setVisibility(View.GONE);
                    rl_below_search.setVisibility(View.VISIBLE);
                }else {//第一次点击搜素框
                    //默认选择总人数，背景及文字变蓝色
                    sumRb.setChecked(true);
                    signinRb.setChecked(false);
                    unsigninRb.setChecked(false);
                    line_sum.setVisibility(View.VISIBLE);
                    line_signin.setVisibility(View.GONE);
                    line_unsignin.setVisibility(View.GONE);

                    //数据刷新为总人数数据
                    current_singninresult_list.clear();
                    current_singninresult_list.addAll(sum_singninresult_list);
                    adapter_signinresult.notifyDataSetChanged();
                    xlistView_signinresult.setSelection(0);

                    ll_search.setVisibility(View.VISIBLE);
                    rl_below_search.setVisibility(View.GONE);
                }
                // Flips the flag on both branches, so the next `iv_search` tap does the opposite
                // action.
                is_click_iv_search = is_click_iv_search?false:true;
                break;
            case R.id.sum_rl:
            case R.id.sum_rb:
                sumRb.setChecked(true);
                signinRb.setChecked(false);
                unsigninRb.setChecked(false);
                line_sum.setVisibility(View.VISIBLE);
                line_signin.setVisibility(View.GONE);
                line_unsignin.setVisibility(View.GONE);

                current_singninresult_list.clear();
                current_singninresult_list.addAll(sum_singninresult_list);
                adapter_signinresult.notifyDataSetChanged();
                xlistView_signinresult.setSelection(0);
                break;
            case R.id.signin_rl:
            case R.id.signin_rb:
                sumRb.setChecked(false);
                signinRb.setChecked(true);
                unsigninRb.setChecked(false);
                line_sum.setVisibility(View.GONE);
                line_signin.setVisibility(View.VISIBLE);
                line_unsignin.setVisibility(View.GONE);

                current_singninresult_list.clear();
                current_singninresult_list.addAll(signin_singninresult_list);
                adapter_signinresult.notifyDataSetChanged();
                xlistView_signinresult.setSelection(0);
                break;
            case R.id.unsignin_rl:
            case R.id.unsignin_rb:
                sumRb.setChecked(false);
                signinRb.setChecked(false);
                unsigninRb.setChecked(true);
                line_sum.setVisibility(View.GONE);
                line_signin.setVisibility(View.GONE);
                line_unsignin.setVisibility(View.VISIBLE);

                current_singninresult_list.clear();
                current_singninresult_list.addAll(unsignin_singninresult_list);
                adapter_signinresult.notifyDataSetChanged();
                xlistView_signinresult.setSelection(0);

                break;
            // Re-renders the session rows before opening, so the highlight follows
            // `current_selected_position`. The flag decides whether the popup is opened with the
            // up arrow or closed with the down arrow.
            case R.id.tv_time:
                adapter_coursedate.notifyDataSetChanged();
                if(is_click_tv_time){
                    tv_time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_arrow_down, null);
                    rl_below_ll_title.setVisibility(View.GONE);
                }else {
                    tv_time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_arrow_up, null);
                    rl_below_ll_title.setVisibility(View.VISIBLE);
                }
                is_click_tv_time = is_click_tv_time ? false : true;
                break;
            // Opens the export screen with the offline id, the accumulated `class_list` and
            // `coursedate_list`. The two lists are passed through the bundle as Serializable.
            case R.id.tv_daochu://导出
                Intent intent_signin = new Intent(activity,AdminExportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("offlineId",offlineId);
                bundle.putSerializable("class_list",(Serializable)class_list);
                bundle.putSerializable("coursedate_list",(Serializable)coursedate_list);
                intent_signin.putExtras(bundle);
                startActivity(intent_signin);
                break;
            case R.id.iv_search_delete:
                editText_search.setText("");
                break;
            // The button's label decides what happens. "取消" closes the search bar like a second
            // `iv_search` tap. Any other label runs the search when the trimmed query is
            // non-empty, hides the keyboard and switches the label to "取消".
            case R.id.tv_search: //搜索按钮被点击，获取搜索框内容(1.直接获取正确 2.不为空)，搜索按钮文字变为取消,并去网络加载搜索数据,若果没有则增加暂无结果占位图,反之隐藏
                if(tv_search.getText().equals("取消")){
                    editText_search.setText("");
                    search_singninresult_list.clear();
                    rl_search_result.setVisibility(View.GONE);
                    ll_search.setVisibility(View.GONE);
                    rl_below_search.setVisibility(View.VISIBLE);
                    // Flipped here because this path closes the bar without going through
                    // `iv_search`. Otherwise the next `iv_search` tap would close an already
                    // closed bar.
                    is_click_iv_search = is_click_iv_search?false:true;
                }else {
                    if(current_searchname.length()>0){
                        rl_search_result.setVisibility(View.VISIBLE);
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        tv_search.setText("取消");
                        loadSearchSigninData(offlineId,current_classId,current_searchname,current_coursedate);
                    }else {
                        ToastUtil.showToast("搜索内容不能为空");
                    }
                }
                break;
            // Tapping the shaded area or cancel closes the session popup. The flag is flipped
            // rather than set, which is correct only while the popup is open, and that holds
            // because these views are visible only then.
            case R.id.rl_below_ll_title://点击隐藏上课时间infolist阴影部分弹窗消失，课程与上课时间分组弹窗消失
                tv_time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_arrow_down, null);
                rl_below_ll_title.setVisibility(View.GONE);
                is_click_tv_time = is_click_tv_time ? false : true;
                break;
            case R.id.tv_cancel:
                tv_time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_arrow_down, null);
                rl_below_ll_title.setVisibility(View.GONE);
                is_click_tv_time = is_click_tv_time?false:true;
                break;
        }
    }
    @Override
    public void onRefresh() {
        loadSigninData(offlineId,current_classId,"",current_coursedate,true);
    }

    @Override
    public void onLoadMore() {

    }
    /**
     * Called after every sign-in load. It ends both the load-more and the pull-to-refresh states,
     * so whichever indicator is running is stopped.
     */
    public void stopLoadMore(){
        xlistView_signinresult.stopLoadMore();
        xlistView_signinresult.stopRefresh();
    }


    /**
     * Holds the views of one student row and is used by both `MyAdapter` and `MyAdapter3`. Neither
     * adapter keeps it as a view tag.
     */
    public class ViewHolder {
        public CircleImageView circle_avatar;
        public TextView tv_name;
        public TextView tv_sigininstate;
        public TextView tv_adress;
        public TextView tv_history;
        public TextView tv_phone;
        public TextView tv_daiqian;
        public View line_daiqian;
    }
    // 自定义适配器,xlistview适配器
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return current_singninresult_list.size();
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
            View view = View.inflate(AdminSignInResultActivity.this, R.layout.item_adminsigninresult_xlv, null);
            holder.circle_avatar = (CircleImageView)view.findViewById(R.id.circle_avatar);
            holder.tv_name = (TextView)view.findViewById(R.id.tv_name);
            holder.tv_sigininstate = (TextView)view.findViewById(R.id.tv_sigininstate);
            holder.tv_adress = (TextView)view.findViewById(R.id.tv_adress);
            holder.tv_history = (TextView)view.findViewById(R.id.tv_history);
            holder.tv_phone = (TextView)view.findViewById(R.id.tv_phone);
            holder.tv_daiqian = (TextView)view.findViewById(R.id.tv_daiqian);
            holder.line_daiqian = view.findViewById(R.id.line_daiqian);
            try {
                // The avatar path from the record is appended to the server base address. The
                // options above supply the placeholder when it is empty or fails to load.
                imageLoader.displayImage("http://tpw.example/" + current_singninresult_list.get(position).getHeadPic(),holder.circle_avatar, options_imageloader);
                holder.tv_name.setText(current_singninresult_list.get(position).getUserName());
                // Only unsigned rows (state 0) show the sign-in action and its divider. Signed
                // rows hide both.
                if(current_singninresult_list.get(position).getSigninState()==0){  //0为未签到
                    holder.tv_sigininstate.setText("未签到");
                    holder.tv_sigininstate.setTextColor(Color.parseColor("#999999"));
                    holder.tv_daiqian.setVisibility(View.VISIBLE);
                    holder.line_daiqian.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_sigininstate.setText("已签到");
                    holder.tv_sigininstate.setTextColor(Color.parseColor("#5286ed"));
                    holder.tv_daiqian.setVisibility(View.GONE);
                    holder.line_daiqian.setVisibility(View.GONE);
                }
                holder.tv_adress.setText(current_singninresult_list.get(position).getAddress());
                // Opens the history screen for this student, passing the offline id and the row's
                // user id.
                holder.tv_history.setOnClickListener(new View.OnClickListener() { //签到历史按钮被点击，跳转到签到历史界面
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SignInHistoryActivity.class);
                        intent.putExtra("offlineId",offlineId);
                        intent.putExtra("userId",current_singninresult_list.get(position).getUserId());
                        activity.startActivity(intent);
                    }
                });
                holder.tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `ACTION_DIAL` opens the dialer with the number filled in and does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + current_singninresult_list.get(position).getTel()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                holder.tv_daiqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //代签到，去网络代签到并更新ui
                        netDaiqian(current_singninresult_list.get(position).getUserId(),current_singninresult_list.get(position).getOfflineCatelogId(),"",position,current_singninresult_list.get(position));
                    }
                });
            } catch (Exception e) {
                Log.e("getView_exception",e.toString());
            }
            return view;
        }
    }
    // 搜索结果适配器
    public class MyAdapter3 extends BaseAdapter {
        @Override
        public int getCount() {
            return search_singninresult_list.size();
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
            View view = View.inflate(AdminSignInResultActivity.this, R.layout.item_adminsigninresult_xlv, null);
            holder.circle_avatar = (CircleImageView)view.findViewById(R.id.circle_avatar);
            holder.tv_name = (TextView)view.findViewById(R.id.tv_name);
            holder.tv_sigininstate = (TextView)view.findViewById(R.id.tv_sigininstate);
            holder.tv_adress = (TextView)view.findViewById(R.id.tv_adress);
            holder.tv_history = (TextView)view.findViewById(R.id.tv_history);
            holder.tv_phone = (TextView)view.findViewById(R.id.tv_phone);
            holder.tv_daiqian = (TextView)view.findViewById(R.id.tv_daiqian);
            holder.line_daiqian = view.findViewById(R.id.line_daiqian);
            try {
                imageLoader.displayImage("http://tpw.example/" + search_singninresult_list.get(position).getHeadPic(),holder.circle_avatar, options_imageloader);
                holder.tv_name.setText(search_singninresult_list.get(position).getUserName());
                if(search_singninresult_list.get(position).getSigninState()==0){  //0为未签到
                    holder.tv_sigininstate.setText("未签到");
                    holder.tv_sigininstate.setTextColor(Color.parseColor("#999999"));
                    holder.tv_daiqian.setVisibility(View.VISIBLE);
                    holder.line_daiqian.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_sigininstate.setText("已签到");
                    holder.tv_sigininstate.setTextColor(Color.parseColor("#5286ed"));
                    holder.tv_daiqian.setVisibility(View.GONE);
                    holder.line_daiqian.setVisibility(View.GONE);
                }
                holder.tv_adress.setText(search_singninresult_list.get(position).getAddress());
                holder.tv_history.setOnClickListener(new View.OnClickListener() { //签到历史按钮被点击，跳转到签到历史界面
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SignInHistoryActivity.class);
                        intent.putExtra("offlineId",offlineId);
                        intent.putExtra("userId",search_singninresult_list.get(position).getUserId());
                        activity.startActivity(intent);
                    }
                });
                holder.tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + search_singninresult_list.get(position).getTel()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                holder.tv_daiqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //代签到，去网络代签到并更新ui
                        netDaiqian(search_singninresult_list.get(position).getUserId(),search_singninresult_list.get(position).getOfflineCatelogId(),"search",position,null);
                    }
                });
            } catch (Exception e) {
                Log.e("getView_exception",e.toString());
            }
            return view;
        }
    }
    public class ViewHolder2 {
        public TextView tv_title;
        public View line_below_tv_title;
    }
    /**
     * Renders `coursedate_list` in the session popup and reuses `convertView` with a `ViewHolder2`
     * tag. A click selects that session, closes the popup and reloads sign-ins for it.
     */
    public class MyAdapter2 extends BaseAdapter{
        @Override
        public int getCount() {
            return coursedate_list.size();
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
            ViewHolder2 holder;
            if(convertView==null){
                holder = new ViewHolder2();
                convertView = View.inflate(AdminSignInResultActivity.this,R.layout.item_adminsigninresult_lv_coursedate,null);
                holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
                holder.line_below_tv_title = convertView.findViewById(R.id.line_below_tv_title);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder2) convertView.getTag();
            }
            holder.tv_title.setText(coursedate_list.get(position).getCatelogTime());
            // Only the row at `current_selected_position` gets the highlight colour. Because
            // recycled rows are recoloured on every bind, a reused view never keeps an old
            // highlight.
            if(current_selected_position==position){  //默认选择与当前时间最接近的的那一门课程
                holder.tv_title.setTextColor(Color.parseColor("#5286ed"));
            }else {
                holder.tv_title.setTextColor(Color.parseColor("#666666"));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                    当弹窗出来时，如果搜素框打开了，则切换上课时间以后，搜索按钮文字变为搜索
                    if(ll_search.getVisibility()==View.VISIBLE){
                        tv_search.setText("搜索");
                    }
                    current_selected_position = position;
                    // Recolours the on-screen rows directly, so the highlight moves without a full
                    // rebind. The adapter position is converted to a child index by subtracting
                    // the first visible position: with position 5 and first visible 3, child 2 is
                    // highlighted.
                    for (int i = 0; i <lv_course_time.getChildCount() ; i++) {
                        if(i==position-lv_course_time.getFirstVisiblePosition()){
                            View rootView = lv_course_time.getChildAt(i);
                            TextView tv_title = (TextView)rootView.findViewById(R.id.tv_title);
                            tv_title.setTextColor(Color.parseColor("#5286ed"));
                        }else {
                            View rootView = lv_course_time.getChildAt(i);
                            TextView tv_title = (TextView)rootView.findViewById(R.id.tv_title);
                            tv_title.setTextColor(Color.parseColor("#666666"));
                        }
                    }
//                    更换上课日期,改变上课时间的背景图片,去网络请求，刷新ui
                    tv_time.setText(coursedate_list.get(position).getCatelogTime());
                    tv_time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_arrow_down, null);
                    rl_below_ll_title.setVisibility(View.GONE);
                    // Flipped because this click closes a popup that was open. This is the same
                    // toggle that `tv_cancel` uses.
                    is_click_tv_time = is_click_tv_time ? false : true;
                    // The new start time is stored before the request, so later pull-to-refresh
                    // and search calls use the same session.
                    current_coursedate = coursedate_list.get(position).getStartTime();
                    loadSigninData(offlineId,current_classId,"",current_coursedate,true);
                }
            });
            return convertView;
        }
    }
    //去网络加载上课时间数据
    public void loadCourseTimeData(String offlineId){
        OkGo.get("http://tpw.example/offline/getClassTimeTable?offlineId="+offlineId)
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.e("AdminSignInResultActi","loadClassData_onSuccess=："+s);
                                 AdminSignInResultCourseDateBean adminSignInResultCourseDateBean = new Gson().fromJson(s, AdminSignInResultCourseDateBean.class);
                                 if(adminSignInResultCourseDateBean!=null&& adminSignInResultCourseDateBean.getCode().equals("SUCCESS")){
                                     //设置上课时间信息
                                     initCourseDate(adminSignInResultCourseDateBean);

                                 }else if(!adminSignInResultCourseDateBean.getCode().equals("SUCCESS")&&adminSignInResultCourseDateBean.getMsg()!=null){
                                     ToastUtil.showToast(adminSignInResultCourseDateBean.getMsg());
                                     loadClassDate(offlineId,"",false);

                                 }
                             }
                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 Log.e("AdminSignInResultActi","loadClassData_onError=："+e.toString());
                                 ToastUtil.showToast("请检查网络");
                                 loadClassDate(offlineId,"",false);
                             }
                         }
                );
    }
    /**
     * Fetches the classes and builds their tabs, then requests sign-ins for the first class or, if
     * there are none, for classId 0. `is_coursedate_success` is passed on unchanged as
     * `loadSigninData`'s `is_success`, so the sign-in request runs only when a session date was
     * found.
     */
    public void loadClassDate(String offlineId,final String starttime,final boolean is_coursedate_success){
        OkGo.get("http://tpw.example/offline/getOfflineClass?offid="+offlineId)
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.e("AdminSignInResultActi","loadClassDate_onSuccess=："+s);
                                 AdminScheduleClassBean adminScheduleClassBean = new Gson().fromJson(s, AdminScheduleClassBean.class);
                                 if(adminScheduleClassBean!=null&& adminScheduleClassBean.getCode().equals("SUCCESS")){
                                     //设置线下班级信息
                                     if((adminScheduleClassBean.getResult()!=null)&&(adminScheduleClassBean.getResult().size()>0)){
                                         final List<AdminScheduleClassBean.AdminScheduleClassResult> results = adminScheduleClassBean.getResult();
                                         initClassData(results);
                                         if(is_coursedate_success){
                                             loadSigninData(offlineId,results.get(0).getOfflineClassId(),"",starttime,true);
                                         }else {
                                             loadSigninData(offlineId,results.get(0).getOfflineClassId(),"",starttime,false);
                                         }
                                         // Set after the sign-in call, which already received the
                                         // id directly. From here on it serves clicks on session
                                         // rows, refreshes and searches.
                                         current_classId = results.get(0).getOfflineClassId();
                                     }else {
                                         if(is_coursedate_success){
                                             loadSigninData(offlineId,0,"",starttime,true);
                                         }else {
                                             loadSigninData(offlineId,0,"",starttime,false);
                                         }
                                     }
                                 }else if(!adminScheduleClassBean.getCode().equals("SUCCESS")&&adminScheduleClassBean.getMsg()!=null){
                                     ToastUtil.showToast(adminScheduleClassBean.getMsg());
                                     if(is_coursedate_success){
                                         loadSigninData(offlineId,0,"",starttime,true);
                                     }else {
                                         loadSigninData(offlineId,0,"",starttime,false);
                                     }
                                 }
                             }
                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 Log.e("AdminSignInResultActi","loadClassDate_onError=："+e.toString());
                                 ToastUtil.showToast("请检查网络");


                                 // On a network error the date is cleared to "" and `false` is
                                 // passed. `loadSigninData` then shows the no-data view and hides
                                 // the loading image without making a request.
                                 loadSigninData(offlineId,0,"","",false);

                             }
                         }
                );
    }
    //去网络加载签到结果数据
    public void loadSigninData(String offlineId,int classId,String searchName,String startTime,boolean is_success){
        if(is_success){
            OkGo.get("http://tpw.example/offline/getSigninInfo?offlineId="+offlineId+"&classId="+classId+"&searchName="+searchName+"&startTime="+startTime)
                    .tag(this)
                    .execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(String s, Call call, Response response) {
                                     Log.e("AdminSignInResultActi","loadClassDate_onSuccess=："+s);
                                     AdminSignInResultBean adminSignInResultBean = new Gson().fromJson(s, AdminSignInResultBean.class);
                                     if(adminSignInResultBean!=null&& adminSignInResultBean.getCode().equals("SUCCESS")){
                                         //设置签到结果信息
                                         initSignInResult(adminSignInResultBean);
                                     }else if(!adminSignInResultBean.getCode().equals("SUCCESS")&&adminSignInResultBean.getMsg()!=null){
                                         ToastUtil.showToast(adminSignInResultBean.getMsg());
                                     }
                                     // Both callbacks end the loading image and the list's refresh
                                     // state. This is where the animation started in `initView`
                                     // normally stops.
                                     iv_onloading.clearAnimation();
                                     iv_onloading.setVisibility(View.GONE);
                                     stopLoadMore();
                                 }
                                 @Override
                                 public void onError(Call call, Response response, Exception e) {
                                     super.onError(call, response, e);
                                     Log.e("AdminSignInResultActi","loadClassDate_onError=："+e.toString());
                                     ToastUtil.showToast("请检查网络");
                                     iv_onloading.clearAnimation();
                                     iv_onloading.setVisibility(View.GONE);
                                     stopLoadMore();
                                 }
                             }
                    );
        }else {
            rlNodata.setVisibility(View.VISIBLE);
            iv_onloading.clearAnimation();
            iv_onloading.setVisibility(View.GONE);
            stopLoadMore();
        }
    }
    //去网络加载搜索结果数据
    public void loadSearchSigninData(String offlineId,int classId,String searchName,String startTime){
        OkGo.get("http://tpw.example/offline/getSigninInfo?offlineId="+offlineId+"&classId="+classId+"&searchName="+Uri.encode(searchName)+"&startTime="+startTime)
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.e("AdminSignInResultActi","loadSearchSigninData_onSuccess=："+s);
                                 AdminSignInResultBean adminSignInResultBean = new Gson().fromJson(s, AdminSignInResultBean.class);
                                 if(adminSignInResultBean!=null&& adminSignInResultBean.getCode().equals("SUCCESS")){
                                     initSearchSignInResult(adminSignInResultBean);
                                 }else if(!adminSignInResultBean.getCode().equals("SUCCESS")&&adminSignInResultBean.getMsg()!=null){
                                     ToastUtil.showToast(adminSignInResultBean.getMsg());
                                 }
                             }
                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 Log.e("AdminSignInResultActi","loadSearchSigninData_onError=："+e.toString());
                                 ToastUtil.showToast("请检查网络");
                             }
                         }
                );
    }
    //去网络代签到
    public void netDaiqian(final int userId,final int catelogId,final String from,final int position,final AdminSignInResultBean.AdminSignInResultResult adminSignInResultResult){
        OkGo.get("http://tpw.example/offline/addSignin?userId="+userId+"&catelogId="+catelogId)
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.e("AdminSignInResultActi","netDaiqian_onSuccess=："+s);
                                 AdminSignInResultDaiqianBean adminSignInResultDaiqianBean = new Gson().fromJson(s, AdminSignInResultDaiqianBean.class);
                                 if(adminSignInResultDaiqianBean!=null&& adminSignInResultDaiqianBean.getCode().equals("SUCCESS")){
//                                     设置代签到ui,总人数不变，己签到+1，未签到-1
                                     OtherTools.showDialog2(activity, "提示", current_coursedate, current_coursename, handler_daiqian, "代签成功！");

                                     if(from.length()>0){
                                         // Maps the adapter position to a child index in the
                                         // search list. `rootView` is null when the row is
                                         // scrolled off screen, and that row is then drawn from
                                         // the updated state the next time it is bound.
                                         View rootView = lv_search_result.getChildAt(position-lv_search_result.getFirstVisiblePosition());
                                         if(rootView!=null){
                                         SwipeLayout swiplayout =(SwipeLayout)rootView.findViewById(R.id.swiplayout);
                                         TextView tv_sigininstate =(TextView)rootView.findViewById(R.id.tv_sigininstate);
                                         TextView tv_daiqian =(TextView)rootView.findViewById(R.id.tv_daiqian);
                                         View line_daiqian = rootView.findViewById(R.id.line_daiqian);
                                         swiplayout.closeSwipeLayout();
                                         tv_sigininstate.setText("已签到");
                                         tv_sigininstate.setTextColor(Color.parseColor("#5286ed"));
                                         tv_daiqian.setVisibility(View.GONE);
                                         line_daiqian.setVisibility(View.GONE);
                                         }
                                         AdminSignInResultBean.AdminSignInResultResult searchItem = search_singninresult_list.get(position);
                                         searchItem.setSigninState(1);
                                         // Search rows are separate objects from the tab lists, so
                                         // the unsigned entry is found by matching both user id
                                         // and catalog id. Only the first match is moved. With
                                         // counts 5 signed and 3 unsigned, the labels become 6 and
                                         // 2.
                                         for (int i = 0; i < unsignin_singninresult_list.size(); i++) {
                                             AdminSignInResultBean.AdminSignInResultResult item = unsignin_singninresult_list.get(i);
                                             if(item.getUserId()==userId && item.getOfflineCatelogId()==catelogId){
                                                 unsignin_singninresult_list.remove(i);
                                                 item.setSigninState(1);
                                                 signin_singninresult_list.add(item);
                                                 current_singnin_count = current_singnin_count+1;
                                                 current_unsignin_count = current_unsignin_count-1;
                                                 signinRb.setText("已签到："+current_singnin_count);
                                                 unsigninRb.setText("未签到："+current_unsignin_count);
                                                 break;
                                             }
                                         }
                                     }else {//从签到结果列表代签
                                         // Unlike the search branch, one is added to the adapter
                                         // position before subtracting the first visible position.
                                         // With position 2 and first visible 0, child 3 is
                                         // updated.
                                         View rootView = xlistView_signinresult.getChildAt(position+1-xlistView_signinresult.getFirstVisiblePosition());
                                         if(rootView!=null){
                                         SwipeLayout swiplayout =(SwipeLayout)rootView.findViewById(R.id.swiplayout);
                                         TextView tv_sigininstate =(TextView)rootView.findViewById(R.id.tv_sigininstate);
                                         TextView tv_daiqian =(TextView)rootView.findViewById(R.id.tv_daiqian);
                                         View line_daiqian = rootView.findViewById(R.id.line_daiqian);
                                         swiplayout.closeSwipeLayout();
                                         tv_sigininstate.setText("已签到");
                                         tv_sigininstate.setTextColor(Color.parseColor("#5286ed"));
                                         tv_daiqian.setVisibility(View.GONE);
                                         line_daiqian.setVisibility(View.GONE);
                                         }
//                                      去除从未签到列表和代签成功数据加入到已签到列表中，未签到-1，已签到+1
                                         unsignin_singninresult_list.remove(adminSignInResultResult);
                                         adminSignInResultResult.setSigninState(1);
                                         signin_singninresult_list.add(adminSignInResultResult);

                                         current_singnin_count = current_singnin_count+1;
                                         current_unsignin_count = current_unsignin_count-1;

                                         signinRb.setText("已签到："+current_singnin_count);
                                         unsigninRb.setText("未签到："+current_unsignin_count);
                                     }
                                 }else if(!adminSignInResultDaiqianBean.getCode().equals("SUCCESS")&&adminSignInResultDaiqianBean.getMsg()!=null){
                                     ToastUtil.showToast(adminSignInResultDaiqianBean.getMsg());

                                     // On an error code the dialog is given the literal "当前时间" in
                                     // place of the session time. On a network error,
                                     // `current_coursedate` is passed.
                                     OtherTools.showDialog2(activity, "提示", "当前时间", current_coursename, handler_daiqian, "代签失败···");

                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 Log.e("AdminSignInResultActi","netDaiqian_onError=："+e.toString());
                                 ToastUtil.showToast("请检查网络");
                                 OtherTools.showDialog2(activity, "提示", current_coursedate, current_coursename, handler_daiqian, "代签失败···");

                             }
                         }
                );
    }
    /**
     * 改变 listview高度
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = 0;
        if(listAdapter.getCount()>=4){
            count = 4;
        }else{
            count = listAdapter.getCount();
        }
        for (int i = 0; i < count; i++) {
            // A fresh row is built and measured with `measure(0, 0)`, which means unspecified
            // width and height. Each row is therefore sized to its content rather than to the
            // list's width.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (count - 1));
        listView.setLayoutParams(params);
    }
}
