package com.brabelio.tpw.bean;

import java.util.List;

/**
 * user/getCity reply: the city list (of one provinceCode) for the address picker.
 */
public class GetCityBean {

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
     * One city: code is what the next picker asks by, cityId what a profile stores.
     */
    public static class ResultEntity {
        private int cityId;
        private String code;
        private String name;

        public int getCityId() {
            return cityId;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
