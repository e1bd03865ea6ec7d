/*
 * Shows a fixed about page. BaseActivity inflates activity_aboutus and then calls initView, which
 * finds the views by hand, sets the title and version line, and makes the back icon the only
 * handled click, which closes the screen.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.BuildConfig;
import com.brabelio.tpw.R;

/**
 * 关于我们界面: what the app is and its version.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvVersion;

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvTitle.setText("关于我们");
        // The version line joins the app_name string, the literal " V" and
        // BuildConfig.VERSION_NAME, so a version name of 2.1 reads "<app name> V2.1".
        tvVersion.setText(getString(R.string.app_name) + " V" + BuildConfig.VERSION_NAME);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
        }
    }
}
