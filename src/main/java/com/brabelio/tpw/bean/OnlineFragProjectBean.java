/*
 * Holds a response-style envelope of code, customValue and msg and a list of
 * OnlineFragProjectResult records. Each record pairs a project id with an image string and a name.
 * The class only stores and returns these values.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineFragProjectBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Null until setResult is called. The getter returns this same list, not a copy, so changes
     * made through it affect the bean.
     */
    private List<OnlineFragProjectResult> result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<OnlineFragProjectResult> result) {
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

    public List<OnlineFragProjectResult> getResult() {
        return result;
    }

    /**
     * Declared here but not referenced by any field or method of this class.
     */
    public class object {
    }

    public class OnlineFragProjectResult {

        /**
         * Reads as 0 if setProjectId is never called, while projectImg and projectName read as
         * null.
         */
        private int projectId;
        private String projectImg;
        private String projectName;

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectImg(String projectImg) {
            this.projectImg = projectImg;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectImg() {
            return projectImg;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
