package com.brabelio.tpw.bean;

/**
 * Reply to user/sendSmsCode: code SUCCESS when the SMS code was sent, else msg says why.
 */
public class VerifyCode {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
