package com.brabelio.tpw.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 本应用数据清除管理器
 */
public class DataCleanManager {

    /**
     * 清除外部cache下的内容(/mnt/sdcard/android/data/com.xxx.xxx/cache)
     * Only the files under the external cache directory go; the directory itself stays, and the
     * downloaded courses (TPW/video) are not touched.
     */
    public static void cleanExternalCache(Context context) {
        // getExternalCacheDir is null while external storage is not mounted
        deleteFilesByDirectory(context.getExternalCacheDir());
    }

    /**
     * Returns the total size of file (a directory is summed recursively) formatted by
     * getFormatSize, e.g. "0.0B", "12.3KB", "1.2MB". A null or missing file counts as 0.
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    // 获取文件夹大小，单位为字节
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File f : fileList) {
                size = size + getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 格式化单位. One decimal, rounded half up: 0 gives "0.0B", 12595 gives "12.3KB", 1258291
     * gives "1.2MB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size = size / 1024;
            unit++;
        }
        BigDecimal result = new BigDecimal(Double.toString(size)).setScale(1, RoundingMode.HALF_UP);
        return result.toPlainString() + units[unit];
    }

    // 删除目录下的文件和子目录，保留该目录本身
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files == null) {
                return;
            }
            for (File item : files) {
                if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                }
                item.delete();
            }
        }
    }
}
