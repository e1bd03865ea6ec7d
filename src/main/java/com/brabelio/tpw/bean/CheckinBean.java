/*
 * Holds code, customValue and msg strings plus four ints: result, signinCount, notSigninCount and
 * total. Each setter overwrites one field and each getter returns it as stored, so unset ints read
 * as 0 and strings as null.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class CheckinBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * The counters are independent; total is not computed from signinCount and notSigninCount, so
     * a mismatch passes through untouched.
     */
    private int notSigninCount;
    private int result;
    private int signinCount;
    private int total;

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

    public int getNotSigninCount() {
        return notSigninCount;
    }

    public void setNotSigninCount(int notSigninCount) {
        this.notSigninCount = notSigninCount;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getSigninCount() {
        return signinCount;
    }

    public void setSigninCount(int signinCount) {
        this.signinCount = signinCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
