/*
 * Carries one detail response: the shared envelope of code, customValue, msg and an untyped
 * object, and a single result record rather than a list. The record gathers text, start and end
 * times kept as Strings, several int states and counts, and ids for the expert, teacher and user.
 * Values pass through setters and getters unchanged, with no checks between them.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class GetQaExperDetailBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private Object object;
    /**
     * A single record, so an absent result is null rather than an empty list; check for null
     * before reading its fields.
     */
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
     * Static nested class, so it can be created without a bean instance.
     */
    public static class ResultEntity {

        private String content;
        /**
         * endState and followState are plain ints with no range check; any int may be stored, and
         * 0 is what an unset field reads as.
         */
        private int endState;
        /**
         * Times are held as raw Strings; no parsing or format check is done, so callers parse them
         * themselves and expect null when unset.
         */
        private String endTime;
        private int expertId;
        private int followState;
        /**
         * headPic and headPicWeb are two separate Strings; setting one never changes the other.
         */
        private String headPic;
        private String headPicWeb;
        private String startTime;
        /**
         * Counts read 0 when never set and accept negative values, since the setters store
         * whatever int they are given.
         */
        private int studentCount;
        /**
         * teacher is a String while teacherId is an int; the two are stored independently and
         * nothing keeps them consistent.
         */
        private String teacher;
        private int teacherCount;
        private int teacherId;
        private String title;
        private int userId;
        private String username;

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndState(int endState) {
            this.endState = endState;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExpertId(int expertId) {
            this.expertId = expertId;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setHeadPicWeb(String headPicWeb) {
            this.headPicWeb = headPicWeb;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setTeacherCount(int teacherCount) {
            this.teacherCount = teacherCount;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public int getEndState() {
            return endState;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExpertId() {
            return expertId;
        }

        public int getFollowState() {
            return followState;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getHeadPicWeb() {
            return headPicWeb;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public String getTeacher() {
            return teacher;
        }

        public int getTeacherCount() {
            return teacherCount;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTitle() {
            return title;
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }
    }
}
