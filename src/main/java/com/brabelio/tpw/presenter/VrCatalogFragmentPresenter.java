/*
 * Fetches the chapter catalog of one online course and hands it to the catalog fragment.
 * loadVrCatalogDate sends an asynchronous GET with the course id in the query. Its callback parses
 * the body with Gson, then passes the result list to the view's initData on success or toasts the
 * server's message on failure. Network errors log the exception and show a generic check-network
 * toast.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.fragment.VrCatalogFragment;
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

public class VrCatalogFragmentPresenter extends BasePresenter<VrCatalogFragment> {

    /**
     * 网络_请求视频列表
     */
    public void loadVrCatalogDate(String onlineId) {
        OkGo.<String>get("http://api.example/online/getCatelog?onlineId=" + onlineId)
                .tag(mView)    //取消请求时使用
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrCatalogFragPresenter", "loadVrCatalogDate_onSuccess=：" + s);
                        Gson gson = new Gson();
                        // fromJson may return null, so both branches below test the bean first;
                        // with a null bean nothing happens.
                        OnlineActivityCatelogBean onlineActivityCatelogBean = gson.fromJson(s, OnlineActivityCatelogBean.class);
                        //code判断返回的是否成功
                        if (onlineActivityCatelogBean != null && onlineActivityCatelogBean.getCode().equals("SUCCESS")) {
                            // A success code with a null result list updates nothing and shows no
                            // toast.
                            if (onlineActivityCatelogBean.getResult() != null) {
                                List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results = onlineActivityCatelogBean.getResult();
                                mView.initData(results);
                            }
                        } else if (onlineActivityCatelogBean != null && !onlineActivityCatelogBean.getCode().equals("SUCCESS") && onlineActivityCatelogBean.getMsg() != null) {
                            ToastUtil.showToast(onlineActivityCatelogBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrCatalogFragPresenter", "loadVrCatalogDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
