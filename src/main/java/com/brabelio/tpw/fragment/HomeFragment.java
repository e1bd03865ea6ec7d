/*
 * Shows a dialog titled 提示 with the text 测试 and a 确定 button that just closes it, using the
 * activity set in BaseFragment.onAttach.
 */
package com.brabelio.tpw.fragment;

import android.support.v7.app.AlertDialog;

/**
 * 首页（测试用）：HomeFragmentPresenter 只调用 testDialog()。
 */
public class HomeFragment extends BaseFragment {

    /**
     * 弹出测试对话框
     */
    public void testDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("测试")
                .setPositiveButton("确定", null)
                .show();
    }
}
