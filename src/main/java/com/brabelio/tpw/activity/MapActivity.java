/*
 * Shows the training location as text, not a map, from two string extras: jingdu for longitude and
 * weidu for latitude. A missing extra leaves its field as the empty string. The coordinates are
 * printed only when both are non-empty, and the back icon closes the screen.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;

/**
 * 培训地点：显示详情页传来的经纬度（"jingdu"经度、"weidu"纬度，均为String）。
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fields start empty and are replaced only by non-null extras, so the length checks below
     * never meet null.
     */
    private String jingdu = "";//经度
    private String weidu = "";//纬度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvLocation = (TextView) findViewById(R.id.tv_location);
        tvTitle.setText("培训地点");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setOnClickListener(this);
        if (getIntent().getStringExtra("jingdu") != null) {
            jingdu = getIntent().getStringExtra("jingdu");
        }
        if (getIntent().getStringExtra("weidu") != null) {
            weidu = getIntent().getStringExtra("weidu");
        }
        // 没有坐标时提示暂无位置信息
        if (jingdu.length() > 0 && weidu.length() > 0) {
            tvLocation.setText("经度：" + jingdu + "\n纬度：" + weidu);
        } else {
            tvLocation.setText("暂无位置信息");
        }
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
