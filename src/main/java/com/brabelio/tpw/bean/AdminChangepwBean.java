/*
 * Read-only carrier of the password-change reply's status code and message, with no payload.
 */
package com.brabelio.tpw.bean;

/**
 * 管理员首次登录修改密码的返回（user/changePassword），只有 code 和 msg。
 */
public class AdminChangepwBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
