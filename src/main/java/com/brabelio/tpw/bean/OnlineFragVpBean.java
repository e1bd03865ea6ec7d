/*
 * Holds the carousel items: code and msg give the status, and result holds the slides. Each
 * slide's type chooses which target field counts: lineId for types 1 and 2, linkUrl for 3, with
 * endstate used for offline trainings.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 在线首页轮播图（user/getTopChart）。
 */
public class OnlineFragVpBean implements Serializable {

    private String code;
    private String msg;
    private List<Result> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * Named Result, so outside this file it reads OnlineFragVpBean.Result.
     */
    public static class Result implements Serializable {
        private String title;
        private String titleImage;
        /**
         * 1 在线课程，2 线下培训，3 网页
         */
        private int type;
        /**
         * type 1/2 时课程或培训的ID
         */
        private int lineId;
        /**
         * type 3 时打开的网页地址
         */
        private String linkUrl;
        /**
         * 线下培训的结束状态，OfflineDetailActivity 读作字符串
         */
        private String endstate;

        public String getTitle() {
            return title;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public int getType() {
            return type;
        }

        /**
         * An int; for a type 3 slide that sends no id it reads 0, so code must check type before
         * using it.
         */
        public int getLineId() {
            return lineId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getEndstate() {
            return endstate;
        }
    }
}
