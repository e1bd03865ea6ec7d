/*
 * Carries the filter options for the course list as six parallel lists, one per filter group. Each
 * entry is a display name (dictName) paired with its code. The six entry classes have the same
 * shape but are separate types, one per list field. The top-level code is the reply status, while
 * each entry's code is that option's own value, so the two must not be mixed up.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程筛选条件（online/getScreen）：六组字典，各项为字典名称和编码，没有 result。
 */
public class CourseListShaixuanBean implements Serializable {

    private String code;
    private String msg;
    /**
     * Each of these six lists is null when the reply omits that group, since none has a default.
     */
    private List<CityLevel> cityLevel;
    private List<Level> level;
    private List<StudentLevel> studentLevel;
    private List<Grade> grade;
    private List<State> state;
    private List<Duration> duration;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CityLevel> getCityLevel() {
        return cityLevel;
    }

    public List<Level> getLevel() {
        return level;
    }

    public List<StudentLevel> getStudentLevel() {
        return studentLevel;
    }

    public List<Grade> getGrade() {
        return grade;
    }

    public List<State> getState() {
        return state;
    }

    public List<Duration> getDuration() {
        return duration;
    }

    /**
     * 等级
     */
    public static class CityLevel implements Serializable {

        /**
         * Label shown to the user, with code holding the value that belongs to it.
         */
        private String dictName;
        private String code;

        public String getDictName() {
            return dictName;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 年级段
     */
    public static class Level implements Serializable {

        /**
         * Same two fields as CityLevel; the type only tells which list the entry came from.
         */
        private String dictName;
        private String code;

        public String getDictName() {
            return dictName;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 学生水平
     */
    public static class StudentLevel implements Serializable {

        private String dictName;
        private String code;

        public String getDictName() {
            return dictName;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 难度级别
     */
    public static class Grade implements Serializable {

        /**
         * Same shape as the other option types, with a display name and a code.
         */
        private String dictName;
        private String code;

        public String getDictName() {
            return dictName;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 状态
     */
    public static class State implements Serializable {

        private String dictName;
        private String code;

        public String getDictName() {
            return dictName;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 时长
     */
    public static class Duration implements Serializable {

        /**
         * Holds duration options as name and code; the code is not a length in minutes.
         */
        private String dictName;
        private String code;

        public String getDictName() {
            return dictName;
        }

        public String getCode() {
            return code;
        }
    }
}
