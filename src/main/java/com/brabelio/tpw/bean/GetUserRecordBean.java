/*
 * Holds a user record response: the usual code, customValue and msg, plus two lists of Integer and
 * a list of record entries that each carry courseType, finishTime, an int id and a title. Unlike
 * the other envelopes here, object is a typed list of entries rather than an untyped value.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class GetUserRecordBean implements Serializable{

    private String code;
    private String customValue;
    private String msg;
    /**
     * Entries are boxed Integers and may be null; unboxing a null entry into an int throws
     * NullPointerException.
     */
    private List<Integer> count;
    private List<ObjectEntity> object;
    /**
     * Same type as count, but a separate field; setting one never fills the other.
     */
    private List<Integer> result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCount(List<Integer> count) {
        this.count = count;
    }

    public void setObject(List<ObjectEntity> object) {
        this.object = object;
    }

    public void setResult(List<Integer> result) {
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

    public List<Integer> getCount() {
        return count;
    }

    public List<ObjectEntity> getObject() {
        return object;
    }

    public List<Integer> getResult() {
        return result;
    }

    public static class ObjectEntity {

        private String courseType;
        /**
         * Kept as a raw String with no parsing or format check.
         */
        private String finishTime;
        private int id;
        private String title;

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
