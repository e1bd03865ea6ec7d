/*
 * Holds the scan-to-check-in reply: code and msg give the status, and result holds the training
 * and trainee details. Only the nested SweepCodeForUserEntity is Serializable, so the entity can
 * go into an Intent extra that way while the outer reply cannot.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

/**
 * 扫码报到：培训与学员信息，result 经 Intent 传给报到确认页，故可序列化
 */
public class SweepCodeForUserBean {

    private String code;
    private String msg;
    private SweepCodeForUserEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SweepCodeForUserEntity getResult() {
        return result;
    }

    public static class SweepCodeForUserEntity implements Serializable {
        private String code;//报到码
        private String title;
        private String offlineTime;
        private String address;
        /**
         * Kept as a String, so compare with equals on "0" or "1".
         */
        private String sex;//0女 1男
        /**
         * Also a String; a null or any other value does not equal "1".
         */
        private String checkinState;//1已报到
        private String nation;
        private String province;
        private String area;
        private String school;
        private String teachingLevel;

        /**
         * Returns the check-in code, not the reply status, which the outer getCode returns.
         */
        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public String getAddress() {
            return address;
        }

        public String getSex() {
            return sex;
        }

        public String getCheckinState() {
            return checkinState;
        }

        public String getNation() {
            return nation;
        }

        public String getProvince() {
            return province;
        }

        public String getArea() {
            return area;
        }

        public String getSchool() {
            return school;
        }

        public String getTeachingLevel() {
            return teachingLevel;
        }
    }
}
