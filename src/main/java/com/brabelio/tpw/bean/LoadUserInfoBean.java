/*
 * Holds a status pair and one profile. The outer bean and ResultEntity both implement Serializable
 * but declare no serialVersionUID, so the runtime computes one from the class shape, and the
 * sending and receiving sides must use the same class. The profile is read-only except for the
 * avatar, which setHeadPic replaces on the held object.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * user/loadUserInfo reply. result is the user's profile; it travels to PersonalActivity in an
 * Intent, so it is Serializable.
 */
public class LoadUserInfoBean implements Serializable {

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

    /**
     * The profile. Its fields mirror UpdateUserInfoBean.ResultEntity; isFollow and userFollowId are
     * sent only for another user's profile (type 2).
     */
    public static class ResultEntity implements Serializable {
        private int userId;
        private int role;
        private String name;
        private int sex;
        private String province;
        private String city;
        private String area;
        private String school;
        private String teachingLevel;
        private String tel;
        private String headPic;
        private String nation;
        /**
         * A Date here, while the sign-up form in GetOfflineSignupPageBean keeps the birthday as a
         * String.
         */
        private Date birthday;
        private int fansCount;
        private int followsCount;
        /**
         * On the user's own profile these two aren't sent, so they read 0, and that 0 must not be
         * taken as a follow state.
         */
        private int isFollow;
        private int userFollowId;

        public int getUserId() {
            return userId;
        }

        public int getRole() {
            return role;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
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

        public String getTel() {
            return tel;
        }

        public String getHeadPic() {
            return headPic;
        }

        /**
         * The only setter in the class. It lets the avatar on this object be replaced after the
         * profile arrives, while every other field stays as delivered.
         */
        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getNation() {
            return nation;
        }

        public Date getBirthday() {
            return birthday;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFollowsCount() {
            return followsCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getUserFollowId() {
            return userFollowId;
        }
    }
}
