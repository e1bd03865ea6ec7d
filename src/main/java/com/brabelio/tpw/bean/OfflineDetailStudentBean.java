/*
 * Holds a list response of students: the usual code, customValue and msg, an object field typed by
 * the empty inner class object, and a list of student entries. Each entry carries a follow state,
 * two follow-related ids, a userId, and headPic, name and school Strings, all passed through
 * setters and getters unchanged.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class OfflineDetailStudentBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Typed by the inner class object declared at the end of this bean, not java.lang.Object, so
     * only its instances or null fit.
     */
    private object object;
    private List<OfflineDetailStudentResult> result;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setObject(object object) {
        this.object = object;
    }

    public object getObject() {
        return object;
    }

    public void setResult(List<OfflineDetailStudentResult> result) {
        this.result = result;
    }

    public List<OfflineDetailStudentResult> getResult() {
        return result;
    }

    /**
     * Non-static inner class, so an entry is created through a bean instance, as in bean.new
     * OfflineDetailStudentResult().
     */
    public class OfflineDetailStudentResult {

        /**
         * followState takes any int with no range check and reads 0 when never set.
         */
        private int followState;
        /**
         * followUserId, userFollowId and userId are three separate ints; none is derived from or
         * checked against another.
         */
        private int followUserId;
        private String headPic;
        private String name;
        private String school;
        private int userFollowId;
        private int userId;

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowUserId(int followUserId) {
            this.followUserId = followUserId;
        }

        public int getFollowUserId() {
            return followUserId;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSchool() {
            return school;
        }

        public void setUserFollowId(int userFollowId) {
            this.userFollowId = userFollowId;
        }

        public int getUserFollowId() {
            return userFollowId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }

    public class object {
    }
}
