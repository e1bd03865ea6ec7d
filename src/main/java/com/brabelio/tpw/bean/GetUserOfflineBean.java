/*
 * Holds a status pair and a list of trainings with their end and check-in states. The two states
 * differ in type: endState is text and checkinState is an int, so each needs its own kind of
 * check.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * 培训报到列表
 */
public class GetUserOfflineBean {

    private String code;
    private String msg;
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        private int offlineId;
        private String title;
        private String titlePic;
        /**
         * Only "0" has a meaning. An absent value reads null, so comparing with
         * "0".equals(endState) avoids a NullPointerException.
         */
        private String endState;//"0"已结束
        /**
         * An absent value reads 0, which looks the same as not checked in.
         */
        private int checkinState;//0未报到 1已报到
        private Date startTime;
        private Date endTime;

        public int getOfflineId() {
            return offlineId;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public String getEndState() {
            return endState;
        }

        public int getCheckinState() {
            return checkinState;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }
    }
}
