/*
 * Carries the class list of one training. The reply and each class entry implement Serializable,
 * so the whole list can go through Java serialization, for example as an Intent extra.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 培训的分班列表（offline/getOfflineClass）。
 */
public class AdminScheduleClassBean implements Serializable {

    private String code;
    private String msg;
    private List<AdminScheduleClassResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AdminScheduleClassResult> getResult() {
        return result;
    }

    /**
     * 一个班级
     */
    public static class AdminScheduleClassResult implements Serializable {

        /**
         * Numeric class id that identifies the class, while className is only its display label.
         */
        private int offlineClassId;
        private String className;

        public int getOfflineClassId() {
            return offlineClassId;
        }

        public String getClassName() {
            return className;
        }
    }
}
