package com.brabelio.tpw.bean;

/**
 * Reply to user/regist and user/telLogin: result is the account (tel, userId); customValue of
 * user/telLogin says what comes next (1 the account has a password, 3 the profile is to complete).
 */
public class RegistBean {

    private String code;
    private String msg;
    private String customValue;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomValue() {
        return customValue;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String tel;
        private int userId;

        public String getTel() {
            return tel;
        }

        public int getUserId() {
            return userId;
        }
    }
}
