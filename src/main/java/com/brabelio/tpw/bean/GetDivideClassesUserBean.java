/*
 * Holds the trainees listed for class division, each with identity, avatar path, sex flag and
 * school. userId identifies the person, while offlineClassUserId identifies their membership in a
 * class. The two ids are separate values and should not be swapped. An omitted field stays null or
 * 0, so sex reads as 0 when missing.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * Trainees of one class (or the undivided ones) of an offline training, for class division.
 */
public class GetDivideClassesUserBean {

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
        private int userId;
        private String userName;
        private String headPic;
        /**
         * 0 女, 1 男.
         */
        private int sex;
        private String school;
        /**
         * Class membership id, distinct from userId; the same person can show different values
         * here than in userId.
         */
        private int offlineClassUserId;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getSex() {
            return sex;
        }

        public String getSchool() {
            return school;
        }

        public int getOfflineClassUserId() {
            return offlineClassUserId;
        }
    }
}
