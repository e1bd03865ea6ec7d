/*
 * Loads one offline training's check-in code from the server and shows it as a QR image, along
 * with the training's title, time, place and the user's check-in status. initView reads the
 * training id and an end-state flag from the launching intent and the user id from shared
 * preferences, then calls getData. The success callback parses the reply with Gson into result and
 * only then calls bindData, which reads result throughout. Any failure to load or parse ends in
 * the same short toast.
 */
package com.brabelio.tpw.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.GetOfflineCheckinCodeBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows the check-in QR code and state of an offline training.
 */
public class QRReportActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.tv7)
    TextView tv7;
    /**
     * Falls back to 0 when the intent carries no offlineId extra, and is sent unchanged as a
     * request parameter.
     */
    private int offlineId;
    private GetOfflineCheckinCodeBean.ResultEntity result;
    private int userId;
    /**
     * Null when the intent has no endState extra; only the exact string "0" selects the ended
     * branch in bindData.
     */
    private String endState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrreport;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("扫码报到");
        offlineId = getIntent().getIntExtra("offlineId", 0);
        userId = GMZSharedPreference.getUserId(activity);
        endState = getIntent().getStringExtra("endState");

        getData();
    }

    private void getData() {
        OkGo.get("http://training.example/offline/getOfflineCheckinCode")//
                .tag(activity)//
                .params("offlineId", offlineId)//
                .params("userId", userId)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A reply whose result is null makes bindData throw, which lands in
                            // this catch and shows the failure toast.
                            GetOfflineCheckinCodeBean getOfflineCheckinCodeBean = new Gson().fromJson(s, GetOfflineCheckinCodeBean.class);
                            result = getOfflineCheckinCodeBean.getResult();
                            bindData();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(QRReportActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(QRReportActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void bindData() {
        tv1.setText("培训名称：" + result.getTitle());
        try {
            // With a check-in end time, one MM.dd date and the check-in address are shown. Without
            // it, the start and end dates form a range such as 03.05~03.07, shown with the full
            // address. A formatting failure is only logged, so the QR code and status below are
            // still set.
            if (result.getCheckinEndtime() != null) {
                tv2.setText("报到时间：" + OtherTools.dateFormat(result.getCheckinEndtime().getTime(), "MM.dd"));
                tv3.setText("报到地点：" + result.getCheckinAddress());
            } else {
                tv2.setText("报到时间：" + OtherTools.dateFormat(result.getStartTime().getTime(), "MM.dd")
                        + "~" + OtherTools.dateFormat(result.getEndTime().getTime(), "MM.dd"));
                tv3.setText("报到地点：" + result.getAddressDetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Renders the check-in code as a 400 by 400 pixel QR bitmap, passing the logo bitmap to be
        // embedded in the image; the code is also printed as text in tv6.
        Bitmap bitmap = CodeUtils.createImage(result.getCode(), 400, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        ivQr.setImageBitmap(bitmap);
        tv6.setText(result.getCode());
        // When endState is "0", both texts use the same color: 已过期 if checkinState is 0, 已结束
        // otherwise. In any other case, checkinState 0 shows 报名成功. Any other value shows 已报到,
        // fills tv4 with the class name and hides tv5 while keeping its space in the layout.
        if (endState != null && "0".equals(endState)) {
            if (result.getCheckinState() == 0) {
                tv7.setTextColor(Color.parseColor("#d73e39"));
                tv7.setText("已过期");
            } else {
                tv7.setTextColor(Color.parseColor("#d73e39"));
                tv7.setText("已结束");
            }
        } else {
            if (result.getCheckinState() == 0) {
                tv7.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color000000, null));
                tv7.setText("报名成功");
            } else {
                tv4.setText("您的班级：" + result.getClassName());
                tv5.setVisibility(View.INVISIBLE);
                tv7.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
                tv7.setText("已报到");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
