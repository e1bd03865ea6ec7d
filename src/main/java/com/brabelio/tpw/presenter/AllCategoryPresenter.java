/*
 * Fetches the three levels of the course category tree over HTTP and hands each parsed level to
 * the attached AllCategoryActivity. Each load method builds a GET URL, parses the JSON body with
 * Gson into its own bean type, and on a SUCCESS code with a non-null result calls the matching
 * init method on mView. A non-SUCCESS code shows the server's message as a toast, and a network
 * failure shows the 请检查网络 (check the network) toast. The second and third levels take a parent
 * projectId and a View, and pass the View back unchanged with the list.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;
import android.view.View;

import com.brabelio.tpw.activity.AllCategoryActivity;
import com.brabelio.tpw.bean.AllCategoryProjectFirstBean;
import com.brabelio.tpw.bean.AllCategoryProjectSecondBean;
import com.brabelio.tpw.bean.AllCategoryProjectThirdBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：AllCategoryActivity界面的业务逻辑类
 */

public class AllCategoryPresenter extends BasePresenter<AllCategoryActivity> {

    /**
     * Needs attach to have run first, since both the request tag and the success callback use
     * mView; tagging with the view lets that view's requests be cancelled together by tag.
     */
    public void loadProjectFirstDate() {
        //一级分类数据
        OkGo.<String>get("http://courses.example/online/getProjectFirst")
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("AllCategoryPresenter", "loadProjectFirstDate_onSuccess=：" + json);
                        // Gson maps the body onto the bean; a null bean matches neither branch
                        // below, so nothing is shown.
                        AllCategoryProjectFirstBean bean = new Gson().fromJson(json, AllCategoryProjectFirstBean.class);
                        // Only a code of exactly SUCCESS counts; a SUCCESS reply whose result is
                        // null is ignored and leaves the activity's current data in place.
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                List<AllCategoryProjectFirstBean.AllCategoryProjectFirstResult> resultList = bean.getResult();
                                mView.initProjectFirstData(resultList);
                            }
                        } else if (null != bean && !bean.getCode().equals("SUCCESS")) {
                            // A failure code that comes without a message is dropped with no
                            // toast.
                            if (bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Runs the base callback's own error handling before the log and the
                        // toast.
                        super.onError(call, response, e);
                        Log.e("AllCategoryPresenter", "loadProjectFirstDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * projectId is appended to the query as-is, so "12" requests getProjectSecond?projectId=12;
     * view is not read here, only carried to the activity with the result.
     */
    public void loadProjectSecondDate(String projectId, View view) {
        //二级分类数据
        OkGo.<String>get("http://courses.example/online/getProjectSecond?projectId=" + projectId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("AllCategoryPresenter", "loadProjectSecondDate_onSuccess=：" + json);
                        AllCategoryProjectSecondBean bean = new Gson().fromJson(json, AllCategoryProjectSecondBean.class);
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                List<AllCategoryProjectSecondBean.AllCategoryProjectSecondResult> resultList = bean.getResult();
                                // view is the caller's own object, captured by the anonymous
                                // callback, so the activity gets it back alongside the
                                // second-level list.
                                mView.initProjectSecondData(resultList,view);
                            }
                        } else if (null != bean && !bean.getCode().equals("SUCCESS")) {
                            if (bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("AllCategoryPresenter", "loadProjectSecondDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * Same flow as the second level, with the third-level endpoint, bean and init method;
     * projectId "30" requests getProjectThird?projectId=30.
     */
    public void loadProjectThirdDate(String projectId, View view){
        //三级分类数据
        OkGo.<String>get("http://courses.example/online/getProjectThird?projectId=" + projectId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("AllCategoryPresenter", "loadProjectThirdDate_onSuccess=：" + json);
                        AllCategoryProjectThirdBean bean = new Gson().fromJson(json, AllCategoryProjectThirdBean.class);
                        if (null != bean && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                List<AllCategoryProjectThirdBean.AllCategoryProjectThirdResult> resultList = bean.getResult();
                                // Hands the third-level list and the caller's view to the activity
                                // together.
                                mView.initProjectThirdData(resultList,view);
                            }
                        } else if (null != bean && !bean.getCode().equals("SUCCESS")) {
                            if (bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("AllCategoryPresenter", "loadProjectThirdDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

}
