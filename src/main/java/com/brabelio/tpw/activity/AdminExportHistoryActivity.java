/*
 * Lists the saved export records of the signed-in user for one training, newest first, and opens a
 * record's file in FileDisplayActivity when it is tapped. initView runs the greenDAO query once,
 * from onCreate, and stores the result in list, which the anonymous adapter reads. Nothing reloads
 * list afterwards, so records added elsewhere appear only when the screen is opened again.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.ExcelHistoryBean;
import com.brabelio.tpw.bean.ExcelHistoryBeanDao;
import com.brabelio.tpw.global.MyApplication;
import com.brabelio.tpw.util.GMZSharedPreference;

import java.util.List;

/**
 * 导出历史：本人导出过的本培训的签到表（存于 greenDAO），点击一条打开文件
 */
public class AdminExportHistoryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    private List<ExcelHistoryBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminexporthistory;
    }

    @Override
    protected void initView() {
        tvTitle.setText("导出历史");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setOnClickListener(this);
        String offlineId = getIntent().getStringExtra("offlineId");
        // Both conditions compare strings. The user id becomes a string through + "", and a
        // missing offlineId is replaced by the empty string, so it matches only rows whose
        // OfflineId is empty. orderDesc on Id puts the highest id first.
        list = MyApplication.application.getDaoSession().getExcelHistoryBeanDao().queryBuilder()
                .where(ExcelHistoryBeanDao.Properties.UserId.eq(GMZSharedPreference.getUserId(activity) + ""),
                        ExcelHistoryBeanDao.Properties.OfflineId.eq(offlineId == null ? "" : offlineId))
                .orderDesc(ExcelHistoryBeanDao.Properties.Id)
                .list();
        // The empty view is decided only here, because list is never refilled after the query.
        rl_nodata.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        lv.setAdapter(new BaseAdapter() {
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
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row keeps its old texts and listener until they are overwritten
                // below, so both must be set on every call.
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.item_adminexporthistory, null);
                }
                final ExcelHistoryBean bean = list.get(position);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getClassIdName());
                ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getStartTime() + " — " + bean.getEndTime());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored url is treated as a local path. If it is not an existing
                        // regular file, FileDisplayActivity shows 文件不存在.
                        FileDisplayActivity.show(activity, bean.getUrl());
                    }
                });
                return convertView;
            }
        });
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
