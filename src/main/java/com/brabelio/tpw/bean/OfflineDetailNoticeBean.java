/*
 * Holds a training's notices as parsed: code and msg give the status, and result holds the
 * notices. The nested OfflineDetailNoticeResult is also the single result of
 * OfflineDetailNoticeBoardBean, so a change to its fields changes both replies.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 培训的公告（offline/getOfflineNotice，单条为offline/getNoticeById）。
 */
public class OfflineDetailNoticeBean implements Serializable {

    private String code;
    private String msg;
    private List<OfflineDetailNoticeResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfflineDetailNoticeResult> getResult() {
        return result;
    }

    /**
     * 一条公告
     */
    public static class OfflineDetailNoticeResult implements Serializable {

        /**
         * An int, so a notice sent without an id reads 0.
         */
        private int offlineNoticeId;
        private String title;
        private String content;
        private Date createTime;

        public int getOfflineNoticeId() {
            return offlineNoticeId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public Date getCreateTime() {
            return createTime;
        }
    }
}
