/*
 * Read-only reply carrying just code and msg; both stay null unless filled when the reply is
 * built.
 */
package com.brabelio.tpw.bean;

/**
 * 移除已加入的课程（user/deleteJoinCourse）的返回。
 */
public class DeleteJoinCourseBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
