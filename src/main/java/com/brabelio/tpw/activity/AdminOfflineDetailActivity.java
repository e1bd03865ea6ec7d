/*
 * Shows one offline training session to an admin and routes to its sub-screens. initView wires the
 * click listener, reads the session id and state from the launching intent, then requests the
 * session detail with OkGo. The success callback parses the JSON with Gson, and
 * initOfflineDetailData fills the text views from it. onClick toggles the summary between a
 * one-line preview and the full text, and passes offlineId to each sub-screen, with scanning gated
 * by a camera-permission check.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.util.URLImageParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.Call;
import okhttp3.Response;

public class AdminOfflineDetailActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.iv_schedule)
	LinearLayout iv_schedule;
	@Bind(R.id.iv_code)
	LinearLayout iv_code;
	@Bind(R.id.iv_wenjuan)
	LinearLayout iv_wenjuan;
	@Bind(R.id.iv_ceyan)
	LinearLayout iv_ceyan;
	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_time)
	TextView tv_time;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.tv_xiane)
	TextView tv_xiane;
	@Bind(R.id.tv_state)
	TextView tv_state;
	@Bind(R.id.rl_introduce)
	RelativeLayout rl_introduce;
	@Bind(R.id.ll_introduce)
	LinearLayout ll_introduce;
	@Bind(R.id.tv_introduce_single)
	TextView tv_introduce_single;
	@Bind(R.id.tv_open)
	TextView tv_open;
	@Bind(R.id.tv_introduce)
	TextView tv_introduce;
	@Bind(R.id.tv_close)
	TextView tv_close;
	@Bind(R.id.ll_divide)
	LinearLayout ll_divide;
	@Bind(R.id.ll_signin)
	LinearLayout ll_signin;
	@Bind(R.id.ll_baodaolist)
	LinearLayout ll_baodaolist;
	@Bind(R.id.ll_admin_qr)
	LinearLayout llAdminQr;
	private ImageLoader imageLoader = ImageLoaderManager.getInstance();


	/**
	 * Stays empty unless the intent carries offlineId; the detail request and every outgoing
	 * intent use it.
	 */
	private String offlineId = "";
	/**
	 * Read only when choosing the state label. The empty default matches no code, so the label
	 * then keeps its layout text.
	 */
	private String endstate = "";
	/**
	 * Filled from the loaded title and passed only to the schedule screen; it is still empty if
	 * that is tapped before the request succeeds.
	 */
	private String offline_title = "";

	@Override
	protected void initView() {
		tvTitle.setText("培训详情");
		ivBack.setOnClickListener(this);
		iv_schedule.setOnClickListener(this);
		iv_code.setOnClickListener(this);
		iv_wenjuan.setOnClickListener(this);
		iv_ceyan.setOnClickListener(this);
		ll_signin.setOnClickListener(this);
		ll_divide.setOnClickListener(this);
		ll_baodaolist.setOnClickListener(this);
		llAdminQr.setOnClickListener(this);
		tv_open.setOnClickListener(this);
		tv_close.setOnClickListener(this);

		//判断上个页面传过来的活动id是否携带
		if(getIntent().getExtras()!=null && getIntent().getExtras().get("offlineId")!=null){
			offlineId = (String) getIntent().getExtras().get("offlineId");
		}
		//判断上个页面传过来的活动状态是否携带
		if(getIntent().getExtras()!=null && getIntent().getExtras().get("endstate")!=null){
			endstate = (String) getIntent().getExtras().get("endstate");
		}

		// The request is asynchronous, so views keep their layout text until onSuccess runs, while
		// taps already work with the id read above.
		loadOfflineDetailDate(offlineId);//获取培训详情数据

		initData();
	}

	private void initData() {

	}



	/**
	 * Called only from onSuccess, which has already checked results for null.
	 */
	private void initOfflineDetailData(OfflineDetailBean.OfflineDetailResult results) {



		offline_title = results.getTitle();

		tv_name.setText(results.getTitle());
		// Both ends use the same pattern, so start and end each appear as year-month-day
		// hour:minute, joined by a dash.
		tv_time.setText(OtherTools.dateFormat(results.getStartTime().getTime(),"yyyy-MM-dd HH:mm") + " — " + OtherTools.dateFormat(results.getEndTime().getTime(),"yyyy-MM-dd HH:mm"));
		// Without an address the view keeps its layout text instead of showing null.
		if(results.getAddressDetail()!=null)
		tv_address.setText(results.getAddressDetail());

		tv_xiane.setText("限额："+ results.getQuota()+"人");

		if(endstate.equals("C002_001")){//活动状态  C002_001：进行中   C002_002：已结束   C002_003：未开始

			tv_state.setText("进行中");
		}else if(endstate.equals("C002_002")){

			tv_state.setText("已结束");
		}else if(endstate.equals("C002_003")){

			tv_state.setText("未开始");
		}



		// The label prefix is part of the HTML string, so it appears in both the full text and the
		// preview. URLImageParser supplies the image drawables for tv_introduce.
		Spanned s =Html.fromHtml("培训详情："+ results.getSummary() , new URLImageParser(tv_introduce, activity, 58), null);
		tv_introduce.setText(s);

		// toString drops styling, and paragraph breaks come out as newlines, which the next line
		// removes. A summary with paragraphs A and B therefore previews as A followed directly by
		// B on one line.
		String ss = s.toString();
		ss = ss.replace("\n",""); //去掉所有的 回车

		tv_introduce_single.setText(ss);

	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancels any detail request still in flight, matched by the tag that
		// loadOfflineDetailDate sets.
		OkGo.getInstance().cancelTag(this);
		super.onDestroy();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_admindetail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			// tv_open and tv_close set the same three views to opposite visibilities, so taps
			// always land in either the collapsed preview or the full summary.
			case R.id.tv_open:

				ll_introduce.setVisibility(View.GONE);
				tv_introduce.setVisibility(View.VISIBLE);
				tv_close.setVisibility(View.VISIBLE);
				break;

			case R.id.tv_close:

				ll_introduce.setVisibility(View.VISIBLE);
				tv_introduce.setVisibility(View.GONE);
				tv_close.setVisibility(View.GONE);
				break;

			case R.id.iv_schedule:
                //进入 培训日程页面
				Intent intent = new Intent(activity, AdminScheduleActivity.class);
				intent.putExtra("offlineId",offlineId);
				intent.putExtra("offline_title",offline_title);
				startActivity(intent);
				break;
			case R.id.iv_code:
				//开始扫码
				//动态获取相机的权限
                getPermission();

				break;
			case R.id.ll_signin:
                //点击进入 签到成果页面
                Intent intent_signin = new Intent(activity, AdminSignInResultActivity.class);
                intent_signin.putExtra("offlineId",offlineId);
                startActivity(intent_signin);


				break;
			case R.id.ll_divide:
                //点击进入  小组分配
				Intent  intent1 = new Intent(activity, AdminDivideActivity.class);
				intent1.putExtra("offlineId",offlineId);
				startActivity(intent1);
				break;
			case R.id.iv_wenjuan:
                //点击进入  培训反馈页面
				Intent  intent_wenjuan = new Intent(activity, OfflineDetailFeedBackActivity.class);
				intent_wenjuan.putExtra("offlineId",offlineId);
				startActivity(intent_wenjuan);

				break;
			case R.id.iv_ceyan:      //点击进入 测验成果界面
				Intent  intent_ceyan = new Intent(activity, OfflineDetailTestListActivity.class);
				intent_ceyan.putExtra("offlineId",offlineId);
				startActivity(intent_ceyan);

				break;
			case R.id.ll_baodaolist:

				//点击进入  报道名单页面
				Intent intent_baodaolist = new Intent(activity, AdminClassListActivity.class);
				intent_baodaolist.putExtra("offlineId",offlineId);
				startActivity(intent_baodaolist);


				break;

			case R.id.ll_admin_qr:
				Intent intent_admin_qr = new Intent(activity, AdminQrActivity.class);
				intent_admin_qr.putExtra("offlineId",offlineId);
				startActivity(intent_admin_qr);
				break;
		}
	}

	/**
	 * Runs on every scan tap. With the permission granted, the scanner opens at once; otherwise
	 * the answer comes back in onRequestPermissionsResult under request code 1.
	 */
	private void getPermission() {
		//		判断相机权限是否授权，如果没有请求权限，如果有直接扫码
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// Runtime requests exist only from API 23, so on older versions a missing permission
			// just shows the toast and the scanner never opens.
			if (Build.VERSION.SDK_INT >= 23) {
				requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
			} else {
				ToastUtil.showToast("相机权限未授予，扫描二维码功能无法使用");
			}
		} else {
			Intent intent_code = new Intent(activity, QRCodeActivity.class);
			intent_code.putExtra("offlineId",offlineId);
			startActivity(intent_code);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 1 is the one getPermission uses; other codes are left to the superclass call above.
		if (requestCode == 1) {
			// An empty grantResults counts as denied, just like an explicit denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent_code = new Intent(activity, QRCodeActivity.class);
				intent_code.putExtra("offlineId",offlineId);
				startActivity(intent_code);
			} else {
			ToastUtil.showToast("相机权限未授予，扫描二维码功能无法使用");
			}
		}
	}

	/**
	 * 加载培训详情数据
	 * @param offlineId
	 */
	public void loadOfflineDetailDate(String offlineId) {
		// offlineId is appended to the query unencoded; tag(this) is the key that onDestroy
		// cancels by.
		OkGo.get("http://training.example/offline/loadOfflineInfo?offid=" + offlineId)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						Log.e("AdminOfflineDetailAct","loadOfflineDetailDate_onSuccess=："+ s);
						OfflineDetailBean  offlineDetailBean;
						// A body that is not valid JSON shows the data-error toast and returns,
						// leaving the views untouched.
						try {
							offlineDetailBean = new Gson().fromJson(s, OfflineDetailBean.class);
						} catch (JsonSyntaxException e) {
							Log.e("AdminOfflineDetailAct","loadOfflineDetailDate_parse=："+ e.toString());
							ToastUtil.showToast("数据异常");
							return;
						}
						// Only a SUCCESS code with a non-null result fills the screen; SUCCESS
						// with no result changes nothing.
						if(offlineDetailBean!=null && "SUCCESS".equals(offlineDetailBean.getCode())){
							if(offlineDetailBean.getResult()!=null ){
								OfflineDetailBean.OfflineDetailResult   results = offlineDetailBean.getResult();
								initOfflineDetailData(results);
							}
						}else{
							// For any other code the server message is shown if present. A null
							// bean, which Gson returns for an empty body, ends silently.
							if(offlineDetailBean!=null && !"SUCCESS".equals(offlineDetailBean.getCode()) && offlineDetailBean.getMsg()!=null  ){
								ToastUtil.showToast(offlineDetailBean.getMsg());

							}

						}

					}
					@Override
					public void onError(Call call, Response response, Exception e) {
						// Every error that reaches here logs the exception and shows the same
						// network toast.
						super.onError(call, response, e);
						Log.e("AdminOfflineDetailAct","loadOfflineDetailDate_onError=："+ e.toString());
						ToastUtil.showToast("请检查网络");
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
