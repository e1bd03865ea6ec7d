/*
 * Adapts the image picker's ImageLoader interface to a Universal Image Loader instance taken from
 * ImageLoaderManager.
 */
package com.brabelio.tpw.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class MyImageLoader implements ImageLoader {
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    public MyImageLoader() {
        super();
        // Fetched once here and reused by every displayImage call.
        imageLoader = ImageLoaderManager.getInstance();

    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // Width and height go unused; the local path becomes a file URI string.
        imageLoader.displayImage(Uri.fromFile(new File(path)).toString(), imageView);

    }

    @Override
    public void clearMemoryCache() {
    }
}
