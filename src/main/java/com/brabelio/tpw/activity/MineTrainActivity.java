/*
 * Shows the "my training" list for the id number and user id kept in shared preferences, reloading
 * the whole list on start and on each pull-down. The reply decides whether the list or the empty
 * view is visible. A new adapter is built on each successful load, and stopLoadMore ends the list
 * indicators after every success or failure. The back icon closes the screen.
 */
package com.brabelio.tpw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MineTrainAdapter;
import com.brabelio.tpw.bean.MineTrainBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MineTrainActivity extends BaseActivity implements XListView.IXListViewListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private MineTrainAdapter mineTrainAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_train;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the back icon's click handler from this activity's
        // views.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {

        tvTitle.setText("我的培训");

        xlv.setXListViewListener(this);
        // Pull-down on and load-more off, so only onRefresh leads to a request.
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(false);

        getMineTrainData();

    }

    private void getMineTrainData() {
        // Both ids are appended to the query unencoded. tag(this) groups the request under this
        // activity for cancelling by tag.
        OkGo.<String>get("https://api.example/offline/getMyOffineList?idnumber=" + GMZSharedPreference.getIdNumber(activity)
                + "&userId=" + GMZSharedPreference.getUserId(activity))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        MineTrainBean mineTrainBean = new Gson().fromJson(s,MineTrainBean.class);

                        // A "SUCCESS" code with rows shows the list, and with no rows shows the
                        // empty view. Another code with a message toasts it and shows the empty
                        // view. Another code without a message, or a null bean, changes no
                        // visibility.
                        if (mineTrainBean!=null
                                &&mineTrainBean.getCode().equals("SUCCESS")) {
                            if (mineTrainBean.getResult() != null && mineTrainBean.getResult().size() > 0) {
                                xlv.setVisibility(View.VISIBLE);
                                rlNodata.setVisibility(View.GONE);

                                List<MineTrainBean.MineTrain> results = mineTrainBean.getResult();

                                initMineTrainData(results);

                            } else {
                                xlv.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        } else if (mineTrainBean!=null&&!mineTrainBean.getCode().equals("SUCCESS")&&mineTrainBean.getMsg()!=null) {
                            ToastUtil.showToast(mineTrainBean.getMsg());
                            xlv.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        }

                        // Called on every success path, so the refresh indicator never stays
                        // spinning.
                        stopLoadMore();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToast("请检查网络");
                        stopLoadMore();
                    }
                });
    }

    private void initMineTrainData(List<MineTrainBean.MineTrain> results) {
        // Each load replaces the whole adapter, so earlier rows are never kept.
        mineTrainAdapter = new MineTrainAdapter(activity,results);
        xlv.setAdapter(mineTrainAdapter);
    }

    @Override
    public void onRefresh() {
        xlv.setPullLoadEnable(false);
        getMineTrainData();
    }

    @Override
    public void onLoadMore() {
        // Only disables pull-down; nothing is fetched.
        xlv.setPullRefreshEnable(false);
    }

    /**
     * Ends both the load-more and the refresh indicators, covering whichever gesture started the
     * load.
     */
    public void stopLoadMore() {
        xlv.stopLoadMore();

        xlv.stopRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // The back icon is the only view bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
