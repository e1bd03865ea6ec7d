/*
 * Shows a support phone number and an info text fetched from the server, and opens the dialer with
 * that number when it is tapped. getServerTel runs from initView and fills tv and tel. Tapping tel
 * goes through a runtime CALL_PHONE check: it either dials at once or requests the permission with
 * request code 1. onRequestPermissionsResult matches that code and dials after a grant.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.ServerTelBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPasswordPhoneActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tel)
    TextView tel;
    @Bind(R.id.tv)
    TextView tv;

    @Override
    protected void initView() {
        tvTitle.setText("忘记密码");
        getServerTel();
    }

    private void getServerTel() {
        GetRequest getRequest = OkGo.get("http://tpw.example/offline/getServerTel").tag(this);

        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    ServerTelBean serverTelBean = new Gson().fromJson(s, ServerTelBean.class);
                    // A null bean, as Gson returns for an empty body, shows a generic failure. A
                    // non-SUCCESS code shows the server message only when there is one. In both
                    // cases nothing is displayed.
                    if ((serverTelBean == null) ||(!serverTelBean.getCode().equals("SUCCESS"))) {
                        if (serverTelBean == null) {
                            ToastUtil.showToast("获取数据失败");
                        } else if (!serverTelBean.getCode().equals("SUCCESS") && serverTelBean.getMsg() != null) {
                            ToastUtil.showToast(serverTelBean.getMsg());
                        }
                        return;
                    }
                    if (serverTelBean.getResult() != null) {
                        String str = serverTelBean.getResult().getInfo();
                        // Removes the literal two-character sequence backslash-n from the text,
                        // not real line breaks.
                        str = str.replace("\\n", "");
                        tv.setText(str);

                        String telstr = serverTelBean.getResult().getTel();
                        // Splits the number into groups of 3, 3 and the rest, with two spaces
                        // between them; for example, "4001234567" becomes "400  123  4567". A
                        // number shorter than six characters throws, and the catch reports that as
                        // a load failure.
                        tel.setText(telstr.substring(0,3) + "  " + telstr.substring(3,6) + "  "
                                + telstr.substring(6,telstr.length()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("获取数据失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast("获取数据失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tel:
                getPermission();
                break;
        }
    }

    private void getPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {//未开启电话权限
            //请求电话权限,1是标识码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                // Below Android 6.0 the permission cannot be requested at runtime, so a missing
                // grant only shows a toast.
                ToastUtil.showToast("电话权限未授予，功能无法使用");
            }
        } else {
            //已开启权限
            //用于呼出电话界面
            Intent DialIntent =new Intent("android.intent.action.DIAL", Uri.parse("tel:"+ tel.getText().toString()));
            // The dial URI uses the displayed text, including the spaces added during formatting.
            // DIAL opens the dialer with the number filled in rather than placing the call.
            startActivity(DialIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one used in getPermission, is handled. An empty result array,
        // as when the request is interrupted, counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用于呼出电话界面
                Intent DialIntent =new Intent("android.intent.action.DIAL", Uri.parse("tel:"+ tel.getText().toString()));
                startActivity(DialIntent);
            } else {
                ToastUtil.showToast("电话权限未授予，功能无法使用");
            }
        }
    }
}
