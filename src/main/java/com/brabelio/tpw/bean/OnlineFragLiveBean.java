/*
 * Holds the live list: code and msg give the status, and result holds the lives, each with a room
 * id, a numeric live id, name, cover, status, teacher, time, join count and description text.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 直播列表（live/getLiveList）：在线首页的直播栏目和直播大厅共用。
 */
public class OnlineFragLiveBean implements Serializable {

    private String code;
    private String msg;
    private List<OnlineFragLiveResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OnlineFragLiveResult> getResult() {
        return result;
    }

    public static class OnlineFragLiveResult implements Serializable {
        /**
         * 直播间ID（roomId）。
         */
        private String id;
        private int liveId;
        private String name;
        private String titleimage;
        /**
         * "10" 直播中或未开始（看直播间状态），"20" 回放。
         */
        private String status;
        private String teacher;
        private Date livetime;
        private int joinCount;
        private String desccotent;

        /**
         * Two ids sit side by side, this String room id and the int liveId, and they are not
         * interchangeable in type.
         */
        public String getId() {
            return id;
        }

        public int getLiveId() {
            return liveId;
        }

        public String getName() {
            return name;
        }

        public String getTitleimage() {
            return titleimage;
        }

        /**
         * A String, so "10" and "20" are matched with equals; any other value fits neither case.
         */
        public String getStatus() {
            return status;
        }

        public String getTeacher() {
            return teacher;
        }

        public Date getLivetime() {
            return livetime;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public String getDesccotent() {
            return desccotent;
        }
    }
}
