/*
 * Holds code, customValue and msg strings, an object field and a list of
 * AllCategoryProjectThirdResult rows, each with a name, an onlineProjecSubId, a projectId and a
 * sort value. Values pass through setters and getters unchanged, and the list keeps whatever order
 * it was given in. The projectId on a row is a plain int; it is not checked against anything here.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class AllCategoryProjectThirdBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Typed by the empty nested class named object declared below, not java.lang.Object, so this
     * field carries no data beyond being null or set.
     */
    private object object;

    private List<AllCategoryProjectThirdResult> result;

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

    public void setResult(List<AllCategoryProjectThirdResult> result) {
        this.result = result;
    }

    public List<AllCategoryProjectThirdResult> getResult() {
        return result;
    }

    public class AllCategoryProjectThirdResult {
        private String name;
        private int onlineProjecSubId;
        private int projectId;
        private int sort;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setOnlineProjecSubId(int onlineProjecSubId) {
            this.onlineProjecSubId = onlineProjecSubId;
        }

        public int getOnlineProjecSubId() {
            return onlineProjecSubId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getProjectId() {
            return projectId;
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
