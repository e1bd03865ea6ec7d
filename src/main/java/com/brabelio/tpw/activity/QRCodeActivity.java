/*
 * An admin scanner that checks trainees in to one offline class. initView mounts CaptureFragment
 * in fl_my_container with a custom camera layout, and each decoded result goes to checkinCode,
 * which sends it with offlineId to the server. A successful check-in opens the result screen and
 * closes this one. A timeout, a rejected code, a server error or a network failure shows a toast
 * and restarts scanning. The manual-entry button passes offlineId to the code-input screen and
 * closes the scanner.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminQrcodeResultBean;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.code.CaptureFragment;
import com.brabelio.tpw.widget.code.CodeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 管理员扫一扫：扫描学员的报到二维码（内容即报到数字码）为其报到，
 * 也可以点“手动输入”进入数字码输入页面。
 */
public class QRCodeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The view binder assigns these fields directly, so they cannot be private.
	 */
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.fl_my_container)
	FrameLayout flMyContainer;
	@Bind(R.id.tv_shouxie)
	TextView tv_shouxie;
	/**
	 * Empty when the extra is missing, and still sent and forwarded as it is.
	 */
	private String offlineId = "";
	private CaptureFragment captureFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_qrcode;
	}

	@Override
	protected void initView() {
		tvTitle.setText("扫一扫");
		ivBack.setOnClickListener(this);
		tvRight.setVisibility(View.GONE);
		tv_shouxie.setVisibility(View.VISIBLE);
		tv_shouxie.setOnClickListener(this);
		if (getIntent().getStringExtra("offlineId") != null) {
			offlineId = getIntent().getStringExtra("offlineId");
		}
		captureFragment = new CaptureFragment();
		// 为二维码扫描界面设置定制化界面
		CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
		captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
			@Override
			public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
				checkinCode(result);
			}

			@Override
			public void onAnalyzeFailed() {
				ToastUtil.showToast("扫描超时");
				restartScan();
			}
		});
		// replace keeps a single scanner fragment in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_shouxie:
				//手动输入数字码
				Intent intent = new Intent(activity, AdminCodeInputActivity.class);
				intent.putExtra("offlineId", offlineId);
				startActivity(intent);
				// The scanner closes when manual entry opens, so going back from that screen does
				// not return here.
				finish();
				break;
			default:
				break;
		}
	}

	/** 暂停再恢复扫描界面，重新开始扫描 */
	private void restartScan() {
		captureFragment.onPause();
		captureFragment.onResume();
	}

	/**
	 * 用扫到的报到码为学员报到
	 *
	 * @param code 学员报到二维码的内容
	 */
	public void checkinCode(String code) {
		OkGo.get("http://tpw.example/offline/addOfflineCheckin")
				.tag(this)
				.params("code", code)
				.params("offlineId", offlineId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						AdminQrcodeResultBean bean = new Gson().fromJson(s, AdminQrcodeResultBean.class);
						if (bean != null && bean.getCode().equals("SUCCESS")) {
							// result 1 means the check-in succeeded, and any other value is
							// treated as a bad code.
							if (bean.getResult() == 1) {//报到成功
								Intent intent = new Intent(activity, AdminReportResultActivity.class);
								// customValue from the reply is forwarded to the result screen as
								// userId.
								intent.putExtra("userId", bean.getCustomValue());
								intent.putExtra("offlineId", offlineId);
								startActivity(intent);
								finish();
							} else {
								ToastUtil.showToast("报到失败，请检查二维码");
								restartScan();
							}
						} else {
							if (bean != null && bean.getMsg() != null) {
								ToastUtil.showToast(bean.getMsg());
							}
							// Scanning restarts on every path except success, so the scanner does
							// not stay stopped after a failed check-in.
							restartScan();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						Log.e("QRCodeActivity", "checkinCode_onError=：" + e.toString());
						ToastUtil.showToast("请检查网络");
						restartScan();
					}
				});
	}
}
