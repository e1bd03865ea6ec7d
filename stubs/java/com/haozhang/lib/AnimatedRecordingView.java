/**
 * Stand-in for haozhang's AnimatedRecordingView (not served by any registry): a view that draws
 * its state. Recording shows bars that move with the volume, loading shows a turning arc, and
 * stopped draws nothing.
 */
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedRecordingView extends View {
    private static final int STOPPED = 0, RECORDING = 1, LOADING = 2;
    private int state = STOPPED;
    /** 0..1 of the bars' height. */
    private float volume;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public AnimatedRecordingView(Context context) {
        this(context, null);
    }

    public AnimatedRecordingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedRecordingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(40, 170, 224));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        state = RECORDING;
        invalidate();
    }

    public void stop() {
        state = STOPPED;
        invalidate();
    }

    public void loading() {
        state = LOADING;
        invalidate();
    }

    /** Values above 1 count as 1. */
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (state == STOPPED || w == 0 || h == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float stroke = Math.max(2f, Math.min(w, h) / 12f);
        paint.setStrokeWidth(stroke);
        if (state == LOADING) {
            paint.setStyle(Paint.Style.STROKE);
            float r = Math.min(w, h) / 2f - stroke;
            rect.set(w / 2f - r, h / 2f - r, w / 2f + r, h / 2f + r);
            canvas.drawArc(rect, (now % 1000) * 0.36f, 270, false, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            int bars = 5;
            float step = w / (float) (bars + 1);
            for (int i = 0; i < bars; i++) {
                double wave = 0.5 + 0.5 * Math.sin(now / 120.0 + i);
                float half = (float) (h / 2f * (0.15 + 0.85 * volume * wave));
                float x = step * (i + 1);
                canvas.drawLine(x, h / 2f - half, x, h / 2f + half, paint);
            }
        }
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
