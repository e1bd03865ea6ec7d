/*
 * Shows a scanned training check-in entry alongside the stored user profile and lets the user
 * confirm attendance. initView takes the entry passed in the launching intent and fills the
 * screen. Tapping the check button first checks permissions. getCheck then verifies the network,
 * the location providers and a current fix held by MyApplication. Only then does applySignInDate
 * send the check-in code, coordinates and address in a GET request. The server's reply opens
 * either a success screen or a failure screen and closes this one.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.CheckinBean;
import com.brabelio.tpw.bean.SweepCodeForUserBean;
import com.brabelio.tpw.global.MyApplication;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

public class CheckinInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.train_projet_name)
    TextView trainProjetName;
    @Bind(R.id.tv_train_projet_time)
    TextView tvTrainProjetTime;
    @Bind(R.id.tv_train_projet_address)
    TextView tvTrainProjetAddress;
    @Bind(R.id.iv_cir)
    CircleImageView ivCir;
    @Bind(R.id.stu_name)
    TextView stuName;
    @Bind(R.id.stu_phone)
    TextView stuPhone;
    @Bind(R.id.stu_sex)
    TextView stuSex;
    @Bind(R.id.stu_nation)
    TextView stuNation;
    @Bind(R.id.stu_birthday)
    TextView stuBirthday;
    @Bind(R.id.stu_address)
    TextView stuAddress;
    @Bind(R.id.stu_school)
    TextView stuSchool;
    @Bind(R.id.stu_position)
    TextView stuPosition;
    @Bind(R.id.check)
    Button check;
    /**
     * Holds the check-in code from the intent entry, which applySignInDate sends. It stays empty
     * when the activity starts without an entry.
     */
    private String code = "";
    private SweepCodeForUserBean.SweepCodeForUserEntity sweepCodeForUserEntity;
    /**
     * getCheck copies these from MyApplication. The 0.0 defaults fail its greater-than-zero test,
     * so a check-in needs a positive pair.
     */
    private Double weidu_application = 0.0, jingdu_application = 0.0;//经纬度
    private AMapLocation mAMapLocation;
    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        check.setOnClickListener(this);
        tvTitle.setText("扫一扫");
        // Read here first; getCheck reads it again so a fix that arrives later is used.
        mAMapLocation = MyApplication.application.getmAMapLocation();
        // Both the extras bundle and the entry must be present. Otherwise initData never runs, the
        // views are left unfilled and code stays empty.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("sweepCodeForUserBean") != null) {
            sweepCodeForUserEntity = (SweepCodeForUserBean.SweepCodeForUserEntity) getIntent().getExtras().get("sweepCodeForUserBean");
            initData(sweepCodeForUserEntity);
        }
    }

    /**
     * Fills the screen from the scanned entry and from stored preferences, and saves the entry's
     * code for the later request.
     */
    private void initData(SweepCodeForUserBean.SweepCodeForUserEntity sweepCodeForUserEntity) {
        // Appends the avatar path stored in preferences to a fixed image base address; Glide loads
        // the result into the circular view.
        Glide.with(activity).load("https://www.training-site.example/images/" + GMZSharedPreference.getUrl(activity)).into(ivCir);
        code = sweepCodeForUserEntity.getCode();
        trainProjetName.setText(sweepCodeForUserEntity.getTitle());
        tvTrainProjetTime.setText(sweepCodeForUserEntity.getOfflineTime());
        tvTrainProjetAddress.setText(sweepCodeForUserEntity.getAddress());
        stuName.setText(GMZSharedPreference.getUserName(activity));
        stuPhone.setText(GMZSharedPreference.getUserTel(activity));
        // A sex value of "0" shows female, "1" shows male, and anything else shows unknown.
        if (sweepCodeForUserEntity.getSex().equals("0")) {
            stuSex.setText("女");
        } else if (sweepCodeForUserEntity.getSex().equals("1")) {
            stuSex.setText("男");
        } else {
            stuSex.setText("未知");
        }

        // A checkin state of "1" means the user has already checked in: the button is made
        // unclickable, relabelled and greyed out. Any other value keeps it active with its normal
        // background.
        if(sweepCodeForUserEntity.getCheckinState().equals("1")){
            check.setClickable(false);
            check.setText("已报到");
            check.setBackgroundColor(Color.parseColor("#bababa"));
        }else{
            check.setClickable(true);
            check.setBackgroundResource(R.drawable.baodao);
        }
        // Cuts the birth date from fixed positions of the stored ID number: characters 6–9 are the
        // year, 10–11 the month and 12–13 the day. For example, characters 6–13 of 19900102
        // display as 1990--01--02.
        String ids=GMZSharedPreference.getIdNumber(this);
        String year=ids.substring(6,10);
        String month=ids.substring(10,12);
        String day=ids.substring(12,14);
        stuNation.setText(sweepCodeForUserEntity.getNation());
        stuBirthday.setText(year+"--"+month+"--"+day);
        stuAddress.setText(sweepCodeForUserEntity.getProvince() + "·" + sweepCodeForUserEntity.getArea());
        stuSchool.setText(sweepCodeForUserEntity.getSchool());
        stuPosition.setText(sweepCodeForUserEntity.getTeachingLevel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkin_info;
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the screen. The check button starts the permission, network and
        // location chain that ends in the request.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.check:
                getLocationPermission();
                break;
        }
    }

    /**
     * Passed to OtherTools.showDialog by getCheck. A message whose what is 1 opens the system
     * location-source settings; any other value does nothing.
     */
    private Handler handler_location = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Intent intent_location = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent_location);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Follows the same pattern for the network dialog, except that what == 1 opens the
     * data-roaming settings screen.
     */
    private Handler handler_network = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Intent intent_network = new Intent(
                            Settings.ACTION_DATA_ROAMING_SETTINGS);
                    startActivity(intent_network);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 是否开启定位检查
     *
     * @return
     */
    private boolean checkGps() {
        // Treats location as available when either the GPS provider or the network provider is
        // enabled. It does not check whether a fix exists.
        LocationManager locationManager = (LocationManager) getSystemService(
                Context.LOCATION_SERVICE);
        boolean gps_open = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean net_open = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_open || net_open;
    }

    /**
     * 判断是否开启网络检查
     *
     * @return
     */
    private boolean checkNetwork() {
        // Only Wi-Fi and mobile connections are examined. A null NetworkInfo, which is returned
        // for a type the device lacks, counts as not connected.
        ConnectivityManager manager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected()));
    }

    /**
     * 获取定位权限
     */
    private void getLocationPermission() {
        // From API 23, all four permissions, including storage and phone state, must be held
        // before getCheck runs; if any one is missing, a request is made instead.
        if (Build.VERSION.SDK_INT >= 23) {

            boolean isALLGranted = ContextCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat
                    .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
                    .PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // 如果这4个权限都已经有了，那么直接签到
            if (isALLGranted) {
                getCheck();

            } else {
                // 否则就请求这4个权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest
                        .permission.ACCESS_FINE_LOCATION, Manifest.permission
                        .ACCESS_COARSE_LOCATION}, 4);
            }
        } else {
            // 低于23的版本在安装时已授予权限
            getCheck();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 4 matches the one passed in getLocationPermission. grantResults follows
        // that request's order: storage, phone state, fine location, coarse location. A denied
        // group only produces a toast. getCheck is not called from here, so after granting, the
        // user taps the check button again.
        if (requestCode == 4) {
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                if (!writeGranted) {
                    Toast.makeText(this, "读写权限未开启，请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
                //读取手机状态权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager
                        .PERMISSION_GRANTED;
                if (!recordPermissionGranted) {
                    Toast.makeText(this, "手机状态权限未开启，请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
                //精细定位
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager
                        .PERMISSION_GRANTED;//精细定位
                //模糊定位
                int permissionResult = grantResults[3];
                boolean permissionGranted = permissionResult == PackageManager.PERMISSION_GRANTED;//模糊定位
                // If either location permission is denied, the same single location toast is
                // shown.
                if (!permissionGranted || !cameraPermissionGranted) {
                    Toast.makeText(this, "定位权限未开启，请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: network, then location providers, then the cached fix. The
     * first failure stops the chain with a dialog or toast, and no request is sent.
     */
    private void getCheck() {
        //检查网络
        if (!checkNetwork()) {
            OtherTools.showDialog(activity, "提示", "签到功能需要引用您的移动网络，需要网络数据。", handler_network, "确定", "取消");
        } else if (!checkGps()) {//检查定位
            OtherTools.showDialog(activity, "提示", "签到功能需要引用您的位置信息，需要开启定位。", handler_location, "确定",
                    "取消");
        } else {
            // The coordinates and location object are re-read from MyApplication at tap time. All
            // three must be usable, with both numbers above zero, before the request is sent.
            weidu_application = MyApplication.application.getWeidu();
            jingdu_application = MyApplication.application.getJingdu();
            mAMapLocation = MyApplication.application.getmAMapLocation();
            if (weidu_application > 0 && jingdu_application > 0 && mAMapLocation != null) {
                System.out.println(mAMapLocation.getAddress() + "地址");
                applySignInDate(jingdu_application,weidu_application,mAMapLocation.getAddress());
            } else {
                //判断是否不为空,并定位失败
                if (mAMapLocation != null && mAMapLocation.getErrorCode() != 0) {
                    // Error codes 12 and 13 get the message asking the user to allow location
                    // permission. Other non-zero codes, a zero code with missing coordinates, and
                    // a null location all get the generic retry message.
                    if ((mAMapLocation.getErrorCode() == 12) || (mAMapLocation.getErrorCode() == 13)) {
                        ToastUtil.showToast("定位失败，请允许定位权限后重试");
                    } else {
                        ToastUtil.showToast("定位失败，请重试");
                    }
                } else {
                    ToastUtil.showToast("定位失败，请重试");
                }
            }
        }
    }

    /**
     * 扫码报到
     */
    private void applySignInDate(Double longitude,Double latitude,String address) {
        // The code, the coordinates joined as "longitude,latitude" and the address are each
        // URL-encoded, so 116.4 and 39.9 are sent as 116.4%2C39.9. Tagging with this activity lets
        // OkGo cancel the request by that tag.
        OkGo.get("http://training-site.example/offline/addOfflineCheckin?code=" + encodeParam(code) + "&lat=" + encodeParam(longitude + "," + latitude) + "&address=" + encodeParam(address))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is parsed as a CheckinBean. A code of SUCCESS with result 1
                        // opens the success screen; SUCCESS with any other result opens the
                        // failure screen. In both cases this activity finishes.
                        CheckinBean bean = new Gson().fromJson(s, CheckinBean.class);
                        if (bean != null && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult()==1) {
                                startActivity(new Intent(activity, CheckinSuccessActivity.class));
                                finish();
                            }else{
                                startActivity(new Intent(activity, CheckinFailedActivity.class));
                                finish();
                            }
                        } else if (bean != null && !bean.getCode().equals("SUCCESS") && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OnlineFragmentPresenter", "loadDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. Form encoding turns spaces
     * into "+" and commas into "%2C". The empty-string fallback runs only if UTF-8 were
     * unsupported.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
