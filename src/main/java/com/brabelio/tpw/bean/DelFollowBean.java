/*
 * Holds code, customValue and msg strings, an untyped object field and a single ResultEntity with
 * three int ids: followUserId, userFollowId and userId. Fields are stored and returned unchanged.
 * Result stays null until set, so callers must check it before reading the ids.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class DelFollowBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private Object object;
    private ResultEntity result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getCustomValue() {
        return customValue;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Static nested class, so it can be created without an outer DelFollowBean; its ids are ints
     * defaulting to 0, which looks the same as an id explicitly set to 0.
     */
    public static class ResultEntity {

        private int followUserId;
        private int userFollowId;
        private int userId;

        public void setFollowUserId(int followUserId) {
            this.followUserId = followUserId;
        }

        public void setUserFollowId(int userFollowId) {
            this.userFollowId = userFollowId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getFollowUserId() {
            return followUserId;
        }

        public int getUserFollowId() {
            return userFollowId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
