/*
 * Fetches one offline class by classId for user uid and hands the parsed bean to
 * ScheduleDetailActivity on a SUCCESS code. Other codes show the server's message, and network
 * failures show a fixed toast.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.ScheduleDetailActivity;
import com.brabelio.tpw.bean.ScheduleDetailBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ScheduleDetailPresenter extends BasePresenter<ScheduleDetailActivity> {
    public void loadScheduleDetailDate(String classId,int uid) {
        GetRequest request = OkGo.get("http://api.example/offline/getClassById?classId=" + classId + "&uid=" + uid);
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("ScheduleDetailPresent", "loadScheduleDetailDate_onSuccess=：" + s);
                Gson gson = new Gson();
                ScheduleDetailBean scheduleDetailBean = gson.fromJson(s, ScheduleDetailBean.class);
                // Only the code is checked here; the bean's result goes to the activity
                // unexamined.
                if (scheduleDetailBean != null && scheduleDetailBean.getCode().equals("SUCCESS")){
                    mView.initScheduleDetailData(scheduleDetailBean);
                }else {
                    // A null bean from an empty body matches neither branch and shows nothing.
                    if (scheduleDetailBean != null && !scheduleDetailBean.getCode().equals("SUCCESS") && scheduleDetailBean.getMsg() != null) {
                        ToastUtil.showToast(scheduleDetailBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("ScheduleDetailPresent", "loadScheduleDetailDate_onError=：" + e.toString());
                // No view method runs on failure, so the activity keeps whatever it showed before.
                ToastUtil.showToast("请检查网络");
            }
        });
    }
}
