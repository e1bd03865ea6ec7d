/*
 * Holds a class timetable as parsed: code and msg give the status, and result holds one
 * OfflineDetailScheduleResult per lesson with its catalog id, name, teacher, place, and start and
 * end times. Fields are only read through getters; nothing here sets them, so they come from
 * reflection or deserialization.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 班级课程表（offline/getOfflineCatelog），每项为一节课。
 */
public class OfflineDetailScheduleBean implements Serializable {

    private String code;
    private String msg;
    private List<OfflineDetailScheduleResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfflineDetailScheduleResult> getResult() {
        return result;
    }

    /**
     * 一节课
     */
    public static class OfflineDetailScheduleResult implements Serializable {

        /**
         * An int, so a lesson the reply gives without an id reads 0.
         */
        private int offlineCatelogId;
        private String name;
        private String teacher;
        private String address;
        private Date startTime;
        private Date endTime;

        public int getOfflineCatelogId() {
            return offlineCatelogId;
        }

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getAddress() {
            return address;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }
    }
}
