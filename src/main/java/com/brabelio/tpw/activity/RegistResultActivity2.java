/*
 * Reuses the parent screen's layout and click handling, changes only the two texts, and sends both
 * the back arrow and the system back key through goBack.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.view.View;

import com.brabelio.tpw.R;

/**
 * 报名提交成功：显示刚提交的报名信息(与 RegistResultActivity 相同的参数)，可再修改；
 * 返回时回到报名详情并刷新报名状态
 */
public class RegistResultActivity2 extends RegistResultActivity {

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("提交报名信息");
        tv1.setText("报名信息已提交，请等待审核");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            goBack();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The refresh extra is exactly the value RegistInformationActivity.onNewIntent checks before
     * it reloads the sign-up state. This screen finishes right after starting it.
     */
    private void goBack() {
        Intent intent = new Intent(activity, RegistInformationActivity.class);
        intent.putExtra("refresh", "refresh");
        startActivity(intent);
        finish();
    }
}
