/*
 * Holds a status pair and a list of notes for one course. Each entry has the same noteId, type and
 * lineId fields as a GetNotesBean entry, plus the course title and a time. Values come only from
 * outside and read null or 0 when absent.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * The notes of one course; time is the video position a note was taken at, if any.
 */
public class GetLineNoteBean {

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
        private int noteId;
        private String title;
        private String content;
        private String courseTitle;
        /**
         * A String rather than a Date like createTime, so no date parsing applies to it, and a
         * note without a position can leave it null.
         */
        private String time;
        private int type;
        private int lineId;
        private Date createTime;

        public int getNoteId() {
            return noteId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public int getLineId() {
            return lineId;
        }

        public Date getCreateTime() {
            return createTime;
        }
    }
}
