/*
 * Holds a join response of code, customValue and msg, with object as a String and result as an
 * int, each read and written unchanged through its getter and setter.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class OfflineDetailApplyJoinBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private String object;
    /**
     * A primitive int, so it reads 0 when never set and can never be null.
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
