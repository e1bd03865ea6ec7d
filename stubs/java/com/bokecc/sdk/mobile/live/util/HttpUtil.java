/** Stand-in for the CC live SDK (not served by any registry): its logging level, which the stand-in keeps and does not use. */
package com.bokecc.sdk.mobile.live.util;

public class HttpUtil {
    public enum HttpLogLevel {
        GENERAL, DETAIL
    }

    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.GENERAL;
}
