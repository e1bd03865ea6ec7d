/*
 * Holds code, customValue and msg strings, an untyped object field and an int result. Each setter
 * overwrites one field and each getter returns it unchanged; result defaults to 0 and the others
 * to null.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class AddQaBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Typed as Object, so whatever is stored comes back uncast and callers must check its type
     * before using it.
     */
    private Object object;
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
