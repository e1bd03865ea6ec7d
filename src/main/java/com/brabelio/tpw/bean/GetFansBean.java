/*
 * Holds code, customValue and msg strings, an untyped object field and a list of ResultEntity
 * rows. Each row has three int ids, a name, a school, a headPic string and an isFollow int.
 * Nothing is computed or checked; each field keeps exactly what its setter was given, and the list
 * getter returns the same list object the setter stored.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class GetFansBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private Object object;
    private List<ResultEntity> result;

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

    /**
     * Stores the reference passed in; a null list stays null, and getResult then returns null.
     */
    public void setResult(List<ResultEntity> result) {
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

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Static nested row, creatable without an outer bean; its three int ids, followUserId,
     * userFollowId and userId, are 0 until set.
     */
    public static class ResultEntity {

        private int followUserId;
        private String headPic;
        /**
         * isFollow is an int rather than a boolean, so any value, not just 0 or 1, is stored as
         * given and callers decide how to read it.
         */
        private int isFollow;
        private String name;
        private String school;
        private int userFollowId;
        private int userId;

        public void setFollowUserId(int followUserId) {
            this.followUserId = followUserId;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchool(String school) {
            this.school = school;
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

        public String getHeadPic() {
            return headPic;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getName() {
            return name;
        }

        public String getSchool() {
            return school;
        }

        public int getUserFollowId() {
            return userFollowId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
