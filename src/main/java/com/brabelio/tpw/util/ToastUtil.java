package com.brabelio.tpw.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brabelio.tpw.global.MyApplication;

/**
 * Short toasts shown with the application context, so callers need no Context of their own.
 */
public class ToastUtil {

    private static Handler mainHandler;

    /**
     * Shows text for Toast.LENGTH_SHORT. Callable from any thread: off the main thread the toast is
     * posted to the main looper. Nothing is shown before the application has been created.
     */
    public static void showToast(final String text) {
        if (MyApplication.application == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.application, text, Toast.LENGTH_SHORT).show();
        } else {
            //子线程中切换到主线程显示
            synchronized (ToastUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.application, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
