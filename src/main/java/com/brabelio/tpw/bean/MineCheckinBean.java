/*
 * Holds a status pair and a list of the user's sign-ups. Each one has its training, the id of the
 * saved sign-up form and a review state.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * 我的报名
 */
public class MineCheckinBean {

    private String code;
    private String msg;
    private List<MineCheckin> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MineCheckin> getResult() {
        return result;
    }

    public static class MineCheckin {
        private int offlineId;
        private int userInfoId;//报名信息id
        private String title;
        private String titlePic;
        /**
         * A String, not a Date as in MineTrainBean, so it is shown as given and can't be compared
         * as a time without parsing.
         */
        private String offlineTime;//开班时间
        /**
         * An absent value reads 0, which the rule above counts as pending, so missing data looks
         * like a sign-up awaiting review.
         */
        private int successState;//0待审核 1报名成功 2审核不通过

        public int getOfflineId() {
            return offlineId;
        }

        public int getUserInfoId() {
            return userInfoId;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public int getSuccessState() {
            return successState;
        }
    }
}
