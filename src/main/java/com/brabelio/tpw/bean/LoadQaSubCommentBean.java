package com.brabelio.tpw.bean;

import java.util.List;

/**
 * Reply to qa/loadQaSubComment: the replies of one answer, in the same form as the subList of
 * qa/getQaComment.
 */
public class LoadQaSubCommentBean {

    private String code;
    private String msg;
    private List<CommentBean.ResultEntity.SubListEntity> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CommentBean.ResultEntity.SubListEntity> getResult() {
        return result;
    }
}
