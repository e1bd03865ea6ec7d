/*
 * Holds code, customValue and msg strings, an object field and a list of
 * AllCategoryProjectFirstResult rows, each with a name, an onlineProjectParentId, a sort value and
 * a type. Values are stored and returned unchanged, with no ordering applied. The sort value is
 * only carried, so a caller wanting rows in sort order must sort the list itself.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class AllCategoryProjectFirstBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Typed by the nested class named object declared below, not java.lang.Object; that class has
     * no fields, so this field holds nothing beyond null or an empty instance.
     */
    private object object;

    private List<AllCategoryProjectFirstResult> result;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setObject(object object) {
        this.object = object;
    }

    public object getObject() {
        return object;
    }

    public void setResult(List<AllCategoryProjectFirstResult> result) {
        this.result = result;
    }

    public List<AllCategoryProjectFirstResult> getResult() {
        return result;
    }

    public class AllCategoryProjectFirstResult {
        private String name;
        private int onlineProjectParentId;
        private int sort;
        private int type;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOnlineProjectParentId(int onlineProjectParentId) {
            this.onlineProjectParentId = onlineProjectParentId;
        }

        public int getOnlineProjectParentId() {
            return onlineProjectParentId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort() {
            return sort;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public class object {
    }
}
