/*
 * Shows whether a registration submission succeeded, based on the int extra "result". The back
 * icon, the button and the system back key all go through goBack. On success, goBack reopens
 * RegistInformationActivity with a "refresh" extra before finishing; otherwise it only finishes.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;

public class SubmitResultActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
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
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.bt)
    Button bt;
    private int result;

    @Override
    protected void initView() {
        tvTitle.setText("提交报名信息");
        ivBack.setOnClickListener(this);
        bt.setOnClickListener(this);
        // A missing extra defaults to 1, which shows success. Any other value shows failure.
        result = getIntent().getIntExtra("result", 1);
        if (result == 1) {
            iv.setImageResource(R.mipmap.icon_submitsuccess);
            tv.setText("提交成功");
        } else {
            iv.setImageResource(R.mipmap.icon_submitfail);
            tv.setText("提交失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submitresult;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                goBack();
                break;
            }
            case R.id.bt: {
                goBack();
                break;
            }
        }
    }

    /**
     * super is not called, so the system back key follows the same path as the on-screen controls.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        // Only a successful result opens the registration screen again. A failed result returns to
        // whatever screen is beneath this one.
        if (result == 1) {
            Intent intent = new Intent(activity, RegistInformationActivity.class);
            intent.putExtra("refresh", "refresh");
            startActivity(intent);
        }
        finish();
    }
}
