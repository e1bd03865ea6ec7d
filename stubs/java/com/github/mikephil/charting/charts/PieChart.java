/**
 * Stand-in for MPAndroidChart 2.x's PieChart (not served by any registry): a view that holds its
 * PieData and draws it in onDraw: slices from the rotation angle, values (or percentages), the
 * hole with its centre text, the description and the legend below the pie. animateXY grows the
 * slices, and a drag turns the pie when rotation is on.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    private PieData data;
    private final Legend legend = new Legend();
    private boolean drawSliceText = true, drawCenterText = true, drawHole = true;
    private boolean rotationEnabled = true, usePercentValues;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private String description = "Description", centerText = "";
    private float phaseX = 1f, phaseY = 1f;
    private float centerX, centerY, touchStartAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        setData(null);
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** Percent of the pie's radius; a half-transparent ring shows where it exceeds the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /** Degrees clockwise from three o'clock where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(true, durationMillisX);
        animatePhase(false, durationMillisY);
    }

    private void animatePhase(final boolean x, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                if (x) {
                    phaseX = (Float) a.getAnimatedValue();
                } else {
                    phaseY = (Float) a.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float w = getWidth(), h = getHeight();
        PieDataSet set = data == null ? null : data.getDataSet();
        paint.setShader(null);
        if (set == null || set.getYVals().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", w / 2, h / 2, paint);
            return;
        }
        float legendHeight = drawLegend(canvas, set, dp, w, h);
        float pad = 8 * dp;
        float radius = Math.max(0f, Math.min(w, h - legendHeight) / 2 - pad);
        centerX = w / 2;
        centerY = (h - legendHeight) / 2;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        List<Entry> entries = set.getYVals();
        float total = 0;
        for (Entry e : entries) {
            total += Math.abs(e.getVal());
        }
        float angle = rotationAngle;
        float space = set.getSliceSpace();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * 360f * phaseX * phaseY;
            if (sweep > space) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + space / 2, sweep - space, true, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(Color.argb(105, 255, 255, 255));
                canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
            if (drawCenterText && centerText.length() > 0) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(12 * dp);
                paint.setTextAlign(Paint.Align.CENTER);
                // The centre text is drawn as a single line, so a line break in it is not
                // honoured; MPAndroidChart splits it into lines.
                canvas.drawText(centerText, centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        // values, in the middle of the ring (or at 70% of the radius without a hole)
        float textRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.7f;
        paint.setTextSize(data.getValueTextSize() * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        // Slice values are always white here, whatever value text colour the data asks for;
        // MPAndroidChart draws them in that colour.
        paint.setColor(Color.WHITE);
        angle = rotationAngle;
        List<String> labels = data.getXVals();
        for (int i = 0; i < entries.size() && total > 0; i++) {
            Entry e = entries.get(i);
            float sweep = Math.abs(e.getVal()) / total * 360f * phaseX * phaseY;
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float x = centerX + (float) (textRadius * Math.cos(mid));
                float y = centerY + (float) (textRadius * Math.sin(mid));
                String value = usePercentValues
                        ? String.format(Locale.US, "%.1f %%", Math.abs(e.getVal()) / total * 100f)
                        : String.format(Locale.US, "%.1f", e.getVal());
                canvas.drawText(value, x, y, paint);
                int xi = e.getXIndex();
                if (drawSliceText && xi >= 0 && xi < labels.size()) {
                    canvas.drawText(labels.get(xi), x, y + paint.getTextSize(), paint);
                }
            }
            angle += sweep;
        }
        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(9 * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, w - pad, h - legendHeight - pad, paint);
        }
    }

    /** Draws one form and label per x label along the bottom, and returns the height it took. */
    private float drawLegend(Canvas canvas, PieDataSet set, float dp, float w, float h) {
        List<String> labels = data.getXVals();
        if (labels.isEmpty()) {
            return 0;
        }
        paint.setTextSize(10 * dp);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = 8 * dp, gap = 4 * dp, xSpace = legend.getXEntrySpace() * dp;
        float lineHeight = paint.getFontSpacing() + legend.getYEntrySpace() * dp;
        float pad = 5 * dp, maxRow = w - 2 * pad;
        // split into rows
        int n = labels.size();
        int[] rowOf = new int[n];
        float[] widths = new float[n];
        float[] rowWidth = new float[n];
        int row = 0;
        float x = 0;
        for (int i = 0; i < n; i++) {
            widths[i] = form + gap + paint.measureText(String.valueOf(labels.get(i)));
            float add = (x > 0 ? xSpace : 0) + widths[i];
            if (legend.isWordWrapEnabled() && x > 0 && x + add > maxRow) {
                row++;
                x = 0;
                add = widths[i];
            }
            x += add;
            rowOf[i] = row;
            rowWidth[row] = x;
        }
        float height = (row + 1) * lineHeight + pad;
        float top = h - height;
        x = -1;
        for (int i = 0; i < n; i++) {
            float rw = rowWidth[rowOf[i]];
            if (i == 0 || rowOf[i] != rowOf[i - 1]) {
                Legend.LegendPosition p = legend.getPosition();
                x = p == Legend.LegendPosition.BELOW_CHART_CENTER ? (w - rw) / 2
                        : p == Legend.LegendPosition.BELOW_CHART_RIGHT ? w - pad - rw : pad;
            } else {
                x += xSpace;
            }
            float baseline = top + rowOf[i] * lineHeight - paint.ascent();
            float formCenter = baseline + (paint.ascent() + paint.descent()) / 2;
            paint.setColor(i < set.getYVals().size() ? set.getColor(i) : Color.LTGRAY);
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, formCenter, form / 2, paint);
            } else if (legend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, formCenter - dp, x + form, formCenter + dp, paint);
            } else {
                canvas.drawRect(x, formCenter - form / 2, x + form, formCenter + form / 2, paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(labels.get(i)), x + form + gap, baseline, paint);
            x += widths[i];
        }
        return height;
    }

    /**
     * A drag only turns the pie here; in MPAndroidChart a tap also highlights the touched slice,
     * and a fling keeps the pie turning with deceleration.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartAngle = angle - rotationAngle;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            rotationAngle = angle - touchStartAngle;
            invalidate();
        }
        return true;
    }
}
