/*
 * Holds an activity listing as plain values: code, customValue and msg strings, four int counters,
 * and three lists. One list holds ResultEntity activity rows, one holds UserResultEntity user
 * rows, and one has an unspecified element type. Every field is written only by its setter and
 * read back by its getter, with no validation, defaults or copying. Reference fields stay null and
 * counters stay 0 until set, and each list getter returns the same list object its setter
 * received.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java object serialization; both nested row
 * classes implement Serializable as well.
 */
public class ActivityBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * The four counters are independent ints; nothing here ties count, clusterCount, userCount or
     * activityCount to the sizes of the lists, so a caller must not assume they match.
     */
    private int clusterCount;
    private int userCount;
    private int count;
    private int activityCount;
    /**
     * Declared with a wildcard element type, so code reading it gets elements only as Object and
     * must cast; the setter accepts a list of any element type.
     */
    private List<?> clusterResult;
    private List<ResultEntity> result;
    private List<UserResultEntity> userResult;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setClusterCount(int clusterCount) {
        this.clusterCount = clusterCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public void setClusterResult(List<?> clusterResult) {
        this.clusterResult = clusterResult;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are visible
     * through getResult and the other way round.
     */
    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setUserResult(List<UserResultEntity> userResult) {
        this.userResult = userResult;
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

    public int getClusterCount() {
        return clusterCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getCount() {
        return count;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public List<?> getClusterResult() {
        return clusterResult;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public List<UserResultEntity> getUserResult() {
        return userResult;
    }

    /**
     * One activity row whose fields are all Strings, including activity_year, start_time and
     * activity_views, so any numeric or date handling must parse them in the caller; each is null
     * until its setter runs.
     */
    public static class ResultEntity implements Serializable {

        private String team_name;
        private String school_name;
        private String activity_type;
        private String activity_group;
        private String activity_id;
        private String activity_year;
        private String activity_image_url;
        private String start_time;
        private String province;
        private String label;
        private String web_url;
        private String activity_view_type;
        private String activity_name;
        private String activity_category;
        private String activity_views;

        /**
         * Accessor names keep the field's underscore form; under JavaBeans naming, getTeam_name
         * and setTeam_name describe a property named team_name, the same as the field.
         */
        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public void setActivity_group(String activity_group) {
            this.activity_group = activity_group;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setActivity_year(String activity_year) {
            this.activity_year = activity_year;
        }

        public void setActivity_image_url(String activity_image_url) {
            this.activity_image_url = activity_image_url;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }

        public void setActivity_view_type(String activity_view_type) {
            this.activity_view_type = activity_view_type;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setActivity_category(String activity_category) {
            this.activity_category = activity_category;
        }

        /**
         * Returned as a String, so a view count read here must be parsed by the caller, and null
         * comes back if it was never set.
         */
        public String getActivity_views() {
            return activity_views;
        }

        public void setActivity_views(String activity_views) {
            this.activity_views = activity_views;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getActivity_group() {
            return activity_group;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_year() {
            return activity_year;
        }

        public String getActivity_image_url() {
            return activity_image_url;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getProvince() {
            return province;
        }

        public String getLabel() {
            return label;
        }

        public String getWeb_url() {
            return web_url;
        }

        public String getActivity_view_type() {
            return activity_view_type;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_category() {
            return activity_category;
        }
    }

    /**
     * One user row with six String fields, id among them, so identifiers are held and compared as
     * text; unset fields read as null.
     */
    public static class UserResultEntity implements Serializable {

        private String name;
        private String signature;
        private String avatar_url;
        private String id;
        private String sex;
        private String username;

        public void setName(String name) {
            this.name = name;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public String getSignature() {
            return signature;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getId() {
            return id;
        }

        public String getSex() {
            return sex;
        }

        public String getUsername() {
            return username;
        }
    }
}
