/*
 * Holds a String result and a list of download entries, each naming a liveId, an int status and a
 * downloadUrl, all passed through setters and getters unchanged.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class LiveDetailCatalogDownurlBean implements Serializable {

    private String result;
    private List<DownloadUrls> downloadUrls;

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setDownloadUrls(List<DownloadUrls> downloadUrls) {
        this.downloadUrls = downloadUrls;
    }

    public List<DownloadUrls> getDownloadUrls() {
        return downloadUrls;
    }

    /**
     * Non-static inner class, so each entry must be created through an enclosing bean instance, as
     * in bean.new DownloadUrls().
     */
    public class DownloadUrls {

        private String liveId;
        /**
         * Reads 0 when never set.
         */
        private int status;
        private String downloadUrl;

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
