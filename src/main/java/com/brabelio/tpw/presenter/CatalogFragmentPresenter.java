/*
 * Fetches the catalogue of one online course and passes the parsed entry list to the attached
 * CatalogFragment. The request is tagged with the fragment and its JSON body is parsed with Gson;
 * a SUCCESS code with a non-null result reaches initData, a failure code shows the server's
 * message, and a network error shows a check-the-network toast.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.fragment.CatalogFragment;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：CatalogFragment的业务逻辑类
 */

public class CatalogFragmentPresenter extends BasePresenter<CatalogFragment> {

    /**
     * onlineId is appended as-is, so "7" requests getCatelog?onlineId=7.
     */
    public void loadOnlineCatalogDate(String onlineId) {
        //课程目录信息
        OkGo.<String>get("http://courses.example/online/getCatelog?onlineId=" + onlineId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("CatalogFragPresenter", "loadOnlineCatalogDate_onSuccess=：" + json);
                        OnlineActivityCatelogBean bean = new Gson().fromJson(json, OnlineActivityCatelogBean.class);
                        // A SUCCESS reply with no result leaves the fragment untouched, and a null
                        // bean skips both branches.
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> resultList = bean.getResult();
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
                        // Network failures only log and toast; the fragment receives no call.
                        Log.e("CatalogFragPresenter", "loadOnlineCatalogDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
