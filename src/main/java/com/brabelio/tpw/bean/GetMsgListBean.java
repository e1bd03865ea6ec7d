/*
 * Holds a status pair and a list of messages, each with the sender's name and avatar and a qaId
 * pointing to a question. The entry has no type field, so the message kind can't be read from the
 * entry itself.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * Messages of the user: notices (type 1) or replies to the user's questions and answers (type 2).
 */
public class GetMsgListBean {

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
        private String title;
        private String content;
        private Date createTime;
        private String userName;
        private String headPic;
        /**
         * An unset qaId reads 0, the int default, so 0 can't be told apart from a missing value.
         */
        private int qaId;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getQaId() {
            return qaId;
        }
    }
}
