/*
 * Holds three Strings, code, customValue and msg, each written by its setter and returned
 * unchanged by its getter; all three are null until set.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class AdminBindcodeBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
