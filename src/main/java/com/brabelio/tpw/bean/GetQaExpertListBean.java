/*
 * Holds a status pair and one page of expert sessions. Unlike most sibling beans, the outer class
 * is Serializable along with its entries, so the whole reply can be written by Java serialization
 * as long as the list instance itself is serializable.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to qa/getQaExpertList: one page of expert Q&A sessions.
 */
public class GetQaExpertListBean implements Serializable {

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

    public static class ResultEntity implements Serializable {

        private int expertId;
        private String title;
        private String titleImg;
        /**
         * Number of students' questions.
         */
        private int count;
        /**
         * "yyyy-MM-dd HH:mm:ss"; the list shows the first 10 characters.
         */
        private String startTime;
        /**
         * Like startTime this is a plain String. For the stated format the first 10 characters are
         * the yyyy-MM-dd part, but a null or shorter value would make such a cut throw, so it
         * needs a check first.
         */
        private String endTime;

        public int getExpertId() {
            return expertId;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public int getCount() {
            return count;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
