/*
 * Sign-in screen where the user picks a student or teacher tab, logs in with phone and password,
 * or starts WeChat authorization, phone registration, password reset or the agreement page. The
 * chosen tab is saved through GMZSharedPreference as role 1 or 2, and initView reads it back to
 * choose the visible panel. Text watchers keep the login button tv1 greyed until both fields are
 * long enough. Login posts the credentials, parses a LoginBean and accepts it only when the
 * returned role matches the saved tab. It then stores the session, installs the token header and
 * either opens an admin screen or notifies other screens and finishes.
 */
package com.brabelio.tpw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.LoginBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SelectCharacterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tab_stu)
    RadioButton tabStu;
    @Bind(R.id.tab_tea)
    RadioButton tabTea;
    @Bind(R.id.rg_tab)
    RadioGroup rgTab;
    @Bind(R.id.weixin)
    ImageView weixin;
    @Bind(R.id.phone_login)
    TextView phoneLogin;
    @Bind(R.id.rl_stu)
    RelativeLayout rlStu;
    @Bind(R.id.rl_tea)
    RelativeLayout rlTea;
    @Bind(R.id.view_stu)
    View viewStu;
    @Bind(R.id.view_tea)
    View viewTea;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.iv_phone_delete)
    ImageView iv_phone_delete;
    @Bind(R.id.iv_pw_delete)
    ImageView iv_pw_delete;

    /**
     * Holds the role read from preferences. The tab listener updates the preference but not this
     * field, so inside Login's response callback it reflects the role at the moment Login was
     * called.
     */
    private int lastRole;
    private IWXAPI api;
    /**
     * Passed to OtherTools.showDialog when WeChat is not installed. A message with what 1 opens
     * the WeChat web page in a browser; other what values only reach the base call.
     */
    private Handler handler_weixin_login = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Uri uri = Uri.parse("https://weixin.qq.com");
                    Intent weixinintent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(weixinintent);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before any access to the bound fields. It throws if one of the sixteen ids is
        // missing from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Only 2 selects the teacher panel. 1 and every other value, such as a role never saved,
        // produce the student panel.
        lastRole = GMZSharedPreference.getLastRole(activity);
        //角色已选：1表示学生，2表示教师
        if (lastRole == 2) {
            // The indicator views use INVISIBLE so they keep their space and the tab row does not
            // shift. The panels use GONE so the hidden one takes no space.
            viewStu.setVisibility(View.INVISIBLE);
            viewTea.setVisibility(View.VISIBLE);
            rlStu.setVisibility(View.GONE);
            rlTea.setVisibility(View.VISIBLE);
        } else if (lastRole == 1) {
            viewStu.setVisibility(View.VISIBLE);
            viewTea.setVisibility(View.INVISIBLE);
            rlStu.setVisibility(View.VISIBLE);
            rlTea.setVisibility(View.GONE);
        } else {
            viewStu.setVisibility(View.VISIBLE);
            viewTea.setVisibility(View.INVISIBLE);
            rlStu.setVisibility(View.VISIBLE);
            rlTea.setVisibility(View.GONE);
        }

        // setOnClickListener also marks each view clickable, so tv1 accepts taps until a text
        // watcher first applies the length rule.
        weixin.setOnClickListener(this);
        phoneLogin.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv4.setOnClickListener(this);
        iv_phone_delete.setOnClickListener(this);
        iv_pw_delete.setOnClickListener(this);

        // Saves the role as soon as the tab changes. Login re-reads that preference, so it checks
        // against the latest write, which may also come from the WeChat or phone-registration
        // buttons.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.tab_stu:
                        GMZSharedPreference.setLastRole(1, activity);
                        viewStu.setVisibility(View.VISIBLE);
                        viewTea.setVisibility(View.INVISIBLE);
                        rlStu.setVisibility(View.VISIBLE);
                        rlTea.setVisibility(View.GONE);
                        // tv2 is shown only on the teacher tab, so the password-reset entry is
                        // hidden for students.
                        tv2.setVisibility(View.GONE);
                        break;
                    case R.id.tab_tea:
                        GMZSharedPreference.setLastRole(2, activity);
                        viewStu.setVisibility(View.INVISIBLE);
                        viewTea.setVisibility(View.VISIBLE);
                        rlStu.setVisibility(View.GONE);
                        rlTea.setVisibility(View.VISIBLE);
                        tv2.setVisibility(View.VISIBLE);

                        break;
                }

            }
        });


        // Enables tv1 only when the trimmed phone and the trimmed password are each longer than 5
        // characters. An 11-digit phone with password 'abc123' (6) turns it blue and clickable,
        // while 'abc12' (5) leaves it grey. The password watcher below repeats this rule, so the
        // two must change together.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().trim().length() > 5 && etPassword.getText().toString().trim().length() > 5) {
                    tv1.setOnClickListener(SelectCharacterActivity.this);
                    tv1.setClickable(true);
                    tv1.setTextColor(Color.parseColor("#ffffff"));
                    tv1.setBackgroundColor(Color.parseColor("#5286ed"));
                } else {
                    // Only the flag and colours change here. The listener stays attached, and
                    // setClickable(false) alone is what blocks taps.
                    tv1.setClickable(false);
                    tv1.setTextColor(Color.parseColor("#666666"));
                    tv1.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        });


        // setKeyListener takes the field's input type from getInputType. Returning the
        // text-password variation keeps the input masked with a text keyboard, instead of the
        // numeric type DigitsKeyListener reports by default.
        etPassword.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                // Characters outside this resource string are filtered out of both typing and
                // pasting.
                char[] data = getString(R.string.register_name_digits).toCharArray();
                return data;
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.getText().toString().trim().length() > 5 && s.toString().trim().length() > 5) {
                    tv1.setOnClickListener(SelectCharacterActivity.this);
                    tv1.setClickable(true);
                    tv1.setTextColor(Color.parseColor("#ffffff"));
                    tv1.setBackgroundColor(Color.parseColor("#5286ed"));
                } else {
                    tv1.setClickable(false);
                    tv1.setTextColor(Color.parseColor("#666666"));
                    tv1.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        });

        // registerApp uses the same app id as createWXAPI so that later sendReq calls can reach
        // the WeChat client.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectcharacteractivity;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv1:
                Login();

                break;
            case R.id.tv2:


                Intent intent = new Intent(activity, RegistActivity.class);
                intent.setAction("forget"); // 表明跳转意图为忘记密码
                startActivity(intent);
                break;

            case R.id.tv4:
                Intent intent1 = new Intent(activity, OnlineHtmlDetailActivity.class);
                intent1.putExtra("url", "http://tpw.example/education/H5/agreement.html");
                intent1.putExtra("title", "");
                startActivity(intent1);
                break;
            case R.id.iv_phone_delete:
                // Clearing the field fires the phone watcher, which greys out tv1 again because
                // the length drops to 0.
                etPhone.setText("");
                break;

            case R.id.iv_pw_delete:
                etPassword.setText("");

                break;

            case R.id.weixin:
                // The saved role becomes 1 before the auth request, whatever tab is selected. The
                // state value travels with the request and comes back with WeChat's response.
                if (api.isWXAppInstalled()) {
                    GMZSharedPreference.setLastRole(1, activity);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_微信登录";
                    api.sendReq(req);
                } else {
                    OtherTools.showDialog(activity, "提示", "您还未安装微信客户端，请先安装再登录", handler_weixin_login, "立即前往下载", "下次再说");
                }

                break;
            case R.id.phone_login:
                // Phone registration also forces role 1, then opens RegistActivity3 and finishes
                // this screen.
                GMZSharedPreference.setLastRole(1, activity);
                startActivity(new Intent(activity, RegistActivity3.class)); // 手机注册
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * tv1 stays disabled from here until the request ends. Every exit from the callbacks,
     * including the two role-mismatch returns, makes it clickable again.
     */
    private void Login() {
        tv1.setClickable(false);
        // Re-read here because the tab listener and the WeChat and phone buttons write the
        // preference without touching this field.
        lastRole = GMZSharedPreference.getLastRole(activity);  // 当前登录身份
        final String tel = etPhone.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();

        // getDeviceId may return null or throw, for example without phone-state permission. Both
        // cases fall back to an empty deviceModel, so the request is still sent.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceModel;
        try {
            if (tm.getDeviceId() != null) {
                deviceModel = tm.getDeviceId().toString();
            } else {
                deviceModel = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceModel = "";
        }
        String url = "https://tpw.example/user/login";
        OkGo.post(url)     // 请求方式和请求url
                .tag(this)  // 请求的 tag, 主要用于取消对应的请求
                .params("tel", tel)
                .params("password", password)

                .params("deviceType", "Android")
                .params("deviceModel", deviceModel)
                .execute(new StringCallback() {
                    // Runs for any successful HTTP response, and the body is judged by its code
                    // field. Anything that throws while reading it, such as a null code or result,
                    // is caught and shown as a login failure.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson mGson = new Gson();
                            LoginBean loginBean = mGson.fromJson(s, LoginBean.class);
                            if (loginBean.getCode().equals("SUCCESS")) {
                                int userId = loginBean.getResult().getUserId();  // 用户ID
                                // This local shadows the typed password, so setUserKey below saves
                                // the value the server returned.
                                String password = loginBean.getResult().getPassword();  // 密码
                                String userName = loginBean.getResult().getName(); // 用户姓名
                                String userPic = loginBean.getResult().getHeadPic(); // 头像
                                String userType = loginBean.getResult().getUserType() + ""; // 用户类型
                                String customValue = loginBean.getCustomValue();
                                int userRole = loginBean.getResult().getRole();  // 用户角色
                                // Role 3 may sign in only from the teacher tab (lastRole 2), and
                                // every other role only from the student tab (lastRole 1). For
                                // example, a role 1 account with the teacher tab saved is rejected
                                // in the else branch below.
                                if (userRole == 3) { // admin(后台管理员)
                                    if (lastRole != 2) { // 需切换身份登录
                                        // The early return skips the re-enable at the end of
                                        // onSuccess, so tv1 is made clickable here first.
                                        tv1.setClickable(true);
                                        ToastUtil.showToast("管理员账号请切换身份登录");
                                        return;
                                    }
                                    // A firstLogin below 1 sends the admin to
                                    // AdminChangePasswordActivity with the phone and the whole
                                    // LoginBean. Nothing is saved to preferences and this screen
                                    // stays open.
                                    if (loginBean.getResult().getFirstLogin() < 1) { //首次登录,修改默认密码
                                        Intent intent = new Intent(SelectCharacterActivity.this.activity, AdminChangePasswordActivity.class);
                                        intent.putExtra("tel", tel);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("loginBean", loginBean);
                                        intent.putExtras(bundle);
                                        SelectCharacterActivity.this.startActivity(intent);
                                    } else {

                                        GMZSharedPreference.setUserType(userType, activity);  // 类型
                                        GMZSharedPreference.setUserTel(tel, activity);  // 手机号
                                        GMZSharedPreference.setUserKey(password, activity);  // 密码
                                        GMZSharedPreference.setUserName(userName, activity); // 用户名
                                        GMZSharedPreference.setUrl(userPic, activity);  // 用户头像
                                        GMZSharedPreference.setUserRole(userRole, activity); //用户角色

                                        // setUserId's result gates the rest. If saving fails, no
                                        // token or navigation follows and a failure toast appears,
                                        // although the fields above are already written.
                                        if (GMZSharedPreference.setUserId(userId, activity)) {  // 保存用户userId
                                            // The header is added only when the token is saved.
                                            // addCommonHeaders attaches it to every later OkGo
                                            // request.
                                            if (GMZSharedPreference.setTooken(customValue, activity)) {
                                                // 设置公共请求头token
                                                HttpHeaders headers = new HttpHeaders();
                                                headers.put("token", customValue);
                                                OkGo.getInstance().addCommonHeaders(headers);
                                            }

                                            // Sent without waiting: the empty callback ignores the
                                            // reply, and navigation does not depend on it.
                                            String url1 = "http://tpw.example/user/addDot";
                                            OkGo.get(url1)
                                                    .params("type", "2")
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String s, Call call, Response response) {
                                                        }
                                                    });
                                            // Admins leave for AdminActivity2. The EventBus,
                                            // analytics and JPush steps of the student branch are
                                            // not run here.
                                            Intent intent = new Intent(activity, AdminActivity2.class);
                                            startActivity(intent);
                                            finish();
                                        } else { // 登录失败
                                            ToastUtil.showToast("登录失败");
                                        }
                                    }
                                } else {//普通角色用户登录
                                    if (lastRole != 1) { // 需切换到学生身份
                                        tv1.setClickable(true);
                                        ToastUtil.showToast("学生账号请切换身份登录");
                                        return;
                                    }

                                    // Same session fields as the admin branch, so keep both in
                                    // step when adding stored data.
                                    GMZSharedPreference.setUserType(userType, activity);  // 类型
                                    GMZSharedPreference.setUserTel(tel, activity);  // 手机号
                                    GMZSharedPreference.setUserKey(password, activity);  // 密码
                                    GMZSharedPreference.setUserName(userName, activity); // 用户名
                                    GMZSharedPreference.setUrl(userPic, activity);  // 用户头像
                                    GMZSharedPreference.setUserRole(userRole, activity); //用户角色

                                    if (GMZSharedPreference.setUserId(userId, activity)) {  // 保存用户userId
                                        if (GMZSharedPreference.setTooken(customValue, activity)) {
                                            // 设置公共请求头token
                                            HttpHeaders headers = new HttpHeaders();
                                            headers.put("token", customValue);
                                            OkGo.getInstance().addCommonHeaders(headers);
                                        }

                                        String url1 = "http://tpw.example/user/addDot";
                                        OkGo.get(url1)
                                                .params("type", "2")
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                    }
                                                });
                                        // No new screen is started on this path; after the events,
                                        // finish returns to whatever screen lies below.
                                        EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent()); // 通知MineFragment 更新用户信息
                                        EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent()); // 通知StudyFragment刷新
                                        MobclickAgent.onProfileSignIn(userId + "");
                                        // setJPush reads the user id back from preferences, so it
                                        // must run after setUserId has succeeded.
                                        setJPush();
                                        finish();
                                    } else { // 登录失败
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
                        tv1.setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Shows the generic failure and re-enables tv1 so the user can retry.
                        super.onError(call, response, e);

                        ToastUtil.showToast("登录失败");
                        tv1.setClickable(true);
                    }
                });
    }


    /**
     * Sets the JPush alias to the saved user id as a string. The callback only logs whether the
     * result code was 0 or not and retries nothing.
     */
    private void setJPush() {
        JPushInterface.setAlias(activity, GMZSharedPreference.getUserId(activity) + "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    Log.i("Jpush", "alias_success");
                } else {
                    Log.i("Jpush", "alias_error");
                }

            }
        });
    }

    private long firstTime = 0;
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            firstTime = secondTime;
            finish();
        }else{
            finish();
        }
    }


}
