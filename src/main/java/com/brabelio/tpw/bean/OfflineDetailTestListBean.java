/*
 * Holds the parsed list of online tests for an offline activity: code and msg give the status, and
 * result holds the tests with paper id, title, time window and lock state. Neither class is
 * Serializable, so these objects cannot go through Java serialization as the Serializable beans
 * here can.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * 线下活动--在线测验列表
 */
public class OfflineDetailTestListBean {

    private String code;
    private String msg;
    private List<OfflineDetailTestListResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfflineDetailTestListResult> getResult() {
        return result;
    }

    public static class OfflineDetailTestListResult {
        /**
         * An int, so a test sent without an id reads 0.
         */
        private int paperId;//试卷id
        private String title;
        private Date createTime;//开始时间
        private Date endTime;//结束时间
        private int lockState;//0未解锁 1已解锁 2已完成

        public int getPaperId() {
            return paperId;
        }

        public String getTitle() {
            return title;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public Date getEndTime() {
            return endTime;
        }

        public int getLockState() {
            return lockState;
        }
    }
}
