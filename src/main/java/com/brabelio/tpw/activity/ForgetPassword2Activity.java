/*
 * Second step of password recovery. After the user enters the image captcha, it asks for an SMS
 * code to be sent to tel from step one, then forwards tel and the typed SMS code to
 * ForgetPassword3Activity. handler reacts to the outcome of the send and to its own countdown
 * messages, which limit tv2 to one request per 60 seconds. The captcha image loads on start, when
 * it is tapped and after a failed send. onDestroy removes pending handler messages so the
 * countdown stops with the screen.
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
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 忘记密码第二步：给 tel 发短信验证码（先填图片验证码），输入后到 ForgetPassword3Activity
 * 设置新密码（tel、inputCode），验证码在那一步由 user/forgetPassword 校验。
 */
public class ForgetPassword2Activity extends BaseActivity implements View.OnClickListener {
    private TextView tv1, tv2;
    private EditText etCode, etVerification;
    private ImageView ivCode;
    private String tel;
    /**
     * Seconds left before tv2 can request another code. It is set to 60 on a successful send and
     * lowered by one per message 4.
     */
    private int countdown;
    //1、2、3 为 OtherTools.getVerfityData 的回调，4 为倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://验证码已发送
                    ToastUtil.showToast("验证码已发送");
                    tv2.setTextColor(Color.parseColor("#999999"));
                    // After a success, tv2 reads 重新获取(60), then 59, 58 and so on once a second.
                    // The tick that brings countdown to 0 restores 获取验证码 and makes tv2 clickable
                    // again, about 60 seconds later.
                    countdown = 60;
                    tv2.setText("重新获取(" + countdown + ")");
                    handler.sendEmptyMessageDelayed(4, 1000);
                    break;
                case 2://发送失败，换一张图片验证码
                    // On failure, a new captcha image is loaded and tv2 becomes clickable again,
                    // so the user can retry with a fresh answer.
                    getImageCode();
                    tv2.setClickable(true);
                    break;
                case 3://网络请求错误
                    tv2.setClickable(true);
                    ToastUtil.showToast("获取验证码失败");
                    break;
                case 4:
                    // The pre-decrement means the test sees the new value: starting from 60, the
                    // 60th tick reaches 0 and ends the countdown.
                    if (--countdown == 0) {
                        tv2.setClickable(true);
                        tv2.setTextColor(Color.parseColor("#5286ed"));
                        tv2.setText("获取验证码");
                    } else {
                        tv2.setText("重新获取(" + countdown + ")");
                        handler.sendEmptyMessageDelayed(4, 1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword2;
    }

    @Override
    protected void initView() {
        tel = getIntent().getStringExtra("tel");
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码将发送到手机 " + tel);
        etCode = (EditText) findViewById(R.id.et_code);
        etVerification = (EditText) findViewById(R.id.et_verification);
        ivCode = (ImageView) findViewById(R.id.iv_code);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivCode.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv1.setOnClickListener(this);
        // setOnClickListener has just made tv1 clickable, so it is turned off here until the
        // watcher sees input.
        tv1.setClickable(false);
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty trimmed input enables tv1, even a single character.
                if (s.toString().trim().length() > 0) {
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
        getImageCode();
    }

    private void getImageCode() {
        // Downloads the captcha to a file with FileCallback and decodes it straight into ivCode.
        // Only onSuccess is overridden, so a failed download leaves the previous image in place.
        OkGo.get("http://tpw.example/offline/getImg")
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
            case R.id.iv_code:
                getImageCode();
                break;
            case R.id.tv2:
                // tv2 is made unclickable before the request so repeated taps do not send again.
                // Messages 2 and 3, or the end of the countdown, make it clickable again.
                tv2.setClickable(false);
                // Passes the typed image captcha from etCode along with tel, the handler that
                // receives the result, and the "forget" purpose.
                OtherTools.getVerfityData(tel, activity, handler, etCode.getText().toString().trim(), "forget"); //找回密码
                break;
            case R.id.tv1:
                Intent intent = new Intent(activity, ForgetPassword3Activity.class);
                intent.putExtra("tel", tel);
                intent.putExtra("inputCode", etVerification.getText().toString().trim());
                startActivity(intent);
                // Finishing here means back from step three skips this screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every message stops message 4 from rescheduling itself after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
