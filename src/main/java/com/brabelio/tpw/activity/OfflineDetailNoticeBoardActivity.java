/*
 * Shows one notice from an offline training: its title, creation time and HTML body. initView
 * reads the int "noticeId" extra (0 when missing) and then calls loadNoticeDate, which fills the
 * three text views from the reply. The body is parsed as HTML, and URLImageParser supplies the
 * images for it. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailNoticeBoardBean;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.util.URLImageParser;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 线下培训详情——公告详情，由公告列表以int类型的"noticeId"打开。
 */
public class OfflineDetailNoticeBoardActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNoticeTitle, tvNoticeTime, tvNoticeContent;
    private int noticeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noticeboard;
    }

    @Override
    protected void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNoticeTitle = (TextView) findViewById(R.id.tv_notice_title);
        tvNoticeTime = (TextView) findViewById(R.id.tv_notice_time);
        tvNoticeContent = (TextView) findViewById(R.id.tv_notice_content);
        tvTitle.setText("公告详情");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setOnClickListener(this);
        noticeId = getIntent().getIntExtra("noticeId", 0);
        loadNoticeDate();
    }

    private void loadNoticeDate() {
        // The id is appended directly to the query string, and no other parameters are sent.
        OkGo.get("http://training.example/offline/getNoticeById?noticeId=" + noticeId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("NoticeBoardActivity", "loadNoticeDate_onSuccess=：" + s);
                        OfflineDetailNoticeBoardBean bean = new Gson().fromJson(s, OfflineDetailNoticeBoardBean.class);
                        // A SUCCESS reply with a null result shows nothing and no toast. Only a
                        // non-SUCCESS reply that carries a message produces a toast.
                        if (bean != null && bean.getCode().equals("SUCCESS")) {
                            if (bean.getResult() != null) {
                                tvNoticeTitle.setText(bean.getResult().getTitle());
                                // createTime must be present. The time is shown to the minute on a
                                // 24-hour clock.
                                tvNoticeTime.setText(OtherTools.dateFormat(bean.getResult().getCreateTime().getTime(), "yyyy-MM-dd HH:mm"));
                                if (bean.getResult().getContent() != null) {
                                    // A null body is skipped, leaving the content view as laid
                                    // out. URLImageParser is given this text view, so images
                                    // loaded for img tags are drawn into it.
                                    tvNoticeContent.setText(Html.fromHtml(bean.getResult().getContent(), new URLImageParser(tvNoticeContent, activity, 34), null));
                                }
                            }
                        } else if (bean != null && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("NoticeBoardActivity", "loadNoticeDate_onError=：" + e.toString());
                        // Only a toast is shown, and the views keep their layout defaults.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the notice request if it is still running, so onSuccess never writes to views of
        // a closed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
