package com.brabelio.tpw.global;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brabelio.tpw.bean.DaoMaster;
import com.brabelio.tpw.bean.DaoSession;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: sets up the network client with a cookie store (the captcha, SMS and register
 * requests share one JSESSIONID), push, greenDAO and the location client whose last fix the
 * sign-in screens read.
 */
public class MyApplication extends Application {

    public static MyApplication application;

    private DaoSession daoSession;
    private AMapLocationClient locationClient;
    private AMapLocation mAMapLocation;
    private double weidu;//纬度
    private double jingdu;//经度

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        OkGo.init(this);
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "tpw-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();

        initLocation();
    }

    /**
     * Keeps locating; every fix without an error replaces the last one.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(10000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0) {
                    mAMapLocation = location;
                    weidu = location.getLatitude();
                    jingdu = location.getLongitude();
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * Logs the current user in to the chat server, with the user id as the chat account.
     */
    public static void loginMob() {
        EMClient.getInstance().login(GMZSharedPreference.getUserId(application) + "",
                GMZSharedPreference.getUserKey(application), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public AMapLocation getmAMapLocation() {
        return mAMapLocation;
    }

    public double getWeidu() {
        return weidu;
    }

    public double getJingdu() {
        return jingdu;
    }
}
