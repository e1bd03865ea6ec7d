/*
 * Screen for the second step of binding a phone number: it shows an image code, asks the server to
 * send an SMS code to the phone number passed in, and submits the typed SMS code with the user id
 * to bind the number. AdminBindPhoneActivity supplies the phoneNumber and loginBean extras that
 * initView reads. The SMS button stays disabled while its request is pending and then through a
 * 60-second countdown driven by handler. A successful bind copies the login data into
 * GMZSharedPreference, adds the token header to OkGo and opens AdminActivity2. Requests are tagged
 * with the activity so onDestroy can cancel them.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminBindcodeBean;
import com.brabelio.tpw.bean.LoginBean;
import com.brabelio.tpw.bean.OfflineDetailScheduleBean;
import com.brabelio.tpw.bean.VerifyCode;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * 输入验证码
 */

public class AdminBindCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Seconds left before the SMS button can be used again; set to 60 after a send and lowered by
     * one per handler message.
     */
    private int time_daojishi;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_finished)
    TextView tv_finished;
    @Bind(R.id.tv_smscode)
    TextView tv_smscode;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_verification)
    EditText et_verification;
    @Bind(R.id.et_verification2)
    EditText et_verification2;
    @Bind(R.id.iv_smscode2)
    ImageView iv_smscode2;
    /**
     * Stays empty when the intent carries no phoneNumber extra, and is then sent as an empty tel
     * parameter.
     */
    private String phoneNumber = "";
    /**
     * Null unless the loginBean extra is present; while it is null, tapping the finish button does
     * nothing.
     */
    private LoginBean loginBean = null;

    @Override
    protected void initView() {
        tvTitle.setText("输入验证码");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        // Both extras are optional: phoneNumber keeps its empty default and loginBean stays null
        // when they are absent.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("phoneNumber") != null) {
                phoneNumber = (String) getIntent().getExtras().get("phoneNumber");
            }
        }
        if (getIntent().getSerializableExtra("loginBean") != null) {
            loginBean = (LoginBean) getIntent().getSerializableExtra("loginBean");
        }
        // Loads the first image code as soon as the views exist; tapping the image requests a new
        // one.
        getImageCode();
        iv_smscode2.setOnClickListener(this);


        initData();
    }

    /**
     * Downloads the image code to a file and shows it decoded in iv_smscode2. Tagging the request
     * with the activity lets onDestroy cancel it if the screen closes first.
     */
    private void getImageCode() {
        System.out.println("okgoinagecod");
        OkGo.<File>get("http://tpw.example/offline/getImg")//
                .tag(this)//
                .execute(new FileCallback() {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        iv_smscode2.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        // Reads the cookies stored for the image address and prints the JSESSIONID
                        // value, stopping at the first match.
                        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse("http://tpw.example/offline/getImg"));
                        for (Cookie cookie : cookies) {
                            if ("JSESSIONID".equals(cookie.name())) {
                                System.out.println("okgoimagecode" + cookie.value());
                                break;
                            }
                        }
                    }
                });
    }


    private void initData() {
        ivBack.setOnClickListener(this);
        tv_finished.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the finish button must be disabled after
        // its listener is set; it stays off until enough code is typed.
        tv_finished.setClickable(false);
        tv_smscode.setOnClickListener(this);

        et_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A trimmed length of six or more enables the finish button with active colors:
                // "12345" keeps it disabled and "123456" enables it. Deleting back below six
                // disables it again.
                if (editable.toString().trim().length() >= 6) {
                    tv_finished.setClickable(true);
                    tv_finished.setTextColor(Color.parseColor("#ffffff"));
                    tv_finished.setBackgroundColor(Color.parseColor("#5286ed"));
                } else {
                    tv_finished.setClickable(false);
                    tv_finished.setTextColor(Color.parseColor("#666666"));
                    tv_finished.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        });

    }

    public void initScheduleData(List<OfflineDetailScheduleBean.OfflineDetailScheduleResult> list) {

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so handler does not update tv_smscode after the
        // activity is gone, and cancels the image, SMS and bind requests tagged with this
        // activity.
        handler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminbindcode;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_smscode2:
                getImageCode();
                break;
            case R.id.tv_smscode://获取验证码
                getSmsCode(phoneNumber);
                break;
            case R.id.tv_finished://完成
                // The SMS code is trimmed before it is sent. The bind call needs the user id from
                // loginBean, so without a loginBean the tap does nothing.
                String code = et_verification.getText().toString().trim();
                if (loginBean != null) {
                    int userId = loginBean.getResult().getUserId();

                    bindPhonenumber(phoneNumber, userId, code);
                }

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param tel
     */
    public void getSmsCode(final String tel) {
        // Disabled first so repeated taps cannot send more requests while one is pending. It is
        // re-enabled on a FAILED reply, a parse error or a network error; after a successful send
        // it returns only when the countdown ends.
        tv_smscode.setClickable(false);
        // Sends the phone number and the text of et_verification2 as imgcode, both URI-encoded,
        // with type fixed at 1.
        final String url = "http://tpw.example/user/sendSmsCode?tel=" + Uri.encode(tel) + "&type=1" + "&imgcode=" + Uri.encode(et_verification2.getText().toString().trim());
        OkGo.<String>get(url)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(url));
                        for (Cookie cookie : cookies) {
                            if ("JSESSIONID".equals(cookie.name())) {
                                System.out.println(cookie.value());
                                break;
                            }
                        }

                        try {
                            VerifyCode bean = new Gson().fromJson(s, VerifyCode.class);
                            // A FAILED code loads a new image code, re-enables the button and
                            // shows the server's message; any other code is treated as sent.
                            if ("FAILED".equals(bean.getCode())) {
                                // 验证码错误，刷新图片验证码
                                getImageCode();
                                tv_smscode.setClickable(true);
                                ToastUtil.showToast(bean.getMsg());
                            } else {
                                tv_smscode.setTextColor(Color.parseColor("#999999"));
                                // Starts a 60-second countdown: the label shows 60 now, the first
                                // message a second later shows 59, and the sixtieth message brings
                                // the count to 0 and restores the button.
                                time_daojishi = 60;
                                tv_smscode.setText("重新获取(" + time_daojishi + ")");
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_smscode.setClickable(true);
                            ToastUtil.showToast("获取验证码失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tv_smscode.setClickable(true);
                        ToastUtil.showToast("获取验证码失败");
                    }
                });


    }

    /**
     * 绑定手机号
     *
     * @param tel       手机号
     * @param userId    用户ID
     * @param inputCode 验证码
     */
    public void bindPhonenumber(final String tel, int userId, String inputCode) {
         // Sends tel and inputCode URI-encoded, with the numeric user id. The callback reads
         // loginBean, which onClick has already checked is non-null.
         OkGo.<String>get("http://tpw.example/user/bindingTel?tel="+Uri.encode(tel)+"&userId="+userId+"&inputCode="+Uri.encode(inputCode))//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("AdminBindCodeActivity", "bindPhonenumber_onSuccess=：" + s);
                        AdminBindcodeBean adminBindcodeBean = new Gson().fromJson(s, AdminBindcodeBean.class);
                        // Only a SUCCESS code stores the session. A non-null bean with another
                        // code shows its message when there is one; otherwise the reply is
                        // ignored.
                        if (adminBindcodeBean != null && adminBindcodeBean.getCode().equals("SUCCESS")) {
                            int userId = loginBean.getResult().getUserId();
                            String password = loginBean.getResult().getPassword();
                            String userName = loginBean.getResult().getName();
                            String userPic = loginBean.getResult().getHeadPic();
                            String userType = loginBean.getResult().getUserType() + "";
                            String customValue = loginBean.getCustomValue();
                            int userRole = loginBean.getResult().getRole();
                            // Copies the login result into preferences and stores tel as the
                            // user's phone number.
                            GMZSharedPreference.setUserType(userType, activity);
                            GMZSharedPreference.setUserTel(tel, activity);
                            GMZSharedPreference.setUserKey(password, activity);
                            GMZSharedPreference.setUserName(userName, activity);
                            GMZSharedPreference.setUrl(userPic, activity);
                            GMZSharedPreference.setUserRole(userRole, activity);
                            // Continues only if saving the user id reports success; otherwise a
                            // login failure toast appears and the user stays on this screen.
                            if (GMZSharedPreference.setUserId(userId, activity)) {

                                // Once the token is saved, it is added as a common token header,
                                // so later OkGo requests carry it, including the addDot call
                                // below.
                                if ((GMZSharedPreference.setTooken(customValue, activity))) {
                                    HttpHeaders headers = new HttpHeaders("token", customValue);
                                    OkGo.getInstance().addCommonHeaders(headers);
                                }
                                // Reports type 2 to addDot. The reply is not read, and the
                                // activity moves on without waiting for it.
                                OkGo.<String>get("http://tpw.example/user/addDot")//
                                        .params("type", "2")//
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                            }
                                        });

                                // finish removes this screen from the back stack, so pressing back
                                // in AdminActivity2 does not return to code entry.
                                Intent intent = new Intent(activity, AdminActivity2.class);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToast("登录失败");
                            }
                        } else if (adminBindcodeBean != null && !adminBindcodeBean.getCode().equals("SUCCESS") && adminBindcodeBean.getMsg() != null) {
                            ToastUtil.showToast(adminBindcodeBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("AdminBindCodeActivity", "bindPhonenumber_onError=：" + e.toString());
                        // A network or HTTP failure only shows a toast; the finish button stays
                        // enabled for another try.
                        ToastUtil.showToast("请检查网络");
                    }
                });

    }

    /**
     * Created with the activity on the main thread and bound to that thread's looper. Message 1 is
     * the one-second countdown tick that getSmsCode starts.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    time_daojishi = time_daojishi - 1;
                    // When the count reaches 0 no further message is posted, which ends the
                    // countdown. Otherwise the label shows the remaining seconds and the next tick
                    // is queued one second later.
                    if (time_daojishi == 0) {
                        //秒数到 0
                        tv_smscode.setClickable(true);
                        tv_smscode.setTextColor(Color.parseColor("#5286ed"));
                        tv_smscode.setText("获取验证码");
                    } else {
                        tv_smscode.setText("重新获取(" + time_daojishi + ")");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


}
