/*
 * Loads one page of test scores, ten rows per page, for a paper in an offline activity. It passes
 * the bean, its list and the requested page number to TestResultActivity. On a network error it
 * sends that page number back through rollbackPage before stopLoadMore, so the activity learns
 * which page request failed.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.TestResultActivity;
import com.brabelio.tpw.bean.TestResultBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TestResultPresenter extends BasePresenter<TestResultActivity> {

    /**
     * limitPage is final so both anonymous callbacks can use the page number this request asked
     * for.
     */
    public void loadTestResultDate(String offlineId,String paperId, final int limitPage) {
        GetRequest request = OkGo.get("http://api.example/offline/getTestScoreList?offlineId=" + offlineId + "&paperId=" + paperId + "&limitPage=" + limitPage +"&limitNum=10");
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("TestResultPresenter", "loadTestResultDate_onSuccess=：" + s);
                Gson gson = new Gson();
                TestResultBean testResultBean = gson.fromJson(s, TestResultBean.class);
                if (testResultBean != null && testResultBean.getCode().equals("SUCCESS")){
                    if (testResultBean.getResult() !=null){
                        List<TestResultBean.TestResult> results = testResultBean.getResult();

                        ((TestResultActivity)mView).initTestResutlData(testResultBean,results,limitPage);

                    }
                }else {
                    // A refused request shows the server's message but, unlike a network error,
                    // does not call rollbackPage.
                    if (testResultBean != null && !testResultBean.getCode().equals("SUCCESS") && testResultBean.getMsg() != null) {
                        ToastUtil.showToast(testResultBean.getMsg());
                    }
                }
                mView.stopLoadMore();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("TestResultPresenter", "loadTestResultDate_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                // Runs before stopLoadMore, so the activity gets the failed page number before its
                // load-more state ends.
                mView.rollbackPage(limitPage);
                mView.stopLoadMore();
            }
        });
    }
}
