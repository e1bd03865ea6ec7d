/*
 * Holds the parsed questionnaire list of an offline activity: code and msg give the status, and
 * result holds the questionnaires with title, lock state, unlock time and project type. Unlike
 * most beans here, neither class implements Serializable.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * 线下活动--问卷调查列表
 */
public class OfflineDetailFeedBackBean {

    private String code;
    private String msg;
    private List<OfflineDetailFeedBackResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfflineDetailFeedBackResult> getResult() {
        return result;
    }

    public static class OfflineDetailFeedBackResult {
        private String title;
        /**
         * An absent value reads 0, the same as the not-unlocked state.
         */
        private int lockState;//0未解锁 1已解锁 2已完成
        private Date unlockTime;//解锁时间
        private String projectType;//项目类型

        public String getTitle() {
            return title;
        }

        public int getLockState() {
            return lockState;
        }

        public Date getUnlockTime() {
            return unlockTime;
        }

        public String getProjectType() {
            return projectType;
        }
    }
}
