/*
 * Fetches the schedule entries of an offline course for a given user and class and shows them in
 * the schedule activity. It toggles the activity's no-data panel by whether a result list came
 * back. The request runs through OkGo and the reply is parsed with Gson; a non-SUCCESS code
 * surfaces the server's message as a toast.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;
import android.view.View;

import com.brabelio.tpw.activity.OfflineDetailScheduleActivity;
import com.brabelio.tpw.bean.OfflineDetailScheduleBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OfflineDetailScheduleActivity逻辑管理类
 */

public class OfflineDetailSchedulePresenter extends BasePresenter<OfflineDetailScheduleActivity> {


    /**
     * 获取离线课程详细日程数据
     *
     * @param offlineId 课程ID
     */
    public void loadScheduleDate(String offlineId, int uid, String classId) {
        // Course, user and class ids go into the query string as given; the request is tagged with
        // the view so it can be cancelled by that tag.
        OkGo.get("http://training.example/offline/getOfflineCatelog?offid=" + offlineId + "&uid=" + uid + "&classId=" + classId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailScheduPre", "loadScheduleDate_onSuccess=：" + s);
                        OfflineDetailScheduleBean offlineDetailScheduleBean = new Gson().fromJson(s, OfflineDetailScheduleBean.class);
                        if (offlineDetailScheduleBean != null && offlineDetailScheduleBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailScheduleBean.getResult() != null) {
                                // The no-data panel is hidden before the list is handed over; a
                                // non-null but empty list still hides it, so an empty schedule is
                                // left to initScheduleData.
                                mView.getRl_nodata().setVisibility(View.GONE);
                                List<OfflineDetailScheduleBean.OfflineDetailScheduleResult> result = offlineDetailScheduleBean.getResult();
                                mView.initScheduleData(result);
                            } else {
                                mView.getRl_nodata().setVisibility(View.VISIBLE);
                            }
                        } else if (offlineDetailScheduleBean != null && !offlineDetailScheduleBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailScheduleBean.getMsg() != null) {
                                ToastUtil.showToast(offlineDetailScheduleBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailScheduPre", "loadScheduleDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

}
