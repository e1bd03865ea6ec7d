/*
 * Lists offline downloads, shows how much external storage is used, and offers a manage mode for
 * bulk selection and deletion. initView fills the storage text and progress bar from formatted
 * size strings, attaches the list adapter and registers the click handlers. The title-bar toggle
 * switches the adapter's manage flag together with the visibility of the bottom bar. Delete goes
 * through a confirmation dialog. onRestart rebuilds the adapter and resets the manage bar.
 */
package com.brabelio.tpw.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MyDownloadActivityAdapter;
import com.brabelio.tpw.util.FileSizeUntils;

public class MyDownloadActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.ll_manage)
    LinearLayout llManage;

    private MyDownloadActivityAdapter myDownloadActivityAdapter;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("离线下载");
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);

        // Both values are formatted size strings. The parsing below assumes the total ends in GB
        // and the free space ends in MB or GB.
        String externalsize = FileSizeUntils.getEXtrnalsize(activity);
        String externalfreesize = FileSizeUntils.getEXtrnalfreesize(activity);

        tv.setText("总容量" + externalsize + ",剩余" + externalfreesize + "可用");
        try {
            // Free space in MB is converted to GB before taking the used share. For example, with
            // a total of 32GB and 512MB free: (32 - 0.5) / 32 * 100 = 98.4375, which is truncated
            // to 98.
            if (externalfreesize.contains("MB")) {
                pb.setProgress((int) (((Double.valueOf(externalsize.replace("GB", "")) - (Double.valueOf(externalfreesize.replace("MB", "")) / 1024)) / Double.valueOf(externalsize.replace("GB", ""))) * 100));
            } else {
                // Both sizes are in GB here. For example, with 32GB total and 8GB free: (32 - 8) /
                // 32 * 100 = 75.
                pb.setProgress((int) (((Double.valueOf(externalsize.replace("GB", "")) - Double.valueOf(externalfreesize.replace("GB", ""))) / Double.valueOf(externalsize.replace("GB", ""))) * 100));
            }
        } catch (Exception e) {
            // size strings that don't parse leave the progress bar unchanged
        }
        myDownloadActivityAdapter=new MyDownloadActivityAdapter(activity);
        lv.setAdapter(myDownloadActivityAdapter);

        tvAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydownload;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // Selecting all is delegated to the adapter. The activity keeps no selection state
                // of its own.
                myDownloadActivityAdapter.selectAll();
                break;
            case R.id.tv_right:
                // The adapter's manage flag decides the mode, and the bottom bar and button text
                // are set to match it on each toggle.
                if (myDownloadActivityAdapter.getManage()){
                    myDownloadActivityAdapter.setManage(false);
                    llManage.setVisibility(View.GONE);
                    tvRight.setText("管理");
                }else {
                    myDownloadActivityAdapter.setManage(true);
                    llManage.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                }
                break;
            case R.id.tv_delete:
                AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("删除后将不可恢复，是否确认删除?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; nothing is deleted.
                        return;
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After deletion the bar is hidden and the button reset to 管理, but the
                        // adapter's manage flag is not changed here.
                        myDownloadActivityAdapter.deleteAll();
                        llManage.setVisibility(View.GONE);
                        tvRight.setText("管理");
                    }
                });
                builder.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new adapter replaces the old one each time the activity comes back into view, and the
        // bar and button are reset to the non-manage state.
        myDownloadActivityAdapter=new MyDownloadActivityAdapter(activity);
        lv.setAdapter(myDownloadActivityAdapter);
        llManage.setVisibility(View.GONE);
        tvRight.setText("管理");
    }
}
