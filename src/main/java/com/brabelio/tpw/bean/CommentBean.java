/*
 * Models one question-detail reply: the question sits in content, and a page of answers sits in
 * result, each answer carrying its own list of replies. All three levels implement Serializable,
 * so the whole tree can pass through Java serialization in one piece. Setters exist only for
 * fields a screen may change on its local copy: the asker's anonymity flag, an answer's praise
 * state and count, and its reply list. A praise or a new reply can therefore be shown by editing
 * this object instead of fetching the page again.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reply to qa/getQaComment: the question itself in content, and one page of its answers (each
 * with its replies) in result.
 */
public class CommentBean implements Serializable {

    private String code;
    private String msg;
    /**
     * Null if the reply lacks it; unlike subList, there is no fallback for this field.
     */
    private ContentEntity content;
    /**
     * Stays null when the reply omits the list, since no getter replaces it with an empty one.
     */
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentEntity getContent() {
        return content;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * The question.
     */
    public static class ContentEntity implements Serializable {

        private int qid;
        /**
         * The asker's user id.
         */
        private int uid;
        private String title;
        private String content;
        private String username;
        private String userAvatar;
        /**
         * Number of answers.
         */
        private int count;
        /**
         * 1 while the asker is shown as 匿名.
         */
        private int anyState;
        private Date createTime;

        public int getQid() {
            return qid;
        }

        public int getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUsername() {
            return username;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getCount() {
            return count;
        }

        public int getAnyState() {
            return anyState;
        }

        /**
         * Changes only this local copy; nothing here sends the new value anywhere.
         */
        public void setAnyState(int anyState) {
            this.anyState = anyState;
        }

        public Date getCreateTime() {
            return createTime;
        }
    }

    /**
     * An answer.
     */
    public static class ResultEntity implements Serializable {

        private int commentId;
        /**
         * Kept as a String, while the question's uid is an int. Comparing an answer's author with
         * the asker therefore needs a conversion, for example "12" against 12.
         */
        private String uid;
        private int qaId;
        private String content;
        private String nickName;
        private String avatarUrl;
        private Date commentTime;
        /**
         * 1 when the current user has praised it.
         */
        private int praiseState;
        /**
         * Has its own setter beside setPraiseState, so a local praise can update both the flag and
         * the number. For example, praising an answer with a count of 4 needs state 1 and count 5
         * set together.
         */
        private int praiseCount;
        /**
         * Reported by the server and not derived from subList.size(), so the two can differ.
         */
        private int commentCount;
        private List<SubListEntity> subList;

        public int getCommentId() {
            return commentId;
        }

        public String getUid() {
            return uid;
        }

        public int getQaId() {
            return qaId;
        }

        public String getContent() {
            return content;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public Date getCommentTime() {
            return commentTime;
        }

        public int getPraiseState() {
            return praiseState;
        }

        public void setPraiseState(int praiseState) {
            this.praiseState = praiseState;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Never null: an answer without replies gives an empty list.
         */
        public List<SubListEntity> getSubList() {
            // Replaces a missing list with an empty one and stores it. Later calls return that
            // same list, so replies added to it stay visible.
            if (subList == null) {
                subList = new ArrayList<>();
            }
            return subList;
        }

        /**
         * Null is accepted, and the next getSubList call then starts a fresh empty list.
         */
        public void setSubList(List<SubListEntity> subList) {
            this.subList = subList;
        }

        /**
         * A reply to an answer or to another reply (parentNickName names whom it answers).
         */
        public static class SubListEntity implements Serializable {

            private int commentId;
            /**
             * A String, like the answer's uid and unlike the question's int uid.
             */
            private String uid;
            private int qaId;
            private String content;
            private String nickName;
            private String parentNickName;
            private String avatarUrl;
            private Date commentTime;

            public int getCommentId() {
                return commentId;
            }

            public String getUid() {
                return uid;
            }

            public int getQaId() {
                return qaId;
            }

            public String getContent() {
                return content;
            }

            public String getNickName() {
                return nickName;
            }

            public String getParentNickName() {
                return parentNickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public Date getCommentTime() {
                return commentTime;
            }
        }
    }
}
