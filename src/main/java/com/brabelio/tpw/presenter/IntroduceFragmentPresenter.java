/*
 * Loads the main details of one online course for a given user and passes the parsed result object
 * to the attached IntroduceFragment. The request is tagged with the fragment. A SUCCESS code with
 * a non-null result reaches initData, a failure code shows the server's message, and a network
 * error shows a check-the-network toast.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OnlineActivityIntroduceBean;
import com.brabelio.tpw.fragment.IntroduceFragment;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：IntroduceFragment的业务逻辑类
 */

public class IntroduceFragmentPresenter extends BasePresenter<IntroduceFragment> {

    /**
     * Both ids are sent in the query, so userId 3 and onlineId "8" request
     * findById?userId=3&onlineId=8.
     */
    public void loadOnlineIntroduceDate(int userId, String onlineId) {
        //课程介绍的主要信息
        OkGo.<String>get("http://courses.example/online/findById?"
                + "userId=" + userId + "&onlineId=" + onlineId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("IntroduceFragPresenter", "loadOnlineIntroduceDate_onSuccess=：" + json);
                        OnlineActivityIntroduceBean bean = new Gson().fromJson(json, OnlineActivityIntroduceBean.class);
                        // A null bean, or a SUCCESS reply whose result is null, leaves the
                        // fragment untouched.
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                // The result is a single object, not a list, and goes straight to
                                // initData.
                                OnlineActivityIntroduceBean.OnlineActivityIntroduceResult resultList = bean.getResult();
                                mView.initData(resultList);
                            }
                        } else if (null != bean && !bean.getCode().equals("SUCCESS")) {
                            if (bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("IntroduceFragPresenter", "loadOnlineIntroduceDate_onError=：" + e.toString());
                        // Only a toast and a log; the fragment receives no call on failure.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

}
