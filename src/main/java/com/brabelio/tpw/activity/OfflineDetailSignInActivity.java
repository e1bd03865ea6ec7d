/*
 * Shows the sign-in screen for one offline course session and submits the user's sign-in together
 * with a location. On each resume a presenter loads the session, by catelog id when one was passed
 * in and by offline id otherwise. The public initSignInData and initSignInDataBycatelogId take a
 * loaded session, fill in the course text and pick a state: no sign-in needed, not started, ended,
 * open, or already signed. While the session is open, tapping the sign-in badge checks the network
 * and the location providers, then sends coordinates. On Android M and later these come from this
 * screen's own continuous location client; on earlier versions they come from the application
 * object. initApplySignInData shows the outcome, and the location client is destroyed along with
 * the activity.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailSignInBean;
import com.brabelio.tpw.bean.OfflineDetailSignInBycatelogIdBean;
import com.brabelio.tpw.global.MyApplication;
import com.brabelio.tpw.presenter.OfflineDetailSignInPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OfflineDetailSignInActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.signin_name_tv)
    TextView signinNameTv;
    @Bind(R.id.signin_time_tv)
    TextView signinTimeTv;
    @Bind(R.id.signin_address_tv)
    TextView signinAddressTv;
    @Bind(R.id.signIn_success)
    TextView signInSuccess;
    @Bind(R.id.signIn_logo)
    TextView signInLogo;
    @Bind(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.signin_data_tv)
    TextView signin_data_tv;
    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.rl_default)
    RelativeLayout rl_default;
    @Bind(R.id.iv_nodata_icon)
    ImageView iv_nodata_icon;
    @Bind(R.id.tv_nodata_nonet)
    TextView tv_nodata_nonet;
    @Bind(R.id.rl_nolocation)
    RelativeLayout rl_nolocation;
    @Bind(R.id.tv_open_location)
    TextView tv_open_location;
    /**
     * Created and attached in initView and detached in onDestroy. onResume dereferences it, so it
     * depends on initView having run first.
     */
    private OfflineDetailSignInPresenter presenter;
    /**
     * Each id stays an empty string when the intent lacks that extra. An empty catelogId selects
     * the plain load path in onResume.
     */
    private String offlineId = "";
    /**
     * Filled from the loaded session's catelog id and sent as the course id when signing in. It
     * stays empty until one of the init methods has run.
     */
    private String courseId = "";
    private String catelogId = "";
    private AMapLocationClient locationClient = null;
    /**
     * Written by locationListener and read only on the M-and-later sign-in path.
     */
    private Double weidu = 0.0;//纬度
    private Double jingdu = 0.0;//经度
    /**
     * Copies of the application-wide coordinates, read only on the pre-M sign-in path.
     */
    private Double weidu_application = 0.0;//纬度
    private Double jingdu_application = 0.0;//经度
    /**
     * True only when the latest fix had both latitude and longitude above zero. A tap before the
     * first fix therefore gives the retry toast.
     */
    private boolean location_success = false;
    private boolean is_signIned = false;
    private boolean has_locationpermission = false;
    private Drawable drawable_signIn_success;
    private Drawable drawable_signIn_fail;
    private Drawable drawable_signIn_unstart;
    private Drawable drawable_signIn_unsignin;
    /**
     * The application's last location result. Before M it decides whether the no-location panel or
     * the permission toast appears.
     */
    private AMapLocation mAMapLocation;

    //打开应用信息界面
    private Handler handler_permission = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 opens the system app-details page for the fixed package name, where
            // location permission can be granted. Any other code goes straight to the default
            // handling.
            switch (msg.what) {
                case 0:
                    Intent intent_appinfo = new Intent();
                    intent_appinfo.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", "com.brabelio.tpw", null);
                    intent_appinfo.setData(uri);
                    activity.startActivity(intent_appinfo);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //打开定位界面
    private Handler handler_location = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 opens the system location-source settings. Any other code does
            // nothing here.
            switch (msg.what) {
                case 1:
                    //打开获取位置信息界面
                    Intent intent_location = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent_location);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //打开网络界面
    private Handler handler_network = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 opens the data-roaming settings page. Any other code is ignored.
            switch (msg.what) {
                case 1:
                    Intent intent_network = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                    startActivity(intent_network);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result clears the flag, so a later sign-in tap on M and above shows the retry
            // toast.
            if (null != loc) {
                Log.e("onLocationChanged", "loc.getErrorCode() ==：" + loc.getErrorCode());
                location_success = true;
                //有位置
                weidu = loc.getLatitude();//获取纬度
                jingdu = loc.getLongitude();//获取经度
                Log.e("onLocationChanged", "定位成功=：" + "纬度=：" + String.valueOf(weidu) + ";;;" + "经度=：" + String.valueOf(jingdu));
                // This test overrides the unconditional true set above. For example, 31.2 and
                // 121.5 pass, while a fix reporting 0.0 for either value counts as a failure. The
                // error code is only logged; success depends on this coordinate test alone.
                if (weidu > 0 && jingdu > 0) {
                    location_success = true;
                } else {
                    location_success = false;
                }
            } else {
                location_success = false;
                Log.e("onLocationChanged", "定位失败，loc is null");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    /**
     * Sets the static header text, stamps the badge with the time the screen was built, reads the
     * ids from the intent and starts location updates. Loading the session itself waits for
     * onResume.
     */
    @Override
    protected void initView() {
        tvTitle.setText("签到");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("签到历史");
        tvRight.setTextColor(Color.parseColor("#5286ed"));
        tvRight.setOnClickListener(this);
        // The time is taken once and is not refreshed while the screen stays open. Opened at
        // 09:05, the badge keeps showing 09:05 until a signed-in message replaces it.
        signInLogo.setText("签到" + "\n" + getCurrentSystemTime());
        // When present, each extra must be a String, because it is cast directly.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("catelogId") != null) {
            catelogId = (String) getIntent().getExtras().get("catelogId");
        }
        presenter = new OfflineDetailSignInPresenter();
        presenter.attach(this);
        // initData must run before any init method, because their state branches use the drawables
        // it loads.
        initData();
        initLocation();
    }

    /**
     * Starts continuous updates at once. Results arrive through locationListener until
     * destroyLocation stops the client.
     */
    private void initLocation() {
        //定位初始化
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 获取默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Updates every 1000 ms with a 30000 ms network timeout and reverse-geocoded addresses.
        // Cached fixes are disabled, so each reading is fresh rather than replayed.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(1000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is called on the class, so this setting is not stored on mOption
        // itself.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(false); //设置不使用缓存定位
        return mOption;
    }

    /**
     * Loads the four status icons that the state branches reuse and registers the click listeners
     * that onClick dispatches.
     */
    private void initData() {
        drawable_signIn_success = getResources().getDrawable(R.mipmap.icon_signin_success);
        drawable_signIn_fail = getResources().getDrawable(R.mipmap.icon_signin_fail);
        drawable_signIn_unstart = getResources().getDrawable(R.mipmap.icon_signin_unstart);
        drawable_signIn_unsignin = getResources().getDrawable(R.mipmap.icon_signin_unsignin);
        ivBack.setOnClickListener(this);
        signInLogo.setOnClickListener(this);
        rl_nolocation.setOnClickListener(this);
        tv_open_location.setOnClickListener(this);
    }

    /**
     * results carries the times, the course details and the need-sign-in flag. The bean's custom
     * value says whether this user has signed, '0' for no and '1' for yes, and its msg, when
     * non-empty, replaces the time under the badge.
     */
    public void initSignInData(OfflineDetailSignInBean offlineDetailSignInBean, OfflineDetailSignInBean.OfflineDetailSignInResult results) {
        //时间日期
        String data_string = OtherTools.dateFormat(results.getStartTime().getTime(), "MM月dd日");
        String week_string = OtherTools.dateFormat(results.getStartTime().getTime(), "  EEEE");
        // The start hour in 24-hour form picks the half-day label: a start hour of 14 gives 下午,
        // and 9 gives 上午.
        int time_morning = Integer.parseInt(OtherTools.dateFormat(results.getStartTime().getTime(), "HH"));
        if (time_morning > 12) {
            signin_data_tv.setText(data_string + week_string + "  下午");
        } else {
            signin_data_tv.setText(data_string + week_string + "  上午");
        }
        signinNameTv.setText("课程名称：" + results.getName());//课程名称
        signinTimeTv.setText("上课时间：" + OtherTools.dateFormat(results.getStartTime().getTime(), "HH：mm") + "—" + OtherTools.dateFormat(results.getEndTime().getTime(), "HH：mm"));//上课时间
        signinAddressTv.setText("上课地点：" + results.getAddress()); //上课地点
        // Stored for the sign-in request. Concatenating with "" turns the id into text whatever
        // its type.
        courseId = results.getOfflineCatelogId() + "";
        // A need-sign-in value of 0 shows the no-data panel instead of any sign-in state. Catelog
        // type '3' also hides the history link.
        if (results.getNeedSignin() == 0) {
            //不需要签到状态
            rl_nodata.setVisibility(View.VISIBLE);
            if (results.getCatelogType() != null && results.getCatelogType().equals("3")) {
                tv_nodata.setText("待分班后才可签到");
                tvRight.setVisibility(View.GONE);//签到历史按钮隐藏
            } else {
                tv_nodata.setText("本时间段内不需要签到");
            }
        } else {
            //需要签到
            rl_nodata.setVisibility(View.GONE);
            // The custom value is compared as text. Null, or any value other than '0' and '1',
            // leaves the status views as the layout or an earlier call left them.
            if (offlineDetailSignInBean.getCustomValue() != null && offlineDetailSignInBean.getCustomValue().equals("0")) {
                //未签到
                is_signIned = false;
                bottomRl.setVisibility(View.GONE);
                // Sign-in opens one hour before the start. With a 10:00 start, at 08:30 the test
                // 09:00 > 08:30 holds and the screen shows not started; at 09:15 the code falls
                // through to the end check.
                if (results.getStartTime().getTime() - 60 * 60 * 1000 > System.currentTimeMillis()) {
                    //课程未开始
                    signInSuccess.setVisibility(View.VISIBLE);
                    signInSuccess.setText("课程未开始");
                    signInSuccess.setTextColor(Color.parseColor("#ff6059"));
                    signInSuccess.setCompoundDrawablesWithIntrinsicBounds(drawable_signIn_unstart, null, null, null);
                    signInLogo.setBackgroundResource(R.mipmap.icon_signin_logo_fail);
                    signInLogo.setTextColor(Color.parseColor("#999999"));
                    signInLogo.setClickable(false);
                } else if (results.getEndTime().getTime() < System.currentTimeMillis()) {
                    //上课已结束->课程未签到
                    signInSuccess.setVisibility(View.VISIBLE);
                    // This branch is reached only after the window has opened, so a past end time
                    // means the session closed without this user signing in.
                    signInSuccess.setText("此节课您未签到···");
                    signInSuccess.setTextColor(Color.parseColor("#ff6059"));
                    signInSuccess.setCompoundDrawablesWithIntrinsicBounds(drawable_signIn_unsignin, null, null, null);
                    signInLogo.setBackgroundResource(R.mipmap.icon_signin_logo_fail);
                    signInLogo.setTextColor(Color.parseColor("#999999"));
                    signInLogo.setClickable(false);
                } else {
                    //课程已开始
                    signInSuccess.setVisibility(View.GONE);
                    // Between one hour before the start and the end, the badge becomes tappable,
                    // and only the no-location panel remains to decide.
                    signInLogo.setClickable(true);
                    //检查定位权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On M and later, the runtime fine-location permission decides the panel.
                        getLocationPermission();
                    } else {
                        // Before M, the application's last location result is used instead. Only
                        // error codes 12 and 13 show the panel; a null or error-free result hides
                        // it.
                        mAMapLocation = MyApplication.application.getmAMapLocation();
                        if (mAMapLocation != null && mAMapLocation.getErrorCode() != 0) {
                            if (mAMapLocation.getErrorCode() == 12 || mAMapLocation.getErrorCode() == 13) {
                                rl_nolocation.setVisibility(View.VISIBLE);
                            } else {
                                rl_nolocation.setVisibility(View.GONE);
                            }
                        } else {
                            rl_nolocation.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (offlineDetailSignInBean.getCustomValue() != null && offlineDetailSignInBean.getCustomValue().equals("1")) {
                //已签到
                is_signIned = true;
                // Already signed: the badge is disabled and greyed as in the closed states, but
                // shows the success icon and color.
                signInSuccess.setText("签到成功");
                signInSuccess.setTextColor(Color.parseColor("#29c941"));
                signInSuccess.setVisibility(View.VISIBLE);
                signInSuccess.setCompoundDrawablesWithIntrinsicBounds(drawable_signIn_success, null, null, null);
                bottomRl.setVisibility(View.GONE);
                signInLogo.setClickable(false);
                signInLogo.setBackgroundResource(R.mipmap.icon_signin_logo_fail);
                signInLogo.setTextColor(Color.parseColor("#999999"));
                // A null or empty msg leaves the initView time under the badge.
                if (offlineDetailSignInBean.getMsg() != null && offlineDetailSignInBean.getMsg().length() > 0) {
                    signInLogo.setText("签到" + "\n" + offlineDetailSignInBean.getMsg());
                }
            }
        }

    }

    /**
     * Uses the same display logic as initSignInData, with three differences. This result's
     * need-sign-in field, as the text '0' or '1', itself says whether the user has signed. There
     * is no no-data panel. The time under the badge comes from the result's sign-in time.
     */
    public void initSignInDataBycatelogId(OfflineDetailSignInBycatelogIdBean.OfflineDetailSignInBycatelogIdResult results) {
        //时间日期
        String data_string = OtherTools.dateFormat(results.getStartTime().getTime(), "MM月dd日");
        String week_string = OtherTools.dateFormat(results.getStartTime().getTime(), "  EEEE");
        int time_morning = Integer.parseInt(OtherTools.dateFormat(results.getStartTime().getTime(), "HH"));
        if (time_morning > 12) {
            signin_data_tv.setText(data_string + week_string + "  下午");
        } else {
            signin_data_tv.setText(data_string + week_string + "  上午");
        }
        signinNameTv.setText("课程名称：" + results.getName());//课程名称
        signinTimeTv.setText("上课时间：" + OtherTools.dateFormat(results.getStartTime().getTime(), "HH：mm") + "—" + OtherTools.dateFormat(results.getEndTime().getTime(), "HH：mm"));//上课时间
        signinAddressTv.setText("上课地点：" + results.getAddress()); //上课地点
        courseId = results.getOfflineCatelogId() + "";
        //需要签到
        if (results.getNeedSignin() != null && results.getNeedSignin().equals("0")) {
            //未签到
            is_signIned = false;
            bottomRl.setVisibility(View.GONE);
            if (results.getStartTime().getTime() - 60 * 60 * 1000 > System.currentTimeMillis()) {
                //课程未开始
                signInSuccess.setVisibility(View.VISIBLE);
                signInSuccess.setText("课程未开始");
                signInSuccess.setTextColor(Color.parseColor("#ff6059"));
                signInSuccess.setCompoundDrawablesWithIntrinsicBounds(drawable_signIn_unstart, null, null, null);
                signInLogo.setBackgroundResource(R.mipmap.icon_signin_logo_fail);
                signInLogo.setTextColor(Color.parseColor("#999999"));
                signInLogo.setClickable(false);
            } else if (results.getEndTime().getTime() < System.currentTimeMillis()) {
                //上课已结束->课程未签到
                signInSuccess.setVisibility(View.VISIBLE);
                signInSuccess.setText("此节课您未签到···");
                signInSuccess.setTextColor(Color.parseColor("#ff6059"));
                signInSuccess.setCompoundDrawablesWithIntrinsicBounds(drawable_signIn_unsignin, null, null, null);
                signInLogo.setBackgroundResource(R.mipmap.icon_signin_logo_fail);
                signInLogo.setTextColor(Color.parseColor("#999999"));
                signInLogo.setClickable(false);
            } else {
                //课程已开始
                signInSuccess.setVisibility(View.GONE);
                signInLogo.setClickable(true);
                //检查定位权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getLocationPermission();
                } else {
                    mAMapLocation = MyApplication.application.getmAMapLocation();
                    if (mAMapLocation != null && mAMapLocation.getErrorCode() != 0) {
                        if (mAMapLocation.getErrorCode() == 12 || mAMapLocation.getErrorCode() == 13) {
                            rl_nolocation.setVisibility(View.VISIBLE);
                        } else {
                            rl_nolocation.setVisibility(View.GONE);
                        }
                    } else {
                        rl_nolocation.setVisibility(View.GONE);
                    }
                }
            }
        } else if (results.getNeedSignin() != null && results.getNeedSignin().equals("1")) {
            //已签到
            is_signIned = true;
            signInSuccess.setText("签到成功");
            signInSuccess.setTextColor(Color.parseColor("#29c941"));
            signInSuccess.setVisibility(View.VISIBLE);
            signInSuccess.setCompoundDrawablesWithIntrinsicBounds(drawable_signIn_success, null, null, null);
            bottomRl.setVisibility(View.GONE);
            signInLogo.setClickable(false);
            signInLogo.setBackgroundResource(R.mipmap.icon_signin_logo_fail);
            signInLogo.setTextColor(Color.parseColor("#999999"));
            // With no sign-in time, the badge keeps the time stamped in initView.
            if (results.getSigninTime() != null && results.getSigninTime().length() > 0) {
                signInLogo.setText("签到" + "\n" + results.getSigninTime());
            }
        }

    }

    /**
     * Shows the outcome of a sign-in request. Success disables the badge so the request cannot be
     * sent again. Failure leaves the badge as it was, so the user can retry, and shows the bottom
     * panel.
     */
    public void initApplySignInData(boolean signSuccess) {
        if (signSuccess) {
            //签到成功
            is_signIned = true;
            ToastUtil.showToast("签到成功");
            signInSuccess.setText("签到成功");
            signInSuccess.setTextColor(Color.parseColor("#29c941"));
            signInSuccess.setVisibility(View.VISIBLE);
            signInSuccess.setCompoundDrawablesWithIntrinsicBounds(drawable_signIn_success, null, null, null);
            bottomRl.setVisibility(View.GONE);
            signInLogo.setBackgroundResource(R.mipmap.icon_signin_logo_fail);
            signInLogo.setTextColor(Color.parseColor("#999999"));
            signInLogo.setClickable(false);
        } else {
            //签到失败
            is_signIned = false;
            signInSuccess.setText("签到失败");
            signInSuccess.setTextColor(Color.parseColor("#ff6059"));
            signInSuccess.setVisibility(View.VISIBLE);
            signInSuccess.setCompoundDrawablesWithIntrinsicBounds(drawable_signIn_fail, null, null, null);
            // This is the only place the bottom panel is made visible; every other branch in this
            // class hides it.
            bottomRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads on every resume, so returning from the settings or history pages refreshes the
     * state. A non-empty catelogId selects the per-class request; otherwise the plain request is
     * sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (catelogId != null && catelogId.length() > 0) {
            //分班详情（签到）
            presenter.loadSignInDateBycatelogId(offlineId, catelogId, GMZSharedPreference.getUserId(this));
        } else {
            //签到
            presenter.loadSignInDate(offlineId, GMZSharedPreference.getUserId(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Detaches the presenter, then stops the location client. The null check covers a teardown in
     * which initView never created the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dettach();
        }
        destroyLocation();
    }

    /**
     * The sign-in badge runs three checks in order: a connected network, an enabled location
     * provider, then usable coordinates. Any failed check ends in a dialog or a toast, and nothing
     * is sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                //签到历史
                Intent intent = new Intent(activity, SignInHistoryActivity.class);
                intent.putExtra("offlineId", offlineId);
                activity.startActivity(intent);
                break;
            case R.id.signIn_logo:
                if (!checkNetwork()) {
                    // Each dialog receives the handler that opens the matching settings page.
                    OtherTools.showDialog(activity, "提示", "签到功能需要引用您的移动网络，需要网络数据。", handler_network, "确定", "取消");
                    return;
                }
                if (!checkGps()) {
                    OtherTools.showDialog(activity, "提示", "签到功能需要引用您的位置信息，需要开启定位。", handler_location, "确定", "取消");
                    return;
                }
                //签到
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // location_success reflects only the latest fix from this screen's client. A
                    // tap right after opening can therefore fail until a fix with positive
                    // coordinates arrives.
                    if (location_success) {
                        // Longitude is passed before latitude.
                        presenter.applySignInDate(courseId, GMZSharedPreference.getUserId(this), jingdu, weidu);
                    } else {
                        ToastUtil.showToast("定位失败，请重试");
                        bottomRl.setVisibility(View.GONE);
                    }
                } else {
                    // Before M, coordinates come from the application object instead of this
                    // screen's client. Both must be above zero; for example, a latitude of 0.0
                    // leads to the error toasts.
                    weidu_application = MyApplication.application.getWeidu();
                    jingdu_application = MyApplication.application.getJingdu();
                    if (weidu_application > 0 && jingdu_application > 0) {
                        presenter.applySignInDate(courseId, GMZSharedPreference.getUserId(this), jingdu_application, weidu_application);
                    } else {
                        mAMapLocation = MyApplication.application.getmAMapLocation();
                        if (mAMapLocation != null && mAMapLocation.getErrorCode() != 0) {
                            // Codes 12 and 13 get the toast asking the user to allow permission,
                            // matching the panel rule in the init methods.
                            if (mAMapLocation.getErrorCode() == 12 || mAMapLocation.getErrorCode() == 13) {
                                ToastUtil.showToast("定位失败，请允许定位权限后重试");
                            } else {
                                ToastUtil.showToast("定位失败，请重试");
                            }
                        } else {
                            ToastUtil.showToast("定位失败，请重试");
                        }
                        bottomRl.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_open_location:
                // The dialog receives handler_permission, whose code 0 opens the app-details
                // settings page.
                OtherTools.showDialog3(activity, handler_permission);
                break;
        }
    }


    /**
     * Setting the client to null after onDestroy makes any second call a no-op.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    /**
     * Returns the device clock as 24-hour HH:mm in the default time zone; for example, 9:05 pm
     * gives 21:05.
     */
    private String getCurrentSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    //检查定位权限
    @TargetApi(23)
    public void getLocationPermission() {
        // Only checks the fine-location grant and never requests it. A missing grant shows the
        // no-location panel, whose open-location link leads to the app settings.
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            Log.e("OfflineDetailActivity", "permission:定位权限申请");
            rl_nolocation.setVisibility(View.VISIBLE);
        } else {
            rl_nolocation.setVisibility(View.GONE);
            Log.e("OfflineDetailActivity", "permission:定位权限允许");
        }
    }

    /**
     * Either connection type is enough.
     */
    private boolean checkNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // 设备可能没有移动网络或wifi模块，此时对应的NetworkInfo为null
        if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            return true;
        }
        return false;
    }

    /**
     * One enabled provider, GPS or network, is enough. The check says nothing about permission or
     * whether a fix exists.
     */
    private boolean checkGps() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS定位或网络定位是否开启
        boolean gps_open = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean net_open = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps_open || net_open) {
            return true;
        }
        return false;
    }

    /**
     * True hides the default cover panel so the loaded content shows. False shows that panel with
     * its no-data icon and no-network text.
     */
    public void setUi(boolean isReflash) {
        if (isReflash) {
            rl_default.setVisibility(View.GONE);
        } else {
            rl_default.setVisibility(View.VISIBLE);
            iv_nodata_icon.setVisibility(View.VISIBLE);
            tv_nodata_nonet.setVisibility(View.VISIBLE);
        }
    }
}
