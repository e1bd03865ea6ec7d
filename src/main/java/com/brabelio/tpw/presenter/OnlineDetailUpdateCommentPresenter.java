/*
 * Sends a new course comment to the server as a GET request and tells the activity when the server
 * accepts it. The comment text is encoded with Uri.encode, while uid and onlineId are joined into
 * the URL as given. The request is tagged with the view. The reply is parsed with Gson: a code of
 * "SUCCESS" calls initUpdateCommentData on the view, any other reply toasts the server's msg, and
 * a network failure toasts a fixed hint.
 */
package com.brabelio.tpw.presenter;

import android.net.Uri;
import android.util.Log;

import com.brabelio.tpw.activity.OnlineDetailUpdateCommentActivity;
import com.brabelio.tpw.bean.OnlineDetailUpdateCommentBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：OnlineDetailUpdateCommentActivity的业务逻辑类（课程评论发布）
 */

public class OnlineDetailUpdateCommentPresenter extends BasePresenter<OnlineDetailUpdateCommentActivity> {

    /**
     * 发布课程评论；成功后由界面提示并返回详情页。content 编码后拼在参数里，result 为新评论的ID。
     */
    public void updateOnlineCommentDate(String uid, String onlineId, String content) {
        // Only content is encoded, so uid and onlineId must already be URL-safe.
        OkGo.<String>get("http://api.example/online/addOnlineComment?uid=" + uid
                + "&onlineId=" + onlineId + "&content=" + Uri.encode(content))
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("UpdateCommentPresenter", "updateOnlineCommentDate_onSuccess=：" + json);
                        // Gson returns null for an empty body, which is why both branches below
                        // check bean first.
                        OnlineDetailUpdateCommentBean bean = new Gson().fromJson(json, OnlineDetailUpdateCommentBean.class);
                        // A reply that is not SUCCESS and carries no msg shows nothing to the
                        // user.
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            mView.initUpdateCommentData();
                        } else if (null != bean && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's handling runs first, then the failure is logged and
                        // shown.
                        super.onError(call, response, e);
                        Log.e("UpdateCommentPresenter", "updateOnlineCommentDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
