/*
 * Holds a parsed update reply, where code and msg give the outcome and result carries the newest
 * version string and its APK url. The class has no setters, so something outside it must fill the
 * fields.
 */
package com.brabelio.tpw.bean;

/**
 * The newest app version and where its APK is.
 */
public class UpdateBean {

    private String code;
    private String msg;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
