package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Reply to qa/getQaList: one page of questions.
 */
public class QlistBean implements Serializable {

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

        private int qid;
        /**
         * Not 0 marks a featured (精华) question.
         */
        private int topState;
        private String title;
        private String content;
        /**
         * Avatar paths; the newest list sends those of the people taking part, comma separated,
         * the teacher's list the asker's only.
         */
        private String userAvatar;
        private String username;
        /**
         * Number of answers.
         */
        private int count;
        private Date createTime;

        public int getQid() {
            return qid;
        }

        public int getTopState() {
            return topState;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUsername() {
            return username;
        }

        public int getCount() {
            return count;
        }

        public Date getCreateTime() {
            return createTime;
        }
    }
}
