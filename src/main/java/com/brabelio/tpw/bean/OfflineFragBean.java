/*
 * Holds one page of the offline training list: code and msg give the status, and result holds the
 * trainings, each with id, title, cover, level and third-level project names, address, state code,
 * and start and end times. Both classes are Serializable, so a list item can be passed whole where
 * Java serialization is used.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 线下培训列表（offline/getOfflineListNew），endState：C002_001进行中、C002_002已结束、C002_003未开始。
 */
public class OfflineFragBean implements Serializable {

    private String code;
    private String msg;
    private List<OfflineFragResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfflineFragResult> getResult() {
        return result;
    }

    /**
     * 列表中的一场培训
     */
    public static class OfflineFragResult implements Serializable {

        private int offlineId;
        private String title;
        private String titlePic;
        private String levelName;
        private String projectThirdName;
        private String address;
        /**
         * A String code, so compare with equals; an unknown or absent value matches none of the
         * three codes in the class note.
         */
        private String endState;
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

        public String getLevelName() {
            return levelName;
        }

        public String getProjectThirdName() {
            return projectThirdName;
        }

        public String getAddress() {
            return address;
        }

        public String getEndState() {
            return endState;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }
    }
}
