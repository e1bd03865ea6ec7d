/*
 * Runs the login screen. The login button is enabled only when both the phone and password fields
 * hold more than five trimmed characters. Pressing it posts the credentials and a device
 * identifier to the login endpoint, and the reply is routed by the account's role. That role must
 * match the role chosen earlier and kept in lastRole: role 3 accounts need lastRole 2 and go to
 * the admin flow, and all others need lastRole 1. A full login saves the user's details in shared
 * preferences, adds the token as a common HTTP header and closes the screen. Returning from
 * registration through onActivityResult or onNewIntent fills in both fields and logs in at once,
 * with toFillInf deciding whether the profile-completion screen follows.
 */
package com.brabelio.tpw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.LoginBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.ll_agree)
    LinearLayout ll_agree;
    @Bind(R.id.iv_phone_delete)
    ImageView iv_phone_delete;
    @Bind(R.id.iv_pw_delete)
    ImageView iv_pw_delete;
    /**
     * Read from preferences in initView. It also fixes which account role the server reply must
     * carry, and what goBack does.
     */
    private int lastRole;//上次选择的角色，为2时按管理员账号登录

    /**
     * Request code that onActivityResult matches. Under this code, result code 1 means the
     * returned Intent holds the tel and password extras.
     */
    private final int requestCode_RegistActivity2 = 0;
    /**
     * Set only by the registration return paths, just before they call Login. When true, a
     * successful non-admin login opens FillInfActivity before finishing.
     */
    private boolean toFillInf = false;//是否需要跳转到完善信息界面
    private long firstTime = 0;

    @Override
    protected void initView() {

        lastRole = GMZSharedPreference.getLastRole(activity);
        tvTitle.setText("登录");
        ivBack.setOnClickListener(this);
        iv_phone_delete.setOnClickListener(this);
        iv_pw_delete.setOnClickListener(this);

        // For the stored admin choice, tv5 is hidden, the agreement row is shown and the first
        // field asks for an account instead of a phone number.
        if (lastRole == 2) {
            tv5.setVisibility(View.GONE);
            ll_agree.setVisibility(View.VISIBLE);

            etPhone.setHint("请输入账号");
        }
        tv2.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same rule, each from its own side, so editing either
                // field checks the button again. For example, phone "123456" (6 chars) with
                // password "abcdef" enables tv1, while "12345" disables it. Surrounding spaces are
                // trimmed, so they don't count. The click listener is attached only here, so tv1
                // does nothing until both fields first qualify.
                if (s.toString().trim().length() > 5 && etPassword.getText().toString().trim().length() > 5) {
                    tv1.setOnClickListener(LoginActivity.this);
                    tv1.setClickable(true);
                    tv1.setTextColor(Color.parseColor("#ffffff"));
                    tv1.setBackgroundColor(Color.parseColor("#5286ed"));
                } else {
                    // Disabling only turns off clickability. The listener attached earlier stays
                    // in place and works again once clickable is set back to true.
                    tv1.setClickable(false);
                    tv1.setTextColor(Color.parseColor("#666666"));
                    tv1.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        });

        // Limits the password to the characters in the register_name_digits string resource. The
        // reported input type still includes the password variation, so the text stays masked and
        // a text keyboard is used.
        etPassword.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] data = getString(R.string.register_name_digits).toCharArray();
                return data;
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.getText().toString().trim().length() > 5 && s.toString().trim().length() > 5) {
                    tv1.setOnClickListener(LoginActivity.this);
                    tv1.setClickable(true);
                    tv1.setTextColor(Color.parseColor("#ffffff"));
                    tv1.setBackgroundColor(Color.parseColor("#5286ed"));
                } else {
                    tv1.setClickable(false);
                    tv1.setTextColor(Color.parseColor("#666666"));
                    tv1.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1://登录
                Login();
                break;
            case R.id.tv2://忘记密码
                Intent intent = new Intent(activity, RegistActivity.class);
                intent.setAction("forget");
                startActivity(intent);
                break;
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv4:
                // tv4 passes the agreement page URL and an empty title to
                // OnlineHtmlDetailActivity.
                intent = new Intent(activity, OnlineHtmlDetailActivity.class);
                intent.putExtra("url", "http://api.example/education/H5/agreement.html");
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.tv5:
                intent = new Intent(activity, RegistActivity3.class);
                startActivity(intent);
                break;
            case R.id.iv_phone_delete:
                etPhone.setText("");
                break;
            case R.id.iv_pw_delete:
                etPassword.setText("");
                break;
        }
    }

    /**
     * 登录
     */
    private void Login() {
        // The button is switched off for the whole request and switched back on when any reply or
        // error arrives. This stops a second submission while the first is in flight.
        tv1.setClickable(false);
        final String tel = etPhone.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();

        String deviceModel = "";
        // If getDeviceId throws anything, such as a SecurityException when phone-state permission
        // is missing, deviceModel is left empty and login still goes ahead.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取设备id作为设备标识
        try {
            if (tm.getDeviceId() != null) {
                deviceModel = tm.getDeviceId().toString();
            } else {
                deviceModel = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceModel = "";
        }


        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.post("https://api.example/user/login")
                .tag(this)
                .params("tel", tel)
                .params("password", password)
                .params("deviceType", "Android")
                .params("deviceModel", deviceModel)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            // A body that is not valid JSON, or a missing code or result, throws
                            // here or just below and lands in the catch, which shows the generic
                            // failure toast.
                            final LoginBean loginBean = gson.fromJson(s, LoginBean.class);
                            if (loginBean.getCode().equals("SUCCESS")) {
                                final int userId = loginBean.getResult().getUserId();
                                // This password comes from the server's result and hides the typed
                                // one within this block. So setUserKey stores the server's value,
                                // while tel stays the typed, trimmed input.
                                final String password = loginBean.getResult().getPassword();
                                final String userName = loginBean.getResult().getName();
                                final String userPic = loginBean.getResult().getHeadPic();
                                final String userType = loginBean.getResult().getUserType() + "";
                                final String customValue = loginBean.getCustomValue();
                                final int userRole = loginBean.getResult().getRole();

                                // Role 3 is treated as an administrator and is accepted only when
                                // lastRole is 2. Otherwise the user is told to switch identity,
                                // and nothing is stored.
                                if (userRole == 3) {
                                    if (lastRole != 2) {
                                        tv1.setClickable(true);
                                        ToastUtil.showToast("管理员账号请切换身份登录");
                                        return;
                                    }
                                    // A getFirstLogin value below 1 sends the user to
                                    // AdminChangePasswordActivity with the tel and the whole
                                    // LoginBean, which must be Serializable. Nothing is saved and
                                    // this screen is not finished.
                                    if (loginBean.getResult().getFirstLogin() < 1) {
                                        //跳转到修改密码页面
                                        Intent intent1 = new Intent(activity, AdminChangePasswordActivity.class);
                                        intent1.putExtra("tel", tel);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("loginBean", loginBean);
                                        intent1.putExtras(bundle);
                                        startActivity(intent1);
                                    } else {
                                        GMZSharedPreference.setUserType(userType, activity);
                                        GMZSharedPreference.setUserTel(tel, activity);
                                        GMZSharedPreference.setUserKey(password, activity);
                                        GMZSharedPreference.setUserName(userName, activity);
                                        GMZSharedPreference.setUrl(userPic, activity);
                                        GMZSharedPreference.setUserRole(userRole, activity);
                                        // Saving the user id gates everything after it: if
                                        // setUserId reports failure, no token is stored, no header
                                        // is added and the login counts as failed. The token
                                        // header is added only when setTooken reports success.
                                        if (GMZSharedPreference.setUserId(userId, activity)) {
                                            if (GMZSharedPreference.setTooken(customValue, activity)) {
                                                HttpHeaders headers = new HttpHeaders("token", customValue);
                                                OkGo.getInstance().addCommonHeaders(headers);
                                            }
                                            // The response to this request is ignored. It is sent
                                            // after the common header is added, so it carries the
                                            // token whenever saving it succeeded.
                                            OkGo.get("http://api.example/user/addDot").params("type", "2").execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                }
                                            });

                                            //跳转
                                            Intent intent = new Intent(activity, AdminActivity2.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            ToastUtil.showToast("登录失败");
                                        }
                                    }
                                } else {
                                    // Every role other than 3 requires lastRole 1. For example,
                                    // lastRole 2 with a role 1 account shows the switch-identity
                                    // toast and saves nothing.
                                    if (lastRole != 1) {
                                        tv1.setClickable(true);
                                        ToastUtil.showToast("学生账号请切换身份登录");
                                        return;
                                    }

                                    GMZSharedPreference.setUserType(userType, activity);
                                    GMZSharedPreference.setUserTel(tel, activity);
                                    GMZSharedPreference.setUserKey(password, activity);
                                    GMZSharedPreference.setUserName(userName, activity);
                                    GMZSharedPreference.setUrl(userPic, activity);
                                    GMZSharedPreference.setUserRole(userRole, activity);
                                    if (GMZSharedPreference.setUserId(userId, activity)) {
                                        if (GMZSharedPreference.setTooken(customValue, activity)) {
                                            HttpHeaders headers = new HttpHeaders("token", customValue);
                                            OkGo.getInstance().addCommonHeaders(headers);
                                        }
                                        OkGo.get("http://api.example/user/addDot").params("type", "2").execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                            }
                                        });

                                        EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());//mineFragment 获取头像等信息
                                        EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());//studyFragment 刷新界面
                                        MobclickAgent.onProfileSignIn(userId + "");
                                        // setJPush reads the user id back from preferences, so it
                                        // must come after setUserId has succeeded.
                                        setJPush();
                                        // FillInfActivity is started before finish, so it opens in
                                        // place of this screen.
                                        if (toFillInf) {
                                            Intent intent = new Intent(LoginActivity.this, FillInfActivity.class);
                                            startActivity(intent);
                                        }
                                        finish();
                                    } else {
                                        ToastUtil.showToast("登录失败");
                                    }
                                }
                            } else if (loginBean.getCode().equals("FAILED")) {
                                ToastUtil.showToast(loginBean.getMsg());
                            } else {
                                ToastUtil.showToast("登录失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("登录失败");
                        }
                        // Reached on every path that does not return early, including the ones
                        // that have already called finish.
                        tv1.setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network and HTTP errors end up here. Turning the button back on lets the
                        // user retry.
                        ToastUtil.showToast("登录失败");
                        tv1.setClickable(true);
                    }
                });
    }

    /**
     * Sets the push alias to the stored user id as a string. The callback only logs the outcome:
     * result 0 counts as success, and any other value as an error.
     */
    private void setJPush() {
        JPushInterface.setAlias(activity, GMZSharedPreference.getUserId(activity) + "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    Log.i("Jpush", "alias_success");
                } else {
                    Log.i("Jpush", "alias_error");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestCode_RegistActivity2:
                // The returned Intent is read for tel and password, and toFillInf is forced to
                // true before logging in.
                if (resultCode == 1) {//注册成功 填入账号和密码
                    etPhone.setText(data.getStringExtra("tel"));
                    etPassword.setText(data.getStringExtra("password"));
                    toFillInf = true;//注册成功跳转到完善信息界面
                    // Login is called directly without checking whether tv1 is enabled, so the
                    // five-character rule does not apply to this automatic login.
                    Login();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents flagged isRegist trigger automatic login. customValue defaults to 3, so an
        // intent without that extra also leads to profile completion. Any other value, such as 1,
        // skips it.
        if (intent.getBooleanExtra("isRegist", false)) {
            etPhone.setText(intent.getStringExtra("tel"));
            etPassword.setText(intent.getStringExtra("password"));
            if (intent.getIntExtra("customValue", 3) == 3) {//需要跳转到完善信息
                toFillInf = true;
            } else {//不用完善信息
                toFillInf = false;
            }
            Login();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }


    /**
     * Shared by the back arrow and the system back key. For the admin choice, the stored role is
     * cleared and role selection is opened before this screen closes. Any other role just
     * finishes.
     */
    private void goBack() {
        if (lastRole == 2) {
            GMZSharedPreference.setLastRole(0, activity);//将角色选择重置为0
            Intent intent = new Intent(activity, SelectCharacterActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }


}
