/*
 * Holds a join-state response: code, customValue and msg, a String object, and an int result, all
 * stored and returned unchanged by their setters and getters.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class OfflineDetailJoinStateBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private String object;
    /**
     * No range check is made, so any int is kept, and an unset result reads 0, the same as a
     * stored 0.
     */
    private int result;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getObject() {
        return object;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
