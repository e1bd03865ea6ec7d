/*
 * Holds a response-style envelope of code, customValue and msg plus a list of
 * OnlineActivityCatelogResult records. Each record is a flat set of entry attributes such as code,
 * parentCode, name, sort, type, videoSrc, keyword, paperId and summary. Values go in and come out
 * unchanged through setter and getter pairs, with no checks or derived fields.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineActivityCatelogBean implements Serializable{

    private String code;
    private String customValue;
    private String msg;
    /**
     * Refers to the empty inner class object declared in this file, so it carries no data even
     * when set.
     */
    private object object;
    private List<OnlineActivityCatelogResult> result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(object object) {
        this.object = object;
    }

    public void setResult(List<OnlineActivityCatelogResult> result) {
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

    public object getObject() {
        return object;
    }

    public List<OnlineActivityCatelogResult> getResult() {
        return result;
    }

    public class object {
    }

    public class OnlineActivityCatelogResult {

        /**
         * code and parentCode are both plain strings. Any parent-child relation between entries
         * has to be resolved by the caller, since nothing here looks codes up.
         */
        private String code;
        /**
         * Typed to the empty CreateTime class below, so this field can hold an instance but no
         * time value can be read from it.
         */
        private CreateTime createTime;
        private String name;
        /**
         * Unset int fields, including this one and onlineId, sort, type and paperId, read as 0,
         * while unset String fields read as null.
         */
        private int onlineCatelogId;
        private int onlineId;
        private String parentCode;
        private int sort;
        private String videoSrc;
        private String keyword;
        private int type;
        private int paperId;
        private String summary;

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreateTime(CreateTime createTime) {
            this.createTime = createTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlineCatelogId(int onlineCatelogId) {
            this.onlineCatelogId = onlineCatelogId;
        }

        public void setOnlineId(int onlineId) {
            this.onlineId = onlineId;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setVideoSrc(String videoSrc) {
            this.videoSrc = videoSrc;
        }

        public String getCode() {
            return code;
        }

        public CreateTime getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public int getOnlineCatelogId() {
            return onlineCatelogId;
        }

        public int getOnlineId() {
            return onlineId;
        }

        public String getParentCode() {
            return parentCode;
        }

        public int getSort() {
            return sort;
        }

        public String getVideoSrc() {
            return videoSrc;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }

    /**
     * Has no members, so a CreateTime instance holds no timestamp data.
     */
    public class CreateTime {
    }

}
