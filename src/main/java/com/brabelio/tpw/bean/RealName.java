package com.brabelio.tpw.bean;

/**
 * Reply to user/isAuthentication: customValue "1" when the user passed real-name checks.
 */
public class RealName {

    private String code;
    private String msg;
    private String customValue;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomValue() {
        return customValue;
    }
}
