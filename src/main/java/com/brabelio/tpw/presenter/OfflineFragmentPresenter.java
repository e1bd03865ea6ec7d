/*
 * Supplies the offline course list fragment with three kinds of data: the category set, the filter
 * options, and pages of courses. Each method sends an OkGo GET tagged with the fragment and parses
 * the reply with Gson. On a SUCCESS code it passes the data to a matching init method; other codes
 * show the server's message as a toast if one is present. Only the course list call manages the
 * fragment's load-more indicator, stopping it after both success and network error. The three
 * calls share no state and can run in any order.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OfflineFragBean;
import com.brabelio.tpw.bean.OfflineFragFenleiBean;
import com.brabelio.tpw.bean.OfflineFragShaixuanBean;
import com.brabelio.tpw.fragment.OfflineFragment;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OfflineFragment逻辑管理类
 */

public class OfflineFragmentPresenter extends BasePresenter<OfflineFragment> {


    /**
     * 获取分类数据
     */
    public void loadOfflineFenleiDate() {
        // Takes no parameters; the whole category set is requested at once.
        OkGo.get("http://training.example/online/getProjectAll")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineFragPresenter", "loadOfflineFenleiDate_onSuccess=：" + s);
                        OfflineFragFenleiBean offlineFragFenleiBean = new Gson().fromJson(s, OfflineFragFenleiBean.class);
                        if (offlineFragFenleiBean != null && offlineFragFenleiBean.getCode().equals("SUCCESS")) {
                            if (offlineFragFenleiBean.getResult() != null) {
                                List<OfflineFragFenleiBean.OfflineFragFenleiResult> result = offlineFragFenleiBean.getResult();
                                // Called only with a non-null result; a SUCCESS reply without one
                                // leaves the fragment untouched.
                                mView.initFenleiData(result);
                            }
                        } else if (offlineFragFenleiBean != null && !offlineFragFenleiBean.getCode().equals("SUCCESS")) {
                            if (offlineFragFenleiBean.getMsg() != null) {
                                ToastUtil.showToast(offlineFragFenleiBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineFragPresenter", "loadOfflineFenleiDate_onError=：" + e.toString());
                        // A network failure produces only a log line and a fixed toast; the
                        // fragment receives no call.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 获取离线筛选数据
     */
    public void loadOfflineShaixuanDate() {
        OkGo.get("http://training.example/offline/getScreen")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineFragPresenter", "loadOfflineShaixuanDate_onSuccess=：" + s);
                        OfflineFragShaixuanBean offlineFragShaixuanBean = new Gson().fromJson(s, OfflineFragShaixuanBean.class);
                        if (offlineFragShaixuanBean != null && offlineFragShaixuanBean.getCode().equals("SUCCESS")) {
                            // Unlike the other calls, the whole bean is handed over with no check
                            // on its result.
                            mView.initShaixuanData(offlineFragShaixuanBean);
                        } else if (offlineFragShaixuanBean != null && !offlineFragShaixuanBean.getCode().equals("SUCCESS")) {
                            if (offlineFragShaixuanBean.getMsg() != null) {
                                ToastUtil.showToast(offlineFragShaixuanBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineFragPresenter", "loadOfflineShaixuanDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 获取离线课程数据
     *
     * @param isHot        是否热拼
     * @param projectThird 标签id
     * @param limitPage    请求页数
     * @param endState     结课/未结课
     */
    public void loadOfflineCourseDate(int isHot, String projectThird, int limitPage, String level, String endState, String courseType) {
        // studentId, projectFirst and projectSecond are fixed at 0 and the page size at 10, so
        // only projectThird, isHot, limitPage, level, endState and courseType vary. For example,
        // isHot 1, projectThird "5" and limitPage 2 put projectThird=5&isHot=1&limitPage=2 into
        // the query, followed by the fixed page size and the remaining filters.
        OkGo.get("http://training.example/offline/getOfflineListNew?studentId=0&projectFirst=0&projectSecond=0&projectThird=" + projectThird + "&isHot=" + isHot + "&limitPage=" + limitPage + "&limitNum=10" + "&level=" + level + "&endState=" + endState + "&courseType=" + courseType)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineFragPresenter", "loadOfflineCourseDate_onSuccess=：" + s);
                        OfflineFragBean offlineFragBean = new Gson().fromJson(s, OfflineFragBean.class);
                        if (offlineFragBean != null && offlineFragBean.getCode().equals("SUCCESS")) {
                            if (offlineFragBean.getResult() != null) {
                                List<OfflineFragBean.OfflineFragResult> result = offlineFragBean.getResult();
                                // Unlike the classmate list, the rows are passed without the page
                                // number they were requested for.
                                mView.initOfflineCourseListData(result);
                            }
                        } else if (offlineFragBean != null && !offlineFragBean.getCode().equals("SUCCESS")) {
                            if (offlineFragBean.getMsg() != null) {
                                ToastUtil.showToast(offlineFragBean.getMsg());
                            }
                        }
                        // stopLoadMore runs after every onSuccess path, whether the reply had
                        // data, a failed code, or an empty body that parsed to null.
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineFragPresenter", "loadOfflineCourseDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        // A network error stops the indicator too, but no page rollback is made
                        // here.
                        mView.stopLoadMore();
                    }
                });
    }

}
