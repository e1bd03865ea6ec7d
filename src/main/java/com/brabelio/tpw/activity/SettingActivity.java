/*
 * Settings screen that shows the cache size and a notification toggle, and handles logout, cache
 * clearing and opening AboutUsActivity. initView attaches click listeners and calls getData, which
 * reads the saved "isNotice" flag (default true) into a field; bindData then draws the cache size
 * and the toggle icon. onClick dispatches on the view id. Its rl1 branch keeps the field, the
 * stored preference and the icon in step while stopping or resuming JPush, and its tv5 branch
 * clears the stored user id and token, resets the shared "token" header, posts a refresh event and
 * finishes.
 */
package com.brabelio.tpw.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brabelio.tpw.R;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.global.MyApplication;
import com.brabelio.tpw.util.DataCleanManager;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.tv1)
	TextView tv1;
	@Bind(R.id.iv1)
	ImageView iv1;
	@Bind(R.id.rl1)
	RelativeLayout rl1;
	@Bind(R.id.tv2)
	TextView tv2;
	@Bind(R.id.tv4)
	TextView tv4;
	@Bind(R.id.rl2)
	RelativeLayout rl2;
	@Bind(R.id.tv3)
	TextView tv3;
	@Bind(R.id.iv2)
	ImageView iv2;
	@Bind(R.id.rl3)
	RelativeLayout rl3;
	@Bind(R.id.tv5)
	TextView tv5;

	/**
	 * Mirrors the "isNotice" preference, and onClick's rl1 branch flips it together with the
	 * stored value and the icon so the three agree.
	 */
	private boolean isNotice;

	@Override
	protected void initView() {
		tvTitle.setText("设置");
		ivBack.setOnClickListener(this);
		tv5.setOnClickListener(this);
		rl3.setOnClickListener(this);
		rl2.setOnClickListener(this);
		//页面UI初始化
		getData();//数据初始化
	}

	private void getData() {
		isNotice = GMZSharedPreference.getBoolean(this, "isNotice", true);
		bindData();
	}

	/**
	 * getCacheSize may throw, and the catch keeps the toggle icon and the rl1 listener set even
	 * then. rl1 gets its listener here rather than in initView, so the toggle responds only after
	 * bindData has run.
	 */
	private void bindData() {
		try {
			tv4.setText(DataCleanManager.getCacheSize(activity.getExternalCacheDir()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(isNotice){
			iv1.setImageResource(R.mipmap.setting_on);
		}else{
			iv1.setImageResource(R.mipmap.setting_off);
		}
		rl1.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			// Logout proceeds only when storing user id 0 succeeds. The header is reset only if
			// clearing the token also succeeds, but the event, sign-off, alias clearing, toast and
			// finish run in either case.
			case R.id.tv5:
				//退出登录
				if (GMZSharedPreference.setUserId(0, this)){
					//清除用户名并成功
					if (GMZSharedPreference.setTooken("", this)){
						//清除token并成功
						HttpHeaders headers = new HttpHeaders("token", "");
						// Replaces the common "token" header with an empty value, so later OkGo
						// requests stop carrying the old token.
						OkGo.getInstance().addCommonHeaders(headers);
					}
					//刷新mineFragment
					EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
					new Thread(new Runnable() {
						@Override
						public void run() {
						}
					}).start();
					//清除极光推送alias
					MobclickAgent.onProfileSignOff();
					// Setting an empty alias detaches this device from the user for push. The
					// callback only logs, treating result code 0 as success.
					JPushInterface.setAlias(activity, "", new TagAliasCallback() {
						@Override
						public void gotResult(int i, String s, Set<String> set) {
							if (i == 0) {
								Log.i("Jpush", "alias_success");
							} else {
								Log.i("Jpush", "alias_error");
							}
						}
					});
					ToastUtil.showToast("已退出登录");
					finish();
				}
				break;
			case R.id.rl1:
			//开启/关闭通知
				rl1.setClickable(false);
				// Example: with isNotice true, a tap stores false, sets the field to false, shows
				// setting_off and stops push; the next tap reverses each step.
				if(isNotice){
					//从on到off
					GMZSharedPreference.putBoolean(this, "isNotice", false);
					isNotice = false;
					iv1.setImageResource(R.mipmap.setting_off);
					//停止极光推送
					JPushInterface.stopPush(MyApplication.application);
				}else{
					//从off到on
					GMZSharedPreference.putBoolean(this, "isNotice", true);
					isNotice = true;
					iv1.setImageResource(R.mipmap.setting_on);
					//恢复极光推送
					JPushInterface.resumePush(MyApplication.application);
				}
				rl1.setClickable(true);
				break;
			case R.id.rl2:
			//清除缓存
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("要清除缓存吗?");
				builder.setMessage("清除缓存不会删除离线课程");

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//清除应用缓存，但是不会删除已下载的课程
						DataCleanManager.cleanExternalCache(activity);
						try {
							// Measures the cache again after cleaning so the label shows the new
							// size; if measuring throws, the label keeps its old text.
							tv4.setText(DataCleanManager.getCacheSize(activity.getExternalCacheDir()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				builder.show();
				break;
			case R.id.rl3:
			//关于我们
				Intent intent = new Intent(activity, AboutUsActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
