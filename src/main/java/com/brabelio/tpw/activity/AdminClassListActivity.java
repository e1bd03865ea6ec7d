/*
 * Lists the trainees of one offline training with their check-in state, and opens a trainee's
 * detail when a row is tapped. initView reads offlineId from the intent, attaches the adapter and
 * starts getCheckinList. A successful reply refills the shared list that the adapter renders from,
 * then notifies it. Requests are tagged with this activity so onDestroy can cancel any that are
 * still pending.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminClassListBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报到名单：培训的学员及是否已报到，点击一行进入名单详情
 */
public class AdminClassListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * Stays the empty string when the intent carries no offlineId, because the null check in
     * initView skips the assignment. The request then sends an empty offlineId parameter.
     */
    private String offlineId = "";
    /**
     * Backing data for adapter. It is only changed in place (clear, then addAll), so the adapter
     * keeps reading the same list object.
     */
    private List<AdminClassListBean.ResultEntity> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminclasslist;
    }

    @Override
    protected void initView() {
        tvTitle.setText("报到名单");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setOnClickListener(this);
        if (getIntent().getStringExtra("offlineId") != null) {
            offlineId = getIntent().getStringExtra("offlineId");
        }
        // The adapter is attached before any data exists, so the list starts empty until
        // getCheckinList's reply arrives. The field initializer has already created adapter by the
        // time onCreate reaches initView.
        lv.setAdapter(adapter);
        getCheckinList();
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
        // Drops pending OkGo requests tagged with this activity before the screen is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /** 获取报到名单 */
    private void getCheckinList() {
        OkGo.get("http://training.example/offline/getCheckinUserList")
                .tag(this)
                .params("offlineId", offlineId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AdminClassListBean bean;
                        // A parse error logs, toasts and returns before the list is touched, so
                        // the rows already shown stay as they were.
                        try {
                            bean = new Gson().fromJson(s, AdminClassListBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.e("AdminClassListActivity", "getCheckinList_parse=：" + e.toString());
                            ToastUtil.showToast("数据异常");
                            return;
                        }
                        // Only a code exactly equal to "SUCCESS" refreshes the list. Any other
                        // code shows msg when msg is non-null, and a null bean or null msg changes
                        // nothing.
                        if (bean != null && "SUCCESS".equals(bean.getCode())) {
                            list.clear();
                            // A null result is treated as no rows: the list stays cleared and the
                            // no-data view appears.
                            if (bean.getResult() != null) {
                                list.addAll(bean.getResult());
                            }
                            // The no-data view is shown exactly when the list is empty: 0 rows
                            // gives VISIBLE, and 3 rows gives GONE.
                            rl_nodata.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else if (bean != null && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error only logs and toasts, so the list keeps whatever it held
                        // before.
                        super.onError(call, response, e);
                        Log.e("AdminClassListActivity", "getCheckinList_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and only a null convertView inflates a new one. Because of this,
            // every text and the listener below must be set again on each call.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_adminclasslist, null);
            }
            // Only a joinState of 1 shows 已报到; any other value, for example 0, shows 未报到.
            final AdminClassListBean.ResultEntity entity = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(entity.getName());
            ((TextView) convertView.findViewById(R.id.tv_phone)).setText(entity.getTel());
            ((TextView) convertView.findViewById(R.id.tv_state)).setText(entity.getJoinState() == 1 ? "已报到" : "未报到");
            // The listener is replaced on every getView call, so a recycled row opens the entity
            // it now shows, not the one it first held.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AdminUserInfoActivity.class);
                    // userId and joinState are turned into strings with + "", so
                    // AdminUserInfoActivity receives all three extras as strings.
                    intent.putExtra("userId", entity.getUserId() + "");
                    intent.putExtra("offlineId", offlineId);
                    intent.putExtra("joinState", entity.getJoinState() + "");
                    startActivity(intent);
                }
            });
            return convertView;
        }
    };
}
