/*
 * Holds a status pair and one entry per course that has notes. Because catelog is text, code that
 * branches on the course kind has to compare those exact Chinese strings. A null catelog matches
 * none of them.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * The courses the user has notes in; catelog is 线上, 线下 or 直播.
 */
public class GetNotesListBean {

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
        private int courseId;
        private int lineId;
        private String catelog;
        private String titleImage;
        private String courseTitle;
        private String content;
        /**
         * count reads 0 when unset, which looks the same as a course with no notes.
         */
        private int count;

        public int getCourseId() {
            return courseId;
        }

        public int getLineId() {
            return lineId;
        }

        public String getCatelog() {
            return catelog;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }
    }
}
