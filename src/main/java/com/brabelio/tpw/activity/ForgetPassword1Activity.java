/*
 * First step of password recovery. It collects an 11-character phone number, passes it as tel to
 * ForgetPassword2Activity and finishes itself, so back from step two does not return here. A
 * TextWatcher keeps the next button tv1 unclickable and grey until the trimmed input is exactly 11
 * characters. tv2 opens the customer-service phone screen without closing this one.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelio.tpw.R;

/**
 * 忘记密码第一步：输入手机号，下一步到 ForgetPassword2Activity 获取短信验证码；
 * 也可拨打客服电话（ForgetPasswordPhoneActivity）。
 */
public class ForgetPassword1Activity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private TextView tv1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword1;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        etPhone = (EditText) findViewById(R.id.et_phone);
        tv1 = (TextView) findViewById(R.id.tv1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_phone_delete).setOnClickListener(this);
        findViewById(R.id.tv2).setOnClickListener(this);
        tv1.setOnClickListener(this);
        // setOnClickListener has just made tv1 clickable, and the watcher runs only after the
        // first edit. This call is what keeps tv1 disabled on an empty field.
        tv1.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed length is tested, not the characters. Eleven digits followed by
                // a space still enable tv1, while 10 or 12 characters disable it.
                if (s.toString().trim().length() == 11) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone_delete:
                // Setting the text to empty fires the watcher, which disables tv1 again.
                etPhone.setText("");
                break;
            case R.id.tv1:
                Intent intent = new Intent(activity, ForgetPassword2Activity.class);
                intent.putExtra("tel", etPhone.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case R.id.tv2: //客服电话
                startActivity(new Intent(activity, ForgetPasswordPhoneActivity.class));
                break;
        }
    }
}
