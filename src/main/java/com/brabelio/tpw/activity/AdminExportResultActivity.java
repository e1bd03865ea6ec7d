/*
 * Downloads the exported sign-in spreadsheet for the choices passed in by the export screen, shows
 * its progress, records the saved file in the local history table and opens it. initView reads
 * offlineId, startTime, endTime, classId and classId_Name, builds a file name and starts the
 * request immediately. The request is tagged with this activity, which lets onDestroy cancel it.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.ExcelHistoryBean;
import com.brabelio.tpw.bean.ExcelHistoryBeanDao;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.global.MyApplication;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.Md5Tool;
import com.brabelio.tpw.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class AdminExportResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.tv_pb)
    TextView tvPb;
    private String offlineId;
    private String startTime;
    private String endTime;
    private String classId;
    private String classId_Name;
    private String fileName;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("签到结果导出");
        Intent intent = getIntent();
        offlineId = intent.getStringExtra("offlineId");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        classId = intent.getStringExtra("classId");
        classId_Name = intent.getStringExtra("classId_Name");
        // The file name is hashKey applied to the four query values joined by commas, plus ".xls".
        // For example, offlineId "7" and classId "11,13" give the hashKey of "7,11,13," followed
        // by the start and end times.
        fileName = Md5Tool.hashKey(offlineId + "," + classId + "," + startTime + "," + endTime) + ".xls";
        downLoad();
    }

    private void downLoad() {
        OkGo.get("http://signin.example/offline/ExportSigninData")
                .tag(this)
                .params("classId", classId)
                .params("offlineId", offlineId)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .execute(new FileCallback(Api.DM_Folder_Excel, fileName) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // This path is built from the same folder and file name that were given to
                        // FileCallback, so it points at the downloaded file. The path is stored in
                        // the history row and then opened.
                        String url = Api.DM_Folder_Excel + File.separator + fileName;
                        ExcelHistoryBeanDao excelHistoryBeanDao = MyApplication.application.getDaoSession().getExcelHistoryBeanDao();
                        // The history row keeps the class names rather than the ids, together with
                        // the current user id converted to a string.
                        ExcelHistoryBean excelHistoryBean = new ExcelHistoryBean(null, GMZSharedPreference.getUserId(activity) + "", offlineId, startTime, endTime, classId_Name, url);
                        excelHistoryBeanDao.insert(excelHistoryBean);
                        FileDisplayActivity.show(activity, url);
                        // Finishing after the file viewer opens means that going back skips this
                        // progress screen.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure only a toast is shown, and the screen stays open at its last
                        // progress value.
                        ToastUtil.showToast("下载失败");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // Progress is estimated against a fixed 50 KB size, capped at 99%
                        totalSize = 1024 * 50;
                        // For example, 25,600 bytes gives 100 * 25600 / 51200 = 50, and 60,000
                        // bytes gives 117, which the next line caps at 99. The product is computed
                        // in long arithmetic.
                        int mProgress = (int) (100 * currentSize / totalSize);
                        mProgress = mProgress > 99 ? 99 : mProgress;
                        pb.setProgress(mProgress);
                        tvPb.setText(mProgress + "%");
                        System.out.println(currentSize + "aaaaaa" + totalSize + "aaaaaa" + progress + "aaaaaa" + networkSpeed);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminexportresult;
    }

    @Override
    protected void onDestroy() {
        // This uses the same tag as the request in downLoad, so a download still running is
        // cancelled before the views go away.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
