/*
 * Holds the reply naming the lesson that needs sign-in now: customValue and msg carry the user's
 * sign-in state and time, and result holds the lesson, including whether it needs sign-in and its
 * catalog type. Unlike the bean that asks by catalog id, the sign-in time here sits in msg, not in
 * result.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 当前需签到的课（offline/getClassNow）：customValue "0"未签到、"1"已签到（msg为签到时间）；
 * result.needSignin 0为不需要签到，catelogType "3"为分班后的课。
 */
public class OfflineDetailSignInBean implements Serializable {

    private String code;
    private String msg;
    /**
     * A String, so tests compare it with equals on "0" or "1", not with ==.
     */
    private String customValue;
    private OfflineDetailSignInResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomValue() {
        return customValue;
    }

    public OfflineDetailSignInResult getResult() {
        return result;
    }

    /**
     * 当前的课
     */
    public static class OfflineDetailSignInResult implements Serializable {

        private int offlineCatelogId;
        private String name;
        private String address;
        private Date startTime;
        private Date endTime;
        /**
         * An int here but a String in OfflineDetailSignInBycatelogIdResult, so checks on it cannot
         * be shared between the two beans.
         */
        private int needSignin;
        private String catelogType;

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

        public int getNeedSignin() {
            return needSignin;
        }

        public String getCatelogType() {
            return catelogType;
        }
    }
}
