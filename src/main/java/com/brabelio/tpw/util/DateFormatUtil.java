/*
 * Formats a millisecond epoch timestamp as a "yyyy-MM-dd" string in the device's default time
 * zone.
 */
package com.brabelio.tpw.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 类描述: 将时间戳时间的转换
 */
public class DateFormatUtil {

    /**
     * For example, 0 yields "1970-01-01" in a UTC zone.
     */
    public static String format(long cruatetime) {
        // 以毫秒为单位
        Date date = new Date(cruatetime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = null;
        dateString = formatter.format(date);
        return dateString;
    }
}
