/*
 * Holds a response envelope whose object and result fields use the two empty inner classes
 * declared at its end, so they carry no data beyond being null or set.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class OfflineDetailApplySignInBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private object object;
    private result result;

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

    public void setObject(object object) {
        this.object = object;
    }

    public object getObject() {
        return object;
    }

    public void setResult(result result) {
        this.result = result;
    }

    public result getResult() {
        return result;
    }

    /**
     * Non-static and empty, so an instance needs an enclosing bean, as in bean.new result(), and
     * holds no values.
     */
    public class result {
    }

    public class object {
    }
}
