/*
 * Holds one lesson's details: code and msg give the status, customValue the user's sign-in state,
 * result the lesson with teacher, place, content, course files, sign-in need and times, and object
 * the tutors. Each tutor carries user id, name, teaching level, profile, avatar and sex.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 单个日程详情（offline/getClassById）：customValue "1"为已签到；result为这节课，object为辅导老师。
 * 嵌套类Object在本文件内遮蔽java.lang.Object。
 */
public class ScheduleDetailBean implements Serializable {

    private String code;
    private String msg;
    private String customValue;
    private ScheduleDetailResult result;
    /**
     * Inside this file Object names the nested tutor class, so this list holds tutors; code here
     * that means java.lang.Object must spell it out in full.
     */
    private List<Object> object;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomValue() {
        return customValue;
    }

    public ScheduleDetailResult getResult() {
        return result;
    }

    public List<Object> getObject() {
        return object;
    }

    /**
     * 这节课。needSignin 0为不需要签到；resource为课件，"路径#名称"以逗号分隔。
     */
    public static class ScheduleDetailResult implements Serializable {

        private String name;
        private String teacher;
        private String address;
        private String content;
        private String resource;
        private int needSignin;
        private Date startTime;
        private Date endTime;

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        /**
         * One String for all files: for example "a.pdf#Notes,b.pdf#Slides" splits on commas into
         * two entries, and each splits on its # into a path and a name.
         */
        public String getResource() {
            return resource;
        }

        public int getNeedSignin() {
            return needSignin;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }
    }

    /**
     * 辅导老师。sex 1为男。
     */
    public static class Object implements Serializable {

        private int userId;
        private String name;
        private String teachingLevel;
        private String profile;
        private String headPic;
        private int sex;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getTeachingLevel() {
            return teachingLevel;
        }

        public String getProfile() {
            return profile;
        }

        public String getHeadPic() {
            return headPic;
        }

        /**
         * An int; an absent value reads 0, which is not the male value.
         */
        public int getSex() {
            return sex;
        }
    }
}
