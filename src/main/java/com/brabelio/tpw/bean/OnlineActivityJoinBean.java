/*
 * Holds only the status code and message returned by the join call; there is no result.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

/**
 * 加入课程（online/joinCourse）的返回，只看 code 和 msg。
 */
public class OnlineActivityJoinBean implements Serializable {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
