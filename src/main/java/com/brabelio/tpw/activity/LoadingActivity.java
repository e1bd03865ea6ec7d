/*
 * Shows the list of downloads still in progress, which the starting intent passes in, above a bar
 * and a line of text summing up external storage use. initView fills the header, computes the
 * storage bar, and hands the file names and the llDown bar to LoadingActivityAdapter. onClick then
 * routes each tap to that adapter. Select-all, delete, start and the manage toggle all act on the
 * adapter's state, while this class keeps the llManage bar and the right header label in step with
 * the adapter's manage flag.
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
import com.brabelio.tpw.adapter.LoadingActivityAdapter;
import com.brabelio.tpw.util.FileSizeUntils;

import java.util.ArrayList;

/**
 * Description: 正在下载界面
 */
public class LoadingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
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
    @Bind(R.id.ll_down)
    LinearLayout llDown;
    /**
     * File names read from the intent extra of the same name; this list is given to the adapter.
     */
    private ArrayList<String> waitingTaskFileName;
    private LoadingActivityAdapter loadingActivityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("离线下载");
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);
        // Both sizes come back as text with a unit attached. The bar below parses them, stripping
        // "GB" from the total and "MB" or "GB" from the free space.
        String totalSize = FileSizeUntils.getEXtrnalsize(activity);
        String freeSize = FileSizeUntils.getEXtrnalfreesize(activity);
        tv.setText("总容量" + totalSize + ",剩余" + freeSize + "可用");
        try {
            // Used percentage is (total - free) / total * 100, where free space in MB is first
            // divided by 1024, and the int cast truncates the result. For a total of 32GB and
            // 512MB free: (32 - 0.5) / 32 * 100 = 98.4, shown as 98. With 10GB free: (32 - 10) /
            // 32 * 100 = 68.75, shown as 68. If Double.valueOf cannot parse either string, the
            // catch swallows the error and the bar keeps its earlier progress.
            if (freeSize.contains("MB"))
                pb.setProgress((int) (100 * ((Double.valueOf(totalSize.replace("GB", "")).doubleValue() - (Double.valueOf(freeSize.replace("MB", "")).doubleValue() / 1024)) / Double.valueOf(totalSize.replace("GB", "")).doubleValue())));
            else
                pb.setProgress((int) (100 * ((Double.valueOf(totalSize.replace("GB", "")).doubleValue() - (Double.valueOf(freeSize.replace("GB", "")).doubleValue())) / Double.valueOf(totalSize.replace("GB", "")).doubleValue())));
        } catch (Exception e) {

        }

        waitingTaskFileName = getIntent().getStringArrayListExtra("waitingTaskFileName");
        loadingActivityAdapter = new LoadingActivityAdapter(activity, waitingTaskFileName, llDown);
        lv.setAdapter(loadingActivityAdapter);

        tvAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llDown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                loadingActivityAdapter.selectAll();
                break;
            case R.id.tv_right:
                // The adapter's manage flag picks the branch, so each tap flips manage mode and
                // switches the llManage bar and label to match.
                if (loadingActivityAdapter.getManage()) {
                    loadingActivityAdapter.setManage(false);
                    llManage.setVisibility(View.GONE);
                    tvRight.setText("管理");
                } else {
                    loadingActivityAdapter.setManage(true);
                    llManage.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                }
                break;
            case R.id.ll_down:
                loadingActivityAdapter.clickStart();
                break;
            case R.id.tv_delete:
                // Deletion goes through a confirmation dialog; the negative button's handler is
                // empty, so it only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("删除后将不可恢复，是否确认删除?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm the adapter deletes the entries, then the management bar is
                        // hidden and the label goes back to its non-manage text.
                        loadingActivityAdapter.deleteAll();
                        llManage.setVisibility(View.GONE);
                        tvRight.setText("管理");
                    }
                });
                builder.show();
                break;
        }
    }

}
