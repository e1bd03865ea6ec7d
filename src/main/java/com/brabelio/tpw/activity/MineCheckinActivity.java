/*
 * Shows the "my sign-ups" list for the user id kept in shared preferences, in a pull-to-refresh
 * list. initView and every pull-down fetch the whole list, and the response picks between the list
 * and an empty view. Each successful load builds a new adapter, and stopLoadMore ends the list
 * indicators after every success or error. The back icon closes the screen.
 */
package com.brabelio.tpw.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MineCheckinAdapter;
import com.brabelio.tpw.bean.MineCheckinBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MineCheckinActivity extends BaseActivity implements XListView.IXListViewListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private MineCheckinAdapter mineCheckinAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_checkin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the back icon's click binding from this activity's views.
        ButterKnife.bind(this);
    }

    private int limitPage = 1;

    @Override
    protected void initView() {
        tvTitle.setText("我的报名");

        xlv.setXListViewListener(this);
        // Only pull-down is on, so onRefresh is the one list callback that fetches.
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(false);

        getMineCheckinAData();
    }

    private void getMineCheckinAData() {
        // tag(this) files the request under this activity so it can be cancelled by tag.
        OkGo.<String>get("http://api.example/offline/getMyOfflineUp?userId=" + GMZSharedPreference.getUserId(activity))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        MineCheckinBean mineCheckinBean = new Gson().fromJson(s, MineCheckinBean.class);

                        // There are three outcomes. "SUCCESS" with a non-empty result shows the
                        // list, and "SUCCESS" with a null or empty result shows the empty view.
                        // Any other code with a message toasts it and shows the empty view.
                        // Another code with no message, or a null bean such as Gson returns for
                        // empty input, leaves the views as they were.
                        if (mineCheckinBean != null && mineCheckinBean.getCode().equals("SUCCESS")) {
                            if (mineCheckinBean.getResult() != null && mineCheckinBean.getResult().size() > 0) {
                                xlv.setVisibility(View.VISIBLE);
                                rlNodata.setVisibility(View.GONE);

                                List<MineCheckinBean.MineCheckin> results = mineCheckinBean.getResult();

                                initMineCheckinData(results);

                            } else {
                                xlv.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        } else if (mineCheckinBean != null && !mineCheckinBean.getCode().equals("SUCCESS") && mineCheckinBean.getMsg() != null) {
                            ToastUtil.showToast(mineCheckinBean.getMsg());
                            xlv.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        }

                        // Runs whatever the outcome, so the pull-down indicator always stops.
                        stopLoadMore();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrListPresenter", "loadVrDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        stopLoadMore();
                    }
                });
    }

    private void initMineCheckinData(List<MineCheckinBean.MineCheckin> results) {
        // A fresh adapter on every load replaces the shown rows wholesale rather than appending.
        mineCheckinAdapter = new MineCheckinAdapter(activity, results);
        xlv.setAdapter(mineCheckinAdapter);
    }

    @Override
    public void onRefresh() {
        xlv.setPullLoadEnable(false);
        getMineCheckinAData();
    }

    @Override
    public void onLoadMore() {
        // Turns pull-down off and sends no request.
        xlv.setPullRefreshEnable(false);


    }

    /**
     * Stops both the footer and the header indicators, so one call serves the end of either a
     * refresh or a load.
     */
    public void stopLoadMore() {
        xlv.stopLoadMore();

        xlv.stopRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back icon is wired to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
