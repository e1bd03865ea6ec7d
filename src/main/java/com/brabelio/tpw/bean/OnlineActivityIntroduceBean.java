/*
 * Holds one course's introduction as parsed: code and msg give the status, and result holds the
 * course with name, cover, learner count, duration, teacher, HTML summary and join flag.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

/**
 * 课程介绍（online/findById）：result 是单个课程。
 */
public class OnlineActivityIntroduceBean implements Serializable {

    private String code;
    private String msg;
    private OnlineActivityIntroduceResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OnlineActivityIntroduceResult getResult() {
        return result;
    }

    public static class OnlineActivityIntroduceResult implements Serializable {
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
        /**
         * 讲师
         */
        private String teacher;
        /**
         * 课程简介（HTML）
         */
        private String summary;
        /**
         * 当前用户是否已加入：1 已加入，0 未加入
         */
        private int isJoin;

        /**
         * The getter keeps the reply's spelling; renaming the field to title would stop it
         * matching the key when mapping goes by field name.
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

        public String getDuration() {
            return duration;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getSummary() {
            return summary;
        }

        /**
         * An int, so a reply that omits the flag reads 0, the same as not joined.
         */
        public int getIsJoin() {
            return isJoin;
        }
    }
}
