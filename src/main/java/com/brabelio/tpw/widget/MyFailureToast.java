package com.brabelio.tpw.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 提交失败的提示: the same box as MySuccessToast, with a cross and "提交失败".
 */
public class MyFailureToast extends Toast {

    public MyFailureToast(Context context) {
        super(context);
    }

    public static MyFailureToast makeText(Context context, int duration) {
        MyFailureToast toast = new MyFailureToast(context);
        toast.setView(MySuccessToast.buildView(context, "\u2716", "提交失败"));
        toast.setDuration(duration);
        return toast;
    }
}
