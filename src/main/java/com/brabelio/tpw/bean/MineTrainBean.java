/*
 * Holds a status pair and a list of the user's trainings, each with an address, start and end
 * Dates and an endState code.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * 我的培训
 */
public class MineTrainBean {

    private String code;
    private String msg;
    private List<MineTrain> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MineTrain> getResult() {
        return result;
    }

    public static class MineTrain {
        private int offlineId;
        private String title;
        private String titlePic;
        private String addressDetail;
        /**
         * An absent value reads null, so comparisons should call equals on the code constant. Any
         * other text matches none of the three states.
         */
        private String endState;//C002_001进行中 C002_002已结束 C002_003未开始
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

        public String getAddressDetail() {
            return addressDetail;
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
