/*
 * Shows facts about one local file, not its contents. show() starts the screen with the path as an
 * extra. initView builds a File from that path and prints its name, size and absolute path, or
 * 文件不存在 when the path is not a regular file.
 */
package com.brabelio.tpw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;

import java.io.File;

/**
 * 文件查看：显示给定的本地文件（名称、大小、路径）
 */
public class FileDisplayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tv_content;

    /** 打开文件查看页面 */
    public static void show(Activity activity, String path) {
        Intent intent = new Intent(activity, FileDisplayActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filedisplay;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setTextColor(Color.parseColor("#000000"));
        String path = getIntent().getStringExtra("path");
        // A missing extra becomes an empty path. isFile is then false, so the not-found text
        // appears and the title is empty.
        File file = new File(path == null ? "" : path);
        tvTitle.setText(file.getName());
        if (file.isFile()) {
            // The size is file.length() in bytes, so a 2048-byte file reads 大小：2048 字节.
            tv_content.setText("文件：" + file.getName() + "\n大小：" + file.length() + " 字节\n位置：" + file.getAbsolutePath());
        } else {
            tv_content.setText("文件不存在");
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
