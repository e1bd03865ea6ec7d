/*
 * Loads one page of comments for an online course and feeds it to the comment fragment. Each call
 * asks for page limitPage with a fixed size of 10, so the caller moves through pages by changing
 * limitPage. The success callback parses the body with Gson and passes the list to initData. It
 * toasts "no data" when the result is missing, or the server message on a failure code. Both
 * callbacks end the fragment's load-more state.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OnlineActivityCommentBean;
import com.brabelio.tpw.fragment.VrCommentFragment;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * api_调用
 * 使用okgo请求数据
 * 数据解析用Gson
 */

public class VrCommentFragmentPresenter extends BasePresenter<VrCommentFragment> {

    /**
     * 网络_评论列表
     */
    public void loadVrCommentDate(String onlineId, int limitPage) {
        // onlineId and limitPage are concatenated into the query as given, with no encoding;
        // limitNum is fixed at 10.
        OkGo.<String>get("http://api.example/online/getCommentList?onlineId=" + onlineId + "&limitPage=" + limitPage + "&limitNum=10")
                .tag(mView)    //取消请求时使用
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrCommentFragPresent", "loadVrCommentDate_onSuccess=：" + s);
                        Gson gson = new Gson();
                        OnlineActivityCommentBean onlineActivityCommentBean = gson.fromJson(s, OnlineActivityCommentBean.class);
                        //code判断返回的是否成功
                        if (onlineActivityCommentBean != null && onlineActivityCommentBean.getCode().equals("SUCCESS")) {
                            if (onlineActivityCommentBean.getResult() != null) {
                                List<OnlineActivityCommentBean.OnlineActivityCommentResult> results = onlineActivityCommentBean.getResult();
                                mView.initData(results);
                            } else {
                                // Unlike the catalog presenter, a successful reply without a
                                // result list is reported to the user.
                                ToastUtil.showToast("无数据");
                            }
                        } else if (onlineActivityCommentBean != null && !onlineActivityCommentBean.getCode().equals("SUCCESS") && onlineActivityCommentBean.getMsg() != null) {
                            ToastUtil.showToast(onlineActivityCommentBean.getMsg());
                        }
                        // Runs after every branch of the success path, including a non-success
                        // code with no message, so any parsed reply ends the load-more state;
                        // onError does the same.
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrCommentFragPresent", "loadVrCommentDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        mView.stopLoadMore();
                    }
                });
    }
}
