/*
 * Lets an administrator check a participant in to an offline event by typing a numeric code. The
 * "offlineId" extra read in initView is kept for the request. The CheckCodeEditText listener
 * switches the confirm button between its enabled and greyed states and toggles the soft keyboard
 * when the code is complete. Confirm sends the code and offlineId with an OkGo GET. A SUCCESS
 * reply with result 1 opens AdminReportResultActivity with the returned user id and closes this
 * screen; other outcomes show toasts.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminQrcodeResultBean;
import com.brabelio.tpw.bean.OfflineDetailScheduleBean;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CheckCodeCompleteListener;
import com.brabelio.tpw.widget.CheckCodeEditText;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdminCodeInputActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_sure)
    TextView tv_sure;

    @Bind(R.id.checkcode_view)
    CheckCodeEditText checkcode_view;

    /**
     * Comes from the "offlineId" string extra and is null if the starting intent did not carry it.
     */
    private String offlineId;

    @Override
    protected void initView() {

        tvTitle.setText("输入数字码");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        offlineId = getIntent().getStringExtra("offlineId");

        initData();

    }

    private void initData() {
        ivBack.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // Disabled after setOnClickListener, which would otherwise leave it clickable, and stays
        // so until the code widget reports completion.
        tv_sure.setClickable(false);

        checkcode_view.addCompleteListener(new CheckCodeCompleteListener() {
            @Override
            public void checkCodeFinish() {
                tv_sure.setClickable(true);
                tv_sure.setTextColor(Color.parseColor("#ffffff"));
                tv_sure.setBackgroundColor(Color.parseColor("#5286ed"));
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            @Override
            public void checkCodeBeforeFinish() {
                tv_sure.setClickable(false);
                tv_sure.setTextColor(Color.parseColor("#666666"));
                tv_sure.setBackgroundColor(Color.parseColor("#f6f6f6"));
            }
        });

    }

    public void initScheduleData(List<OfflineDetailScheduleBean.OfflineDetailScheduleResult> offlineDetailScheduleResult) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels any in-flight check-in tagged with this activity before the screen is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admincodeinput;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_sure:
                // The code is read straight from the widget at click time.
                String code = checkcode_view.getText();
                checkinCode(code);
                break;

        }

    }


    /** 提交数字码进行报到 */
    public void checkinCode(String code) {
        OkGo.get("http://tpw.example/offline/addOfflineCheckin")
                .tag(this)
                .params("code", code)
                .params("offlineId", offlineId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("AdminCodeInputActivity","checkinCode_onSuccess=："+s);

                        AdminQrcodeResultBean adminQrcodeResultBean;
                        // Parsing is wrapped because the reply may not be valid JSON. A syntax
                        // error is logged, reported with a toast and ends the handling.
                        try {
                            adminQrcodeResultBean = new Gson().fromJson(s, AdminQrcodeResultBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.e("AdminCodeInputActivity","checkinCode_parse=："+e.toString());
                            ToastUtil.showToast("数据异常");
                            return;
                        }
                        // "SUCCESS".equals tolerates a null code. SUCCESS means the request was
                        // handled, and result tells the outcome: 1 means checked in, and any other
                        // value shows the failure toast.
                        if (adminQrcodeResultBean != null && "SUCCESS".equals(adminQrcodeResultBean.getCode())){
                            if (adminQrcodeResultBean.getResult() == 1){//报到成功
                                // customValue carries the checked-in user's id, which is forwarded
                                // with offlineId to the result screen. finish() removes this
                                // screen, so going back does not return to the input.
                                String userId = adminQrcodeResultBean.getCustomValue();
                                Intent intent_code = new Intent(activity, AdminReportResultActivity.class);
                                intent_code.putExtra("userId", userId);
                                intent_code.putExtra("offlineId", offlineId);
                                startActivity(intent_code);
                                finish();

                            }else{//报到失败
                                ToastUtil.showToast("报到失败，请检查数字码");
                            }
                        }else{
                            // Non-SUCCESS replies show the server message only when one is
                            // present; a null bean shows nothing.
                            if (adminQrcodeResultBean != null && !"SUCCESS".equals(adminQrcodeResultBean.getCode()) && adminQrcodeResultBean.getMsg() != null){
                                ToastUtil.showToast(adminQrcodeResultBean.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call,response,e);
                        Log.e("AdminCodeInputActivity","checkinCode_onError=："+e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

}
