/*
 * Holds the sign-in counters and the code, customValue and msg strings of the other sign-in result
 * beans, but no result list. Each setter simply overwrites its field and each getter returns it
 * unchanged. Nothing keeps total consistent with signinCount plus notSigninCount, and unset
 * counters read as 0.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class AdminSignInResultDaiqianBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private int notSigninCount;
    private int signinCount;
    private int total;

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

    public void setNotSigninCount(int notSigninCount) {
        this.notSigninCount = notSigninCount;
    }

    public int getNotSigninCount() {
        return notSigninCount;
    }

    public void setSigninCount(int signinCount) {
        this.signinCount = signinCount;
    }

    public int getSigninCount() {
        return signinCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
