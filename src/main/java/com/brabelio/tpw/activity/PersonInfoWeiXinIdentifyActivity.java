/*
 * Asks the user to verify their identity through the WeChat mini program before personal info can
 * be used. initView creates and registers the WeChat API object. Tapping the button sends a launch
 * request for the release build of the mini program's login page, then closes this screen without
 * waiting for a result.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 个人信息需先实名认证（MineFragment 头像，未认证时）：拉起小程序认证页后关闭，同 WeiXinIdentifyActivity。
 */
public class PersonInfoWeiXinIdentifyActivity extends BaseActivity implements View.OnClickListener {
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin_identify;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.identify_btn).setOnClickListener(this);
        // The same app id is used to create the API object and to register it, and sendReq in
        // onClick depends on that registration.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.identify_btn:
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "pages/index/login/login";//拉起小程序页面的路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                api.sendReq(req);
                // The screen closes right after sending, whatever sendReq returns.
                finish();
                break;
        }
    }
}
