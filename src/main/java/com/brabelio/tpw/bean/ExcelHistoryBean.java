/*
 * Plain entity that greenDAO maps to one row of EXCEL_HISTORY_BEAN through ExcelHistoryBeanDao,
 * which reads and writes it only through these getters and setters. id is a nullable Long: it is
 * null before insert, and the DAO then sets it to the new row id. All other fields are stored as
 * text, including the training id and the start and end times.
 */
package com.brabelio.tpw.bean;

/**
 * greenDAO entity: one exported sign-in Excel file of a training, kept so the export history can
 * list and reopen it.
 */
public class ExcelHistoryBean {

    private Long id;
    private String userId;
    private String offlineId;
    private String startTime;
    private String endTime;
    private String classIdName;
    private String url;

    /**
     * Needed by the DAO's readEntity, which creates an empty instance and fills every field
     * through the setters.
     */
    public ExcelHistoryBean() {
    }

    /**
     * Full constructor. Passing null as id lets the database assign the key on insert.
     */
    public ExcelHistoryBean(Long id, String userId, String offlineId, String startTime, String endTime,
                            String classIdName, String url) {
        this.id = id;
        this.userId = userId;
        this.offlineId = offlineId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.classIdName = classIdName;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(String offlineId) {
        this.offlineId = offlineId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getClassIdName() {
        return classIdName;
    }

    public void setClassIdName(String classIdName) {
        this.classIdName = classIdName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
