/*
 * Holds a response-style envelope of code, customValue and msg, an untyped object and an int
 * result, all stored and returned unchanged.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class SubmitFeedbackBean implements Serializable{

    private String code;
    private String customValue;
    private String msg;
    /**
     * No nested class named Object is declared in this file, so this is java.lang.Object and can
     * hold any reference.
     */
    private Object object;
    /**
     * Reads as 0 until setResult is called, so an unset result looks the same as a returned 0.
     */
    private int result;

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

    public void setResult(int result) {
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

    public int getResult() {
        return result;
    }
}
