package com.brabelio.tpw.util;

import com.brabelio.tpw.global.MyApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Hands out Universal Image Loader's singleton, configured with the application context the first
 * time it is asked for.
 */
public class ImageLoaderManager {

    /**
     * Creating a manager only makes sure the loader is configured (the VR player does this before
     * fetching it).
     */
    public ImageLoaderManager() {
        getInstance();
    }

    /**
     * Returns the shared loader, initialised on first use with memory and disk caching by default.
     * Before the application exists it cannot be configured and is returned as it is.
     */
    public static synchronized ImageLoader getInstance() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited() && MyApplication.application != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApplication.application)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .diskCacheSize(50 * 1024 * 1024)//50M磁盘缓存
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(options)
                    .build();
            imageLoader.init(config);
        }
        return imageLoader;
    }
}
