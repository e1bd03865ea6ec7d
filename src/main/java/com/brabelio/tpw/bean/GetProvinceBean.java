package com.brabelio.tpw.bean;

import java.util.List;

/**
 * user/getProvince reply: the province list for the address picker.
 */
public class GetProvinceBean {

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

    /**
     * One province: code is what the next picker asks by, provinceId what a profile stores.
     */
    public static class ResultEntity {
        private int provinceId;
        private String code;
        private String name;

        public int getProvinceId() {
            return provinceId;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
