/*
 * Holds a list of question summaries, each with an id, title, text, two counters and a creation
 * time. createTime is a java.util.Date, so the time is parsed from the reply rather than kept as
 * text. Fields the reply omits stay null or 0.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * Questions of a user: asked, answered or followed.
 */
public class GetAnswerBean {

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
        private int qaId;
        private String title;
        private String content;
        /**
         * Independent of count: both counters come straight from the reply, and neither is
         * computed from the other here.
         */
        private int answerCount;
        private int count;
        private Date createTime;

        public int getQaId() {
            return qaId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getCount() {
            return count;
        }

        public Date getCreateTime() {
            return createTime;
        }
    }
}
