/*
 * Holds a status pair and a list of courses, each with a courseType, an endState, a title, an
 * image and a count.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * The courses of a user: online (courseType 1) or offline, with the offline end state.
 */
public class LoadUserCourseBean {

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
        private int id;
        /**
         * Any value other than 1 counts as offline, including 0, which is what an absent
         * courseType reads.
         */
        private int courseType;
        /**
         * An online entry still carries this field and reads 0 if it is unset, so courseType must
         * be checked before endState is used.
         */
        private int endState;
        private String title;
        private String img;
        private int count;

        public int getId() {
            return id;
        }

        public int getCourseType() {
            return courseType;
        }

        public int getEndState() {
            return endState;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getCount() {
            return count;
        }
    }
}
