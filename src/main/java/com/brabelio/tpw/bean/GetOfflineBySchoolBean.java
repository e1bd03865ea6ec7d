/*
 * Holds a status pair and a list of entries that each pair an int offlineId with a title. Both
 * come only from outside and read 0 or null when absent.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * 可报名的培训内容
 */
public class GetOfflineBySchoolBean {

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
        private int offlineId;
        private String title;

        public int getOfflineId() {
            return offlineId;
        }

        public String getTitle() {
            return title;
        }
    }
}
