/*
 * Holds a status pair with one result that carries six int counters and three lists, one for each
 * kind of joined learning. Only the three list entry types implement Serializable. The outer bean
 * and ResultEntity do not, so Java serialization of either would fail, while the entries can be
 * written alone. Nothing in the class sets a field, so an unset list reads null rather than empty,
 * and a caller must check it before iterating.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * What the user has joined: offline trainings, online courses and lives, with their counts.
 * The lists travel to the tab pages in a Bundle, so their entries are Serializable.
 */
public class GetLearnTargetBean {

    private String code;
    private String msg;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Each count is stored apart from its list. No code here ties joinOffineCount to the size of
     * joinOfflineList, so a page showing both can see them differ.
     */
    public static class ResultEntity {
        /**
         * The counts come in joined and finished pairs: offline (joinOffineCount with
         * finishCount), online, then live.
         */
        private int joinOffineCount;
        private int finishCount;
        private int joinOnlineCount;
        private int finishOnlineCount;
        private int joinLiveListCount;
        private int finishLiveCount;
        private List<JoinOfflineListEntity> joinOfflineList;
        private List<JoinOnlineListEntity> joinOnlineList;
        private List<LiveJoinListEntity> liveJoinList;

        public int getJoinOffineCount() {
            return joinOffineCount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getJoinOnlineCount() {
            return joinOnlineCount;
        }

        public int getFinishOnlineCount() {
            return finishOnlineCount;
        }

        public int getJoinLiveListCount() {
            return joinLiveListCount;
        }

        public int getFinishLiveCount() {
            return finishLiveCount;
        }

        public List<JoinOfflineListEntity> getJoinOfflineList() {
            return joinOfflineList;
        }

        public List<JoinOnlineListEntity> getJoinOnlineList() {
            return joinOnlineList;
        }

        public List<LiveJoinListEntity> getLiveJoinList() {
            return liveJoinList;
        }

        /**
         * Serializable without a serialVersionUID, so the runtime derives one from the class
         * shape. Any change to the fields makes copies serialized earlier unreadable.
         */
        public static class JoinOfflineListEntity implements Serializable {
            private int id;
            private String title;
            private String titleImage;
            private String address;
            private Date startTime;
            private Date endTime;
            private int proceeding;
            /**
             * "未开始", "进行中" or "已结束".
             */
            private String finishStates;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleImage() {
                return titleImage;
            }

            public String getAddress() {
                return address;
            }

            public Date getStartTime() {
                return startTime;
            }

            public Date getEndTime() {
                return endTime;
            }

            public int getProceeding() {
                return proceeding;
            }

            public String getFinishStates() {
                return finishStates;
            }
        }

        /**
         * Like the other entry types it declares no serialVersionUID, so the same rule applies
         * when its fields change.
         */
        public static class JoinOnlineListEntity implements Serializable {
            private int id;
            private String title;
            private String titleImage;
            /**
             * Like "40%", or "" before any study.
             */
            private String finishPercent;
            private String nextPartName;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleImage() {
                return titleImage;
            }

            public String getFinishPercent() {
                return finishPercent;
            }

            public String getNextPartName() {
                return nextPartName;
            }
        }

        /**
         * id is a String room id and liveId is an int. The two are different ids of different
         * types and can't be swapped.
         */
        public static class LiveJoinListEntity implements Serializable {
            /**
             * The live room id.
             */
            private String id;
            private int liveId;
            private String name;
            private String titleimage;
            /**
             * "10" live or not started (the room state tells), "20" replay.
             */
            private String status;
            private String teacher;
            private Date livetime;
            private int joinCount;
            private String desccotent;

            public String getId() {
                return id;
            }

            public int getLiveId() {
                return liveId;
            }

            public String getName() {
                return name;
            }

            public String getTitleimage() {
                return titleimage;
            }

            public String getStatus() {
                return status;
            }

            public String getTeacher() {
                return teacher;
            }

            public Date getLivetime() {
                return livetime;
            }

            public int getJoinCount() {
                return joinCount;
            }

            public String getDesccotent() {
                return desccotent;
            }
        }
    }
}
