/*
 * Runs one screen for both signing up and resetting a password, chosen by the launching intent's
 * action. initView wires the views and sets titles for the mode, then asks for storage permission;
 * once it is held, an image captcha is fetched into ivCode. The get-code button requests an SMS
 * code, and the results come back as handler messages that start a 60-second MyCount countdown and
 * store the session id in cookieid. In forget mode the finish button posts the phone, code and new
 * password with that session id, and closes the screen when the code is SUCCESS.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.ForgetPassword;
import com.brabelio.tpw.bean.VerifyCode;
import com.brabelio.tpw.util.ErrorCodeUtils;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONObject;

public class RegistActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageView image_back, iv_phone_delete,ivCode;
    private TextView title_name, text_phone, text_verify, text_pass;
    private EditText edit_phone, verify, password;
    private CheckBox password_see;
    private Button regist_get_verify, finish_bt;
    private TextView textView1,regist_agree;
    private CheckBox register_check;
    /**
     * Session id taken from the sendSmsCode response through handler message 1, then sent as the
     * JSESSIONID cookie when resetting the password. It stays empty until a code has been sent
     * successfully.
     */
    String cookieid = "";
    private RelativeLayout rl;
    /**
     * Flipped only by password_see's click listener, and separate from the isChecked value that
     * onCheckedChanged uses to show or hide the password.
     */
    private boolean check = false;
    public RegistActivity context;
    /**
     * The intent action is compared with REGIST and FORGET through equals(), so the launching
     * intent must carry an action.
     */
    private String action;

    private long millisUntilFinished = 60;
    /**
     * Non-null while a countdown runs; onFinish and onDestroy set it back to null. Handler cases 2
     * and 3 check it before resetting the button.
     */
    private MyCount mc;
    public static final String REGIST = "regist";
    public static final String FORGET = "forget";
    /**
     * These are static, so they outlive a single screen. initView resets code_sent on each launch,
     * and phone_for_code keeps the trimmed phone number from the last code request.
     */
    public static boolean code_sent = false;
    public static String phone_for_code = "";
    //接收短信验证码回调
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast("验证码已发送");
                    // 60000 ms with a tick every 1000 ms; the button stays unclickable until
                    // MyCount.onFinish makes it clickable again.
                    mc = new MyCount(60000, 1000);
                    mc.start();
                    regist_get_verify.setClickable(false);
                    cookieid = (String) msg.obj;
                    code_sent = true;
                    break;
                case 2://按返回码提示
                    String errorCode = (String) msg.obj;
                    ErrorCodeUtils.showToast(context, errorCode);
                    // The label is reset only when no countdown is running, so a running timer
                    // keeps its remaining-seconds text.
                    if (mc == null) {
                        regist_get_verify.setText("获取验证码");
                        regist_get_verify.setBackgroundResource(R.drawable.regist_get_verify);
                    }
                    break;
                case 3://网络请求错误
                    ToastUtil.showToast("请检查网络");
                    if (mc == null) {
                        regist_get_verify.setText("获取验证码");
                        regist_get_verify.setBackgroundResource(R.drawable.regist_get_verify);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void initView() {
        context = this;
        action = getIntent().getAction();
        code_sent = false;
        image_back = (ImageView) findViewById(R.id.back);
        image_back.setOnClickListener(this);

        title_name = (TextView) findViewById(R.id.title_name);

        text_phone = (TextView) findViewById(R.id.text_phone);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_phone.setOnClickListener(this);
        iv_phone_delete = (ImageView) findViewById(R.id.iv_phone_delete);
        iv_phone_delete.setOnClickListener(this);

        text_verify = (TextView) findViewById(R.id.text_verify);
        verify = (EditText) findViewById(R.id.verify);
        verify.setOnClickListener(this);

        regist_get_verify = (Button) findViewById(R.id.regist_get_verify);
        regist_get_verify.setOnClickListener(this);
        text_pass = (TextView) findViewById(R.id.text_pass);
        password = (EditText) findViewById(R.id.password);
        password.setOnClickListener(this);

        password_see = (CheckBox) findViewById(R.id.password_see);
        password_see.setOnCheckedChangeListener(this);
        finish_bt = (Button) findViewById(R.id.finish_bt);

        rl = (RelativeLayout) findViewById(R.id.rl);
        register_check = (CheckBox) findViewById(R.id.register_check);
        textView1 = (TextView) findViewById(R.id.textView1);
        regist_agree = (TextView) findViewById(R.id.regist_agree);

        // The agreement row rl is shown only in register mode. If the action matches neither
        // constant, the layout's default texts stay in place.
        if (action.equals(REGIST)) {

            title_name.setText("注册");
            finish_bt.setText("注册");
            text_pass.setText("密码：");
            rl.setVisibility(View.VISIBLE);
        } else if (action.equals(FORGET)) {
            title_name.setText("忘记密码");
            finish_bt.setText("完成");
            text_pass.setText("新密码：");
            rl.setVisibility(View.GONE);
        }
        // Limits typed characters to those in the register_name_digits string resource, while
        // still reporting a text-password input type to the keyboard.
        password.setKeyListener(new DigitsKeyListener() {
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

        // A CheckBox still toggles on click and fires onCheckedChanged, so visibility is handled
        // there; this listener only flips check and the pressed state.
        password_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check) {
                    check = false;
                    password.setPressed(true);

                } else {
                    check = true;
                    password.setPressed(false);

                }
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this edit, not the field length.
                // afterTextChanged runs next and checks the full trimmed length, so its result
                // wins. Example: typing a sixth character gives count 1 here (false), then length
                // 6 there (true).
                if (count >= 6) {
                    finish_bt.setBackgroundResource(R.drawable.long_register_true);
                } else {
                    finish_bt.setBackgroundResource(R.drawable.long_register_false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() >= 6) {
                    finish_bt.setBackgroundResource(R.drawable.long_register_true);
                } else {
                    finish_bt.setBackgroundResource(R.drawable.long_register_false);
                }
            }
        });
        finish_bt.setOnClickListener(this);

        // The captcha is fetched right away only if storage permission is already granted;
        // otherwise it waits for onRequestPermissionsResult.
        getPermission();

        ivCode = (ImageView) findViewById(R.id.iv_code);
        ivCode.setOnClickListener(this);
        etCode = (EditText) findViewById(R.id.et_code);

    }
    /**
     * Downloads the captcha image through FileCallback and decodes the saved file into ivCode. The
     * cookie loop only looks for JSESSIONID and prints a log line; it stores nothing.
     */
    private void getImageCode(){
        System.out.println("okgoinagecod");
        String signPath = "http://api.example/offline/getImg";
        GetRequest getRequest = (GetRequest)OkGo.get(signPath).tag(this);
        getRequest.execute(new FileCallback() {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                ivCode.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(signPath));
                for (Cookie cookie:cookies) {
                    if ("JSESSIONID".equals(cookie.name())){
                        System.out.println("okgoimagecode");
                        break;
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.registactivity;
    }

    @Override
    public void onClick(View v) {
        // One click handler serves every registered view, picked by view id.
        switch (v.getId()) {
            case R.id.iv_code:
                getImageCode();
                break;
            case R.id.back:
                finish();

                break;
            case R.id.iv_phone_delete:
                edit_phone.setText("");
                break;
            // Tapping the password or code field clears what was typed in it.
            case R.id.password:

                password.setText("");
                break;
            case R.id.verify:
                verify.setText("");
                break;

            case R.id.regist_get_verify:
                // After one second, if a countdown exists, this shows a label built from the
                // field, "(59秒)". MyCount.onTick later replaces it with its own format on each
                // tick.
                regist_get_verify.setBackgroundResource(R.drawable.regist_get_again);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mc != null) {
                            regist_get_verify.setText("重新获取(" + (millisUntilFinished - 1) + "秒)");
                        }
                    }
                }, 1000);

                phone_for_code = edit_phone.getText().toString().trim();
                verify.requestFocus();
                // Register mode hands the request to OtherTools with the same handler, so the
                // replies arrive as messages 1 to 3. Forget mode sends type=2 and the captcha text
                // straight to sendSmsCode, with the values joined into the URL without encoding.
                if (action.equals(REGIST)) {
                    OtherTools.getVerfityData(edit_phone.getText().toString().trim(), context, handler, single, action);
                } else {
                    String url  = "http://api.example/user/sendSmsCode?tel=" + edit_phone.getText().toString().trim() + "&type=2" + "&imgcode=" + etCode.getText().toString().trim();
                    GetRequest getRequest =  (GetRequest) OkGo.get(url).tag(this);
                    getRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(url));
                            String cookiesid = "";
                            // cookiesid stays empty if the cookie jar has no JSESSIONID for this
                            // URL, and that empty value is then passed in message 1.
                            for (Cookie cookie:cookies) {
                                if ("JSESSIONID".equals(cookie.name())){
                                    cookiesid = cookie.value();
                                    System.out.println("okgosendSmsCode");
                                    break;
                                }
                            }
                            try {
                                VerifyCode bean = new Gson().fromJson(s,VerifyCode.class);
                                // FAILED loads a fresh captcha and shows the server's msg; any
                                // other code sends message 1. Message 2 is sent afterwards in both
                                // cases, so ErrorCodeUtils also sees the code.
                                if ("FAILED".equals(bean.getCode())){
                                    getImageCode();
                                    ToastUtil.showToast(bean.getMsg());
                                }else {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = cookiesid;
                                    handler.sendMessage(message);
                                }
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = bean.getCode();
                                handler.sendMessage(msg);
                            }catch (Exception e){
                                e.printStackTrace();
                                handler.sendEmptyMessage(3);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Message msg = new Message();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    });
                }
                break;
            case R.id.finish_bt:
                if (action.equals(REGIST)) {
                    // Registration continues only when the agreement box is ticked and the phone
                    // field is not empty.
                    if (register_check.isChecked()) {
                        if (!edit_phone.getText().toString().isEmpty()) {
                            String phone = edit_phone.getText().toString().trim();
                            String verifyText = verify.getText().toString().trim();
                            String passwordText = password.getText().toString().trim();

//注册
                            try {
                                String signPath = "user/regist?tel=" + phone + "&inputCode=" + verifyText + "&password=" + passwordText;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                } else if (action.equals(FORGET)) {
                    String tel = edit_phone.getText().toString().trim();
                    String verifyText = verify.getText().toString().trim();
                    String passwordText = password.getText().toString().trim();
                    String signPath = "user/forgetPassword";
                    // Sent as form parameters. The session id from the SMS step goes in a manual
                    // Cookie header; if no code was sent, the header is just "JSESSIONID=".
                    PostRequest postRequest = (PostRequest)OkGo.post("https://api.example/"+signPath).tag(this)
                            .headers("Cookie","JSESSIONID="+cookieid)
                            .params("tel", tel)
                            .params("inputCode", verifyText)
                            .params("password", passwordText);
                    //找回密码
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String t, Call call, Response response) {
                            try{
                                // Success and the message text are read from the JSONObject. If
                                // "code" or "msg" is missing, getString throws, the catch logs it,
                                // and the screen stays open.
                                JSONObject jsonObject = new JSONObject(t);
                                ForgetPassword forget = new Gson().fromJson(t,ForgetPassword.class);

                                forget.getResult();
                                if (jsonObject.getString("code").equals("SUCCESS")) {
                                    finish();

                                }else {
                                    Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                             }

                        }
                    });

                }




                break;


        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.password_see:
                if (isChecked) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Editable content_edit = password.getText();
                    if (content_edit != null && content_edit.length() > 0) {
                        Selection.setSelection(content_edit, content_edit.length());
                    }
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Editable content_edit = password.getText();
                    if (content_edit != null && content_edit.length() > 0) {
                        Selection.setSelection(content_edit, content_edit.length());
                    }


                }

                // Redraws the field so the new transformation shows at once.
                password.postInvalidate();
                break;
        }
    }

    /**
     * Counts down the resend wait on the get-code button and makes the button clickable again when
     * it ends.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            regist_get_verify.setText("获取验证码");
            regist_get_verify.setBackgroundResource(R.drawable.regist_get_verify);
            regist_get_verify.setClickable(true);
            // Clearing mc lets handler cases 2 and 3 reset the button label again.
            mc = null;

        }

        @Override
        public void onTick(long millisUntilFinished) {
            regist_get_verify.setBackgroundResource(R.drawable.regist_get_again);
            // Integer division drops the fraction; for example 59400 ms shows 59.
            regist_get_verify.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Passed to OtherTools.getVerfityData as-is, and still the empty string.
     */
    String single = "";
    String alias = "";
    String name = "注册";

    /**
     * The captcha is loaded only when write-storage permission is held, either right here or after
     * the user grants the request made with code 1.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //如果没有写存储权限，就去申请写存储权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1 must match the check in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            //已经拥有写存储权限
            getImageCode();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            //申请写存储权限成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageCode();
            } else {//用户拒绝授予权限
                ToastUtil.showToast("权限未授予，部分功能无法使用");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating the button after the screen is
        // gone.
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        // Passing null removes every pending message and runnable, including the delayed countdown
        // label posted by the get-code button.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Holds the captcha text the user types, assigned in initView and read by the forget-mode SMS
     * request.
     */
    private EditText etCode;
}
