/*
 * Holds one trainee's detail reply: code and msg give the outcome, and result bundles the profile
 * fields with the class the trainee is in. offlineClassUserId identifies the trainee's membership
 * in that class rather than the trainee, and it is the value a class transfer needs. All fields
 * are read-only, and sex is an int flag rather than text.
 */
package com.brabelio.tpw.bean;

import java.util.Date;

/**
 * 学员在某个线下培训中的详情（user/getUserDetail）：个人信息和所在班级。
 */
public class AdminUserInfoBean {

    private String code;
    private String msg;
    private AdminUserInfoResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AdminUserInfoResult getResult() {
        return result;
    }

    /**
     * A field the reply leaves out keeps the Java default, null for objects and 0 for ints, so sex
     * reads as 0 both when missing and when set.
     */
    public static class AdminUserInfoResult {
        private String className;
        /** 班级学员关系的 id，调班时作为 classUserId 传回 */
        private int offlineClassUserId;
        private String headPic;
        private String name;
        private String tel;
        /** 1：男  0：女 */
        private int sex;
        private String nation;
        /**
         * Parsed from the reply into a java.util.Date rather than kept as text, and stays null
         * when the reply has no birthday.
         */
        private Date birthday;
        private String areaName;
        private String school;
        private String teachingLevel;

        public String getClassName() {
            return className;
        }

        public int getOfflineClassUserId() {
            return offlineClassUserId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public int getSex() {
            return sex;
        }

        public String getNation() {
            return nation;
        }

        public Date getBirthday() {
            return birthday;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getSchool() {
            return school;
        }

        public String getTeachingLevel() {
            return teachingLevel;
        }
    }
}
