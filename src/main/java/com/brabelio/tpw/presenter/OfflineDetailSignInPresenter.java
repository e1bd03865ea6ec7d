/*
 * Drives the offline course sign-in screen. It loads the current class to sign in to, either by
 * course alone or by course plus schedule entry, and submits a sign-in carrying the user's
 * longitude and latitude. Both loaders end in setUi(true) once the view has the data. They call
 * setUi(false) on a null result, on a failed code that carries a message, or on a network error.
 * The submit call reports its outcome through initApplySignInData, and all three follow the same
 * OkGo request, Gson parse and SUCCESS code check.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.OfflineDetailSignInActivity;
import com.brabelio.tpw.bean.OfflineDetailApplySignInBean;
import com.brabelio.tpw.bean.OfflineDetailSignInBean;
import com.brabelio.tpw.bean.OfflineDetailSignInBycatelogIdBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OfflineDetailSignInActivity逻辑管理类
 */

public class OfflineDetailSignInPresenter extends BasePresenter<OfflineDetailSignInActivity> {


    /**
     * 获取离线课程签到数据
     *
     * @param offlineId 课程id
     */
    public void loadSignInDate(String offlineId, int uid) {
        // Course and user ids go into the query string; the request is tagged with the view so it
        // can be cancelled along with the screen's other requests.
        OkGo.get("http://training.example/offline/getClassNow?offlineId=" + offlineId + "&uid=" + uid)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailSignInPre", "loadSignInDate_onSuccess=：" + s);
                        OfflineDetailSignInBean offlineDetailSignInBean = new Gson().fromJson(s, OfflineDetailSignInBean.class);
                        if (offlineDetailSignInBean != null && offlineDetailSignInBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailSignInBean.getResult() != null) {
                                OfflineDetailSignInBean.OfflineDetailSignInResult result = offlineDetailSignInBean.getResult();
                                // The data is passed first and setUi(true) follows, the same order
                                // both loaders use.
                                mView.initSignInData(offlineDetailSignInBean, result);
                                mView.setUi(true);
                            } else {
                                // A SUCCESS reply without a result counts as no data: the view is
                                // put in its unloaded state and a fixed toast is shown.
                                mView.setUi(false);
                                ToastUtil.showToast("无数据");
                            }
                        } else if (offlineDetailSignInBean != null && !offlineDetailSignInBean.getCode().equals("SUCCESS")) {
                            // setUi(false) sits inside the message check, so a failed code without
                            // a message leaves the view's state untouched.
                            if (offlineDetailSignInBean.getMsg() != null) {
                                ToastUtil.showToast(offlineDetailSignInBean.getMsg());
                                mView.setUi(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailSignInPre", "loadSignInDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        // In this loader a network error puts the view in its unloaded state after
                        // the fixed toast.
                        mView.setUi(false);
                    }
                });
    }

    /**
     * 获取离线课程签到数据,通过CatelogId
     *
     * @param offlineId 课程id
     * @param catelogId 课程表ID
     */
    public void loadSignInDateBycatelogId(String offlineId, String catelogId, int uid) {
        // Same flow as loadSignInDate, but the class is picked by the schedule entry id as well as
        // the course, and the result type differs.
        OkGo.get("http://training.example/offline/getNewClassNow?offlineId=" + offlineId + "&catelogId=" + catelogId + "&uid=" + uid)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The log tags reuse the loadSignInDate label, so entries from both
                        // loaders look alike in the log.
                        Log.e("OfflineDetailSignInPre", "loadSignInDate_onSuccess=：" + s);
                        OfflineDetailSignInBycatelogIdBean offlineDetailSignInBycatelogIdBean = new Gson().fromJson(s, OfflineDetailSignInBycatelogIdBean.class);
                        if (offlineDetailSignInBycatelogIdBean != null && offlineDetailSignInBycatelogIdBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailSignInBycatelogIdBean.getResult() != null) {
                                OfflineDetailSignInBycatelogIdBean.OfflineDetailSignInBycatelogIdResult result = offlineDetailSignInBycatelogIdBean.getResult();
                                // Only the result is passed here, not the wrapper bean as in
                                // loadSignInDate.
                                mView.initSignInDataBycatelogId(result);
                                mView.setUi(true);
                            } else {
                                // Same no-data handling as the other loader, with the toast shown
                                // before the state change.
                                ToastUtil.showToast("无数据");
                                mView.setUi(false);
                            }
                        } else if (offlineDetailSignInBycatelogIdBean != null && !offlineDetailSignInBycatelogIdBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailSignInBycatelogIdBean.getMsg() != null) {
                                ToastUtil.showToast(offlineDetailSignInBycatelogIdBean.getMsg());
                                mView.setUi(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailSignInPre", "loadSignInDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        mView.setUi(false);
                    }
                });
    }

    /**
     * 申请提交签到
     *
     * @param courseId  课程id
     * @param uid       用户ID
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void applySignInDate(String courseId, int uid, Double longitude, Double latitude) {
        // Longitude and latitude are boxed Doubles written into the query by string concatenation;
        // for example 12.5 and 45.25 give longitude=12.5&latitude=45.25.
        OkGo.get("http://training.example/offline/signIn?courseId=" + courseId + "&uid=" + uid + "&longitude=" + longitude + "&latitude=" + latitude)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailSignInPre", "applySignInDate_onSuccess=：" + s);
                        OfflineDetailApplySignInBean offlineDetailApplySignInBean = new Gson().fromJson(s, OfflineDetailApplySignInBean.class);
                        if (offlineDetailApplySignInBean != null && offlineDetailApplySignInBean.getCode().equals("SUCCESS")) {
                            // A SUCCESS code reports true; the view is told false only when a
                            // failed code comes with a message.
                            mView.initApplySignInData(true);
                        } else if (offlineDetailApplySignInBean != null && !offlineDetailApplySignInBean.getCode().equals("SUCCESS")) {
                            if (offlineDetailApplySignInBean.getMsg() != null) {
                                ToastUtil.showToast(offlineDetailApplySignInBean.getMsg());
                                mView.initApplySignInData(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailSignInPre", "applySignInDate_onError=：" + e.toString());
                        // On a network error the view gets no outcome call at all, only the fixed
                        // toast.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

}
