/*
 * Holds the filter options for the offline list: three lists, of city levels, states and course
 * types, each item carrying a display name and a code. The three nested classes have the same
 * fields but are distinct types, so a List<State> can't be passed where a List<CityLevel> is
 * expected.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 线下培训筛选条件（offline/getScreen）：城市级别、培训状态、课程类型，各项为字典名称和编码。
 */
public class OfflineFragShaixuanBean implements Serializable {

    private String code;
    private String msg;
    private List<CityLevel> cityLevel;
    private List<State> state;
    private List<CourseType> courseType;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CityLevel> getCityLevel() {
        return cityLevel;
    }

    public List<State> getState() {
        return state;
    }

    public List<CourseType> getCourseType() {
        return courseType;
    }

    /**
     * 城市级别
     */
    public static class CityLevel implements Serializable {

        private String dictName;
        /**
         * This is the dictionary entry's own code, not the reply status held in the outer code
         * field.
         */
        private String code;

        public String getDictName() {
            return dictName;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 培训状态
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
     * 课程类型
     */
    public static class CourseType implements Serializable {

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
