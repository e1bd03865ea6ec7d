package com.brabelio.tpw.bean;

/**
 * Reply to user/forgetPassword. result is not used by the callers.
 */
public class ForgetPassword {

    private String code;
    private String msg;
    private Object result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
