/*
 * Holds code, customValue and msg strings, an untyped object field and a list of ResultEntity
 * rows. Each row has an int areaId and three Strings: citycode, code and name. All values pass
 * through setters and getters unchanged, and the list is shared, not copied.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class GetAreaBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private Object object;
    private List<ResultEntity> result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getCustomValue() {
        return customValue;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Static nested row; its code field is separate from the outer bean's code, so getCode on a
     * row and getCode on the bean return different values.
     */
    public static class ResultEntity {

        /**
         * areaId is 0 when never set.
         */
        private int areaId;
        private String citycode;
        private String code;
        private String name;

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getCitycode() {
            return citycode;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
