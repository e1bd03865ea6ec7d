/*
 * Registers this app with the WeChat open SDK under an app id and offers one button that opens a
 * released mini program at a login path. After sending the launch request, the activity closes
 * itself, and the back icon closes it too. ButterKnife.bind in onCreate fills the @Bind fields and
 * attaches the click handler.
 */
package com.brabelio.tpw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabelio.tpw.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXinIdentifyActivity extends BaseActivity{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.identify_btn)
    TextView identifyBtn;
    /**
     * Created and registered in initView; the identify branch needs it before it can send a launch
     * request.
     */
    private IWXAPI api;

    @Override
    protected void initView() {
        tvTitle.setText("我的培训");
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false);
        // Registering with the same id used to create the API prepares it to send requests such as
        // the mini program launch.
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin_identify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which is where the layout from getLayoutId is expected to be
        // set, since binding needs the views in place.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.identify_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.identify_btn:
                // The request names the mini program, the page path to open and the release build.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path ="pages/index/login/login";
                //非必须
                //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                // The activity finishes as soon as the request is sent and does not wait for any
                // reply.
                finish();
                break;
        }
    }
}
