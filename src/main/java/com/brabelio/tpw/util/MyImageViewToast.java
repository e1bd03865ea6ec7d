package com.brabelio.tpw.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 只显示一张图片的Toast; the picture (for example a success or error badge) carries the message.
 */
public class MyImageViewToast extends Toast {

    public MyImageViewToast(Context context) {
        super(context);
    }

    public static MyImageViewToast makeText(Context context, int drawableRes, int duration) {
        MyImageViewToast toast = new MyImageViewToast(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        toast.setView(imageView);
        toast.setDuration(duration);
        return toast;
    }
}
