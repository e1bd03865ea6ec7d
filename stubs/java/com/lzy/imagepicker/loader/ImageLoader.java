/** Stand-in for lzy's imagepicker (not served by any registry): how the picker shows an image file; the app supplies one. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
