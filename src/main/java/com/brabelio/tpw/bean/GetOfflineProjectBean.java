/*
 * Holds a status pair and a list of banner entries, each with an image, a project id and a type
 * that decides whether webUrl is needed.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * 首页轮播：线下项目列表（offline/getOfflineProject）。
 */
public class GetOfflineProjectBean {

    private String code;
    private String msg;
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        private int offlineProjectId;
        private String titleImage;
        /**
         * 1 只传项目ID；其他类型另传 webUrl。
         */
        private int type;
        /**
         * For type 1 nothing requires webUrl to be set, so code must check type before opening it.
         * An absent type reads 0, which is not 1, so such an entry expects a webUrl.
         */
        private String webUrl;

        public int getOfflineProjectId() {
            return offlineProjectId;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public int getType() {
            return type;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
