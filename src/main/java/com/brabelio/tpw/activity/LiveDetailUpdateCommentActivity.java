/*
 * A screen for writing a comment on a live item and posting it. initView() hides the title and
 * takes liveId from the intent extras. It then turns the header's left and right texts into cancel
 * and publish buttons. Publish sends the trimmed text, the stored user id and liveId in a GET
 * request. A response whose code is "SUCCESS" shows a toast, returns result code 11 with a
 * "comment" extra and closes the screen. Cancel and the back key return the same code 11 without
 * that extra, so a caller tells a posted comment from a cancelled one only by the extra.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OnlineDetailUpdateCommentBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LiveDetailUpdateCommentActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.edit_content)
    EditText editContent;

    /**
     * Stays "" when the extras carry no liveId; the request is then sent with an empty liveId.
     */
    private String liveId = "";
    /**
     * Every exit path uses this same code; only the "comment" extra marks a successful post.
     */
    int resultCode_comment = 11;

    @Override
    protected void initView() {
        tvTitle.setVisibility(View.GONE);

        if (getIntent().getExtras() != null && getIntent().getExtras().get("liveId") != null) {
            // The extra is cast to String, so a liveId stored as another type throws here.
            liveId = (String) getIntent().getExtras().get("liveId");
        }
        initData();
    }

    private void initData() {
        ivBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("取消");
        tvLeft.setTextColor(Color.parseColor("#aab0bb"));
        tvLeft.setOnClickListener(this);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
        tvRight.setTextColor(Color.parseColor("#5286ed"));
        tvRight.setOnClickListener(this);
    }

    /**
     * Reached only from the request callback when the server answers "SUCCESS".
     */
    public void initUpdateCommentData() {
        ToastUtil.showToast("评论发布成功");
        Intent intent_null = new Intent();
        intent_null.putExtra("comment", "comment");
        setResult(resultCode_comment, intent_null);
        this.finish();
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
        return R.layout.activity_onlinedetail_updatecomment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                Intent intent_null = new Intent();
                setResult(resultCode_comment, intent_null);
                finish();
                break;
            case R.id.tv_right:
                // Input made only of spaces trims to length 0 and is rejected with a toast instead
                // of being sent.
                if (editContent.getText().toString().trim() != null && editContent.getText().toString().trim().length() > 0) {
                    updateLiveCommentDate(GMZSharedPreference.getUserId(this) + "", liveId, editContent.getText().toString().trim());
                } else {
                    ToastUtil.showToast("评论内容不能为空");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run
        // after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent_null = new Intent();
            setResult(resultCode_comment, intent_null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //发布评论
    public void updateLiveCommentDate(String uid, String liveId, String content) {
        // Only the comment is percent-encoded, so spaces or '&' in it cannot break the query
        // string; uid and liveId are appended as they are.
        OkGo.get("http://training.example/live/addLiveComment?draftState=1&uid="+uid+"&liveId="+liveId+"&content="+Uri.encode(content))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Log.e("LiveDeUpdateCommentAc", "updateLiveCommentDate_onSuccess=：" + body);
                        // If the body parses to null, or the code is not SUCCESS and msg is null,
                        // nothing is shown and the screen stays open.
                        OnlineDetailUpdateCommentBean onlineDetailUpdateCommentBean = new Gson().fromJson(body, OnlineDetailUpdateCommentBean.class);
                        if (onlineDetailUpdateCommentBean != null && onlineDetailUpdateCommentBean.getCode().equals("SUCCESS")) {
                            initUpdateCommentData();

                        } else if (onlineDetailUpdateCommentBean != null && !onlineDetailUpdateCommentBean.getCode().equals("SUCCESS") && onlineDetailUpdateCommentBean.getMsg() != null) {
                            ToastUtil.showToast(onlineDetailUpdateCommentBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LiveDeUpdateCommentAc", "updateLiveCommentDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
