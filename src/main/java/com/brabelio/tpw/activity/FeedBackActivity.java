/*
 * Collects feedback text and posts it together with the stored user id. onClick sends the request
 * only when the trimmed text is non-empty. On a SUCCESS code the screen thanks the user and
 * closes; otherwise it stays open with the server's message. The request is tagged with this
 * activity so onDestroy can cancel it.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.SubmitFeedbackBean;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈界面: the user writes feedback and sends it to user/submitFeedback.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private EditText editContent;

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        editContent = (EditText) findViewById(R.id.edit_content);
        tvTitle.setText("意见反馈");
        tvRight.setText("提交");
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.tv_right://提交
                // Trimming makes whitespace-only input count as empty: "   " has length 0 and only
                // shows the empty-content toast.
                String content = editContent.getText().toString().trim();
                if (content.length() > 0) {
                    submitFeedback(content);
                } else {
                    ToastUtil.showToast("反馈内容不能为空");
                }
                break;
        }
    }

    //提交反馈
    private void submitFeedback(String content) {
        OkGo.post(Api.Url_submitFeedback)
                .tag(this)
                .params("uid", GMZSharedPreference.getUserId(this))
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The catch handles both a JSON parse error and a null bean or null code,
                        // because getCode().equals is called directly on the result. In either
                        // case 提交失败 is shown and the screen stays open.
                        try {
                            SubmitFeedbackBean submitFeedbackBean = new Gson().fromJson(s, SubmitFeedbackBean.class);
                            // Only an exact "SUCCESS" code closes the screen. Any other code
                            // leaves the typed text in place so the user can resend.
                            if (submitFeedbackBean.getCode().equals("SUCCESS")) {
                                ToastUtil.showToast("感谢您的反馈");
                                finish();
                            } else {
                                ToastUtil.showToast(submitFeedbackBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("提交失败");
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any submit request still pending under this activity's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
