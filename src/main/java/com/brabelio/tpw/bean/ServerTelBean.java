/*
 * Holds the service hotline reply: code and msg give the status, and result holds the number and
 * its text; neither class is Serializable.
 */
package com.brabelio.tpw.bean;

/**
 * Reply to offline/getServerTel: the service hotline (tel) and its text (info).
 */
public class ServerTelBean {

    private String code;
    private String msg;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String info;
        private String tel;

        public String getInfo() {
            return info;
        }

        public String getTel() {
            return tel;
        }
    }
}
