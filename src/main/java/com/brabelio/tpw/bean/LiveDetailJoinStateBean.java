/*
 * Holds a status pair and a list whose entries each carry only a delateState int.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * 直播预约报名状态（live/getJoinState）。result 为空表示未报名。
 */
public class LiveDetailJoinStateBean {

    private String code;
    private String msg;
    private List<LiveDetailJoinStateResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LiveDetailJoinStateResult> getResult() {
        return result;
    }

    /**
     * Only delateState is read from an entry. An absent value reads 0, so an entry missing it
     * looks signed up.
     */
    public static class LiveDetailJoinStateResult {
        /**
         * 0 已报名，1 已取消报名。
         */
        private int delateState;

        public int getDelateState() {
            return delateState;
        }
    }
}
