/*
 * Holds the reply for one notice; its result is the item type of OfflineDetailNoticeBean, so code
 * written for one list item works on it unchanged.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

/**
 * 单条公告（offline/getNoticeById），result与公告列表的条目相同。
 */
public class OfflineDetailNoticeBoardBean implements Serializable {

    private String code;
    private String msg;
    private OfflineDetailNoticeBean.OfflineDetailNoticeResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OfflineDetailNoticeBean.OfflineDetailNoticeResult getResult() {
        return result;
    }
}
