/*
 * Holds a code and msg status pair with a list of drafts. No setter or constructor exists, so
 * every value is set from outside, and an unset field reads null, or 0 for an int.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * The user's drafts: feelings (心得), comments (评论) and notes (笔记).
 */
public class GetDraftsBean {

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
        private int draftId;
        /**
         * draftType is a free String, and nothing in this class limits it to the three kinds named
         * above.
         */
        private String draftType;
        private String draftTitle;
        private String draftContent;
        /**
         * The getter hands back this same mutable Date, so changing the returned object changes
         * the entry.
         */
        private Date createTime;
        private int allId;
        private int lineType;

        public int getDraftId() {
            return draftId;
        }

        public String getDraftType() {
            return draftType;
        }

        public String getDraftTitle() {
            return draftTitle;
        }

        public String getDraftContent() {
            return draftContent;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public int getAllId() {
            return allId;
        }

        public int getLineType() {
            return lineType;
        }
    }
}
