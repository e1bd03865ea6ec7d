/*
 * Holds a status pair and one result describing a training's check-in: title, times, address,
 * class, and the check-in code with its state. result is a single object rather than a list, so a
 * reply without it leaves getResult() null.
 */
package com.brabelio.tpw.bean;

import java.util.Date;

/**
 * 我的报到码
 */
public class GetOfflineCheckinCodeBean {

    private String code;
    private String msg;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String title;
        /**
         * Since it can be empty, a caller must check for null before formatting it or calling Date
         * methods on it.
         */
        private Date checkinEndtime;//报到截止时间，可为空
        private Date startTime;
        private Date endTime;
        private String checkinAddress;
        private String addressDetail;
        /**
         * This inner code is separate from the outer status code. Both have a getCode(), so the
         * value read depends on whether the call is on the bean or on its result.
         */
        private String code;//报到码
        private String className;
        /**
         * An absent value reads 0, so missing data looks the same as not checked in.
         */
        private int checkinState;//0未报到 1已报到

        public String getTitle() {
            return title;
        }

        public Date getCheckinEndtime() {
            return checkinEndtime;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }

        public String getCheckinAddress() {
            return checkinAddress;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getCode() {
            return code;
        }

        public String getClassName() {
            return className;
        }

        public int getCheckinState() {
            return checkinState;
        }
    }
}
