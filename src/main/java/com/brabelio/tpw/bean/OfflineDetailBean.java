/*
 * Holds a status pair, the training's details in result and the user's class in object. The bean
 * and both parts implement Serializable, so the whole reply can be handed on as one object. A null
 * object is the normal case for a user not yet placed in a class, so code must check it before
 * reading className.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 线下培训详情（offline/loadOfflineInfo）：result为培训信息，object为当前用户所在分班（未分班时为空）。
 */
public class OfflineDetailBean implements Serializable {

    private String code;
    private String msg;
    private OfflineDetailResult result;
    private OfflineDetailObject object;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OfflineDetailResult getResult() {
        return result;
    }

    public OfflineDetailObject getObject() {
        return object;
    }

    /**
     * 培训信息。xCoor为经度，yCoor为纬度；teachers为授课老师的userId，以逗号分隔。
     */
    public static class OfflineDetailResult implements Serializable {

        private String titlePic;
        private String title;
        private Date startTime;
        private Date endTime;
        private String addressDetail;
        /**
         * The coordinates are Strings and must be parsed before use. An empty or malformed value
         * makes Double.parseDouble throw NumberFormatException.
         */
        private String xCoor;
        private String yCoor;
        private String sponsor;
        private String summary;
        /**
         * quota reads 0 when unset, the same as a training with no places.
         */
        private int quota;
        /**
         * Splitting "3,7" on commas gives "3" and "7", each still text to convert to an int. An
         * empty value splits into a single empty string, which fails that conversion.
         */
        private String teachers;

        public String getTitlePic() {
            return titlePic;
        }

        public String getTitle() {
            return title;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getxCoor() {
            return xCoor;
        }

        public String getyCoor() {
            return yCoor;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getSummary() {
            return summary;
        }

        public int getQuota() {
            return quota;
        }

        public String getTeachers() {
            return teachers;
        }
    }

    /**
     * 当前用户的分班
     */
    public static class OfflineDetailObject implements Serializable {

        private String className;
        /**
         * Reads 0 when the object is present but its id is missing.
         */
        private int offlineClassId;

        public String getClassName() {
            return className;
        }

        public int getOfflineClassId() {
            return offlineClassId;
        }
    }
}
