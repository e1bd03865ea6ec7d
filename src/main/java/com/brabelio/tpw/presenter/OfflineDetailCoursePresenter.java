/*
 * Fetches one page of courses for an offline training for OfflineDetailCourseActivity and returns
 * it with the page number that was asked for. Every reply ends with stopLoadMore. Only a network
 * error also calls rollbackPage with that page.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.OfflineDetailCourseActivity;
import com.brabelio.tpw.bean.OfflineDetailCourseBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OfflineDetailCourseActivity逻辑管理类
 */

public class OfflineDetailCoursePresenter extends BasePresenter<OfflineDetailCourseActivity> {


    /**
     * 获取线下培训的相关课程数据
     *
     * @param offlineId 培训ID
     * @param limitPage 请求页数
     */
    public void loadCourseDate(String offlineId, final int limitPage) {
        // limitPage is final so both callbacks can return the page this reply belongs to.
        OkGo.get("http://training.example/offline/getOfflineCourse?offlineId=" + offlineId + "&limitPage=" + limitPage + "&limitNum=10")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailCoursePre", "loadCourseDate_onSuccess=：" + s);
                        OfflineDetailCourseBean bean = new Gson().fromJson(s, OfflineDetailCourseBean.class);
                        if (bean != null && bean.getCode().equals("SUCCESS")) {
                            // A SUCCESS without a result calls neither initCourseData nor any
                            // error method.
                            if (bean.getResult() != null) {
                                List<OfflineDetailCourseBean.OfflineDetailCourseResult> result = bean.getResult();
                                mView.initCourseData(result, limitPage);
                            }
                        } else if (bean != null && !bean.getCode().equals("SUCCESS")) {
                            if (bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailCoursePre", "loadCourseDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        // A non-SUCCESS code never reaches rollbackPage; only this network path
                        // hands the failed page back.
                        mView.rollbackPage(limitPage);
                        mView.stopLoadMore();
                    }
                });
    }

}
