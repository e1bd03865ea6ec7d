/*
 * Shown to users not yet authenticated. It offers a button that opens a mini program login page
 * through the WeChat SDK and then closes. The SDK handle is created and registered in initView,
 * which must run before the identify button is tapped.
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

/**
 * 报到二维码 - 微信身份识别
 */
public class CheckinQRWeiXinIdentityActivity extends BaseActivity {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.identify_btn)
	TextView identifyBtn;
	private IWXAPI api;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_checkinqr_weixin_identify;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated views and the @OnClick handler to this activity.
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		tvTitle.setText("扫码报到");
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");

	}


	@OnClick({R.id.iv_back, R.id.identify_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.identify_btn:
				WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
				req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
				req.path = "pages/index/login/login";// 拉起小程序页面的路径
				req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
				api.sendReq(req);
				// The activity finishes right after sending, whatever sendReq returns.
				finish();
				break;
		}
	}
}
