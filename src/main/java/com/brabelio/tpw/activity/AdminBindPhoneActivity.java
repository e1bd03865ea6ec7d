/*
 * First step of binding a phone number: the user types a number, and the next button opens
 * AdminBindCodeActivity with that number and the loginBean taken from this screen's intent. The
 * next button is enabled only once enough characters are entered. The two extras use the keys that
 * AdminBindCodeActivity.initView reads.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.LoginBean;

/**
 * 绑定手机号
 */
public class AdminBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.et_phone)
    EditText et_phone;
    /**
     * Null when the intent has no loginBean. It is still forwarded, and the code screen then does
     * nothing on its finish tap.
     */
    private LoginBean loginBean = null;

    @Override
    protected void initView() {
        tvTitle.setText("绑定手机号");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        if (getIntent().getSerializableExtra("loginBean") != null) {
            loginBean = (LoginBean) getIntent().getSerializableExtra("loginBean");
        }
        initData();
    }


    private void initData() {
        ivBack.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Disabled after setOnClickListener, which makes a view clickable, so next stays off until
        // the number is long enough.
        tv_next.setClickable(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Eleven or more trimmed characters enable next with active colors; ten characters
                // keep it disabled.
                if (editable.toString().trim().length() >= 11) {
                    tv_next.setClickable(true);
                    tv_next.setTextColor(Color.parseColor("#ffffff"));
                    tv_next.setBackgroundColor(Color.parseColor("#5286ed"));
                } else {
                    tv_next.setClickable(false);
                    tv_next.setTextColor(Color.parseColor("#666666"));
                    tv_next.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminbindphone;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next://下一步

                // This screen is not finished, so pressing back on the code screen returns here
                // with the typed number still in place.
                String phoneNumber = et_phone.getText().toString().trim();
                Intent intent = new Intent(activity, AdminBindCodeActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                Bundle bundle = new Bundle();
                bundle.putSerializable("loginBean", loginBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
