package com.brabelio.tpw.bean;

/**
 * The JSON extra of a push notification: a training task (报到, 签到, 在线考试, 问卷) and its time.
 */
public class JpushBundleBean {

    private String taskAddress;
    private String offlineId;
    private String taskTime;
    private String taskType;
    private String taskTitle;
    private String push_type;
    private String endTime;

    public String getTaskAddress() {
        return taskAddress;
    }

    public String getOfflineId() {
        return offlineId;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getPush_type() {
        return push_type;
    }

    public String getEndTime() {
        return endTime;
    }
}
