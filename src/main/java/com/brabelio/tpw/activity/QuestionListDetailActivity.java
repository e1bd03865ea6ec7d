/*
 * Shows a question-detail screen with a fixed title and a back button. It attaches a comment
 * adapter built only from the activity. initView sets the title and back handler and then calls
 * getData. getData does no loading of its own and passes straight to bindData, which creates the
 * adapter and attaches it to the comment list.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.QuestionListDetailActivityAdapter;
import com.brabelio.tpw.widget.NoScrollListView;

public class QuestionListDetailActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.civ_top)
    ImageView civTop;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_bianji)
    TextView tvBianji;
    @Bind(R.id.iv_jubao)
    ImageView ivJubao;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.iv_comment)
    ImageView ivComment;
    @Bind(R.id.tv_praise)
    TextView tvPraise;
    @Bind(R.id.iv_praise)
    ImageView ivPraise;
    @Bind(R.id.lv_comment)
    NoScrollListView lvComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionlistdetail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("问题详情");
        ivBack.setOnClickListener(this);
        getData();
    }

    private void getData() {
        // No request is made; the screen binds the adapter at once.
        bindData();
    }
    private void bindData() {
        // The adapter receives only the activity, so any rows it shows come from the adapter
        // itself and not from this screen.
        QuestionListDetailActivityAdapter adapter = new QuestionListDetailActivityAdapter(activity);
        lvComment.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other view ids fall through
        // with no action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
