/*
 * Collects a numeric code of fixed length: initView builds the row of boxes and the input field
 * once from each constructor, the field's watcher passes every edit to showCode, and showCode
 * copies the digits into tv_codes and then notifies the listeners added through
 * addCompleteListener. getText reads the field itself, so it returns the same digits the boxes
 * show.
 */
package com.brabelio.tpw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字码输入框
 * <p>
 * A row of CODE_LENGTH boxes, one digit each, over which lies one transparent EditText that takes
 * the typing (digits only, at most CODE_LENGTH). Each change redraws the boxes and tells the
 * listeners: checkCodeFinish() when all boxes are filled, checkCodeBeforeFinish() otherwise.
 */
public class CheckCodeEditText extends FrameLayout {
    public static final int CODE_LENGTH = 6;//数字码位数

    private EditText et_code;
    private TextView[] tv_codes = new TextView[CODE_LENGTH];
    /**
     * Notified in the order they were added; addCompleteListener keeps out nulls and duplicates.
     */
    private List<CheckCodeCompleteListener> listeners = new ArrayList<>();

    public CheckCodeEditText(Context context) {
        super(context);
        initView(context);
    }

    public CheckCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CheckCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Sizes below are dp turned to pixels by hand, so on a density of 2 a box is 96 px tall
        // and its corners 8 px round.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout ll_boxes = new LinearLayout(context);
        ll_boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv.setTextColor(Color.parseColor("#333333"));
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setStroke((int) (1 * density), Color.parseColor("#cccccc"));
            box.setCornerRadius(4 * density);
            tv.setBackgroundDrawable(box);
            // Width 0 with weight 1 gives the boxes equal shares of the row, less the margins of 5
            // dp on each side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.leftMargin = lp.rightMargin = (int) (5 * density);
            ll_boxes.addView(tv, lp);
            tv_codes[i] = tv;
        }
        addView(ll_boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Added after the box row so it is drawn above it and receives the taps and focus first.
        et_code = new EditText(context);
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter drops characters past CODE_LENGTH, so showCode never receives more characters
        // than there are boxes.
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        et_code.setBackgroundColor(Color.TRANSPARENT);
        // Text, cursor and background are hidden so only the boxes show the digits; with
        // long-click off, a long press opens no selection menu.
        et_code.setTextColor(Color.TRANSPARENT);
        et_code.setCursorVisible(false);
        et_code.setLongClickable(false);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included, so the boxes and the listeners
                // follow each edit.
                showCode(s.toString());
            }
        });
        addView(et_code, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 把输入的数字显示到各个格子里, then tells the listeners whether the code is complete.
     */
    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Positions beyond the text are cleared: after deleting back to "12", boxes 3 to 6
            // become empty again.
            tv_codes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        for (CheckCodeCompleteListener listener : listeners) {
            // Typing "12345" gives checkCodeBeforeFinish to each listener, the sixth digit gives
            // checkCodeFinish, and deleting one digit goes back to checkCodeBeforeFinish.
            if (code.length() == CODE_LENGTH) {
                listener.checkCodeFinish();
            } else {
                listener.checkCodeBeforeFinish();
            }
        }
    }

    public void addCompleteListener(CheckCodeCompleteListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 获取输入的数字码 (may be shorter than CODE_LENGTH).
     */
    public String getText() {
        return et_code.getText().toString();
    }
}
