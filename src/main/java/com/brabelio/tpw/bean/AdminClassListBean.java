/*
 * Wraps the check-in roster reply: code and msg report the outcome, and result lists one entry per
 * enrolled trainee. Each entry pairs the trainee's id, name and phone number with joinState, a 1
 * or 0 flag telling whether they have checked in.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * 一个线下培训的报到名单（offline/getCheckinUserList）：报名的学员及是否已报到。
 */
public class AdminClassListBean {

    private String code;
    private String msg;
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        private int userId;
        private String name;
        private String tel;
        /** 1：已报到  0：未报到 */
        private int joinState;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public int getJoinState() {
            return joinState;
        }
    }
}
