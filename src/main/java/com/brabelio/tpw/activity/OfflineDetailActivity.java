/*
 * Shows one offline training's details and, once the user's join status is known, switches between
 * a sign-up layout and a tool grid. initView reads offlineId and endstate from the intent and asks
 * OfflineDetailPresenter to load the details. initOfflineDetailData fills the views, then either
 * treats a listed teacher as joined or asks the presenter for the join state, and
 * initOfflineJoinState lays out the page from that state and endstate. Fixed views click through
 * onClick, and tools click through one of two grid adapters picked by user role. onResume reloads
 * when the stored user id changes.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailBean;
import com.brabelio.tpw.presenter.OfflineDetailPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.util.URLImageParser;
import com.brabelio.tpw.video.JCVideoPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the presenter's view: the presenter is attached to this activity, and public methods
 * such as initOfflineDetailData, initOfflineJoinState, initJoinData and getTvJoinBottom let
 * outside callers update the page.
 */
public class OfflineDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The fields below are filled by the companion binder through these ids, so their names and
     * types must stay in step with that binder.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.tv_join_bottom)
    TextView tvJoinBottom;
    @Bind(R.id.iv_state_end)
    ImageView ivStateEnd;
    @Bind(R.id.iv_state_end2)
    ImageView ivStateEnd2;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.rl_top_tools)
    RelativeLayout rlTopTools;
    @Bind(R.id.rl_tools)
    RelativeLayout rlTools;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.gridview_tools)
    GridView gridviewTools;
    @Bind(R.id.line_bottom_dismiss)
    View lineBottomDismiss;
    @Bind(R.id.image_top)
    ImageView imageTop;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_address)
    TextView tvAddres;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_count_person)
    TextView tvCountPerson;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.ll_bottom_endstate)
    LinearLayout llBottomEndstate;
    @Bind(R.id.tv_xinde)
    TextView tvXinde;
    @Bind(R.id.line_endstate)
    View lineEndstate;
    @Bind(R.id.tv_tougao)
    View tvTougao;
    @Bind(R.id.myScrollView)
    ScrollView myScrollView;


    @Bind(R.id.rl_current_class)
    RelativeLayout rl_current_class;
    @Bind(R.id.tv_current_class)
    TextView tv_current_class;
    /**
     * Class id taken from the detail response and passed to the class-schedule screen. It stays 0
     * when the response carries no class object.
     */
    private int offlineClassId;

    /**
     * User id seen at creation or at the last reload. onResume compares it with the stored id to
     * decide whether to reload.
     */
    private int userId_old;
    /**
     * Starts false, so the first tap on tvDetail expands the top section.
     */
    private boolean is_click_detail = false;//课程概述
    private OfflineDetailPresenter presenter;
    /**
     * Stays empty if the intent carries no offlineId. It is sent to the presenter and forwarded to
     * the child screens.
     */
    private String offlineId = "";
    /**
     * Status code from the intent. initOfflineJoinState accepts both a digit form and a coded form
     * of each status, and any other value, including empty, falls to the last branch.
     */
    private String endstate = "";

    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private String location = "";//地址
    private String jingdu = "";//经度
    private String weidu = "";//纬度

    /**
     * Set by initOfflineJoinState. Only the value 0 lets the join button send an application.
     */
    private int state_joinOffline = 0;//0：未报名、1：已成功报名、2：报名审核中
    private String offline_title = "";

    /**
     * Assigned "0" only in the ended branch of initOfflineJoinState and never set back, then sent
     * to the QR report screen.
     */
    private String endState_erweima = "1";//扫码报到状态：1 未结束，0 已结束

    private boolean is_loadOfflineDetailDate = false;
    private boolean is_getJoinStateOffline = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offlinedetail;
    }

    @Override
    protected void initView() {
        // Taken before any request, so onResume has a baseline to compare against.
        userId_old =GMZSharedPreference.getUserId(this);
        tvTitle.setText("培训详情");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        // Extras are read before the load request because the request uses offlineId. The (String)
        // cast throws ClassCastException if a caller put in a non-String extra.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("endstate") != null) {
            endstate = (String) getIntent().getExtras().get("endstate");
        }
        presenter = new OfflineDetailPresenter();
        presenter.attach(this);
        // The grid gets no adapter here; that waits for initOfflineJoinState. The adapters read
        // the drawables that initData loads below.
        presenter.loadOfflineDetailDate(offlineId);
        initData();
    }

    private Drawable drawable_arrow_down, drawable_arrow_up, drawable_erweima, drawable_richeng, drawable_qiandao, drawable_biji, drawable_wenjuan, drawable_ceyan, drawable_kecheng, drawable_xinde, drawable_gonggao, drawable_tongxue;

    /**
     * Loads every tool icon once into fields that both adapters share, and wires the fixed views
     * to onClick. The adapters read these drawables, so this must have run before
     * initOfflineJoinState sets an adapter.
     */
    private void initData() {
        drawable_arrow_down = getResources().getDrawable(R.mipmap.icon_offlinefrag_arrow_down);
        drawable_arrow_up = getResources().getDrawable(R.mipmap.icon_offlinefrag_arrow_up);
        drawable_erweima = getResources().getDrawable(R.mipmap.offlinedetail_erweima_icon);
        drawable_richeng = getResources().getDrawable(R.mipmap.icon_richeng);
        drawable_qiandao = getResources().getDrawable(R.mipmap.icon_qiandao);
        drawable_biji = getResources().getDrawable(R.mipmap.icon_biji);
        drawable_wenjuan = getResources().getDrawable(R.mipmap.icon_wenjuan);
        drawable_ceyan = getResources().getDrawable(R.mipmap.icon_ceyan);
        drawable_kecheng = getResources().getDrawable(R.mipmap.icon_kecheng);
        drawable_xinde = getResources().getDrawable(R.mipmap.icon_xinde);
        drawable_gonggao = getResources().getDrawable(R.mipmap.icon_gonggao);
        drawable_tongxue = getResources().getDrawable(R.mipmap.icon_tongxue);
        ivTitleBg.setVisibility(View.VISIBLE);
        ivTitleBg.setBackgroundResource(R.mipmap.onlinedetail_title_bg);
        ivBack.setImageResource(R.mipmap.icon_back_white);
        ivBack.setOnClickListener(this);
        tvJoinBottom.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        tvXinde.setOnClickListener(this);
        tvTougao.setOnClickListener(this);
    }

    /**
     * Fills the page from one detail result and then settles the join state. A user whose id
     * appears in the comma-separated teachers list is treated as joined without a server query,
     * and every other user gets a join-state query through the presenter. The bean supplies the
     * class row, and the result supplies the rest.
     */
    public void initOfflineDetailData(OfflineDetailBean offlineDetailBean,OfflineDetailBean.OfflineDetailResult results) {
        imageLoader.displayImage("http://training.example/" + results.getTitlePic(), imageTop);
        tvName.setText(results.getTitle());
        offline_title = results.getTitle();
        // Start and end are epoch millis, each formatted by dateFormat and joined with a dash.
        tvTime.setText(dateFormat(results.getStartTime().getTime()) + " — " + dateFormat(results.getEndTime().getTime()));
        // A null address leaves whatever text the view already had.
        if (results.getAddressDetail() != null) {
            tvAddres.setText(results.getAddressDetail());
        }
        jingdu = results.getxCoor();
        weidu = results.getyCoor();
        tvSource.setText("主办方：" + results.getSponsor());
        // The summary is rendered as HTML, with URLImageParser loading its embedded images into
        // tvIntroduce.
        tvIntroduce.setText(Html.fromHtml("培训详情：" + results.getSummary(), new URLImageParser(tvIntroduce, activity, 58), null));
        tvCountPerson.setText("名额：" + results.getQuota() + "人");

        //显示当前分班 或 暂无分班。
        if(offlineDetailBean.getObject()!=null){
            // A null or empty class name both show the no-class text, but the class id is still
            // taken from the object.
            if(offlineDetailBean.getObject().getClassName()!=null&& offlineDetailBean.getObject().getClassName().length()>0){
                tv_current_class.setText(offlineDetailBean.getObject().getClassName());
            }else{
                tv_current_class.setText("暂无分班");
            }
            //分班id，传给班级课程页
            offlineClassId = offlineDetailBean.getObject().getOfflineClassId();
        }else{
            tv_current_class.setText("暂无分班");
        }

        //授课老师不为空，则遍历查找当前用户
        if (results.getTeachers() != null && results.getTeachers().length() > 0) {
            // Ids are compared as exact strings with no trimming. For example, with teachers
            // "12,34" and user 34, i=0 fails and is not the last index, then i=1 matches and calls
            // initOfflineJoinState(1). With user 56, i=1 fails and is the last index, so the
            // join-state query is sent exactly once.
            String[] teachers_shuzu = results.getTeachers().split(",");
            // The int user id is turned into a string so it can be compared with the split
            // entries.
            String userId = "" + GMZSharedPreference.getUserId(activity);
            if (teachers_shuzu != null) {
                for (int i = 0; i < teachers_shuzu.length; i++) {//老师
                    if (userId.equals(teachers_shuzu[i])) {//是授课老师的userId
                        // A match shows the joined layout directly and ends the search, so no
                        // join-state query follows. The query is issued only when no entry matches.
                        this.initOfflineJoinState(1);
                        break;
                    } else if (i == teachers_shuzu.length - 1) {
                        //查询当前用户的报名状态
                        presenter.getJoinStateOffline(GMZSharedPreference.getUserId(this), offlineId);
                    }
                }
            } else {
                presenter.getJoinStateOffline(GMZSharedPreference.getUserId(this), offlineId);
            }
        } else {
            // No teachers are listed, so every user's join state comes from the presenter.
            presenter.getJoinStateOffline(GMZSharedPreference.getUserId(this), offlineId);
        }
    }

    /**
     * Lays out the page in two passes: the outer pass uses the join state, and the inner pass uses
     * endstate and can override it. Defaults are reset first, so the result does not depend on
     * what an earlier call left visible.
     */
    public void initOfflineJoinState(int result) {//0为未报名，1为已报名，2为审核中
        // Role 1 gets the ten-tile grid, which includes QR report and sign-in. Any other role gets
        // the eight-tile grid without them.
        if (GMZSharedPreference.getUserRole(activity) == 1) {
            gridviewTools.setAdapter(new MyAdapter());
        } else {
            gridviewTools.setAdapter(new MyAdapterTeacher());
        }
        state_joinOffline = result;
        tvDetail.setVisibility(View.GONE);
        rlTools.setVisibility(View.GONE);
        rl_current_class.setVisibility(View.GONE);
        rlTopTools.setVisibility(View.VISIBLE);
        //1，外层
        if (result == 0) {//未加入
            tvJoinBottom.setVisibility(View.VISIBLE);
            tvJoinBottom.setText("申请报名");
        } else if (result == 1) {//1，已加入 ：结束、未结束
            tvJoinBottom.setVisibility(View.GONE);
            // Joined users have no bottom button, so the scroll view drops its bottom padding.
            myScrollView.setPadding(0, 0, 0, 0);

            tvDetail.setVisibility(View.VISIBLE);
            rlTools.setVisibility(View.VISIBLE);

            if(GMZSharedPreference.getUserRole(activity) == 1){
                rl_current_class.setVisibility(View.VISIBLE);
            }else{
                rl_current_class.setVisibility(View.GONE);
            }

            rlTopTools.setVisibility(View.GONE);
            lineBottomDismiss.setVisibility(View.GONE);
        } else if (result == 2) {//审核中
            tvJoinBottom.setVisibility(View.VISIBLE);
            tvJoinBottom.setText("审核中");
        }
        //2，内层
        if (endstate.equals("2") || endstate.equals("C002_002")) {//已结束
            ivStateEnd2.setBackgroundResource(R.mipmap.livelist_end_icon);
            endState_erweima = "0";
            tvJoinBottom.setVisibility(View.GONE);
            myScrollView.setPadding(0, 0, 0, OtherTools.dip2px(this, 49));

            llBottomEndstate.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.GONE);
            rlTools.setVisibility(View.GONE);
            rlTopTools.setVisibility(View.VISIBLE);
            if (result == 1) {
                tvTougao.setVisibility(View.VISIBLE);
                lineEndstate.setVisibility(View.VISIBLE);

                tvDetail.setVisibility(View.VISIBLE);
                rlTools.setVisibility(View.VISIBLE);
                if(GMZSharedPreference.getUserRole(activity) == 1){
                    rl_current_class.setVisibility(View.VISIBLE);
                }else{
                    rl_current_class.setVisibility(View.GONE);
                }
                rlTopTools.setVisibility(View.GONE);
                myScrollView.setPadding(0, 0, 0, 0);
                llBottomEndstate.setVisibility(View.GONE);
            } else {
                tvTougao.setVisibility(View.GONE);
                lineEndstate.setVisibility(View.GONE);
            }
        } else if (endstate.equals("1") || endstate.equals("C002_001")) {//进行中
            ivStateEnd2.setBackgroundResource(R.mipmap.livelist_playing_icon);
            llBottomEndstate.setVisibility(View.GONE);
        } else if (endstate.equals("3") || endstate.equals("C002_003")) {//未开始
            ivStateEnd2.setBackgroundResource(R.mipmap.livelist_unstart_icon);
            llBottomEndstate.setVisibility(View.GONE);
        } else {
            // An unknown or empty status hides ivStateEnd, while each known status sets its badge
            // on ivStateEnd2.
            ivStateEnd.setVisibility(View.GONE);
            llBottomEndstate.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Suppose the stored user id changes while the page is away, for example from 0 to a real
        // id after the login screen opened from the join button. The details are then requested
        // again with the same call initView makes.
        if (GMZSharedPreference.getUserId(this) != userId_old){
            userId_old = GMZSharedPreference.getUserId(this);
            presenter.loadOfflineDetailDate(offlineId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if initView never ran.
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The address row and the location icon both open the map with the stored coordinates,
            // which are empty strings until the details load.
            case R.id.rl_address:
            case R.id.iv_location:
                //跳到地图页
                Intent intent_map = new Intent(OfflineDetailActivity.this, MapActivity.class);
                intent_map.putExtra("jingdu", jingdu);
                intent_map.putExtra("weidu", weidu);
                startActivity(intent_map);
                break;
            case R.id.tv_join_bottom:
                // Only the not-joined state acts; in the review state (2) a tap does nothing. A
                // user id of 0 is treated as logged out and sent to login.
                if (state_joinOffline == 0) {//未加入
                    if (GMZSharedPreference.getUserId(this) == 0) {
                        OtherTools.skipToLogin(this);
                    } else {
                        presenter.applyJoinOffline(GMZSharedPreference.getUserId(this), offlineId);
                    }
                }
                break;
            case R.id.tv_detail:
                // Each tap flips the section: with the flag false, it shows the up arrow and
                // expands rlTopTools, and the next tap collapses it.
                if (is_click_detail) {
                    tvDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_arrow_down, null);
                    rlTopTools.setVisibility(View.GONE);
                } else {
                    tvDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_arrow_up, null);
                    rlTopTools.setVisibility(View.VISIBLE);
                }
                is_click_detail = !is_click_detail;
                break;
            case R.id.tv_xinde://跳到心得页
                Intent intent = new Intent(this, OfflineDetailFeelingsActivity.class);
                intent.putExtra("offlineId", offlineId);
                startActivity(intent);
                break;
            case R.id.tv_tougao://跳到活动投稿界面。
                Intent intent_tougao = new Intent(activity, AnswerOrReplayActivity.class);
                intent_tougao.putExtra("which", 7);
                intent_tougao.putExtra("offlineId", offlineId);
                activity.startActivity(intent_tougao);
                break;
        }
    }

    /**
     * Switches to the joined layout without going through initOfflineJoinState. state_joinOffline,
     * the scroll padding and the class row therefore keep their current values.
     */
    public void initJoinData() {
        tvJoinBottom.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        rlTools.setVisibility(View.VISIBLE);
        rlTopTools.setVisibility(View.GONE);
        lineBottomDismiss.setVisibility(View.GONE);
    }

    /**
     * Formats epoch millis as year-month-day hour:minute in the device's default time zone. A new
     * formatter is built on each call, so no formatter state is shared between calls.
     */
    private String dateFormat(long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    @TargetApi(23)
    public void getPermission() {//1.未获得定位权限，则申请此权限；2.已授权，跳到签到
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("OfflineDetailActivity", "permission:定位权限申请");
            this.requestPermissions(
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    2);
        } else {
            Log.e("OfflineDetailActivity", "permission:定位权限允许");
            Intent intent = new Intent(activity, OfflineDetailSignInActivity.class);
            intent.putExtra("offlineId", offlineId);
            activity.startActivity(intent);
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantReCode) {
        super.onRequestPermissionsResult(requestCode, permissions, grantReCode);
        // Only request code 2 is handled. The first grant result decides, and on grant the sign-in
        // screen opens with offlineId, just as in getPermission's granted path.
        switch (requestCode) {
            case 2:
                if (grantReCode.length > 0 && grantReCode[0] == PackageManager.PERMISSION_GRANTED) {// 同意
                    Log.e("OfflineDetailActivity", "申请定位授权成功");
                    Intent intent = new Intent(activity, OfflineDetailSignInActivity.class);
                    intent.putExtra("offlineId", offlineId);
                    activity.startActivity(intent);
                } else {//不同意
                    ToastUtil.showToast("定位权限未授予，签到功能无法使用");
                    Log.e("OfflineDetailActivity", "申请定位授权失败");
                }
                break;
        }
    }

    /**
     * Holds the tile label so a recycled grid cell skips findViewById.
     */
    public class ViewHolder {
        public TextView tv_tool_name;
    }

    /**
     * Shared by MyAdapter across getView calls, so it points at the holder of the cell bound most
     * recently.
     */
    ViewHolder holder;

    /**
     * Student grid of ten fixed tiles. getView picks the label and icon by position and attaches a
     * click listener that opens the matching screen.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 10;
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
            // A new cell is inflated and tagged with its holder; a recycled cell reuses its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_offlinedetail_grid,
                        null);
                holder.tv_tool_name = (TextView) convertView
                        .findViewById(R.id.tv_tool_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                holder.tv_tool_name.setText("扫码报到");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_erweima, null, null);
            } else if (position == 1) {
                holder.tv_tool_name.setText("班级课程");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_richeng, null, null);
            } else if (position == 2) {
                holder.tv_tool_name.setText("签到");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_qiandao, null, null);
            } else if (position == 3) {
                holder.tv_tool_name.setText("笔记");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_biji, null, null);
            } else if (position == 4) {
                holder.tv_tool_name.setText("问卷调查");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_wenjuan, null, null);
            } else if (position == 5) {
                holder.tv_tool_name.setText("在线测验");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_ceyan, null, null);
            } else if (position == 6) {
                holder.tv_tool_name.setText("相关课程");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_kecheng, null, null);
            } else if (position == 7) {
                holder.tv_tool_name.setText("心得投稿");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_xinde, null, null);
            } else if (position == 8) {
                holder.tv_tool_name.setText("公告");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_gonggao, null, null);
            } else if (position == 9) {
                holder.tv_tool_name.setText("同学");
                holder.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_tongxue, null, null);
            }
            // A new listener is set on every bind and captures this position, so a recycled cell
            // always opens the screen for its current position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        Intent intent = new Intent(activity, QRReportActivity.class);
                        // offlineId must parse as an int here; Integer.valueOf throws
                        // NumberFormatException on an empty or non-numeric id.
                        intent.putExtra("offlineId", Integer.valueOf(offlineId));
                        intent.putExtra("endState", endState_erweima);
                        activity.startActivity(intent);
                    }else if ( position ==1) {//班级课程
                        Intent intent = new Intent(activity, OfflineDetailScheduleActivity.class);
                        // Role "1" marks the student view, and the teacher grid sends "2" to the
                        // same screen.
                        intent.putExtra("role", "1");
                        intent.putExtra("offlineId", offlineId);
                        intent.putExtra("offline_title", offline_title);
                        intent.putExtra("offlineClassId", offlineClassId);
                        activity.startActivity(intent);
                    }  else if ( position == 2) {//签到：先申请定位权限
                        // Sign-in goes through the permission check instead of opening directly.
                        getPermission();
                    }  else if (position == 3) {//笔记
                        Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                        intent.putExtra("which", 5);
                        intent.putExtra("type", 2);
                        intent.putExtra("lineId", Integer.valueOf(offlineId));
                        activity.startActivity(intent);
                    } else if ( position == 4) {//问卷调查
                        Intent intent = new Intent(activity, OfflineDetailFeedBackActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    }else if ( position == 5) {//测验
                        Intent intent = new Intent(activity,OfflineDetailTestListActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    } else if (position == 6) {//相关课程
                        Intent intent = new Intent(activity, OfflineDetailCourseActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    } else if (position == 7) {///心得投稿界面
                        Intent intent = new Intent(OfflineDetailActivity.this, OfflineDetailFeelingsActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        startActivity(intent);
                    } else if (position == 8) {//公告
                        Intent intent = new Intent(activity, OfflineDetailNoticeActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    } else if (position == 9) {//同学
                        Intent intent = new Intent(activity, OfflineDetailStudentActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showToast("" + holder.tv_tool_name.getText());
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Separate holder type for the teacher grid, whose holder stays local to each getView call.
     */
    public class ViewHolder2 {
        public TextView tv_tool_name;
    }

    /**
     * Teacher grid: the student grid without its QR-report and sign-in tiles, so each position
     * shifts down by one or two. For example, class courses moves from 1 to 0, and notes moves
     * from 3 to 1.
     */
    public class MyAdapterTeacher extends BaseAdapter {

        @Override
        public int getCount() {
            return 8;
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
            ViewHolder2 holder2;
            if (convertView == null) {
                holder2 = new ViewHolder2();
                convertView = View.inflate(activity, R.layout.item_offlinedetail_grid,
                        null);
                holder2.tv_tool_name = (TextView) convertView
                        .findViewById(R.id.tv_tool_name);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }
            if (position == 0) {//班级课程
                holder2.tv_tool_name.setText("班级课程");
                holder2.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_richeng, null, null);
            } else if (position == 1) {//笔记
                holder2.tv_tool_name.setText("笔记");
                holder2.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_biji, null, null);
            } else if (position == 2) {//问卷调查
                holder2.tv_tool_name.setText("问卷调查");
                holder2.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_wenjuan, null, null);
            } else if (position == 3) {//在线测验
                holder2.tv_tool_name.setText("在线测验");
                holder2.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_ceyan, null, null);
            } else if (position == 4) {//相关课程
                holder2.tv_tool_name.setText("相关课程");
                holder2.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_kecheng, null, null);
            } else if (position == 5) {//心得投稿
                holder2.tv_tool_name.setText("心得投稿");
                holder2.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_xinde, null, null);
            } else if (position == 6) {//公告
                holder2.tv_tool_name.setText("公告");
                holder2.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_gonggao, null, null);
            } else if (position == 7) {//同学
                holder2.tv_tool_name.setText("同学");
                holder2.tv_tool_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable_tongxue, null, null);
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (position == 0) {//班级课程
                        Intent intent = new Intent(activity, OfflineDetailScheduleActivity.class);
                        intent.putExtra("role", "2");
                        intent.putExtra("offlineId", offlineId);
                        intent.putExtra("offline_title", offline_title);
                        intent.putExtra("offlineClassId", offlineClassId);
                        activity.startActivity(intent);
                    } else if (position == 1) {//笔记
                        Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                        intent.putExtra("which", 5);
                        intent.putExtra("type", 2);
                        // Needs the same integer parse of offlineId as the student grid.
                        intent.putExtra("lineId", Integer.valueOf(offlineId));
                        activity.startActivity(intent);
                    } else if (position == 2) {//问卷调查
                        Intent intent = new Intent(activity, OfflineDetailFeedBackActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    }else if (position == 3) {//测验
                        Intent intent = new Intent(activity,OfflineDetailTestListActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    } else if (position == 4) {//相关课程
                        Intent intent = new Intent(activity, OfflineDetailCourseActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    } else if (position == 5) {///心得投稿界面
                        Intent intent = new Intent(OfflineDetailActivity.this, OfflineDetailFeelingsActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        startActivity(intent);
                    } else if (position == 6) {//公告
                        Intent intent = new Intent(activity, OfflineDetailNoticeActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    } else if (position == 7) {//同学
                        Intent intent = new Intent(activity, OfflineDetailStudentActivity.class);
                        intent.putExtra("offlineId", offlineId);
                        activity.startActivity(intent);
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Exposes the join button so code outside the activity can change it.
     */
    public TextView getTvJoinBottom() {
        return tvJoinBottom;
    }

}
