/*
 * Holds the parsed list of a training's feelings: code and msg report the call, and result holds
 * one OfflineDetailFeelingsResult per entry with title, HTML content, author name and avatar, and
 * creation time. Both classes are Serializable and have only getters, so values arrive by
 * reflection or deserialization.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 培训的心得列表（offline/getFeelingList），只含已发布的心得。
 */
public class OfflineDetailFeelingsBean implements Serializable {

    private String code;
    private String msg;
    private List<OfflineDetailFeelingsResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfflineDetailFeelingsResult> getResult() {
        return result;
    }

    /**
     * 一篇心得：content为HTML，name、headPic为作者。
     */
    public static class OfflineDetailFeelingsResult implements Serializable {

        private String title;
        private String content;
        private String name;
        private String headPic;
        private Date createTime;

        public String getTitle() {
            return title;
        }

        /**
         * Returns markup, so showing it as plain text shows the tags as well.
         */
        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getHeadPic() {
            return headPic;
        }

        public Date getCreateTime() {
            return createTime;
        }
    }
}
