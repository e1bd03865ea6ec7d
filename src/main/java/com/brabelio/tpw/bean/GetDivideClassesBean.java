/*
 * Holds the class breakdown of one training, with one entry per class and its number of trainees.
 * The entry with offlineClassId 0 is a real list item standing for trainees not yet placed in any
 * class, not a missing value. Fields the reply omits stay null or 0.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * 一个线下培训的班级及人数（offline/getDivideClasses）；offlineClassId 为 0 的一项是未分班的学员。
 */
public class GetDivideClassesBean {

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
        private int offlineClassId;
        private int offlineId;
        private String className;
        /**
         * Count of trainees in that class, or in the unplaced group for the entry with id 0.
         */
        private int userCount;

        public int getOfflineClassId() {
            return offlineClassId;
        }

        public int getOfflineId() {
            return offlineId;
        }

        public String getClassName() {
            return className;
        }

        public int getUserCount() {
            return userCount;
        }
    }
}
