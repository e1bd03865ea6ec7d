package com.brabelio.tpw.event;

import com.brabelio.tpw.bean.GetDivideClassesUserBean;
import com.brabelio.tpw.bean.GetLearnTargetBean;

/**
 * EventBus events. Each nested class is one event; its public fields are what the subscriber
 * reads.
 */
public class Event {

    /**
     * MineFragment reloads the user. name or imgUrl, when not null, are shown at once.
     */
    public static class MineFragmentGetUserInfoEvent {
        public String name;
        public String imgUrl;

        public MineFragmentGetUserInfoEvent() {
        }

        public MineFragmentGetUserInfoEvent(String name, String imgUrl) {
            this.name = name;
            this.imgUrl = imgUrl;
        }
    }

    /**
     * The home tab reloads what the user has joined.
     */
    public static class StudyFragmentRefreshEvent {
    }

    /**
     * The home tab hands the reloaded result to its pages.
     */
    public static class StudyFragmentFragment {
        public GetLearnTargetBean.ResultEntity resultEntity;

        public StudyFragmentFragment(GetLearnTargetBean.ResultEntity resultEntity) {
            this.resultEntity = resultEntity;
        }
    }

    /**
     * A page tells the home tab whether all its rows are selected.
     */
    public static class StudyFragmentSelectState {
        public boolean isSelectedAll;

        public StudyFragmentSelectState(boolean isSelectedAll) {
            this.isSelectedAll = isSelectedAll;
        }
    }

    public static class StudyOfflineTrainFragmentSetManagerEvent {
        public boolean isManager;

        public StudyOfflineTrainFragmentSetManagerEvent(boolean isManager) {
            this.isManager = isManager;
        }
    }

    public static class StudyOfflineTrainFragmentSelectAllEvent {
    }

    public static class StudyOfflineTrainFragmentDeleteAllEvent {
    }

    public static class StudyOnlineSubjectFragmentSetManagerEvent {
        public boolean isManager;

        public StudyOnlineSubjectFragmentSetManagerEvent(boolean isManager) {
            this.isManager = isManager;
        }
    }

    public static class StudyOnlineSubjectFragmentSelectAllEvent {
    }

    public static class StudyOnlineSubjectFragmentDeleteAllEvent {
    }

    public static class StudyOnlineLiveFragmentSetManagerEvent {
        public boolean isManager;

        public StudyOnlineLiveFragmentSetManagerEvent(boolean isManager) {
            this.isManager = isManager;
        }
    }

    public static class StudyOnlineLiveFragmentSelectAllEvent {
    }

    public static class StudyOnlineLiveFragmentDeleteAllEvent {
    }

    public static class MyDraftActivityRefreshEvent {
    }

    public static class MyNoteActivityRefreshEvent {
    }

    public static class QuestionListActivityRefreshEvent {
    }

    public static class RefreshQuestionEvent {
    }

    public static class StudentAskFragmentRefreshEvent {
    }

    public static class QuestionSessionDetailActivityRefreshData2 {
    }

    /**
     * which: 1 reloads the first page, 3 only redraws, any other value reloads the replies of
     * commentId.
     */
    public static class QuestionDetailsActivityRefreshEvent {
        public int which;
        public int commentId;

        public QuestionDetailsActivityRefreshEvent(int which, int commentId) {
            this.which = which;
            this.commentId = commentId;
        }
    }

    /**
     * A trainee was moved to another class, so the list drops it.
     */
    public static class AdminToDivideActivityChangeDataEvent {
        public GetDivideClassesUserBean.ResultEntity resultEntity;

        public AdminToDivideActivityChangeDataEvent(GetDivideClassesUserBean.ResultEntity resultEntity) {
            this.resultEntity = resultEntity;
        }
    }
}
