/*
 * Real-name authentication prompt offering two choices: skip straight to MainActivity, or open a
 * WeChat mini program page to verify. initView hides the back arrow, shows the right-hand text as
 * a grey skip link, and creates and registers the WeChat API object that the verify tap uses
 * later. Either choice finishes this screen.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabelio.tpw.R;
import com.brabelio.tpw.event.Event;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class LoginWeiXinIdentifyActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.identify_btn)
    TextView identifyBtn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private IWXAPI api;

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("跳过");
        tvRight.setTextColor(Color.parseColor("#999999"));
        tvTitle.setText("实名认证");
        // api must be created and registered here before onViewClicked can send the mini program
        // request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_weixin_identity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here attaches the onViewClicked handlers through the ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_right, R.id.identify_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(activity, MainActivity.class));
                // Skipping posts two events on the default EventBus for subscribers to refresh
                // user info and the study view before this screen closes.
                EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());
                finish();
                break;
            case R.id.identify_btn:
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "pages/index/login/login";//拉起小程序页面的路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                api.sendReq(req);
                // The screen closes right after the request is sent, so nothing here handles a
                // result from the mini program.
                finish();
                break;
        }
    }
}
