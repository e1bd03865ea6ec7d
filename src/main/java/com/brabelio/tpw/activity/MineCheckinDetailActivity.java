/*
 * Shows the review state of one signup and the details the user submitted. initView sets the text
 * and color of the state line from the "successState" extra, then calls loadDetail. loadDetail
 * fetches the signup record using the "offlineId" and "userinfo" extras plus the stored user id,
 * and writes every field into one multi-line text view. Failures show up only as toasts, and the
 * state line is not changed after initView.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.view.View;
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
 * 我的报名--报名详情：审核状态与所填的报名信息
 */
public class MineCheckinDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvState;
    private TextView tvInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_checkin_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("报名详情");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        //报名状态 0待审核 1报名成功 2审核不通过
        int successState = getIntent().getIntExtra("successState", 0);
        if (successState == 2) {
            tvState.setText("审核不通过");
            tvState.setTextColor(Color.parseColor("#EB4941"));
        } else if (successState == 1) {
            tvState.setText("报名成功");
            tvState.setTextColor(Color.parseColor("#74D473"));
        } else {
            tvState.setText("待审核");
            tvState.setTextColor(Color.parseColor("#E2C13C"));
        }
        // A missing offlineId is sent as 0, and a missing userinfo becomes an empty userInfoId
        // inside loadDetail.
        loadDetail(getIntent().getIntExtra("offlineId", 0), getIntent().getStringExtra("userinfo"));
    }

    private void loadDetail(int offlineId, String userinfo) {
        // The uid parameter comes from shared preferences, not from the intent, so the record is
        // looked up for the signed-in user.
        OkGo.get(Api.Url_getOfflineSignupPage).tag(this)
                .params("offlineId", offlineId)
                .params("userInfoId", userinfo == null ? "" : userinfo)
                .params("uid", GMZSharedPreference.getUserId(activity))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GetOfflineSignupPageBean bean = new Gson().fromJson(s, GetOfflineSignupPageBean.class);
                        // The detail text is written only when the code is exactly SUCCESS and an
                        // object is present. Any other reply leaves the view as laid out and shows
                        // the server message if there is one.
                        if (bean != null && "SUCCESS".equals(bean.getCode()) && bean.getObject() != null) {
                            GetOfflineSignupPageBean.ObjectEntity info = bean.getObject();
                            // Sex 1 reads as male. Every other value, including 0, reads as
                            // female.
                            tvInfo.setText("培训内容：" + info.getTitle()
                                    + "\n开班时间：" + info.getOfflineTime()
                                    + "\n地区：" + info.getAreaName()
                                    + "\n学校：" + info.getSchoolName()
                                    + "\n姓名：" + info.getName()
                                    + "\n性别：" + (info.getSex() == 1 ? "男" : "女")
                                    + "\n民族：" + info.getNation()
                                    + "\n出生日期：" + info.getBirthday()
                                    + "\n身份证号：" + info.getIdNumber()
                                    + "\n手机号：" + info.getTel());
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

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
