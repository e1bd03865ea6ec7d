/*
 * Holds a response-style envelope, three sign-in counters and a QrCodeResult. The QrCodeResult
 * carries strings for an image URL and an offline address, id, name and time. Everything is stored
 * and returned through getter and setter pairs with no computation.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class QrCodeBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * notSigninCount, signinCount and total are set independently. Nothing computes total from the
     * other two or checks that they add up, so a caller that needs them consistent must set all
     * three. For example, setting signinCount to 3 and notSigninCount to 2 leaves total at 0
     * unless setTotal(5) is also called.
     */
    private int notSigninCount;
    private QrCodeResult result;
    private int signinCount;
    private int total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getNotSigninCount() {
        return notSigninCount;
    }

    public void setNotSigninCount(int notSigninCount) {
        this.notSigninCount = notSigninCount;
    }

    public QrCodeResult getResult() {
        return result;
    }

    public void setResult(QrCodeResult result) {
        this.result = result;
    }

    public int getSigninCount() {
        return signinCount;
    }

    public void setSigninCount(int signinCount) {
        this.signinCount = signinCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested and itself Serializable, so it can be created and serialized apart from a
     * QrCodeBean instance.
     */
    public static class QrCodeResult implements Serializable {

        private String imgUrl;
        private String offlineAddress;
        /**
         * Typed as a String here, unlike the int ids in the neighbouring beans, so it is returned
         * exactly as set with no numeric parsing.
         */
        private String offlineId;
        private String offlineName;
        private String offlineTime;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getOfflineAddress() {
            return offlineAddress;
        }

        public void setOfflineAddress(String offlineAddress) {
            this.offlineAddress = offlineAddress;
        }

        public String getOfflineId() {
            return offlineId;
        }

        public void setOfflineId(String offlineId) {
            this.offlineId = offlineId;
        }

        public String getOfflineName() {
            return offlineName;
        }

        public void setOfflineName(String offlineName) {
            this.offlineName = offlineName;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public void setOfflineTime(String offlineTime) {
            this.offlineTime = offlineTime;
        }
    }
}
