/*
 * Read-only carrier of the reply's status code and message, with no payload and no setters.
 */
package com.brabelio.tpw.bean;

/**
 * 分班或调班的返回（offline/addClasses、offline/updateClasses），只有 code 和 msg。
 */
public class AddClassesBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
