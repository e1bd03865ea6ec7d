/*
 * Serves the VR course list screen with three independent requests: category data, filter options,
 * and one page of courses matching the chosen filters. Each one parses its reply with Gson and
 * calls the matching init method on VrListActivity. All three tag the request with the view so
 * they can be cancelled together. Only the course-page request ends the activity's load-more
 * state, which it does on success and on error. A failure code there switches the activity to its
 * error state instead of showing a toast.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.VrListActivity;
import com.brabelio.tpw.bean.CourseListShaixuanBean;
import com.brabelio.tpw.bean.OfflineFragFenleiBean;
import com.brabelio.tpw.bean.OnlineFragVrBean;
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

public class VrListPresenter extends BasePresenter<VrListActivity> {

    private String download_url = "http://203.0.113.10/videos/other/20170220/f0/5c/6c25f9dfcca8c14727364fae9e4f7bb2.f4v";


    /**
     * 网络_获取分类信息
     */
    public void loadFenleiDate() {
        // Takes no parameters; the returned category list is passed on as a list of results.
        OkGo.<String>get("http://api.example/online/getProjectAll")
                .tag(mView)    //取消请求时使用
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrListPresenter", "loadFenleiDate_onSuccess=：" + s);
                        Gson gson = new Gson();
                        OfflineFragFenleiBean offlineFragFenleiBean = gson.fromJson(s, OfflineFragFenleiBean.class);
                        //code判断返回的是否成功
                        if (offlineFragFenleiBean != null && offlineFragFenleiBean.getCode().equals("SUCCESS")) {
                            if (offlineFragFenleiBean.getResult() != null) {
                                List<OfflineFragFenleiBean.OfflineFragFenleiResult> results = offlineFragFenleiBean.getResult();
                                mView.initFenleiData(results);
                            }
                        } else if (offlineFragFenleiBean != null && !offlineFragFenleiBean.getCode().equals("SUCCESS") && offlineFragFenleiBean.getMsg() != null) {
                            ToastUtil.showToast(offlineFragFenleiBean.getMsg());
                        }
                    }

                    // A network failure here, as in the filter request, only logs and toasts; no
                    // view method is called.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrListPresenter", "loadFenleiDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 网络_获取强大筛选值
     */
    public void loadShaixuanDate() {
        // The filter request has no parameters either.
        OkGo.<String>get("http://api.example/online/getScreen")
                .tag(mView)    //取消请求时使用
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrListPresenter", "loadShaixuanDate_onSuccess=：" + s);
                        Gson gson = new Gson();
                        CourseListShaixuanBean courseListShaixuanBean = gson.fromJson(s, CourseListShaixuanBean.class);
                        //code判断返回的是否成功
                        if (courseListShaixuanBean != null && courseListShaixuanBean.getCode().equals("SUCCESS")) {
                            // The whole bean is passed rather than a result list, so no result
                            // field is checked here.
                            mView.initShaixuanData(courseListShaixuanBean);
                        } else if (courseListShaixuanBean != null && !courseListShaixuanBean.getCode().equals("SUCCESS") && courseListShaixuanBean.getMsg() != null) {   //数据返回提示信息不为null
                            ToastUtil.showToast(courseListShaixuanBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrListPresenter", "loadShaixuanDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 网络_请求数据
     */
    public void loadVrDate(int isHot, String projectThird, int limitPage, String cityLevelCode, String levelCode, String studentLevelCode, String gradeCode, String endState, String durationCode) {
        // Builds the query from every filter: projectFirst is fixed at 2 and limitNum at 10, and
        // each argument is appended as given. For example, isHot 1, projectThird 5 and limitPage 1
        // produce ?projectFirst=2&projectThird=5&isHot=1&limitPage=1&limitNum=10, followed by the
        // remaining filter pairs.
        OkGo.<String>get("http://api.example/online/findAll" +
                "?projectFirst=2" +
                "&projectThird=" + projectThird +
                "&isHot=" + isHot +
                "&limitPage=" + limitPage +
                "&limitNum=10" +
                "&cityLevelCode=" + cityLevelCode +
                "&levelCode=" + levelCode +
                "&studentLevelCode=" + studentLevelCode +
                "&gradeCode=" + gradeCode +
                "&endState=" + endState +
                "&durationCode=" + durationCode)
                .tag(mView)    //取消请求时使用
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrListPresenter", "loadVrDate_onSuccess=：" + s);
                        Gson gson = new Gson();
                        OnlineFragVrBean onlineFragVrBean = gson.fromJson(s, OnlineFragVrBean.class);
                        //code判断返回的是否成功
                        if (onlineFragVrBean != null && onlineFragVrBean.getCode().equals("SUCCESS")) {
                            if (onlineFragVrBean.getResult() != null) {
                                List<OnlineFragVrBean.OnlineFragVrResult> results = onlineFragVrBean.getResult();
                                // A success reply with a null result list passes nothing on,
                                // though stopLoadMore below still runs.
                                mView.initVrListData(results);
                            }
                        } else if (onlineFragVrBean != null && !onlineFragVrBean.getCode().equals("SUCCESS") && onlineFragVrBean.getMsg() != null) {
                            // Here a failure code with a message leads to the activity's error
                            // state. The message itself is not shown, unlike in the other two
                            // requests.
                            mView.initErrorVrListData();
                        }
                        // Runs after every branch of the success path, so a parsed reply of any
                        // code ends the load-more state.
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrListPresenter", "loadVrDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        // The error path also stops load-more but does not call
                        // initErrorVrListData; it only toasts.
                        mView.stopLoadMore();
                    }
                });
    }
}
