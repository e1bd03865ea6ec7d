/*
 * Lets a user set a new password at the end of a reset flow and then signs them in with it. The
 * phone number and verification code come from the launching Intent, and the submit view tv1 stays
 * disabled until at least six characters are typed. Submitting posts the reset; on success it
 * calls Login with the same phone and password. Login stores the returned profile, registers the
 * token header for later requests, notifies other screens and closes the activity. tv1 is made
 * unclickable while a request runs and is re-enabled on the failure paths.
 */
package com.brabelio.tpw.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.ForgetPassword;
import com.brabelio.tpw.bean.LoginBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Clicks on the back icon and the submit view are both routed to this class's own onClick; the
 * other bound views are only styled or read.
 */
public class ForgetPassword3Activity extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are filled by the generated ViewBinder, which assigns them directly, so they
     * cannot be private.
     */
    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et1)
    EditText et1;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.tv1)
    TextView tv1;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tv1.setOnClickListener(this);
        // Submit starts out disabled; the text watcher below decides when it may be clicked.
        tv1.setClickable(false);

        tvTitle.setText("忘记密码");


        // The hint is wrapped in a 15 dp size span, so its size is fixed independently of the
        // field's own text size.
        SpannableString ss = new SpannableString("6-20位字母、数字或符号");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et1.setHint(new SpannedString(ss));

        // Limits typing to the characters in the register_name_digits string resource.
        // getInputType reports a password text field, so the keyboard shows letters instead of the
        // number pad a DigitsKeyListener asks for by default.
        et1.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] data = getString(R.string.register_name_digits).toCharArray();
                return data;
            }
        });

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit once the trimmed text has at least six characters. For example,
                // "abc12" keeps it grey and disabled, while "abc123" turns it white on blue and
                // makes it clickable.
                if (et1.getText().toString().trim().length() > 5) {
                    tv1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorffffff, null));
                    tv1.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
                    tv1.setClickable(true);
                } else {
                    tv1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color666666, null));
                    tv1.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorf6f6f6, null));
                    tv1.setClickable(false);
                }
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the password is shown as plain text; when unchecked, it is masked
                // again.
                if (isChecked) {
                    et1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                } else {
                    et1.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword3;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv1:
                // Disabled before sending, so repeated taps cannot post a second reset while the
                // first is pending.
                tv1.setClickable(false);
                // tel and inputCode are read from the Intent extras this activity was started
                // with. The password is the trimmed field text, so leading or trailing spaces are
                // never sent.
                final String tel = getIntent().getStringExtra("tel");
                final String password = et1.getText().toString().trim();
                String inputCode = getIntent().getStringExtra("inputCode");
                // The request is tagged with this activity, and the three values are sent as POST
                // parameters.
                PostRequest postRequest = OkGo.post("https://tpw.example/user/forgetPassword").tag(this)
                        .params("tel", tel)
                        .params("inputCode", inputCode)
                        .params("password", password);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ForgetPassword forget = new Gson().fromJson(s, ForgetPassword.class);
                            // There are three outcomes. Code SUCCESS shows the server message and
                            // logs in with the new password. The exact message 验证码有误！ sends the
                            // user back to ForgetPassword2Activity with the phone number and
                            // closes this screen. Any other response only shows the server
                            // message.
                            if (forget.getCode().equals("SUCCESS")) {
                                ToastUtil.showToast(forget.getMsg());

                                // Passing false means a successful login only finishes this
                                // screen; it never opens FillInfActivity.
                                Login(tel, password, false);
                            } else if (forget.getMsg().equals("验证码有误！")) {
                                Intent intent = new Intent(activity, ForgetPassword2Activity.class);
                                intent.putExtra("tel", tel);
                                startActivity(intent);

                                finish();
                                ToastUtil.showToast("验证码有误！");
                            } else {
                                ToastUtil.showToast(forget.getMsg());
                            }
                        } catch (Exception e) {
                            // A malformed body or a missing code lands here. The submit view is
                            // re-enabled so the user can retry.
                            e.printStackTrace();
                            tv1.setClickable(true);
                            ToastUtil.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network or HTTP failure, submit is re-enabled and a connectivity
                        // hint is shown.
                        super.onError(call, response, e);
                        tv1.setClickable(true);
                        ToastUtil.showToast("请检查网络");
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * @param tel         手机号
     * @param password    密码
     * @param toFillInf   是否跳转到完善信息页面
     */
    private void Login(final String tel, final String password, final boolean toFillInf) {
        // The device id is sent as deviceModel. If reading it throws, for example without
        // phone-state permission, the exception is logged and the initial value is kept.
        String deviceModel = "";
        TelephonyManager tm;
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (tm.getDeviceId() != null)
                deviceModel = tm.getDeviceId().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Posts the phone, the password, the fixed device type "Android" and the device id to the
        // login endpoint.
        PostRequest postRequest = OkGo.post("https://tpw.example/user/login").tag(this)
                .params("tel", tel)
                .params("password", password)
                .params("deviceType", "Android")
                .params("deviceModel", deviceModel);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                    if (loginBean.getCode().equals("SUCCESS")) {
                        int userId = loginBean.getResult().getUserId();
                        // This local password comes from the server result and shadows the method
                        // parameter; it is the value saved as the user key.
                        String password = loginBean.getResult().getPassword();
                        String userName = loginBean.getResult().getName();
                        String userPic = loginBean.getResult().getHeadPic();
                        String userType = loginBean.getResult().getUserType() + "";
                        String customValue = loginBean.getCustomValue();
                        int userRole = loginBean.getResult().getRole();
                        // An account whose role is 3 is refused with the administrator message.
                        // Submit is re-enabled and the method returns before anything from this
                        // response is saved.
                        if (userRole == 3) {
                            tv1.setClickable(true);
                            ToastUtil.showToast("管理员账号请切换身份登录");
                            return;
                        }
                        GMZSharedPreference.setUserType(userType, activity);
                        GMZSharedPreference.setUserTel(tel, activity);
                        GMZSharedPreference.setUserKey(password, activity);
                        GMZSharedPreference.setUserName(userName, activity);
                        GMZSharedPreference.setUrl(userPic, activity);
                        GMZSharedPreference.setUserRole(userRole, activity);

                        // The remaining steps run only if saving the user id succeeds. setJPush
                        // reads the id back from preferences, so it depends on this write.
                        if (GMZSharedPreference.setUserId(userId, activity)) {
                            // When the token is saved, it is also added as a common "token"
                            // header, so every later OkGo request carries it.
                            if (GMZSharedPreference.setTooken(customValue, activity)) {
                                HttpHeaders headers = new HttpHeaders("token", customValue);
                                OkGo.getInstance().addCommonHeaders(headers);
                            }
                            // The response of this request is ignored.
                            GetRequest getRequest = OkGo.get("http://tpw.example/user/addDot").params("type", "2");
                            getRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {}});
                            // These events are posted so the mine and study fragments refresh
                            // their data for the signed-in user.
                            EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                            EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());
                            MobclickAgent.onProfileSignIn(userId + "");
                            setJPush();

                            //登录成功，且没有完善信息
                            if (toFillInf) {
                                Intent intent = new Intent(activity, FillInfActivity.class);
                                startActivity(intent);
                            }
                            // Reached whether or not FillInfActivity was opened.
                            finish();
                        } else {
                            ToastUtil.showToast("登录失败");
                        }
                    } else if (loginBean.getCode().equals("FAILED")) {
                        ToastUtil.showToast(loginBean.getMsg());
                    } else {
                        ToastUtil.showToast("登录失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("登录失败");
                }
                // Reached on every path except the role-3 return, which has already re-enabled
                // submit.
                tv1.setClickable(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast("登录失败");
                tv1.setClickable(true);
            }
        });
    }

    private void setJPush() {
        // Registers the saved user id as the push alias. The callback only logs whether
        // responseCode was 0.
        JPushInterface.setAlias(activity, GMZSharedPreference.getUserId(activity) + "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                if (responseCode == 0) {
                    Log.i("Jpush", "alias_success");
                } else {
                    Log.i("Jpush", "alias_error");
                }
            }
        });
    }
}
