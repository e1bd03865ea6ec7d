/*
 * A horizontal slide switch drawn from bitmaps that reports its on/off state to an optional
 * listener. A press must start within one slider width of the left edge; moves track the finger,
 * and the release decides the state by whether the finger passed the slider's rightmost resting
 * position. While touching, onDraw fills a track up to the finger and draws the slider there; when
 * idle and on, it fills the whole track and parks the slider at the right. The slider bitmap must
 * be set before the view is measured or drawn.
 */
package com.brabelio.tpw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brabelio.tpw.R;

public class ToggleButton extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mSwitchBackground;
    private Bitmap mSlideButtonBackground;
    private int width;//整个view的宽度
    private boolean currentState = false;
    /**
     * Latest touch x in pixels, read by onDraw for the track end and slider position.
     */
    private int currentX = 0;
    private boolean isToouching = false;
    private ToggleButtonStateChangedListener toggleButtonStateChangedListener;

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置开关背景
     *
     * @param resId
     */
    public void setSwitchBackgroundResource(int resId) {
        mSwitchBackground = BitmapFactory.decodeResource(getResources(), resId);

    }

    /**
     * 设置滑动块背景
     *
     * @param resId
     */
    public void setSlideButtonBackgroundResource(int resId) {
        // Call before measuring, since onMeasure and onDraw both read this bitmap's size.
        mSlideButtonBackground = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * 设置当前状态
     */
    public void setCurrentState(boolean state) {
        currentState = state;
        // The listener hears every call, even when the value is unchanged.
        if (toggleButtonStateChangedListener != null) {
            toggleButtonStateChangedListener.OnToggleButtonStateChanged(currentState);
        }
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept for onDraw and the release threshold; the view's height always follows the slider
        // bitmap.
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mSlideButtonBackground.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //draw slide background
        canvas.drawBitmap(mSlideButtonBackground, 0, 0, null);
        mPaint.setStyle(Paint.Style.STROKE);
        // A stroke as thick as the slider, drawn along half its height, fills the whole view
        // height.
        mPaint.setStrokeWidth(mSlideButtonBackground.getHeight());
        //draw slide line
        //touching--draw line and slide button
        if (isToouching) {
            mPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
            canvas.drawLine(0, mSlideButtonBackground.getHeight() / 2, currentX, mSlideButtonBackground.getHeight() / 2, mPaint);
            // Centres the slider on the finger and clamps it inside the view: with width 300 and
            // slider 60, x 20 gives left 0 and x 290 gives left 240.
            int left = currentX - mSlideButtonBackground.getWidth() / 2;
            if (left < 0)
                left = 0;
            if (left > width - mSlideButtonBackground.getWidth())
                left = width - mSlideButtonBackground.getWidth();
            canvas.drawBitmap(mSlideButtonBackground, left, 0, null);
        } else {
            //not touching
            if (currentState) {
                //draw slide line and slide button --on slide state
                mPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
                canvas.drawLine(0, mSlideButtonBackground.getHeight() / 2, width, mSlideButtonBackground.getHeight() / 2, mPaint);
                canvas.drawBitmap(mSlideButtonBackground, width - mSlideButtonBackground.getWidth(), 0, null);
            } else {
                //draw on off state--not slide state
                mPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.colorf6f6f6, null));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentX = (int) event.getX();
                // Returning false leaves the gesture unclaimed, so no later move or up events
                // arrive for it.
                if (currentX > mSlideButtonBackground.getWidth()) {
                    return false;
                }
                // An on switch is turned off by a new press, but only when a listener is set.
                if (currentState) {
                    //hide--remove button and on->off state
                    if (toggleButtonStateChangedListener != null) {
                        setCurrentState(false);
                    }
                }
                isToouching = true;
                break;
            case MotionEvent.ACTION_UP:
                isToouching = false;
                currentX = (int) event.getX();
                // With width 300 and slider 60, releasing past x 240 turns the switch on, and
                // releasing anywhere else turns it off.
                if (currentX > (width - mSlideButtonBackground.getWidth())) {
                    currentState = true;
                } else {
                    currentState = false;
                }

                if (toggleButtonStateChangedListener != null) {
                    toggleButtonStateChangedListener.OnToggleButtonStateChanged(currentState);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only stops the drag drawing and leaves the state as it was.
                isToouching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = (int) event.getX();
                break;
            default:
                break;
        }
        // Each handled event redraws, so the track follows the finger during moves.
        invalidate();
        return true;
    }

    public void setToggleButtonStateChangedListener(ToggleButtonStateChangedListener toggleButtonStateChangedListener) {
        this.toggleButtonStateChangedListener = toggleButtonStateChangedListener;
    }

    public interface ToggleButtonStateChangedListener {
        public void OnToggleButtonStateChanged(boolean isOn);
    }

}
