/*
 * Shows one notice: a fixed title plus the time and content strings passed as extras by whoever
 * starts the activity. The back icon closes it.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;

public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_message)
    TextView tvMessage;

    @Override
    protected void initView() {
        tvTitle.setText("消息详情");
        ivBack.setOnClickListener(this);

        // Both extras are read with getStringExtra, so they must be put as strings under the keys
        // time and content. Otherwise the lookup yields null instead of the text.
        tvTime.setText(getIntent().getStringExtra("time"));
        tvMessage.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noticedetal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
