/*
 * Lets a user set a new password for the phone number passed in by the previous screen, then moves
 * on to the phone-binding screen. initView reads the "tel" and "loginBean" extras, shows a
 * greeting and calls initData, which attaches the click and text listeners. The next button is
 * enabled only while both fields hold more than five trimmed characters. On click the two entries
 * are compared and, if they are equal, changePassword posts them with OkGo. A SUCCESS code in the
 * Gson-parsed reply starts AdminBindPhoneActivity with the same loginBean; otherwise the server
 * message or a network notice is shown as a toast.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminChangepwBean;
import com.brabelio.tpw.bean.LoginBean;
import com.brabelio.tpw.bean.OfflineDetailScheduleBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdminChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_next)
    TextView tv_next;

    @Bind(R.id.explain_tv1)
    TextView explain_tv1;

    @Bind(R.id.et_password)
    EditText et_password;//密码

    @Bind(R.id.et_password_again)
    EditText et_password_again;//重复密码


    /**
     * Filled from the "tel" extra in initView and used both in the greeting and as the username
     * sent to the server. It stays empty if the extra is absent.
     */
    private String tel = "";
    private String userType = "";
    private String userName = "";
    private String userPic = "";
    private String token = "";
    private int userId;
    private int userRole;
    /**
     * Passed unchanged to the next screen on success. It is null when the starting intent carried
     * no "loginBean" extra.
     */
    private LoginBean loginBean = null;

    @Override
    protected void initView() {

        tvTitle.setText("修改密码");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        // getExtras() can be null when no extras were sent, so it is checked before the key is
        // read. The cast assumes the value was put as a String.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("tel") != null){
            tel = (String) getIntent().getExtras().get("tel");
        }

        if (getIntent().getSerializableExtra("loginBean")!=null){
            loginBean = (LoginBean) getIntent().getSerializableExtra("loginBean");
        }

        explain_tv1.setText(tel + ",你好~");

        initData();
    }

    private void initData() {
        ivBack.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // The button starts disabled because both fields begin empty. setOnClickListener makes a
        // view clickable, so disabling has to come after it.
        tv_next.setClickable(false);

        // 两次输入都超过5位时才可点击下一步
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit of the first field and reads the second field directly, so the
            // button always reflects both. For example, "abc123" (6 chars) in each field enables
            // it, while "abc12" (5 chars) in either field keeps it greyed and unclickable.
            @Override
            public void afterTextChanged(Editable s) {
                String passwordAgain = et_password_again.getText().toString().trim();
                if (passwordAgain.length() > 5 && s.toString().trim().length() > 5){
                    tv_next.setClickable(true);
                    tv_next.setTextColor(Color.parseColor("#ffffff"));
                    tv_next.setBackgroundColor(Color.parseColor("#5286ed"));
                }else{
                    tv_next.setClickable(false);
                    tv_next.setTextColor(Color.parseColor("#666666"));
                    tv_next.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        });

        et_password_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Mirrors the first watcher with the roles swapped, so typing in either field
            // re-evaluates the same length rule.
            @Override
            public void afterTextChanged(Editable s) {
                String password = et_password.getText().toString().trim();
                if (password.length() > 5 && s.toString().trim().length() > 5){
                    tv_next.setClickable(true);
                    tv_next.setTextColor(Color.parseColor("#ffffff"));
                    tv_next.setBackgroundColor(Color.parseColor("#5286ed"));
                }else{
                    tv_next.setClickable(false);
                    tv_next.setTextColor(Color.parseColor("#666666"));
                    tv_next.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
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
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminchangepw;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The button is enabled only when both trimmed entries exceed five characters, so the
            // equality check is the remaining client-side gate before the request is sent.
            case R.id.tv_next://下一步
                String ps = et_password.getText().toString().trim();
                String ps_another = et_password_again.getText().toString().trim();
                if (ps.equals(ps_another)){
                    changePassword(tel, ps);
                }else{
                    ToastUtil.showToast("密码不一致，请重新输入");
                }
                break;

            case R.id.iv_back:
                finish();
                break;

        }

    }

    /** 修改密码 */
    public void changePassword(String tel, String password) {
        // Sends username and password as POST form parameters. Tagging the request with this
        // activity lets OkGo cancel it by tag.
        OkGo.post("https://tpw.example/user/changePassword")
                .tag(this)
                .params("username", tel)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("AdminChangePasswordAct","changePassword_onSuccess=："+s);

                        AdminChangepwBean adminChangepwBean = new Gson().fromJson(s, AdminChangepwBean.class);
                        // A null bean, or a code other than SUCCESS, falls to the else branch.
                        // There a toast appears only when the server also sent a message.
                        if (adminChangepwBean != null && adminChangepwBean.getCode().equals("SUCCESS")){
                            // Uses the inherited activity field as context. This screen is not
                            // finished here, so going back from the next screen returns to it.
                            Intent intent = new Intent(activity, AdminBindPhoneActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("loginBean",loginBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else{
                            if (adminChangepwBean != null && !adminChangepwBean.getCode().equals("SUCCESS") && adminChangepwBean.getMsg() != null){
                                ToastUtil.showToast(adminChangepwBean.getMsg());
                            }
                        }

                    }

                    // Transport failures and OkGo callback errors end here. The error is logged
                    // and the user sees a generic check-your-network toast.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("AdminChangePasswordAct","changePassword_onError=："+e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }



}
