/*
 * Shows the finished downloads that the starting intent passes in, reusing the in-progress
 * screen's layout with its start bar hidden. initView sets the header and storage summary, takes
 * the title from the first list entry, and gives the whole list to LoadingFinishedActivityAdapter.
 * onClick then drives that adapter's manage mode, select-all and delete. This class keeps the
 * llManage bar and the right header label in step with the adapter's manage flag.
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
import com.brabelio.tpw.adapter.LoadingFinishedActivityAdapter;
import com.brabelio.tpw.util.FileSizeUntils;

import java.util.ArrayList;

/**
 * Description: 下载完成界面
 */
public class LoadingFinishedActivity extends BaseActivity implements View.OnClickListener {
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

    private ArrayList<String> finishedList;
    private LoadingFinishedActivityAdapter loadingFinishedActivityAdapter;

    @Override
    protected int getLayoutId() {
        // Same layout as LoadingActivity, so the llDown start bar exists here too and initView
        // hides it.
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        // Hidden, and unlike on the in-progress screen, no click listener is attached to it.
        llDown.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);
        String totalSize = FileSizeUntils.getEXtrnalsize(activity);
        String freeSize = FileSizeUntils.getEXtrnalfreesize(activity);
        tv.setText("总容量" + totalSize + ",剩余" + freeSize + "可用");
        try {
            // Percentage used is (total - free) / total * 100, with MB free space divided by 1024
            // first, truncated to int. A 64GB total with 16GB free gives (64 - 16) / 64 * 100 =
            // 75. Any parse failure is swallowed and leaves the bar unchanged.
            if (freeSize.contains("MB"))
                pb.setProgress((int) (100 * ((Double.valueOf(totalSize.replace("GB", "")).doubleValue() - (Double.valueOf(freeSize.replace("MB", "")).doubleValue() / 1024)) / Double.valueOf(totalSize.replace("GB", "")).doubleValue())));
            else
                pb.setProgress((int) (100 * ((Double.valueOf(totalSize.replace("GB", "")).doubleValue() - (Double.valueOf(freeSize.replace("GB", "")).doubleValue())) / Double.valueOf(totalSize.replace("GB", "")).doubleValue())));
        } catch (Exception e) {

        }

        // The extra must be present and non-empty, and its first entry must contain "<flag>". The
        // text after the first marker becomes the title, so "a<flag>b<flag>c" gives "b". An entry
        // without the marker splits into one piece, and index 1 then throws.
        finishedList = getIntent().getStringArrayListExtra("finishedList");
        String[] splitTitle = finishedList.get(0).split("<flag>");
        tvTitle.setText(splitTitle[1]);
        loadingFinishedActivityAdapter = new LoadingFinishedActivityAdapter(activity, finishedList);
        lv.setAdapter(loadingFinishedActivityAdapter);

        tvAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                loadingFinishedActivityAdapter.selectAll();
                break;
            case R.id.tv_right:
                // The adapter's flag decides the branch: entering manage mode shows llManage and
                // changes the label, leaving it does the reverse.
                if (loadingFinishedActivityAdapter.getManage()) {
                    loadingFinishedActivityAdapter.setManage(false);
                    llManage.setVisibility(View.GONE);
                    tvRight.setText("管理");
                } else {
                    loadingFinishedActivityAdapter.setManage(true);
                    llManage.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                }
                break;
            case R.id.tv_delete:
                // Asks for confirmation first; the negative handler is empty, so that button just
                // closes the dialog.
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
                        // After the adapter deletes the entries, the management bar is hidden and
                        // the label reset to its non-manage text.
                        loadingFinishedActivityAdapter.deleteAll();
                        llManage.setVisibility(View.GONE);
                        tvRight.setText("管理");
                    }
                });
                builder.show();
                break;
        }
    }

}
