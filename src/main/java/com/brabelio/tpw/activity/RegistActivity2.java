/*
 * Runs a phone-number registration screen: it loads an image captcha, requests an SMS code for the
 * entered number, and posts the number, SMS code and password to the server. initView attaches
 * this class as the click listener and as the single text watcher for the three input fields, then
 * fetches the first captcha. afterTextChanged gates the register button on the field lengths,
 * onClick dispatches by view id to the network calls, and the Handler drives a per-second
 * countdown on the SMS button that onDestroy stops. A successful registration hands the number and
 * password back to the calling screen through the activity result.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.RegistBean;
import com.brabelio.tpw.bean.VerifyCode;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class RegistActivity2 extends BaseActivity implements View.OnClickListener, TextWatcher {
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
    @Bind(R.id.iv_phone_delete)
    ImageView iv_phone_delete;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_verification)
    EditText etVerification;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    /**
     * Seconds left before the SMS button may be pressed again. It is set to 60 when a code is sent
     * and decremented only by the handler.
     */
    private int countdown;
    /**
     * Created on the thread that constructs the activity, so its messages run there and may update
     * views directly. Each message of type 1 is one countdown tick and schedules the next, so only
     * one chain should be running at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Decrement first, then test: starting from 60 the label shows 59, 58 and so
                    // on. On the tick that reaches 0 no further message is posted, and the button
                    // returns to its clickable, highlighted state with its original label. That
                    // makes roughly 60 seconds between sending and re-enabling.
                    if (--countdown==0){
                        tv2.setClickable(true);
                        tv2.setTextColor(Color.parseColor("#5286ed"));
                        tv2.setText("获取验证码");
                    }else {
                        tv2.setText("重新获取("+countdown+")");
                        handler.sendEmptyMessageDelayed(1,1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Called by the base class to set up the screen. One listener object serves several widgets,
     * which is why onClick switches on the id. The register button is left out here and only gets
     * its listener once the input is complete.
     */
    @Override
    protected void initView() {
        tvTitle.setText("注册");
        ivBack.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv2.setOnClickListener(this);
        iv_phone_delete.setOnClickListener(this);
        etPhone.addTextChangedListener(this);
        etVerification.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Toggles the password field between shown and masked input by swapping the
                // variation flag while keeping the text class.
                if (b) {
                    etPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        getImageCode();

        ivCode.setOnClickListener(this);
    }
    /**
     * Downloads a fresh captcha image to a file and shows it decoded. It is called at start, when
     * the captcha image is tapped, and after the server rejects an SMS request, so the user gets a
     * new image to answer each time.
     */
    private void getImageCode(){
        System.out.println("okgoinagecod");
        OkGo.get("http://app-server.example/offline/getImg")
                .tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        ivCode.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        // Reads back the cookies stored for the captcha URL and looks for the
                        // session cookie. Finding it only prints a log line and changes no state.
                        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse("http://app-server.example/offline/getImg"));
                        for (Cookie c : cookies) {
                            if ("JSESSIONID".equals(c.name())) {
                                System.out.println("okgoimagecode");
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist2;
    }


    /**
     * Dispatches each registered click by view id; ids without a case are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone_delete:
                etPhone.setText("");
                break;
            case R.id.tv4:
                Intent intent = new Intent(activity,OnlineHtmlDetailActivity.class);
                intent.putExtra("url","http://app-server.example/education/H5/agreement.html");
                intent.putExtra("title","");
                startActivity(intent);
                break;
            case R.id.tv2:
                String phone = etPhone.getText().toString().trim();
                // Only an input of exactly 11 characters after trimming is sent. Anything else
                // shows a prompt and leaves the button as it was.
                if (phone.length()==11){
                    // Disabling first prevents duplicate SMS requests while this one is in flight.
                    // Every failure path below turns the button back on, while success leaves it
                    // off for the countdown.
                    tv2.setClickable(false);
                    // The captcha answer typed by the user is sent as a query parameter together
                    // with the number and type 1.
                    final String url = "http://app-server.example/user/sendSmsCode?tel="+phone+"&type=1&imgcode="+etCode.getText().toString().trim();
                    OkGo.get(url)
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(url));
                                    for (Cookie c : cookies) {
                                        if ("JSESSIONID".equals(c.name())) {
                                            System.out.println("okgosendSmsCode");
                                            break;
                                        }
                                    }
                                    try {
                                        VerifyCode verifyCode = new Gson().fromJson(s, VerifyCode.class);
                                        // A FAILED reply makes the current captcha stale here: a
                                        // new image is fetched, the button is re-enabled and the
                                        // server's message is shown. Any other code, including a
                                        // missing one, counts as sent.
                                        if ("FAILED".equals(verifyCode.getCode())){
                                            getImageCode();
                                            tv2.setClickable(true);
                                            ToastUtil.showToast(verifyCode.getMsg());
                                        }else {
                                            // Greys the button and starts the countdown from 60;
                                            // the first tick arrives after one second.
                                            tv2.setTextColor(Color.parseColor("#999999"));
                                            countdown=60;
                                            tv2.setText("重新获取("+countdown+")");
                                            handler.sendEmptyMessageDelayed(1,1000);
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        tv2.setClickable(true);
                                        ToastUtil.showToast("获取验证码失败");
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    tv2.setClickable(true);
                                    ToastUtil.showToast("获取验证码失败");
                                }
                            });
                }else {
                    ToastUtil.showToast("请输入手机号");
                }
                break;
            case R.id.tv1:
                // The button stays blocked until a reply arrives; onSuccess re-enables it right
                // away, before looking at the result.
                tv1.setClickable(false);
                OkGo.post("https://app-server.example/user/regist")
                        .tag(this)
                        .params("tel",etPhone.getText().toString().trim())
                        .params("inputCode",etVerification.getText().toString().trim())
                        .params("password",etPassword.getText().toString().trim())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse("http://app-server.example/user/regist"));
                                for (Cookie c : cookies) {
                                    if ("JSESSIONID".equals(c.name())) {
                                        System.out.println("okgoUrl_regist");
                                        break;
                                    }
                                }
                                tv1.setClickable(true);
                                try {
                                    RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                                    // On SUCCESS the phone number comes from the server's result
                                    // object and the password from the local field. Both go back
                                    // to the caller with result code 1 before the screen closes.
                                    // Any other code shows the server message and keeps the screen
                                    // open.
                                    if ("SUCCESS".equals(registBean.getCode())){
                                        ToastUtil.showToast(registBean.getMsg());
                                        Intent intent1 = new Intent();
                                        intent1.putExtra("tel",registBean.getResult().getTel());
                                        intent1.putExtra("password",etPassword.getText().toString().trim());
                                        setResult(1,intent1);
                                        finish();
                                    }else {
                                        tv1.setClickable(true);
                                        ToastUtil.showToast(registBean.getMsg());
                                    }
                                } catch (Exception e) {
                                    tv1.setClickable(true);
                                    ToastUtil.showToast("注册失败");
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                tv1.setClickable(true);
                                ToastUtil.showToast("注册失败");
                            }
                        });
                break;
            case R.id.iv_code:
                getImageCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so no message touches the views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after an edit in any of the three watched fields and re-checks all three, so the button
     * state does not depend on which field changed.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Enabled only with an 11-character number, a password of at least 6 characters and a
        // non-empty SMS code, all trimmed; for example, a 5-character password keeps the button
        // greyed. The click listener is attached here on each qualifying edit, which is the only
        // place tv1 gets one.
        if (etPhone.getText().toString().trim().length() == 11 && etPassword.getText().toString().trim().length() > 5&&etVerification.getText().toString().trim().length()>0) {
            tv1.setOnClickListener(this);
            tv1.setClickable(true);
            tv1.setTextColor(Color.parseColor("#ffffff"));
            tv1.setBackgroundColor(Color.parseColor("#5286ed"));
        } else {
            tv1.setClickable(false);
            tv1.setTextColor(Color.parseColor("#666666"));
            tv1.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
    }
}
