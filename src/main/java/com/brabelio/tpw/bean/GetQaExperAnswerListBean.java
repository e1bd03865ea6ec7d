/*
 * Holds one response envelope of code, customValue, msg and an untyped object, plus a list of
 * answer entries, each pairing a question with its answer and the people attached. State lives
 * only in the fields and moves through plain setters and getters. Nothing is checked or converted
 * on the way, so a reader gets back exactly what a writer stored, including null.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class GetQaExperAnswerListBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Declared as Object, so any value can be stored here; a caller must check and cast its
     * runtime type before using it.
     */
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

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getResult; null is accepted and returned as is.
     */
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
     * Static nested class, so an entry can be built on its own without an enclosing bean instance.
     */
    public static class ResultEntity {

        private String answerContent;
        /**
         * The int ids here read 0 when never set, so an unset id cannot be told apart from a real
         * id of 0.
         */
        private int answerId;
        /**
         * A String kept beside the int answerId; nothing here links or parses the two.
         */
        private String answerIds;
        private String headPic;
        private String questionContent;
        private int questionId;
        private String teacherPic;
        private int uid;
        private String username;

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public void setAnswerIds(String answerIds) {
            this.answerIds = answerIds;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setTeacherPic(String teacherPic) {
            this.teacherPic = teacherPic;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public int getAnswerId() {
            return answerId;
        }

        public String getAnswerIds() {
            return answerIds;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getTeacherPic() {
            return teacherPic;
        }

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}
