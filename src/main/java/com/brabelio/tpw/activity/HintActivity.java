/*
 * Shows a reminder for one training task, filled from the "hint" bundle of the launching intent.
 * initView() reads taskType and offlineId and matches one of four task codes. The code picks the
 * button image and texts, and which rows to hide. It then posts a delayed message that closes the
 * screen at the bundle's endTime, or closes at once if that time has passed. Clicking the button
 * opens the screen for the same task code with offlineId and closes this one; the close image only
 * finishes. onDestroy() drops pending handler messages so the delayed close cannot fire
 * afterwards.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HintActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.iv_bt)
    ImageView ivBt;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    /**
     * Set in initView() and compared again in onClick(), so both methods must use the same four
     * task codes.
     */
    private String taskType;
    /**
     * Kept as a string and defaults to "0"; it is parsed to an int only for the report-code
     * target.
     */
    private String offlineId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ivBt.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // The launching intent must carry a bundle under "hint"; every value on this screen is
        // read from it.
        Bundle bundle = getIntent().getBundleExtra("hint");
        taskType = bundle.getString("taskType","");
        offlineId = bundle.getString("offlineId","0");
        // A taskType matching none of the four codes leaves the layout's default image and texts,
        // and the button then does nothing in onClick().
        if(taskType.equals("C018_0001")){
            ivBt.setImageResource(R.mipmap.icon_qrreport);
            tv1.setText(bundle.getString("taskTitle",""));
            tv2.setText(bundle.getString("taskTime",""));
            tv3.setText("报到");
            tv4.setText(bundle.getString("taskAddress",""));
            tv5.setText("提示：可进入“我的”找到“二维码报到”查看二维码。");
        }else if(taskType.equals("C018_0002")){
            ivBt.setImageResource(R.mipmap.icon_tosign);
            // For this code the title goes into tv3 and the ll1 row is hidden.
            ll1.setVisibility(View.GONE);
            tv2.setText(bundle.getString("taskTime",""));
            tv3.setText(bundle.getString("taskTitle",""));
            tv4.setText(bundle.getString("taskAddress",""));
            tv5.setText("提示：点击您正在参加的培训进入该培训详情页，点击“签到”按钮进行签到。");
        }else if(taskType.equals("C018_0004")){
            ivBt.setImageResource(R.mipmap.icon_tofinish);
            // Both the ll1 and ll2 rows are hidden here, so only the time, the fixed label and the
            // tip remain.
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            tv2.setText(bundle.getString("taskTime",""));
            tv3.setText("在线考试");
            tv5.setText("提示：点击您正在参加的培训进入该培训详情页，点击“在线测验”按钮完成考试。");
        }else if(taskType.equals("C018_0003")){
            ivBt.setImageResource(R.mipmap.icon_tofinish);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            tv2.setText(bundle.getString("taskTime",""));
            tv3.setText("填写问卷");
            tv5.setText("提示：点击您正在参加的培训进入该培训详情页，点击“问卷调查”按钮完成问卷调查。");
        }
        try{
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            // endTime must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
            // zone. A missing or differently formatted value throws, the catch below swallows it,
            // and no auto-close is scheduled.
            Date date = formatter.parse(bundle.getString("endTime"));

            long end = date.getTime();//获得时间的毫秒表示
            // Milliseconds left until endTime. For example, an endTime of 10:00:00 read at
            // 09:59:30 gives 30000, so the close message arrives 30 s later.
            long cha = end-System.currentTimeMillis();
            if(cha>0) {
                handler.sendEmptyMessageDelayed(1, cha);
            }else{
                // An endTime that is now or already past closes the screen right away.
                finish();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hint;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_bt:
                if(taskType.equals("C018_0001")){
                    Intent intent = new Intent(activity,QRReportActivity.class);
                    // The report-code screen gets offlineId as an int parsed from the string; the
                    // other three targets get the string unchanged.
                    intent.putExtra("offlineId",Integer.parseInt(offlineId));
                    intent.putExtra("endState","");
                    startActivity(intent);
                    finish();
                }else if(taskType.equals("C018_0002")){
                    Intent intent = new Intent(activity,OfflineDetailSignInActivity.class);
                    intent.putExtra("offlineId",offlineId);
                    startActivity(intent);
                    finish();
                }else if(taskType.equals("C018_0004")){
                    Intent intent = new Intent(activity,OfflineDetailTestListActivity.class);
                    intent.putExtra("offlineId",offlineId);
                    startActivity(intent);
                    finish();
                }else if(taskType.equals("C018_0003")){
                    Intent intent = new Intent(activity,OfflineDetailFeedBackActivity.class);
                    intent.putExtra("offlineId",offlineId);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Acts only on what == 1, the delayed close posted in initView(); any other message is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so the delayed finish cannot
        // reach a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
