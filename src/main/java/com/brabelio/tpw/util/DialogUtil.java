/*
 * Holds one Dialog built on an Activity. initDialog must run first: it inflates the layout into
 * view and creates dialog. The show methods, isShowing and setAnimstyle use dialog without a null
 * check, while dismiss tolerates it being unset. Each initDialog call replaces the previous dialog
 * and view.
 */
package com.brabelio.tpw.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brabelio.tpw.R;

/**
 * Dialog辅助类
 */
public final class DialogUtil {
    public Activity mMainActivity;
    public Dialog dialog;
    public View view;

    public DialogUtil(Activity context) {
        mMainActivity = context;

    }

    private View initView(int id) {
        LayoutInflater inflater = mMainActivity.getLayoutInflater();
        // With a null parent, the root's layout parameters from the XML are not applied.
        view = inflater.inflate(id, null);
        return view;
    }

    public Dialog initDialog(int LayoutResId, int TimeStyleId) {
        // Zero selects the default transparentFrameWindowStyle; any other value is used as the
        // style resource.
        if (TimeStyleId == 0)
            dialog = new Dialog(mMainActivity, R.style.transparentFrameWindowStyle);
        else
            dialog = new Dialog(mMainActivity, TimeStyleId);
        dialog.setContentView(initView(LayoutResId));


        dialog.setCanceledOnTouchOutside(true);

        Window win = dialog.getWindow();
        // 去掉窗口内边距
        win.getDecorView().setPadding(0, 0, 0, 0);
        return dialog;
    }


    public Dialog getDialog() {
        return dialog;
    }

    public View getView() {
        return view;
    }

    /**
     * The animation and position are reapplied on every call, then shown like showNormalDialog.
     */
    public void showAnimationDialog() {
        setAnimstyle();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showNormalDialog() {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @SuppressWarnings("deprecation")
    private void setAnimstyle() {
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Uses the full display height as the vertical offset and full width, applied through
        // onWindowAttributesChanged.
        wl.y = mMainActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
