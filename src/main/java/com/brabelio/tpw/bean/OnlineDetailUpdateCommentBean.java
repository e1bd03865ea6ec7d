/*
 * Holds the response-style envelope of code, customValue and msg together with an int result, all
 * stored and returned unchanged through setters and getters.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class OnlineDetailUpdateCommentBean implements Serializable{

    private String code;
    private String customValue;
    private String msg;
    private object object;
    /**
     * Reads as 0 until setResult is called, so an unset value and a returned 0 look the same.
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

    public void setObject(object object) {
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

    public object getObject() {
        return object;
    }

    public int getResult() {
        return result;
    }

    /**
     * Empty inner class, so the object field typed to it carries no data.
     */
    public class object {
    }
}
