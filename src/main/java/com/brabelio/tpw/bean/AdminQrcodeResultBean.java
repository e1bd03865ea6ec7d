/*
 * Read-only reply of one check-in attempt. Callers test the int result for success and read
 * customValue, kept as a String, to learn which trainee was checked in.
 */
package com.brabelio.tpw.bean;

/**
 * 数字码/扫码报到的返回（offline/addOfflineCheckin）：result 为 1 表示报到成功，
 * customValue 为报到学员的 userId。
 */
public class AdminQrcodeResultBean {

    private String code;
    private String msg;
    private String customValue;
    private int result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomValue() {
        return customValue;
    }

    public int getResult() {
        return result;
    }
}
