/*
 * Shows registration details received as intent extras and submits them when bt2 is tapped, in two
 * chained requests. A POST updates the user's profile. Only when it returns SUCCESS does a GET
 * join the offline course, using the update endpoint when isUpdate is set. A joined course opens
 * RegistResultActivity2 with all the details, and any other code opens SubmitResultActivity. bt2
 * is disabled while a request is in flight and is re-enabled on every path that ends the chain.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailApplyJoinBean;
import com.brabelio.tpw.bean.UpdateUserInfoBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认报名信息
 */

public class AffirmSubmitActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.bt1)
	Button bt1;
	@Bind(R.id.bt2)
	Button bt2;
	@Bind(R.id.et_name)
	TextView etName;
	@Bind(R.id.et_nation)
	TextView etNation;
	@Bind(R.id.et_number)
	TextView etNumber;
	@Bind(R.id.et_phone)
	TextView etPhone;
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.iv_title_bg)
	ImageView ivTitleBg;
	@Bind(R.id.rl_address)
	LinearLayout rlAddress;
	@Bind(R.id.rl_date)
	LinearLayout rlDate;
	@Bind(R.id.rl_school)
	LinearLayout rlSchool;
	@Bind(R.id.rl_sex)
	LinearLayout rlSex;
	@Bind(R.id.rl_subject)
	LinearLayout rlSubject;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.tv_date)
	TextView tvDate;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.tv_school)
	TextView tvSchool;
	@Bind(R.id.tv_sex)
	TextView tvSex;
	@Bind(R.id.tv_subject)
	TextView tvSubject;
	@Bind(R.id.tv_title)
	TextView tvTitle;

	
	/**
	 * initView replaces these defaults with the intent extras, so an extra that is absent leaves
	 * null here, not the default shown.
	 */
	private String address = "";
	private String school = "";
	private String subject = "";
	private String name = "";
	private String sex = "男";
	private String date = "";
	private String number = "";
	private String phone = "";
	private String nation;
	/**
	 * The user id comes from shared preferences and is sent with both the profile update and the
	 * join request.
	 */
	private int uid;
	private boolean isUpdate; // 是否是修改填写单页

	/**
	 * These are region ids from the intent, 0 when the extra is absent. They are sent in the
	 * update and forwarded to the result screen.
	 */
	private int provinceId = 0;
	private int cityId = 0;
	private int areaId = 0;
	/**
	 * schoolId is kept as text for the request and parsed to an int only when it is forwarded
	 * after a successful join.
	 */
	private String schoolId = "";
	private String subjectOfflineId = "";

	@Override
	protected void initView() {
		ivBack.setOnClickListener(this);
		tvTitle.setText("确认报名信息");
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		uid = GMZSharedPreference.getUserId(activity);
		Intent intent = getIntent();
		// isUpdate later selects joinOfflineUpdate instead of joinOffline.
		isUpdate = intent.getBooleanExtra("isUpdate", false); // 是否是修改填写单页
		address = intent.getStringExtra("address");
		school = intent.getStringExtra("school");
		subject = intent.getStringExtra("subject");
		name = intent.getStringExtra("name");
		sex = intent.getStringExtra("sex");
		date = intent.getStringExtra("date");
		number = intent.getStringExtra("number");
		phone = intent.getStringExtra("phone");
		provinceId = intent.getIntExtra("provinceId", 0);
		cityId = intent.getIntExtra("cityId", 0);
		areaId = intent.getIntExtra("areaId", 0);
		schoolId = intent.getStringExtra("schoolId");
		subjectOfflineId = intent.getStringExtra("subjectOfflineId");
		nation = intent.getStringExtra("nation");

		tvAddress.setText(address);
		tvSchool.setText(school);
		tvSubject.setText(subject);
		etName.setText(name);
		tvSex.setText(sex);
		tvDate.setText(date);
		etNumber.setText(number);
		etPhone.setText(phone);
		etNation.setText(nation);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_affirmsubmitactivity;
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt1:
			finish();
			break;

		case R.id.bt2:
			// Disabling the button blocks a second submission until a callback turns it back on.
			bt2.setClickable(false);
			// 0：女性，1：男性
			int sexCount = sex.equals("女") ? 0 : 1;
			// The date is turned into a dash form, for example "2010年5月3日" becomes "2010-5-3".
			String d = date.replace("年", "-").replace("月", "-").replace("日", "");
			// The request is tagged with the activity, so OkGo can identify it by that tag.
			OkGo.post("https://sports-edu.example/user/updateUserInfo4Android")
					.tag(activity)
					.params("uid", uid)
					.params("tel", phone)
					.params("name", name)
					.params("sex", sexCount)
					.params("school", school)
					.params("provinceId", provinceId)
					.params("cityId", cityId)
					.params("areaId", areaId)
					.params("schoolId", schoolId)
					.params("idNumber", number)
					.params("birthday", d)
					.params("nation", nation)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							try {
								// A body that cannot be parsed throws and lands in the catch
								// below, which shows the same failure toast.
								UpdateUserInfoBean userBean = new Gson().fromJson(s, UpdateUserInfoBean.class);
								String code = userBean.getCode();
								if ("SUCCESS".equals(code)) {
									// The new name is broadcast so subscribers can refresh it.
									// Only after this does the course join start.
									EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent(name, null));
									// 修改成功之后开始报名
									joinOffline();
								} else {
									// Re-enabling the button lets the user retry after a
									// non-SUCCESS code.
									bt2.setClickable(true);
									ToastUtil.showToast("提交失败");
								}
							} catch (Exception e) {
								e.printStackTrace();
								bt2.setClickable(true);
								ToastUtil.showToast("提交失败");
							}
						}

						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							bt2.setClickable(true);
							ToastUtil.showToast("提交失败");
						}
					});
			break;

		default:
			break;
		}

	}

	/**
	 * 线下课程报名
	 */
	private void joinOffline() {
		String url = isUpdate ? "http://sports-edu.example/offline/joinOfflineUpdate"
				: "http://sports-edu.example/offline/joinOffline";
		OkGo.get(url).tag(activity)
				.params("offid", subjectOfflineId)
				.params("uid", uid)
				.execute(new StringCallback() {
				@Override
				public void onSuccess(String s, Call call, Response response) {
					try {
						OfflineDetailApplyJoinBean joinBean = new Gson().fromJson(s, OfflineDetailApplyJoinBean.class);
						// result starts at 2 and becomes 1 only on SUCCESS. The value 2 is what
						// SubmitResultActivity receives on failure.
						int result = 2;
						String code = joinBean.getCode();
						if ("SUCCESS".equals(code)) {
							result = 1;
						}

						if (result == 1) {
							Intent intent = new Intent(activity, RegistResultActivity2.class);
							intent.putExtra("result", result);
							intent.putExtra("offlineId", subjectOfflineId);
							// projectId is read from this activity's own launching intent and
							// defaults to 0.
							intent.putExtra("projectId", getIntent().getIntExtra("projectId", 0));
							intent.putExtra("areaName", address);
							intent.putExtra("schoolName", school);
							intent.putExtra("title", subject);
							intent.putExtra("name", name);
							// The sex is sent with the same mapping as the update request, "女" to
							// 0 and anything else to 1.
							intent.putExtra("sex", sex.equals("女") ? 0 : 1);
							intent.putExtra("idNumber", number);
							intent.putExtra("nation", nation);
							intent.putExtra("birthday", date);
							intent.putExtra("tel", phone);

							intent.putExtra("provinceId", provinceId);
							intent.putExtra("cityId", cityId);
							intent.putExtra("areaId", areaId);
							// parseInt throws for empty or non-numeric text. That skips
							// startActivity and falls into the catch, which re-enables the button
							// and shows the failure toast.
							intent.putExtra("schoolId", Integer.parseInt(schoolId));
							intent.putExtra("subjectOfflineId", subjectOfflineId);
							startActivity(intent);
						} else {
							Intent intent = new Intent(activity, SubmitResultActivity.class);
							intent.putExtra("result", result);
							startActivity(intent);
						}
						// The button is re-enabled after either result screen has been started.
						bt2.setClickable(true);
					} catch (Exception e) {
						e.printStackTrace();
						bt2.setClickable(true);
						ToastUtil.showToast("提交失败");
					}

				}
				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					bt2.setClickable(true);
					ToastUtil.showToast("提交失败");
				}
			});

	}
}
