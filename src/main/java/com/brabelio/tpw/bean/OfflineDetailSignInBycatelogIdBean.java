/*
 * Holds the sign-in state of one chosen lesson: code and msg give the status, and result holds the
 * lesson with its place, times, catalog type and sign-in fields. Sign-in state and time sit inside
 * result here, both as Strings, where OfflineDetailSignInBean keeps them in customValue and msg.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 指定一节课的签到状态（offline/getNewClassNow）：needSignin "0"未签到、"1"已签到（signinTime为签到时间）。
 */
public class OfflineDetailSignInBycatelogIdBean implements Serializable {

    private String code;
    private String msg;
    private OfflineDetailSignInBycatelogIdResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OfflineDetailSignInBycatelogIdResult getResult() {
        return result;
    }

    /**
     * 这节课
     */
    public static class OfflineDetailSignInBycatelogIdResult implements Serializable {

        private int offlineCatelogId;
        private String name;
        private String address;
        private Date startTime;
        private Date endTime;
        /**
         * Unlike the int of the same name in OfflineDetailSignInResult, this is a String, so test
         * it with "1".equals rather than a number comparison.
         */
        private String needSignin;
        private String catelogType;
        /**
         * A String, not a Date like startTime and endTime, so it is shown as sent.
         */
        private String signinTime;

        public int getOfflineCatelogId() {
            return offlineCatelogId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }

        public String getNeedSignin() {
            return needSignin;
        }

        public String getCatelogType() {
            return catelogType;
        }

        public String getSigninTime() {
            return signinTime;
        }
    }
}
