/*
 * Runs the three network calls behind the offline course detail screen: loading the course
 * details, loading the user's join state, and submitting a join request. Each method sends a GET
 * through OkGo and parses the reply string with Gson into its own bean. On a SUCCESS code it hands
 * the data to the activity in mView; any other code shows the server's message as a toast when one
 * is present. Both the join request and the join-state query end in initOfflineJoinState.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.bean.OfflineDetailApplyJoinBean;
import com.brabelio.tpw.bean.OfflineDetailBean;
import com.brabelio.tpw.bean.OfflineDetailJoinStateBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OfflineDetailActivity逻辑管理类
 */

public class OfflineDetailPresenter extends BasePresenter<OfflineDetailActivity> {


    /**
     * 获取离线课程详细数据
     *
     * @param offlineId 课程ID
     */
    public void loadOfflineDetailDate(String offlineId) {
        // The query string is built by concatenation, and the request is tagged with the view so
        // OkGo can cancel this screen's requests by that tag.
        OkGo.get("http://training.example/offline/loadOfflineInfo?offid=" + offlineId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailPresenter", "loadOfflineDetailDate_onSuccess=：" + s);
                        // Gson yields null for an empty body; then neither branch below matches
                        // and the callback does nothing, leaving the screen unchanged.
                        OfflineDetailBean offlineDetailBean = new Gson().fromJson(s, OfflineDetailBean.class);
                        // Only a SUCCESS code with a non-null result reaches the view; a SUCCESS
                        // reply without a result is ignored.
                        if (offlineDetailBean != null && offlineDetailBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailBean.getResult() != null) {
                                OfflineDetailBean.OfflineDetailResult result = offlineDetailBean.getResult();
                                // The view receives the wrapper bean alongside its result, not
                                // just the result.
                                mView.initOfflineDetailData(offlineDetailBean, result);
                            }
                        } else if (offlineDetailBean != null && !offlineDetailBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailBean.getMsg() != null) {
                                ToastUtil.showToast(offlineDetailBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The callback's default error handling runs first, then the failure is
                        // logged and a fixed toast shown; the view is not told, so it keeps what
                        // it displayed before.
                        super.onError(call, response, e);
                        Log.e("OfflineDetailPresenter", "loadOfflineDetailDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 获取加入课程状态
     *
     * @param userId    用户ID
     * @param offlineId 课程ID
     */
    public void getJoinStateOffline(int userId, String offlineId) {
        OkGo.get("http://training.example/offline/getJoinState?uid=" + userId + "&offid=" + offlineId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailPresenter", "getJoinStateOffline_onSuccess=：" + s);
                        OfflineDetailJoinStateBean offlineDetailJoinStateBean = new Gson().fromJson(s, OfflineDetailJoinStateBean.class);
                        if (offlineDetailJoinStateBean != null && offlineDetailJoinStateBean.getCode().equals("SUCCESS")) {
                            mView.initOfflineJoinState(offlineDetailJoinStateBean.getResult());
                        } else if (offlineDetailJoinStateBean != null && !offlineDetailJoinStateBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailJoinStateBean.getMsg() != null) {
                                ToastUtil.showToast(offlineDetailJoinStateBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailPresenter", "getJoinStateOffline_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 申请加入课程接口
     *
     * @param userId    用户ID
     * @param offlineId 课程ID
     */
    public void applyJoinOffline(int userId, String offlineId) {
        // The join button is made unclickable before the request goes out and made clickable again
        // at the end of both onSuccess and onError, so repeated taps cannot start a second join
        // while one is in flight.
        mView.getTvJoinBottom().setClickable(false);
        OkGo.get("http://training.example/offline/joinOffline?uid=" + userId + "&offid=" + offlineId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailPresenter", "applyJoinOffline_onSuccess=：" + s);
                        OfflineDetailApplyJoinBean offlineDetailApplyJoinBean = new Gson().fromJson(s, OfflineDetailApplyJoinBean.class);
                        if (offlineDetailApplyJoinBean != null && offlineDetailApplyJoinBean.getCode().equals("SUCCESS")) {
                            // A successful join sets the view's state to the fixed value 2 through
                            // the same method getJoinStateOffline feeds with the server's value,
                            // so no extra state query is made.
                            mView.initOfflineJoinState(2);
                        } else if (offlineDetailApplyJoinBean != null && !offlineDetailApplyJoinBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailApplyJoinBean.getMsg() != null) {
                                ToastUtil.showToast(offlineDetailApplyJoinBean.getMsg());
                            }
                        }
                        // Runs after either branch, and also when the bean is null, so the button
                        // is re-enabled whatever the server answered.
                        mView.getTvJoinBottom().setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailPresenter", "applyJoinOffline_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        mView.getTvJoinBottom().setClickable(true);
                    }
                });
    }

}
