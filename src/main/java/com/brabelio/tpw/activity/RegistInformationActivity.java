/*
 * Loads and shows one sign-up project. initView reads projectId and an optional webUrl from the
 * launching intent, then calls loadSignupPage. That request's success callback stores the response
 * in signupPageBean and calls initSignupPage, which fills the title, the introduction and the
 * action button. The button stays hidden until that first successful load, so onClick reads
 * signupPageBean only after it has been set. One rule, customValue "0" or no object, chooses both
 * the button label and where a click leads, so the two always agree. onNewIntent repeats the load
 * when the intent carries the refresh marker.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.GetOfflineSignupPageBean;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报名详情：项目介绍页与我的报名状态，未报名时去填写报名信息，已提交时查看报名信息。
 * 提交后以 refresh 重新打开本页(singleTask)，刷新报名状态。
 */
public class RegistInformationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private WebView webView;
    private Button bt;
    private int projectId;
    /**
     * Optional external page. When it is present, initSignupPage skips the HTML introduction from
     * the server.
     */
    private String webUrl;
    /**
     * Holds the last successful response. It is null until the first load succeeds and is replaced
     * on each successful refresh.
     */
    private GetOfflineSignupPageBean signupPageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registinformation;
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        bt = (Button) findViewById(R.id.bt);
        findViewById(R.id.iv_back).setOnClickListener(this);
        bt.setOnClickListener(this);
        // The button stays hidden until initSignupPage has data, so onClick never runs while
        // signupPageBean is still null.
        bt.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        tvTitle.setText("报名详情");
        // Defaults to 0 when the extra is missing. The value is sent as-is to the server and
        // handed on to the next screens.
        projectId = getIntent().getIntExtra("projectId", 0);
        webUrl = getIntent().getStringExtra("webUrl");
        // With a link, the WebView starts loading at once. Without one, it stays blank until the
        // introduction arrives.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
        loadSignupPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //提交报名后返回，刷新报名状态
        if ("refresh".equals(intent.getStringExtra("refresh"))) {
            // Only the refresh marker set by RegistResultActivity2.goBack triggers a reload. Any
            // other new intent leaves the shown state alone.
            loadSignupPage();
        }
    }

    /**
     * NB你有约详情界面：项目介绍与报名状态
     */
    private void loadSignupPage() {
        // The request is tagged with this activity so OkGo can find it by tag, and uid comes from
        // the stored login.
        OkGo.get(Api.Url_getOfflineSignupPage).tag(this)
                .params("projectId", projectId)
                .params("uid", GMZSharedPreference.getUserId(activity))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("RegistInformationAct", "loadSignupPage_onSuccess=：" + s);
                        // Gson returns null for an empty body, so both branches check bean. A
                        // failure code without a msg is dropped with no toast.
                        GetOfflineSignupPageBean bean = new Gson().fromJson(s, GetOfflineSignupPageBean.class);
                        if (bean != null && "SUCCESS".equals(bean.getCode())) {
                            // The bean is stored only on success, so a failed refresh keeps the
                            // previous state and button label.
                            signupPageBean = bean;
                            initSignupPage();
                        } else if (bean != null && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    private void initSignupPage() {
        // result may be null. The title and page then keep their earlier content, but the button
        // is still shown and labelled.
        GetOfflineSignupPageBean.ResultEntity project = signupPageBean.getResult();
        if (project != null) {
            tvTitle.setText(project.getTitle());
            //没有外链时显示项目介绍
            if (TextUtils.isEmpty(webUrl)) {
                // With a null base URL, the server's HTML string is rendered directly as UTF-8.
                // Null content becomes an empty page.
                webView.loadDataWithBaseURL(null, project.getContent() == null ? "" : project.getContent(), "text/html", "utf-8", null);
            }
        }
        bt.setVisibility(View.VISIBLE);
        // Examples: customValue "0" with a filled object still counts as not signed up, and so
        // does customValue "1" with a null object. Only a value other than "0" together with an
        // object gives the view-information label.
        if ("0".equals(signupPageBean.getCustomValue()) || signupPageBean.getObject() == null) {
            bt.setText("我要报名");
        } else {
            bt.setText("查看报名信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt:
                GetOfflineSignupPageBean.ObjectEntity info = signupPageBean.getObject();
                // This is the same test as in initSignupPage, so the screen opened always matches
                // the label shown.
                if ("0".equals(signupPageBean.getCustomValue()) || info == null) {
                    Intent intent = new Intent(activity, TrainingNoticeActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("isUpdate", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, RegistResultActivity.class);
                    // Passes the whole stored record, plus customValue, as separate extras. Note
                    // that offlineId travels under the key subjectOfflineId.
                    intent.putExtra("customValue", signupPageBean.getCustomValue());
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("areaName", info.getAreaName());
                    intent.putExtra("schoolName", info.getSchoolName());
                    intent.putExtra("title", info.getTitle());
                    intent.putExtra("name", info.getName());
                    intent.putExtra("sex", info.getSex());
                    intent.putExtra("birthday", info.getBirthday());
                    intent.putExtra("idNumber", info.getIdNumber());
                    intent.putExtra("tel", info.getTel());
                    intent.putExtra("nation", info.getNation());
                    intent.putExtra("provinceId", info.getProvinceId());
                    intent.putExtra("cityId", info.getCityId());
                    intent.putExtra("areaId", info.getAreaId());
                    intent.putExtra("schoolId", info.getSchoolId());
                    intent.putExtra("subjectOfflineId", info.getOfflineId());
                    startActivity(intent);
                }
                break;
        }
    }
}
