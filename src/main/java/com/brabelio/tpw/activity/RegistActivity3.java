/*
 * Phone-number sign-in that also registers new numbers. The user loads an image captcha
 * (getImageCode), enters it with the phone number to request an SMS code (sendSmsCode), then
 * submits the phone and SMS code (telLogin); the reply's customValue picks the next screen. The
 * login button is enabled only while afterTextChanged sees an 11-character phone and a non-empty
 * SMS code. The SMS button is locked during its request and then for a 60-second countdown driven
 * by the handler, and onDestroy drops any pending countdown messages.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.RegistBean;
import com.brabelio.tpw.bean.VerifyCode;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 手机号登录/注册：手机号 + 图片验证码 + 短信验证码，提交 user/telLogin（新手机号即注册）。
 * 按返回的 customValue 跳转：1 已设置密码 -> LoginActivity2 输入密码；
 * 其他 -> RegistPasswordActivity 设置密码（3 表示随后完善信息）。
 */
public class RegistActivity3 extends BaseActivity implements View.OnClickListener, TextWatcher {
    private TextView tvTitle, tv1, tv2, tv4;
    private EditText etPhone, etCode, etVerification;
    private ImageView ivCode;
    /**
     * Seconds left before the SMS button works again. It is set to 60 on a successful send and
     * lowered only by the handler.
     */
    private int countdown;
    /**
     * Each what=1 message ticks the countdown once and schedules the next one a second later.
     * Starting at 60, the label shows 59, 58 … 1, and the button is re-enabled on the 60th tick,
     * 60 seconds after sending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Because of the pre-decrement the label never shows 0. Reaching 0 restores the
                // original text and color.
                if (--countdown == 0) {
                    tv2.setClickable(true);
                    tv2.setTextColor(Color.parseColor("#5286ed"));
                    tv2.setText("获取验证码");
                } else {
                    tv2.setText("重新获取(" + countdown + ")");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist3;
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("手机号登录");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etVerification = (EditText) findViewById(R.id.et_verification);
        ivCode = (ImageView) findViewById(R.id.iv_code);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv4 = (TextView) findViewById(R.id.tv4);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_phone_delete).setOnClickListener(this);
        ivCode.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv1.setOnClickListener(this);
        // setOnClickListener makes the view clickable, so this call must come after it for the
        // login button to start disabled.
        tv1.setClickable(false);
        etPhone.addTextChangedListener(this);
        // One watcher serves both fields, so editing either one re-checks the login button.
        etVerification.addTextChangedListener(this);
        // A captcha is fetched on open because sendSmsCode sends the text typed for it.
        getImageCode();
    }

    //图片验证码，服务器以 JSESSIONID 记住它
    private void getImageCode() {
        // The image is downloaded with FileCallback and decoded from the saved path. With no error
        // handler, a failed download leaves the previous image in place.
        OkGo.get("http://app.example/offline/getImg")
                .tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        ivCode.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone_delete:
                etPhone.setText("");
                break;
            case R.id.iv_code:
                getImageCode();
                break;
            case R.id.tv4:
                // Opens the user agreement page with an empty title.
                Intent intent = new Intent(activity, OnlineHtmlDetailActivity.class);
                intent.putExtra("url", "http://app.example/education/H5/agreement.html");
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.tv2:
                sendSmsCode();
                break;
            case R.id.tv1:
                telLogin();
                break;
        }
    }

    private void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass, and every other length shows the
        // prompt to enter a phone number.
        if (phone.length() != 11) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // Locked before the request so repeated taps cannot send twice. Every failure path below
        // unlocks it, while success keeps it locked until the countdown ends.
        tv2.setClickable(false);
        OkGo.get("http://app.example/user/sendSmsCode")
                .tag(this)
                .params("tel", phone)
                .params("type", "3") //登录或注册
                .params("imgcode", etCode.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            VerifyCode verifyCode = new Gson().fromJson(s, VerifyCode.class);
                            if ("SUCCESS".equals(verifyCode.getCode())) {
                                ToastUtil.showToast("验证码已发送");
                                tv2.setTextColor(Color.parseColor("#999999"));
                                countdown = 60;
                                tv2.setText("重新获取(" + countdown + ")");
                                handler.sendEmptyMessageDelayed(1, 1000);
                            } else {
                                // A rejected request loads a fresh captcha, so the user must type
                                // the new one before trying again.
                                getImageCode();
                                tv2.setClickable(true);
                                ToastUtil.showToast(verifyCode.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv2.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tv2.setClickable(true);
                        ToastUtil.showToast("获取验证码失败");
                    }
                });
    }

    private void telLogin() {
        // Disabled for the length of the request, and both callbacks enable it again.
        tv1.setClickable(false);
        final String tel = etPhone.getText().toString().trim();
        OkGo.post("https://app.example/user/telLogin")
                .tag(this)
                .params("tel", tel)
                .params("inputCode", etVerification.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tv1.setClickable(true);
                        try {
                            RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                            // Any code other than SUCCESS, including null, shows the server
                            // message and stays on this screen.
                            if (!"SUCCESS".equals(registBean.getCode())) {
                                ToastUtil.showToast(registBean.getMsg());
                                return;
                            }
                            Intent intent;
                            if ("1".equals(registBean.getCustomValue())) { //已有密码，输入密码登录
                                intent = new Intent(activity, LoginActivity2.class);
                                intent.putExtra("tel", tel);
                            } else { //设置密码
                                // Every customValue other than 1 goes to password setup with the
                                // new user id and customValue as an int. A non-numeric value or a
                                // missing result throws and is reported as a failed login by the
                                // catch below.
                                intent = new Intent(activity, RegistPasswordActivity.class);
                                intent.putExtra("tel", tel);
                                intent.putExtra("userId", registBean.getResult().getUserId());
                                intent.putExtra("customValue", Integer.parseInt(registBean.getCustomValue()));
                            }
                            startActivity(intent);
                            // This screen closes once the next one starts, so the back key does
                            // not return to it.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("登录失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tv1.setClickable(true);
                        ToastUtil.showToast("登录失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks so the handler stops updating views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the same 11-character rule as sendSmsCode. For example, a 10-digit phone keeps the
        // button grey whatever the SMS field holds.
        if (etPhone.getText().toString().trim().length() == 11 && etVerification.getText().toString().trim().length() > 0) {
            tv1.setClickable(true);
            tv1.setTextColor(Color.parseColor("#ffffff"));
            tv1.setBackgroundColor(Color.parseColor("#5286ed"));
        } else {
            tv1.setClickable(false);
            tv1.setTextColor(Color.parseColor("#666666"));
            tv1.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
    }
}
