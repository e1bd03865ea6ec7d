/*
 * Each image setter calls super first and then initBitmap, which turns the view's current drawable
 * into mBitmap and asks for a redraw; onDraw then paints mBitmap through a scaled, shifted
 * BitmapShader as a circle. mBitmap is the only state the setters and onDraw share; the paint and
 * matrix are reused on each draw.
 */
package com.brabelio.tpw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 * <p>
 * Draws whatever image it is given (resource, bitmap, or a drawable set by an image loader) as a
 * circle filling the smaller side of the view inside its padding, centre-cropped. Without an
 * image it draws nothing.
 */
public class CircleImageView extends ImageView {
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initBitmap();
    }

    /**
     * Reads getDrawable() rather than an argument, so the bitmap matches whatever the superclass
     * setter ended up storing.
     */
    private void initBitmap() {
        mBitmap = getBitmapFromDrawable(getDrawable());
        invalidate();
    }

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is painted once into a bitmap of
     * its intrinsic size (2x2 when it has none, as a colour does).
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            // A size of 0 or less would make createBitmap throw, hence the 2 px fallback.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 2;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 2;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the ImageView's own square drawing is replaced by the
        // circle; an empty bitmap would make the scale below infinite.
        if (mBitmap == null || mBitmap.getWidth() == 0 || mBitmap.getHeight() == 0) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(contentWidth, contentHeight);
        if (diameter <= 0) {
            return;
        }
        // The circle is centred in the content area: a 100×60 content area gives diameter 60 and
        // left = paddingLeft + 20.
        float left = getPaddingLeft() + (contentWidth - diameter) / 2f;
        float top = getPaddingTop() + (contentHeight - diameter) / 2f;

        // 居中裁剪：短边铺满圆的直径
        float scale = diameter / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        // Scaling the shorter side to the diameter and centring the longer one crops it equally at
        // both ends: a 200×100 bitmap in a 100 px circle at left 0 gets scale 1, dx = (100 − 200)
        // / 2 = −50 and dy = 0.
        float dx = left + (diameter - mBitmap.getWidth() * scale) / 2f;
        float dy = top + (diameter - mBitmap.getHeight() * scale) / 2f;
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(dx, dy);

        // CLAMP only matters at the edges, since after the scale the bitmap covers the whole
        // circle.
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(left + diameter / 2f, top + diameter / 2f, diameter / 2f, mBitmapPaint);
    }
}
