/*
 * Serves CourseListActivity with two requests: the filter options and a filtered, paged course
 * list. loadShaixuanDate passes the whole parsed bean to the activity. loadCourseDate sends every
 * filter value in the query and delivers the result list, an error state, or nothing.
 * loadCourseDate always ends with stopLoadMore, whether the reply succeeds, fails or cannot be
 * parsed. loadShaixuanDate makes no such call.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.CourseListActivity;
import com.brabelio.tpw.bean.CourseListBean;
import com.brabelio.tpw.bean.CourseListShaixuanBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：CourseListActivity界面的业务逻辑类
 */

public class CourseListActivityPresenter extends BasePresenter<CourseListActivity> {

    /**
     * The whole bean goes to the activity rather than a result list, so no null-result check is
     * made before initShaixuanData.
     */
    public void loadShaixuanDate() {
        //筛选数据
        OkGo.<String>get("http://courses.example/online/getScreen")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("CourseListAcPresenter", "loadShaixuanDate_onSuccess=：" + json);
                        CourseListShaixuanBean bean = new Gson().fromJson(json, CourseListShaixuanBean.class);
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            mView.initShaixuanData(bean);
                        } else if (null != bean && !bean.getCode().equals("SUCCESS")) {
                            if (bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("CourseListAcPresenter", "loadShaixuanDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * Each filter is appended as-is, with projectFirst and projectSecond fixed at 0 and 10 courses
     * per page; projectThird "5", isHot 1 and limitPage 1 give
     * ...&projectThird=5&isHot=1&...&limitPage=1&limitNum=10. A null string argument is sent as
     * the text null by string concatenation.
     */
    public void loadCourseDate(String projectThird, String cityLevelCode, String levelCode,
                               String studentLevelCode, String gradeCode, String endState,
                               String durationCode, int isHot, final int limitPage) {
        //课程列表数据
        OkGo.<String>get("http://courses.example/online/findAll?projectFirst=0&projectSecond=0"
                + "&projectThird=" + projectThird
                + "&isHot=" + isHot
                + "&cityLevelCode=" + cityLevelCode
                + "&levelCode=" + levelCode
                + "&studentLevelCode=" + studentLevelCode
                + "&gradeCode=" + gradeCode
                + "&endState=" + endState
                + "&durationCode=" + durationCode
                + "&limitPage=" + limitPage
                + "&limitNum=10")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("CourseListAcPresenter", "loadCourseDate_onSuccess=：" + json);
                        CourseListBean bean = new Gson().fromJson(json, CourseListBean.class);
                        // A SUCCESS reply with a null result skips initCourseListData but still
                        // reaches stopLoadMore below.
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                List<CourseListBean.CourseListResult> resultList = bean.getResult();
                                mView.initCourseListData(resultList);
                            }
                        } else if (null != bean && !bean.getCode().equals("SUCCESS")) {
                            // A failure code switches the activity to its error display instead of
                            // a toast, but only when the reply carries a message; the message text
                            // itself is not passed on.
                            if (bean.getMsg() != null) {
                                mView.initErrorCourseListData();
                            }
                        }

                        // Runs after every parsed outcome, including a null bean, so paging always
                        // leaves its loading state.
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("CourseListAcPresenter", "loadCourseDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");

                        // Network failure also ends the load-more state, after the toast.
                        mView.stopLoadMore();
                    }
                });
    }

}
