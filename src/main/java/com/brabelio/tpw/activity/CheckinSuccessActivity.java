/*
 * Shows a check-in result with one layout for both outcomes. initView asks getIcon and getText for
 * the picture and message, so a subclass changes the outcome by overriding those two methods. Both
 * the back icon and the 完成 button finish the screen.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;

/**
 * 扫码报到成功
 */
public class CheckinSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkin_result;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("扫码报到");
        ((ImageView) findViewById(R.id.iv)).setImageResource(getIcon());
        ((TextView) findViewById(R.id.tv)).setText(getText());
        findViewById(R.id.iv_back).setOnClickListener(this);
        Button bt = (Button) findViewById(R.id.bt);
        bt.setText("完成");
        bt.setOnClickListener(this);
    }

    /**
     * Hook for subclasses. initView calls it once, after the layout is set.
     */
    protected int getIcon() {
        return R.mipmap.icon_signin_success;
    }

    protected String getText() {
        return "报到成功";
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
