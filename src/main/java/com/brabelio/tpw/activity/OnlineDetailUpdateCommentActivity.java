/*
 * Lets the user write a comment for an online activity and send it through
 * OnlineDetailUpdateCommentPresenter. initView reads the onlineId extra, attaches the presenter
 * and turns the header's left and right texts into cancel and post buttons. Posting passes the
 * user id, the online id and the trimmed text to the presenter. Every exit returns result code 11,
 * and only initUpdateCommentData adds the "comment" extra, which lets the caller tell a posted
 * comment from a cancel.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.presenter.OnlineDetailUpdateCommentPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;

/**
 * 期数活动详情的--评论发布
 */

public class OnlineDetailUpdateCommentActivity extends BaseActivity implements View.OnClickListener{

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

    private OnlineDetailUpdateCommentPresenter presenter;
    private String onlineId = "";
    /**
     * Success, cancel and the back key all return this same code, so the code alone does not show
     * whether a comment was posted.
     */
    int resultCode_comment = 11;

    @Override
    protected void initView() {
        tvTitle.setVisibility(View.GONE);
        if(getIntent().getExtras() !=  null){
            if(getIntent().getExtras().get("onlineId") != null){
                onlineId = (String) getIntent().getExtras().get("onlineId");
            }
        }
        presenter = new OnlineDetailUpdateCommentPresenter();
        // Attached here and detached in onDestroy, where the null check covers a presenter that
        // was never created.
        presenter.attach(this);
        initData();
    }
    private  void initData(){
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
     * Shows a success toast, returns the result with the "comment" extra and closes the screen.
     */
    public  void  initUpdateCommentData(){
        ToastUtil.showToast("评论发布成功");
        Intent intent2 = new Intent();
        intent2.putExtra("comment","comment");
        setResult(resultCode_comment, intent2);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.dettach();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlinedetail_updatecomment;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                Intent intent = new Intent();
                setResult(resultCode_comment, intent);
                finish();
                break;
            case R.id.tv_right:
                // trim never yields null, so the length check alone decides; for example, "   "
                // trims to length 0 and shows the empty-comment toast instead of posting.
                if(editContent.getText().toString().trim() != null && editContent.getText().toString().trim().length() > 0){
                    presenter.updateOnlineCommentDate(GMZSharedPreference.getUserId(OnlineDetailUpdateCommentActivity.this) + "",onlineId,editContent.getText().toString().trim());
                }else {
                    ToastUtil.showToast("评论内容不能为空");
                }
                break;
            default:
                break;
        }
    }
    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen the same way as the cancel text, and returns true so the
        // default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(resultCode_comment, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
