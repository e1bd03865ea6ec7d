/*
 * Unlike the reply beans, this one has a setter for each of its six String fields, so the code
 * that uses it fills its values itself.
 */
package com.brabelio.tpw.bean;

/**
 * 直播回放的一个下载任务：直播间、标题、回放ID、显示名、封面和下载地址。
 */
public class LiveDetailDownloadBean {

    private String roomId;
    private String title;
    /**
     * liveId is a String here, while GetLearnTargetBean's live entries keep liveId as an int, so
     * copying between them needs a conversion.
     */
    private String liveId;
    private String name;
    private String imageUrl;
    private String downloadurl;

    public String getRoomId() {
        return roomId;
    }

    /**
     * None of the setters checks its argument, so null or empty Strings are stored as given.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }
}
