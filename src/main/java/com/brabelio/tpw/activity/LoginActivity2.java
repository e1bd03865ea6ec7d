/*
 * Second step of a password login: the phone number arrives as the "tel" intent extra, the user
 * types a password, and tapping the submit text posts both, with a device identifier, to the login
 * endpoint. initView keeps the submit control disabled until the trimmed password is longer than
 * five characters, and Login disables it again while a request is pending. A successful response
 * for any role other than 3 is saved through GMZSharedPreference, and the returned token becomes a
 * common OkGo header. A follow-up authentication check then stores a flag and opens MainActivity,
 * while setJPush registers the stored user id as the push alias.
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
import com.brabelio.tpw.bean.LoginBean;
import com.brabelio.tpw.bean.RealName;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity2 extends BaseActivity implements View.OnClickListener {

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
    private boolean toFillInf = false;
    /**
     * Phone number from the previous screen's "tel" extra; it is posted with the password and
     * stored on success, and it is null if the extra was not supplied.
     */
    private String tel;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tv1.setOnClickListener(this);
        // Must come after setOnClickListener, which makes a view clickable again; the text watcher
        // below is what enables it later.
        tv1.setClickable(false);
        tvTitle.setText("登录");
        tvRight.setText("忘记密码");
        tvRight.setVisibility(View.VISIBLE);

        tvRight.setOnClickListener(this);

        SpannableString ss = new SpannableString("6-20位字母、数字或符号");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Setting the SpannedString keeps the 15sp size span, so the hint size does not depend on
        // the typed text's size.
        et1.setHint(new SpannedString(ss));


        // Limits typed characters to those in the register_name_digits string resource while
        // reporting a password input type to the keyboard.
        et1.setKeyListener(new DigitsKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                // The string resource is read again on each call, and its characters are exactly
                // the allowed set.
                char[] data = getString(
                        R.string.register_name_digits).toCharArray();
                return data;
            }
        });
        et1.addTextChangedListener(new TextWatcher() {//监听密码输入框内容变化
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling needs more than five trimmed characters: "abc12" (5) stays disabled and
                // "abc123" (6) enables it; no upper bound is checked here.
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
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//监听显示、隐藏密码的选择状态
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    et1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    et1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        tel = getIntent().getStringExtra("tel");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the three views that were given this listener in initView.
        switch (v.getId()) {
            case R.id.tv1:
                Login();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The forgot-password screen opens and this one closes, so going back from there
                // does not return here.
                Intent intent = new Intent(this, ForgetPassword1Activity.class);
                startActivity(intent);
                finish();
                break;

        }
    }

    private void Login() {
        // Blocks repeat taps while the request is pending; both the success and error callbacks
        // below turn it back on.
        tv1.setClickable(false);
        final String password = et1.getText().toString().trim();
        String deviceModel;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // getDeviceId can throw (for example without the phone-state permission) or return null;
        // either case sends an empty deviceModel instead of stopping the login.
        try {
            if (tm.getDeviceId() != null)
                deviceModel = tm.getDeviceId().toString();
            else
                deviceModel = "";
        } catch (Exception e) {
            e.printStackTrace();
            deviceModel = "";
        }
        OkGo.post("https://app.example/user/login")
                .tag(this)
                .params("tel", tel)
                .params("password", password)
                .params("deviceType", "Android")
                .params("deviceModel", deviceModel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            final LoginBean loginBean;
                            loginBean = gson.fromJson(s, LoginBean.class);
                            // A code other than SUCCESS or FAILED, or any exception while parsing
                            // or reading the result, ends in the generic failure toast.
                            if (loginBean.getCode().equals("SUCCESS")) {
                                final int userId = loginBean.getResult().getUserId();
                                // This local hides the typed password, so the user key stored
                                // below is the value returned by the server.
                                String password = loginBean.getResult().getPassword();
                                String userName = loginBean.getResult().getName();
                                String userPic = loginBean.getResult().getHeadPic();
                                final String userType = loginBean.getResult().getUserType() + "";
                                // The token comes from the top-level customValue, not from the
                                // result object.
                                String tooken = loginBean.getCustomValue();
                                String idNumber = loginBean.getResult().getIdNumber();
                                String unionId = loginBean.getResult().getUnionid();
                                int userRole = loginBean.getResult().getRole();
                                // Role 3 accounts are turned away on this screen: nothing is
                                // stored and the toast asks the user to switch identity.
                                if (userRole == 3) {
                                    tv1.setClickable(true);
                                    ToastUtil.showToast("管理员账号请切换身份登录");
                                } else {
                                    GMZSharedPreference.setUserType(userType, activity);
                                    GMZSharedPreference.setUserTel(tel, activity);
                                    GMZSharedPreference.setUserKey(password, activity);
                                    GMZSharedPreference.setUserName(userName, activity);
                                    GMZSharedPreference.setUrl(userPic, activity);
                                    GMZSharedPreference.setUserRole(userRole, activity);
                                    GMZSharedPreference.setIdNumber(idNumber, activity);
                                    // The rest of the login only runs if storing the user id
                                    // reports success; otherwise only a failure toast is shown.
                                    if (GMZSharedPreference.setUserId(userId, activity)) {
                                        // The header is added only when the token is stored; as a
                                        // common header it goes on later OkGo requests, including
                                        // the two sent just below.
                                        if (GMZSharedPreference.setTooken(tooken, activity)) {
                                            HttpHeaders headers = new HttpHeaders("token", tooken);
                                            OkGo.getInstance().addCommonHeaders(headers);
                                        }
                                        // Sent with type 2, and its response is ignored.
                                        OkGo.get("http://app.example/user/addDot")
                                                .params("type", "2")
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                    }
                                                });
                                        // The login result's unionId is placed straight into the
                                        // query string; the response picks the stored
                                        // authentication flag, and MainActivity opens in both
                                        // cases.
                                        OkGo.get("http://app.example/user/isAuthentication?unionId=" + loginBean.getResult().getUnionid())
                                                .tag(this)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        RealName realName = new Gson().fromJson(s, RealName.class);
                                                        // Only a customValue of "1" stores 1; any other
                                                        // value stores 0.
                                                        if (realName.getCustomValue().equals("1")) {
                                                            GMZSharedPreference.setIsAuthentication(1, activity);
                                                            startActivity(new Intent(activity, MainActivity.class));
                                                        } else {
                                                            GMZSharedPreference.setIsAuthentication(0, activity);
                                                            startActivity(new Intent(activity, MainActivity.class));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Call call, Response response, Exception e) {
                                                        super.onError(call, response, e);
                                                        Log.i("asda", String.valueOf(e.getMessage()));
                                                        ToastUtil.showToast("登录失败");
                                                    }
                                                });
                                        // This and setJPush run as soon as the requests above are
                                        // queued, without waiting for their responses.
                                        MobclickAgent.onProfileSignIn(userId + "");

                                        setJPush();
                                    } else {
                                        ToastUtil.showToast("登录失败");
                                    }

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
                        // Reached after every outcome of the try block, including the caught
                        // exception; this screen stays open after a successful login.
                        tv1.setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failure of the login request itself, so nothing has been stored.
                        super.onError(call, response, e);
                        ToastUtil.showToast("登录失败");
                        tv1.setClickable(true);
                    }
                });
    }

    private void setJPush() {
        // The alias is the user id read back from preferences, so it depends on setUserId having
        // stored it during Login.
        JPushInterface.setAlias(activity, GMZSharedPreference.getUserId(activity) + "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // A result code of 0 means the alias was set; either outcome is only logged, with
                // no retry.
                if (i == 0) {
                    Log.i("Jpush", "alias_success");
                } else {
                    Log.i("Jpush", "alias_error");
                }
            }
        });
    }
}
