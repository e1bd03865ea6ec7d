/*
 * Four static helpers read the total or free space of the data directory or the external storage
 * directory. Each formats the result with Formatter.formatFileSize into a locale-aware readable
 * string such as "1.23 GB".
 */
package com.brabelio.tpw.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

/**
* 获取可用和总共的空间大小
*/
public class FileSizeUntils {
	
	    //获得内部空间总共的大小
	    public static String Getinternalsize(Context context) {
	        String xStatus = null;
	        File root = Environment.getDataDirectory();//获取用户数据目录
	        // File.getTotalSpace returns 0 when the path does not name a partition, which would be
	        // formatted as zero bytes.
	        long size = root.getTotalSpace();//获得内部空间的总体大小
	        xStatus = Formatter.formatFileSize(context, size);//格式化为可读的大小
	        return xStatus;
	    }


	    //获得可用内部空间大小
	    public static String Getinternalfreesizesize(Context context) {
	        String xStatus = null;
	        File root = Environment.getDataDirectory();
	        // getFreeSpace counts every unallocated byte, including space this app may not be
	        // allowed to use, unlike getUsableSpace.
	        long size = root.getFreeSpace();//获得可用内部空间大小
	        xStatus = Formatter.formatFileSize(context, size);
	        return xStatus;
	    }

	    //获得外部空间的总共大小
	    public static String getEXtrnalsize(Context context) {
	        String xStatus = null;
	        // The directory comes from Environment with no mount-state check here, so the result
	        // reflects whatever the path reports.
	        File root = Environment.getExternalStorageDirectory();//获取外部存储目录
	        long size = root.getTotalSpace();//获得外部空间的总体大小
	        xStatus = Formatter.formatFileSize(context, size);
	        return xStatus;
	    }

	    //获取外部可用空间的大小
	    public static String getEXtrnalfreesize(Context context) {
	        String xStatus = null;
	        File root = Environment.getExternalStorageDirectory();
	        long size = root.getFreeSpace();//获得外部空间可用的空间大小
	        xStatus = Formatter.formatFileSize(context, size);
	        return xStatus;
	    }

}
