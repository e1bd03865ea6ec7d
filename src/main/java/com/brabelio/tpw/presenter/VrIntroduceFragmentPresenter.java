/*
 * Requests the introduction of one online course for a given user and shows it in the introduce
 * fragment. loadVrIntroduceDate sends userId and onlineId as query parameters. The Gson-parsed
 * reply carries a single result object rather than a list, and that object goes to the fragment's
 * initData. Failure codes toast the server message when one is present, and network errors toast a
 * generic notice.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OnlineActivityIntroduceBean;
import com.brabelio.tpw.fragment.VrIntroduceFragment;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * api_调用
 * 使用okgo请求数据
 * 数据解析用Gson
 */

public class VrIntroduceFragmentPresenter extends BasePresenter<VrIntroduceFragment> {

    /**
     * 网络_请求课程介绍
     */
    public void loadVrIntroduceDate(int userId, String onlineId) {
        OkGo.<String>get("http://api.example/online/findById?userId=" + userId + "&onlineId=" + onlineId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrIntroduceFragPresent", "loadVrIntroduceDate_onSuccess=：" + s);
                        Gson gson = new Gson();
                        // If fromJson returns null, neither branch runs and the user sees nothing.
                        OnlineActivityIntroduceBean onlineActivityIntroduceBean = gson.fromJson(s, OnlineActivityIntroduceBean.class);
                        //code判断返回的是否成功
                        if (onlineActivityIntroduceBean != null && onlineActivityIntroduceBean.getCode().equals("SUCCESS")) {
                            // A success reply with no result object leaves the fragment unchanged.
                            if (onlineActivityIntroduceBean.getResult() != null) {
                                OnlineActivityIntroduceBean.OnlineActivityIntroduceResult results = onlineActivityIntroduceBean.getResult();
                                mView.initData(results);
                            }
                        } else if (onlineActivityIntroduceBean != null && !onlineActivityIntroduceBean.getCode().equals("SUCCESS") && onlineActivityIntroduceBean.getMsg() != null) {
                            ToastUtil.showToast(onlineActivityIntroduceBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent callback runs first, then the error is logged and a generic
                        // network toast is shown. The fragment receives no call, so it keeps
                        // whatever it showed before.
                        super.onError(call, response, e);
                        Log.e("VrIntroduceFragPresent", "loadVrIntroduceDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
