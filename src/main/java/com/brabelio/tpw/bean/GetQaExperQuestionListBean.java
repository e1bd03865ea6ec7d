/*
 * Holds a list response of questions: the common envelope of code, customValue, msg and an untyped
 * object, plus entries that each carry content, the asker's username and headPic, and an int
 * questionId. Fields are only read and written through setters and getters, which store and return
 * values unchanged.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class GetQaExperQuestionListBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    private Object object;
    /**
     * The caller's list is stored by reference, so edits to it after setResult are visible through
     * getResult; it stays null until set.
     */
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

    public static class ResultEntity {

        private String content;
        private String headPic;
        /**
         * Reads 0 when never set, the same as a real id of 0.
         */
        private int questionId;
        private String username;

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getUsername() {
            return username;
        }
    }
}
