/*
 * Holds one page of the course list reply. The reply and each course implement Serializable, so
 * they can pass through Java serialization. Each course carries its id, title, cover path, learner
 * count and a duration that is already display text.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表（online/findAll）：课程列表页的一页课程。
 */
public class CourseListBean implements Serializable {

    private String code;
    private String msg;
    private List<CourseListResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CourseListResult> getResult() {
        return result;
    }

    public static class CourseListResult implements Serializable {
        private int onlineId;
        /**
         * 课程名（接口字段即拼作 tiltle）
         */
        private String tiltle;
        /**
         * 封面图相对路径
         */
        private String titleImage;
        /**
         * 学习人数
         */
        private int count;
        /**
         * 时长，如 "45分钟"
         */
        private String duration;

        public int getOnlineId() {
            return onlineId;
        }

        /**
         * Keeps the spelling of the reply's key. Renaming the field alone would leave it unfilled
         * when the reply is mapped by field name.
         */
        public String getTiltle() {
            return tiltle;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public int getCount() {
            return count;
        }

        /**
         * Plain text with a unit, not a number, so sorting or summing durations needs parsing
         * first.
         */
        public String getDuration() {
            return duration;
        }
    }
}
