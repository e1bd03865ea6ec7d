/*
 * Runs the check-in QR scan. A capture fragment is placed in the container only when the stored
 * authentication flag is 1; otherwise the user is sent to the WeChat identity screen and this
 * screen closes. A decoded code is read as a URI, and its offlineId query parameter is sent with
 * the stored id number and user id to a sweep-code endpoint. A successful reply with a payload
 * opens CheckinInfoActivity, while a failed scan, rejected reply or request error cycles the
 * fragment to scan again. onResume warns when the camera cannot be opened.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.SweepCodeForUserBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.code.CaptureFragment;
import com.brabelio.tpw.widget.code.CodeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报到二维码
 */
public class CheckinQRCodeActivity extends BaseActivity implements
        View.OnClickListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.fl_my_container)
	FrameLayout flMyContainer;
	/**
	 * Stays empty unless the launching intent carries an "offlineId" extra.
	 */
	private String offlineId = "";
	@Bind(R.id.tv_shouxie)
	TextView tv_shouxie;
	/**
	 * Kept as a field so the scan and request callbacks can pause and resume it after a failure.
	 */
	private CaptureFragment captureFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_qrcode;
	}

	@Override
	protected void initView() {
		tvTitle.setText("扫一扫");
		ivBack.setOnClickListener(this);
		tv_shouxie.setVisibility(View.GONE);
		tvRight.setVisibility(View.GONE);
		tvRight.setOnClickListener(this);
		// Both checks are needed: getExtras returns null when the intent has no extras, and a
		// missing key gives null, which keeps the empty default.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().get("offlineId") != null) {
				offlineId = (String) getIntent().getExtras().get("offlineId");
			}
		}
		captureFragment = new CaptureFragment();
		// 为二维码扫描界面设置定制化界面
		CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
		View.inflate(this, R.layout.my_camera, null);
		// Only a stored value of 1 allows scanning; any other value redirects and finishes, so no
		// fragment is ever added.
		if (GMZSharedPreference.getIsAuthentication(activity) == 1) {/*实名认证成功*/
			CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
				@Override
				public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
					System.out.println("result" + result);
					// For a code such as "page?offlineId=12" the URI is hierarchical and yields
					// "12". A non-hierarchical code gives null, and that null is still passed to
					// checkinCode.
					Uri uri = Uri.parse(result);
					String offlineId = uri.isHierarchical() ? uri.getQueryParameter("offlineId") : null;
					checkinCode(offlineId);
				}

				@Override
				public void onAnalyzeFailed() {
					// Pausing then resuming the fragment lets the user try again; the same pair
					// follows each failure in checkinCode.
					ToastUtil.showToast("扫描超时");
					captureFragment.onPause();
					captureFragment.onResume();
				}
			};
			captureFragment.setAnalyzeCallback(analyzeCallback);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
		} else {/*未实名认证，跳转微信身份认证页面*/
			startActivity( new Intent(activity,CheckinQRWeiXinIdentityActivity.class));
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// cameraIsCanUse opens and releases the camera, so this check repeats on every resume, not
		// only on first start.
		if (!cameraIsCanUse()) {
			ToastUtil.showToast("相机权限未授予，扫描二维码功能无法使用");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 报到
	 *
	 * @param offlineId 二维码中的 offlineId
	 */
	public void checkinCode(String offlineId) {
		// The request is tagged with this activity. offlineId, the id number and the user id go as
		// query parameters, and the last two are read from shared preferences.
		OkGo.get("https://api.example/offline/getSweepCodeForUser").tag(this)
				.params("offlineId", offlineId)
				.params("idnumber", GMZSharedPreference.getIdNumber(activity))
				.params("userId", GMZSharedPreference.getUserId(activity))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {

						Gson gson = new Gson();
						SweepCodeForUserBean sweepCodeForUserBean = gson.fromJson(s,
								SweepCodeForUserBean.class);
						// There are four outcomes. SUCCESS with a result opens the info screen and
						// finishes. SUCCESS with no result, or another code with a message, shows
						// a toast and restarts scanning. Another code without a message does
						// nothing.
						if (sweepCodeForUserBean != null) {
							if (sweepCodeForUserBean.getCode().equals("SUCCESS")) {

								if (sweepCodeForUserBean.getResult() != null) {
									Intent intent_code = new Intent(activity, CheckinInfoActivity.class);
									// putExtra only accepts this result if its type is
									// Serializable or Parcelable.
									intent_code.putExtra("sweepCodeForUserBean", sweepCodeForUserBean.getResult());
									startActivity(intent_code);
									finish();

								} else {
									ToastUtil.showToast("报到失败，请检查二维码");
									captureFragment.onPause();
									captureFragment.onResume();
								}

							} else if (!sweepCodeForUserBean.getCode().equals("SUCCESS") && sweepCodeForUserBean.getMsg() != null) {
								ToastUtil.showToast(sweepCodeForUserBean.getMsg());
								captureFragment.onPause();
								captureFragment.onResume();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						// Request failures land here; the user sees a generic network hint and
						// scanning restarts.
						Log.e("QRCodeActivity", "checkinCode_onError=：" + e.toString());
						ToastUtil.showToast("请检查网络");
						captureFragment.onPause();
						captureFragment.onResume();
					}
				});
	}


	/**
	 * Reports whether the camera can be opened and configured right now. Any exception from open,
	 * getParameters or setParameters yields false. A camera that was opened is released before
	 * returning, and a failing release still returns the earlier result.
	 */
	public boolean cameraIsCanUse() {
		boolean isCanUse = true;
		Camera mCamera = null;
		try {
			mCamera = Camera.open();
			Camera.Parameters mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Exception e) {
			isCanUse = false;
		}

		if (mCamera != null) {
			try {
				mCamera.release();
			} catch (Exception e) {
				e.printStackTrace();
				return isCanUse;
			}
		}
		return isCanUse;
	}
}
