/*
 * Holds a list response of live comments: the usual code, customValue and msg, an object field
 * typed by the empty inner class object, and a list of comment entries. Each entry carries the
 * comment text, its creation time as a String, a draftState int, an image String, ids for the
 * comment, the live and the user, and a name. Values pass through setters and getters unchanged.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class LiveDetailCommentfragBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Typed by the empty inner class at the end of this bean, not java.lang.Object, so it can only
     * hold that class's instances or null.
     */
    private object object;
    private List<LiveDetailCommentfragResult> result;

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

    public void setResult(List<LiveDetailCommentfragResult> result) {
        this.result = result;
    }

    public List<LiveDetailCommentfragResult> getResult() {
        return result;
    }

    /**
     * A non-static inner class that implements Serializable; serializing an entry also writes its
     * enclosing bean, and creating one needs an existing bean, as in bean.new
     * LiveDetailCommentfragResult().
     */
    public class LiveDetailCommentfragResult implements Serializable {

        private String content;
        /**
         * createTime is a raw String; nothing here parses or validates it.
         */
        private String createTime;
        /**
         * draftState takes any int without a range check and reads 0 when never set.
         */
        private int draftState;
        private String img;
        private int liveCommentId;
        private int liveId;
        private String name;
        private int userId;

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setDraftState(int draftState) {
            this.draftState = draftState;
        }

        public int getDraftState() {
            return draftState;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setLiveCommentId(int liveCommentId) {
            this.liveCommentId = liveCommentId;
        }

        public int getLiveCommentId() {
            return liveCommentId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public int getLiveId() {
            return liveId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }

    public class object {
    }
}
