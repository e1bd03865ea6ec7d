/*
 * Holds one page of comments on a course: code and msg give the status, and result holds the
 * comments, each with commenter, text and time.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程评论列表（online/getCommentList），每页10条；没有评论时 result 为空。
 */
public class OnlineActivityCommentBean implements Serializable {

    private String code;
    private String msg;
    private List<OnlineActivityCommentResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OnlineActivityCommentResult> getResult() {
        return result;
    }

    public static class OnlineActivityCommentResult implements Serializable {
        /**
         * 评论人
         */
        private String name;
        private String content;
        /**
         * 如 "2026-12-01 10:00"
         */
        private String createTime;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        /**
         * A String rather than a Date as in most beans here, so it is shown as sent and sorts as
         * text.
         */
        public String getCreateTime() {
            return createTime;
        }
    }
}
