/*
 * Holds a status pair and a list of notes whose int type marks the course kind. Nothing here sets
 * a field, so an absent type reads 0, which matches none of 1, 2 or 3.
 */
package com.brabelio.tpw.bean;

import java.util.Date;
import java.util.List;

/**
 * The user's notes, each of an online (1), offline (2) or live (3) course.
 */
public class GetNotesBean {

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
        private int type;
        private int lineId;
        /**
         * The getter returns this same mutable Date, so altering it alters the entry.
         */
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
