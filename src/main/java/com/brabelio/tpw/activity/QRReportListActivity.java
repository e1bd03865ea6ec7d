/*
 * Fetches the user's offline trainings and shows them in a ListView through
 * QrReportListActivityAdapter, or an empty-state layout when there is nothing to show. initView
 * hides the empty layout, reads the user id from shared preferences and starts getData. The
 * success callback stores the parsed list in result before bindData wraps it in an adapter. A
 * result for request code 0 runs getData again to refresh the list.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.QrReportListActivityAdapter;
import com.brabelio.tpw.bean.GetUserOfflineBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lists the user's offline trainings for check-in.
 */
public class QRReportListActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.lv)
    ListView lv;
    /**
     * Sent as the uid request parameter; read once in initView.
     */
    private int uid;
    private List<GetUserOfflineBean.ResultEntity> result;
    private QrReportListActivityAdapter adapter;
    @Bind(R.id.rl_empty)
    RelativeLayout rl_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrreportlist;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("培训报到");
        uid = GMZSharedPreference.getUserId(activity);
        // Hidden first; only the failing or empty paths in getData make it visible.
        rl_empty.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        OkGo.get("http://training.example/user/getUserOffline")//
                .tag(activity)//
                .params("uid", uid)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            GetUserOfflineBean getUserOfflineBean = new Gson().fromJson(s, GetUserOfflineBean.class);
                            result = getUserOfflineBean.getResult();
                            // A null or empty list, a parse error and a network error all end the
                            // same way: the empty layout is shown and the ListView is left as it
                            // was.
                            if ((result != null) && (result.size() > 0)) {
                                bindData();
                            } else {
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void bindData() {
        // 每次请求得到的是新的 result 列表，适配器须换成新列表才能显示最新的报到状态
        adapter = new QrReportListActivityAdapter(activity, result);
        lv.setAdapter(adapter);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            getData();
        }
    }
}
