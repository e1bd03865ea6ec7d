/*
 * Holds a status pair and a list of id and name pairs. Both are Strings, so the replay id stays
 * text as delivered, and an absent list reads null rather than empty.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * 直播目录（live/getLiveCatalog）：一场直播录下的回放视频，id 为CC回放ID。
 */
public class LiveDetailCatalogBean {

    private String code;
    private String msg;
    private List<LiveDetailCatalogResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LiveDetailCatalogResult> getResult() {
        return result;
    }

    public static class LiveDetailCatalogResult {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
