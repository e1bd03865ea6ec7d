/*
 * Fetches one page of notices for an offline training for OfflineDetailNoticeActivity, ten per
 * page, and returns it with the requested page number. Unlike the course loader, it reports a
 * SUCCESS with no result through initErrorLiveListData with that page. Every reply ends with
 * stopLoadMore, and a network error calls rollbackPage first.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.OfflineDetailNoticeActivity;
import com.brabelio.tpw.bean.OfflineDetailNoticeBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OfflineDetailNoticeActivity逻辑管理类
 */

public class OfflineDetailNoticePresenter extends BasePresenter<OfflineDetailNoticeActivity> {


    /**
     * 获取线下培训的公告数据
     *
     * @param offlineId 培训ID
     * @param limitPage 请求页数
     */
    public void loadNoticeDate(String offlineId, final int limitPage) {
        // limitPage is final so the callbacks can tell the activity which page this reply answers.
        OkGo.get("http://training.example/offline/getOfflineNotice?offlineId=" + offlineId + "&limitPage=" + limitPage + "&limitNum=10")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailNoticePre", "loadNoticeDate_onSuccess=：" + s);
                        OfflineDetailNoticeBean bean = new Gson().fromJson(s, OfflineDetailNoticeBean.class);
                        if (bean != null && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                List<OfflineDetailNoticeBean.OfflineDetailNoticeResult> result = bean.getResult();
                                mView.initNoticeData(result, limitPage);
                            } else {
                                // Here a missing result is passed on with its page instead of
                                // being ignored.
                                mView.initErrorLiveListData(limitPage);
                            }
                        } else if (bean != null && !bean.getCode().equals("SUCCESS")) {
                            // A failed code only shows the server message, if there is one; the
                            // page is not rolled back.
                            if (bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailNoticePre", "loadNoticeDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        mView.rollbackPage(limitPage);
                        mView.stopLoadMore();
                    }
                });
    }

}
