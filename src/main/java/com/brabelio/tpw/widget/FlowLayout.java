/*
 * onMeasure measures every visible child, groups the children into Line objects in lineList and
 * sizes the layout from them; onLayout then places the lines from that same list, so it relies on
 * the measure pass that ran before it. Line reads the outer horizontalSpacing, so a spacing change
 * takes effect at the next measure, which both setters request.
 */
package com.brabelio.tpw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 * <p>
 * Lays its children left to right and starts a new line when the next child would pass the right
 * padding. Spacings are in pixels. The lines are rebuilt on every measure; callers that reuse a
 * layout clear getLineList() together with removeAllViews().
 */
public class FlowLayout extends ViewGroup {
    private int horizontalSpacing = 0;//水平间距
    private int verticalSpacing = 0;//行间距
    private List<Line> lineList = new ArrayList<>();//存储行数据的集合

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Line> getLineList() {
        return lineList;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cleared first because lineList is rebuilt from scratch on each pass; the list returned
        // by getLineList is this same object.
        lineList.clear();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 一行可用的宽度; unlimited when the parent sets no width
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        Line line = null;
        int widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children get the parent's width limit but an unlimited height, so each takes its
            // natural height.
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // With a line width of 300 and spacing 10, children 120, 120 and 100 wide make a first
            // line of 250 and then break, since 250 + 10 + 100 = 360. A child wider than a line
            // still goes alone on a fresh line and overflows it.
            if (line == null || (line.getViewCount() > 0
                    && line.getWidth() + horizontalSpacing + child.getMeasuredWidth() > maxLineWidth)) {
                line = new Line();
                lineList.add(line);
            }
            line.addView(child);
            widestLine = Math.max(widestLine, line.getWidth());
        }

        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lineList.size(); i++) {
            height += lineList.get(i).getHeight();
            if (i > 0) {
                height += verticalSpacing;
            }
        }
        // EXACTLY takes the given width, AT_MOST wraps to the widest line plus padding but not
        // past the limit, and UNSPECIFIED wraps without a cap.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widestLine + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (Line line : lineList) {
            line.layout(getPaddingLeft(), top);
            top += line.getHeight() + verticalSpacing;
        }
    }

    /**
     * 一行: its views, its width (views plus the spacing between them) and the height of its
     * tallest view.
     */
    public class Line {
        private List<View> viewList = new ArrayList<>();
        private int width;
        private int height;

        public void addView(View view) {
            if (viewList.size() > 0) {
                width += horizontalSpacing;
            }
            viewList.add(view);
            width += view.getMeasuredWidth();
            height = Math.max(height, view.getMeasuredHeight());
        }

        public int getViewCount() {
            return viewList.size();
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Places the views from left, each centred vertically in the line.
         */
        public void layout(int left, int top) {
            for (View view : viewList) {
                // Shorter views are centred in the line: a 30 px view in a 50 px line sits 10 px
                // below its top.
                int childTop = top + (height - view.getMeasuredHeight()) / 2;
                view.layout(left, childTop, left + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());
                left += view.getMeasuredWidth() + horizontalSpacing;
            }
        }
    }
}
