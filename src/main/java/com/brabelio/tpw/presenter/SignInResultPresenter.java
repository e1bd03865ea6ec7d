/*
 * Loads the sign-in state list for one course of an offline activity and passes both the bean and
 * its result list to SignInResultActivity. Both callbacks end with stopLoadMore. The activity's
 * load-more state is therefore closed after a success, a refused request or a network error alike.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.SignInResultActivity;
import com.brabelio.tpw.bean.SignInResultBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SignInResultPresenter extends BasePresenter<SignInResultActivity> {
    public void loadSignInResultDate(String offLineId, String courseId) {
        // limitPage 1 with limitNum 10000 asks for the whole list as one page, so no later page is
        // requested from here.
        GetRequest request = OkGo.get("http://api.example/offline/getSigninStateList?offlineId=" + offLineId + "&courseId=" + courseId + "&limitPage=1" + "&limitNum=" + 10000);
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("SignInResultPresenter", "loadSignInResultDate_onSuccess=：" + s);
                Gson gson = new Gson();
                SignInResultBean signInResultBean = gson.fromJson(s, SignInResultBean.class);
                if (signInResultBean != null&&signInResultBean.getCode().equals("SUCCESS")){
                    // A SUCCESS reply with a null result skips the activity update but still
                    // reaches stopLoadMore.
                    if (signInResultBean.getResult() != null){
                        List<SignInResultBean.SignInResult> results = signInResultBean.getResult();

                        ((SignInResultActivity)mView).initSignInResutlData(signInResultBean,results);

                    }
                }else {
                    // Other codes show the server's message if present; a null bean from an empty
                    // body shows nothing.
                    if (signInResultBean != null && !signInResultBean.getCode().equals("SUCCESS") && signInResultBean.getMsg() != null) {
                        ToastUtil.showToast(signInResultBean.getMsg());
                    }
                }
                mView.stopLoadMore();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("SignInResultPresenter", "loadSignInResultDate_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                // Called after the network toast, so a failed request still ends the load-more
                // state.
                mView.stopLoadMore();
            }
        });
    }

}
