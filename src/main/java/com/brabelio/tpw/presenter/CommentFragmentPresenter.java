/*
 * Loads one page of comments for an online course and feeds the parsed list to the attached
 * CommentFragment. Each reply, successful or not, ends with stopLoadMore on the fragment, so its
 * load-more state is closed whatever the outcome. Failure codes show the server message, an empty
 * result shows 无数据 (no data), and network errors show a check-the-network toast.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OnlineActivityCommentBean;
import com.brabelio.tpw.fragment.CommentFragment;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：CommentFragment的业务逻辑类
 */

public class CommentFragmentPresenter extends BasePresenter<CommentFragment> {

    /**
     * page goes out as limitPage with a fixed limitNum of 10, so page 2 for onlineId "5" requests
     * getCommentList?onlineId=5&limitPage=2&limitNum=10.
     */
    public void loadOnlineCommentDate(String onlineId, int page) {
        //课程评论内容数据
        OkGo.<String>get("http://courses.example/online/getCommentList?onlineId=" + onlineId
                + "&limitPage=" + page + "&limitNum=10")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("CommentFragPresenter", "loadOnlineCommentDate_onSuccess=：" + json);
                        OnlineActivityCommentBean bean = new Gson().fromJson(json, OnlineActivityCommentBean.class);
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                List<OnlineActivityCommentBean.OnlineActivityCommentResult> resultList = bean.getResult();
                                mView.initData(resultList);
                            } else {
                                // Unlike the other loaders, a SUCCESS reply with a null result is
                                // reported to the user instead of being ignored.
                                ToastUtil.showToast("无数据");
                            }
                        } else if (null != bean && !bean.getCode().equals("SUCCESS")) {
                            if (bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }

                        // Reached after every parsed outcome, including a null bean, so the
                        // fragment always leaves its loading state.
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("CommentFragPresenter", "loadOnlineCommentDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");

                        // Also ended on network failure, so a failed page does not leave the
                        // fragment waiting.
                        mView.stopLoadMore();
                    }
                });
    }
}
