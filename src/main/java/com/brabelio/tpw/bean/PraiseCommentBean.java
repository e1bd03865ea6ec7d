/*
 * Holds a response-style envelope and a ResultEntity with two int values, praiseCount and
 * praiseState, which are stored and returned unchanged.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class PraiseCommentBean implements Serializable{

    private String code;
    private String customValue;
    private String msg;
    /**
     * No nested class named Object is declared in this file, so this is java.lang.Object and can
     * hold any reference type.
     */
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
     * Static nested, so instances can be created without an enclosing PraiseCommentBean.
     */
    public static class ResultEntity {

        private int praiseCount;
        /**
         * Both ints read as 0 until set, and nothing ties praiseState to praiseCount.
         */
        private int praiseState;

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setPraiseState(int praiseState) {
            this.praiseState = praiseState;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getPraiseState() {
            return praiseState;
        }
    }
}
