/*
 * Holds code, customValue and msg strings, an object field and a list of
 * AllCategoryProjectSecondResult rows, each with a name, an onlineProjectId, a parentId and a sort
 * value. Everything is stored and returned unchanged, and the list is not reordered by sort. Each
 * row's parentId is a plain int; no link to any other row is checked here.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class AllCategoryProjectSecondBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Typed by the empty nested class named object below rather than java.lang.Object, so it can
     * hold only null or an instance with no data.
     */
    private object object;

    private List<AllCategoryProjectSecondResult> result;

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

    public void setResult(List<AllCategoryProjectSecondResult> result) {
        this.result = result;
    }

    public List<AllCategoryProjectSecondResult> getResult() {
        return result;
    }

    public class AllCategoryProjectSecondResult {
        private String name;
        private int onlineProjectId;
        private int parentId;
        private int sort;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOnlineProjectId(int onlineProjectId) {
            this.onlineProjectId = onlineProjectId;
        }

        public int getOnlineProjectId() {
            return onlineProjectId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort() {
            return sort;
        }
    }

    public class object {
    }
}
