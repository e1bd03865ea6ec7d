/*
 * makeText builds a Toast and gives it the view from buildView and the duration; buildView is
 * package-visible and static, so MyFailureToast builds the same box with its own icon and text.
 */
package com.brabelio.tpw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提交成功的提示: a dark rounded box with a tick and "提交成功", built in code.
 */
public class MySuccessToast extends Toast {

    public MySuccessToast(Context context) {
        super(context);
    }

    /**
     * Returns the toast without showing it; the caller still calls show().
     */
    public static MySuccessToast makeText(Context context, int duration) {
        MySuccessToast toast = new MySuccessToast(context);
        toast.setView(buildView(context, "\u2714", "提交成功"));
        toast.setDuration(duration);
        return toast;
    }

    /**
     * An icon line over a text line, white on a translucent black rounded box.
     */
    static LinearLayout buildView(Context context, String icon, String text) {
        // Sizes are dp turned to pixels by hand: at density 3 the padding is 60 px top and bottom
        // and 120 px on the sides.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout ll_root = new LinearLayout(context);
        ll_root.setOrientation(LinearLayout.VERTICAL);
        ll_root.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        ll_root.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // The leading byte of this colour is its alpha, which keeps the black box see-through.
        background.setColor(Color.parseColor("#b3000000"));
        background.setCornerRadius(8 * density);
        ll_root.setBackgroundDrawable(background);

        TextView tv_icon = new TextView(context);
        tv_icon.setText(icon);
        tv_icon.setTextColor(Color.WHITE);
        tv_icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        tv_icon.setGravity(Gravity.CENTER);
        ll_root.addView(tv_icon);

        TextView tv_text = new TextView(context);
        tv_text.setText(text);
        tv_text.setTextColor(Color.WHITE);
        tv_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_text.setGravity(Gravity.CENTER);
        // Top padding alone puts 8 dp between the icon and the text.
        tv_text.setPadding(0, (int) (8 * density), 0, 0);
        ll_root.addView(tv_text);
        return ll_root;
    }
}
