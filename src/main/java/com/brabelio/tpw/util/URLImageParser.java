package com.brabelio.tpw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Html.ImageGetter for rich text shown in a TextView or EditText: every &lt;img&gt; gets an empty
 * placeholder at once, and the picture is loaded in the background with Universal Image Loader. When it arrives the
 * placeholder takes its size and the text view is laid out again, so the line grows to the picture.
 */
public class URLImageParser implements Html.ImageGetter {

    /**
     * The editors leave 34 dp of padding around their text, the same margin they use for pictures
     * they insert themselves.
     */
    private static final int DEFAULT_MARGIN_DP = 34;

    private TextView textView;
    private Context context;
    /**
     * Horizontal space in dp taken by the text view's margins and paddings. A picture wider than the
     * screen width minus this is scaled down to fit, keeping its ratio.
     */
    private int marginDp;

    public URLImageParser(TextView textView, Context context) {
        this(textView, context, DEFAULT_MARGIN_DP);
    }

    public URLImageParser(TextView textView, Context context, int marginDp) {
        this.textView = textView;
        this.context = context;
        this.marginDp = marginDp;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        if (source == null || source.trim().length() == 0) {
            return urlDrawable;
        }
        String url = source.trim();
        if (url.startsWith("//")) {//协议相对地址
            url = "http:" + url;
        }
        ImageLoader imageLoader = ImageLoaderManager.getInstance();
        if (!imageLoader.isInited()) {
            return urlDrawable;
        }
        final int maxWidth = OtherTools.getDisplayWidth(context) - OtherTools.dip2px(context, marginDp);
        ImageSize targetSize = new ImageSize(Math.max(maxWidth, 1), OtherTools.getDisplayHeight(context));
        // Each picture gets its own target: UIL's stock one is keyed by the URL, so a URL used twice
        // would cancel the earlier load.
        NonViewAware target = new NonViewAware(url, targetSize, ViewScaleType.FIT_INSIDE) {
            @Override
            public int getId() {
                return System.identityHashCode(this);
            }
        };
        imageLoader.displayImage(url, target, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null) {
                    return;
                }
                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = (int) ((long) height * maxWidth / width);
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), loadedImage);
                drawable.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                refresh(urlDrawable);
            }
        });
        return urlDrawable;
    }

    /**
     * Makes the text view measure the span again. Editable text (an EditText) gets the span set
     * anew in place, which keeps the caret; a plain TextView gets its text set again.
     */
    private void refresh(URLDrawable urlDrawable) {
        CharSequence text = textView.getText();
        if (text instanceof Editable) {
            Spannable spannable = (Spannable) text;
            ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                if (span.getDrawable() == urlDrawable) {
                    int start = spannable.getSpanStart(span);
                    int end = spannable.getSpanEnd(span);
                    int flags = spannable.getSpanFlags(span);
                    spannable.removeSpan(span);
                    spannable.setSpan(span, start, end, flags);
                }
            }
            textView.invalidate();
        } else {
            textView.setText(text);
        }
    }

    /**
     * Placeholder drawable: draws nothing and has no size until the picture is loaded.
     */
    static class URLDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
