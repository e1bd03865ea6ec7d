/*
 * Loads one page of a user's classmates in an offline course, ten rows per page, and feeds the
 * pages to the student activity. The requested page number goes back to the view with each
 * outcome: with the rows, with the empty-result call, or to rollbackPage on a network error. The
 * view's load-more indicator is stopped after each reply.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.OfflineDetailStudentActivity;
import com.brabelio.tpw.bean.OfflineDetailStudentBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OfflineDetailStudentActivity逻辑管理类
 */

public class OfflineDetailStudentPresenter extends BasePresenter<OfflineDetailStudentActivity> {


    /**
     * 获取离线课程详细同学数据
     *
     * @param offlineId 课程id
     * @param uid       用户ID
     * @param limitPage 请求页数
     */
    public void loadStudentDate(String offlineId, int uid, final int limitPage) {
        // limitPage is final because the anonymous callback reads it; the page size is fixed at 10
        // in the query.
        OkGo.get("http://training.example/offline/getMyClassmate?uid=" + uid + "&offlineId=" + offlineId + "&limitPage=" + limitPage + "&limitNum=10")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetStudentPresen", "loadStudentDate_onSuccess=：" + s);
                        OfflineDetailStudentBean offlineDetailStudentBean = new Gson().fromJson(s, OfflineDetailStudentBean.class);
                        if (offlineDetailStudentBean != null && offlineDetailStudentBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailStudentBean.getResult() != null) {
                                List<OfflineDetailStudentBean.OfflineDetailStudentResult> result = offlineDetailStudentBean.getResult();
                                mView.initStudentData(result, limitPage);
                            } else {
                                // A SUCCESS reply without a result goes to initErrorLiveListData
                                // with the same page number instead of initStudentData.
                                mView.initErrorLiveListData(limitPage);
                            }
                        } else if (offlineDetailStudentBean != null && !offlineDetailStudentBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailStudentBean.getMsg() != null) {
                                ToastUtil.showToast(offlineDetailStudentBean.getMsg());
                            }
                        }
                        // Runs after every onSuccess path, including a null bean or a failed code,
                        // so the load-more indicator is stopped whatever the reply.
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetStudentPresen", "loadStudentDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        // The failed page is rolled back before the indicator is stopped; for
                        // example, a failed request for page 3 calls rollbackPage(3).
                        mView.rollbackPage(limitPage);
                        mView.stopLoadMore();
                    }
                });
    }

}
