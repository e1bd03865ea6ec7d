/*
 * Shows a student's record screen. It requests one record for the stored user id, fills an hour
 * total and four counters, and lists the returned entries. initView does the setup and starts the
 * request. The response callback parses the JSON and, when entries exist, hands them to bindData,
 * which installs the list adapter. objectEntityList is the state shared between the callback and
 * bindData.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.ArchivesActivityAdapter;
import com.brabelio.tpw.bean.GetUserRecordBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe:学生档案
 */
public class ArchivesActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.iv_timeall)
    ImageView ivTimeall;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.ll_hour)
    LinearLayout llHour;
    @Bind(R.id.view_divider)
    View viewDivider;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private List<GetUserRecordBean.ObjectEntity> objectEntityList;


    @Override
    protected void initView() {
        // Pull-to-refresh is turned off; the data is requested once, from initView.
        xlv.setPullRefreshEnable(false);
        tvTitle.setText("学籍档案");
        ivBack.setOnClickListener(this);
        getData();
    }

    private void getData() {
        // The request is tagged with this activity so OkGo can cancel it by that tag. The uid
        // parameter is the user id kept in shared preferences.
        OkGo.<String>get("http://training.example/user/getUserRecord").tag(this)
                .params("uid", GMZSharedPreference.getUserId(this))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            GetUserRecordBean getUserRecordBean = gson.fromJson(s, GetUserRecordBean.class);
                            // Only a SUCCESS code updates the screen; any other code leaves the
                            // views untouched. A null code throws here and lands in the catch
                            // below.
                            if (getUserRecordBean.getCode().equals("SUCCESS")) {
                                // Counts are not shown in list order. With count [a, b, c, d], tv1
                                // shows d, tv2 shows a, tv3 shows b and tv4 shows c. result needs
                                // at least two elements and count at least four, or an index error
                                // stops the updates part way.
                                tvHour.setText("" + String.valueOf(getUserRecordBean.getResult().get(1)));
                                tv1.setText("" + String.valueOf(getUserRecordBean.getCount().get(3)));
                                tv2.setText("" + String.valueOf(getUserRecordBean.getCount().get(0)));
                                tv3.setText("" + String.valueOf(getUserRecordBean.getCount().get(1)));
                                tv4.setText("" + String.valueOf(getUserRecordBean.getCount().get(2)));
                                objectEntityList = getUserRecordBean.getObject();
                                if (objectEntityList != null && objectEntityList.size() > 0) {
                                    bindData();
                                }
                            }

                        } catch (Exception e) {
                            // Any parse, null or index failure is only printed. Views already set
                            // keep their new text.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    private void bindData() {
        // Shows the empty placeholder when the list has no entries and hides it otherwise, then
        // builds a fresh adapter over the shared list on each call.
        if (objectEntityList.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
        ArchivesActivityAdapter archivesActivityAdapter = new ArchivesActivityAdapter(activity, objectEntityList);
        xlv.setAdapter(archivesActivityAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archives;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
