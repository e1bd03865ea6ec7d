/*
 * Holds the parsed reply that lists courses related to a training: code and msg carry the call's
 * status, and result holds the items, each an OfflineDetailCourseResult with id, title, cover,
 * count, state and creation time. Nothing in either class assigns a field, so values arrive only
 * by reflection or deserialization; otherwise Strings stay null and ints 0.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 培训的相关课程（offline/getOfflineCourse）。
 */
public class OfflineDetailCourseBean implements Serializable {

    private String code;
    private String msg;
    private List<OfflineDetailCourseResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes to it show in this bean.
     */
    public List<OfflineDetailCourseResult> getResult() {
        return result;
    }

    /**
     * 一门相关课程（也是一场线下培训）
     */
    public static class OfflineDetailCourseResult implements Serializable {

        private int offlineId;
        private String title;
        private String titlePic;
        private int count;
        private String endState;
        private Date createTime;

        public int getOfflineId() {
            return offlineId;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public int getCount() {
            return count;
        }

        public String getEndState() {
            return endState;
        }

        public Date getCreateTime() {
            return createTime;
        }
    }
}
