/*
 * Holds the VR course list: code and msg give the status, and result holds the courses with id,
 * name, cover and learner count. OnlineFragVrResult matches the recommend and hot item types field
 * for field but is its own class.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * VR课程列表（online/findAll?projectFirst=2）：在线首页的VR栏目和VR课程列表页共用。
 */
public class OnlineFragVrBean implements Serializable {

    private String code;
    private String msg;
    private List<OnlineFragVrResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OnlineFragVrResult> getResult() {
        return result;
    }

    public static class OnlineFragVrResult implements Serializable {
        private int onlineId;
        /**
         * 课程名（接口字段即拼作 tiltle）
         */
        private String tiltle;
        /**
         * 封面图相对路径
         */
        private String titleImage;
        /**
         * 学习人数
         */
        private int count;

        public int getOnlineId() {
            return onlineId;
        }

        public String getTiltle() {
            return tiltle;
        }

        public String getTitleImage() {
            return titleImage;
        }

        /**
         * An int, so a missing count reads 0.
         */
        public int getCount() {
            return count;
        }
    }
}
