/*
 * Screen where the user picks one or more classes and a start and end course date, then passes
 * those choices on to export sign-in results. initView reads offlineId, the course date list and
 * the class list from the launching intent, and bindData shows one tag per class plus a trailing
 * "all" tag. The two time rows open a dialog listing the course dates, and selectTime1 and
 * selectTime2 hold indexes into that list, with -1 meaning unset. Export first checks storage
 * permission, then daochu validates the choices and starts AdminExportResultActivity with
 * comma-joined class ids and names.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminScheduleClassBean;
import com.brabelio.tpw.bean.AdminSignInResultCourseDateBean;
import com.brabelio.tpw.util.DialogUtil;
import com.brabelio.tpw.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdminExportActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.line_below_title_include)
    View lineBelowTitleInclude;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.tv_daochu)
    TextView tvDaochu;
    @Bind(R.id.tv_time1)
    TextView tvTime1;
    @Bind(R.id.ll_time1)
    LinearLayout llTime1;
    @Bind(R.id.tv_time2)
    TextView tvTime2;
    @Bind(R.id.ll_time2)
    LinearLayout llTime2;
    /**
     * Read from the launching intent and passed on unchanged to both the history screen and the
     * result screen.
     */
    private String offlineId;
    /**
     * Tag position i maps to class_list index i, so the "all" tag sits at index class_list.size().
     */
    private List<AdminScheduleClassBean.AdminScheduleClassResult> class_list;
    /**
     * Both dialogs list this same list: the start dialog shows each entry's getStartTime and the
     * end dialog shows each entry's getEndTime.
     */
    private List<AdminSignInResultCourseDateBean.AdminSignInResultCourseDateResult> data_time;
    private int selectTime1 = -1;
    /**
     * The end index never ends up below the start index, because the end dialog lists entries only
     * from selectTime1 onward, and choosing a later start clears it.
     */
    private int selectTime2 = -1;

    @Override
    protected void initView() {
        offlineId = getIntent().getStringExtra("offlineId");
        ivBack.setOnClickListener(this);
        tvTitle.setText("签到结果导出");
        tvRight.setText("历史");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        // These are unchecked casts, so the extras must hold lists of these bean types.
        data_time = (List<AdminSignInResultCourseDateBean.AdminSignInResultCourseDateResult>) getIntent().getSerializableExtra("coursedate_list");
        llTime1.setOnClickListener(this);
        llTime2.setOnClickListener(this);
        class_list = (List<AdminScheduleClassBean.AdminScheduleClassResult>) getIntent().getSerializableExtra("class_list");
        // bindData iterates class_list, so a launch without the "class_list" extra fails there
        // with a NullPointerException.
        bindData();
        tvDaochu.setOnClickListener(this);
    }

    private void bindData() {
        TagAdapter adapter;
        final List<String> data = new ArrayList<>();
        for (AdminScheduleClassBean.AdminScheduleClassResult result : class_list) {
            data.add(result.getClassName());
        }
        // The last tag selects every class
        data.add("全部");
        adapter = new TagAdapter<String>(data) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = View.inflate(parent.getContext(), R.layout.item_adminexportactivitytagadapter, null);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                // Reads from data by position rather than using the passed value o, which refers
                // to the same entry.
                tv.setText(data.get(position));
                return view;
            }
        };
        idFlowlayout.setAdapter(adapter);
        // Every tag position including the "all" tag. For example, with three classes it is
        // {0,1,2,3}.
        final Set<Integer> allSet = new HashSet<>();
        for (int i = 0; i < data.size(); i++) {
            allSet.add(i);
        }
        final TagAdapter finalAdapter = adapter;
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping "all" selects every tag. Tapping any class tag instead keeps the
                // layout's current selection but removes the "all" index. For example, with three
                // classes a selection of {0,2,3} becomes {0,2}.
                if (position == data.size() - 1) {
                    finalAdapter.setSelectedList(allSet);
                } else {
                    Set<Integer> set = idFlowlayout.getSelectedList();
                    set.remove(data.size() - 1);
                    finalAdapter.setSelectedList(set);
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminexport;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(activity, AdminExportHistoryActivity.class);
                intent.putExtra("offlineId", offlineId);
                startActivity(intent);
                break;
            case R.id.tv_daochu:
                getPermission();
                break;
            case R.id.ll_time1:
                selectTime(1);
                break;
            case R.id.ll_time2:
                // The end dialog lists entries starting at selectTime1, so it cannot open until a
                // start has been chosen.
                if (selectTime1 != -1) {
                    selectTime(2);
                } else {
                    ToastUtil.showToast("请选择起始时间");
                }
                break;
        }
    }

    private void getPermission() {
        // If storage permission is already held, the export starts straight away.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            daochu();
        } else {
            // The runtime request is made only on API 23 and later. Request code 1 is the case
            // handled in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                ToastUtil.showToast("未授予存储权限");
                daochu();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the request is interrupted, is handled the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    daochu();
                } else {
                    ToastUtil.showToast("存储权限未授予，导出功能无法使用");
                }
        }
    }

    private void daochu() {
        String classIds = "";
        String classNames = "";
        Set<Integer> set;
        set = idFlowlayout.getSelectedList();
        // Drop the "all" tag, it has no class behind it
        set.remove(class_list.size());
        // Checks run in order (classes, then start, then end), and only the first missing choice
        // is reported.
        if (set == null || set.size() == 0) {
            ToastUtil.showToast("请选择班级");
        } else if (selectTime1 == -1) {
            ToastUtil.showToast("请选择起始时间");
        } else if (selectTime2 == -1) {
            ToastUtil.showToast("请选择结束时间");
        } else {
            // Ids and names are joined in the set's iteration order, with a comma before every
            // item except the first. For example, classes with ids 11 and 13 give "11,13".
            List<Integer> list = new ArrayList<>(set);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    classIds += class_list.get(list.get(i)).getOfflineClassId();
                    classNames += class_list.get(list.get(i)).getClassName();
                } else {
                    classIds += "," + class_list.get(list.get(i)).getOfflineClassId();
                    classNames += "," + class_list.get(list.get(i)).getClassName();
                }
            }
            // The range runs from the start entry's start time to the end entry's end time.
            String startTime = data_time.get(selectTime1).getStartTime();
            String endTime = data_time.get(selectTime2).getEndTime();
            Intent intent = new Intent(activity, AdminExportResultActivity.class);
            intent.putExtra("offlineId", offlineId);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("classId", classIds);
            intent.putExtra("classId_Name", classNames);
            startActivity(intent);
        }
    }

    private void selectTime(final int type) {
        int selectTime;
        final int startPosition;
        // type 1 edits the start and lists data_time from index 0. Any other type edits the end
        // and lists data_time from the chosen start.
        if (type == 1) {
            selectTime = selectTime1;
            startPosition = 0;
        } else {
            // End times start at the chosen start time
            selectTime = selectTime2;
            startPosition = selectTime1;
        }
        // Each call builds and shows a new dialog, which is dismissed by a row tap or by the tv
        // view.
        final DialogUtil dialogUtil = new DialogUtil(activity);
        dialogUtil.initDialog(R.layout.dialog_adminexportactivity, 0);
        View view = dialogUtil.getView();
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        // The current index is copied into a final local so the adapter can highlight the row that
        // is already chosen.
        final int finalSelectTime = selectTime;
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Rows before startPosition are skipped. For example, with five dates and
                // selectTime1 = 2 there are three rows, and row 0 shows data_time index 2.
                return data_time.size() - startPosition;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a
                // row is first inflated.
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.item_adminexportactivitytimeadapter, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                if (type == 1) {
                    viewHolder.tv.setText(data_time.get(startPosition + position).getStartTime());
                } else {
                    viewHolder.tv.setText(data_time.get(startPosition + position).getEndTime());
                }
                // The chosen entry is drawn in the highlight colour and all other rows in grey,
                // comparing absolute indexes rather than row positions.
                if (position + startPosition == finalSelectTime) {
                    viewHolder.tv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
                } else {
                    viewHolder.tv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color666666, null));
                }
                // The listener is set again on every getView call, so a recycled row always writes
                // its current absolute index.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            selectTime1 = position + startPosition;
                            tvTime1.setText(data_time.get(selectTime1).getStartTime());
                            // Choosing a start later than the current end clears the end choice
                            // and its label. When the end is still unset (-1), this only sets it
                            // to -1 again.
                            if (selectTime1 > selectTime2) {
                                selectTime2 = -1;
                                tvTime2.setText("");
                            }
                        } else {
                            selectTime2 = position + startPosition;
                            tvTime2.setText(data_time.get(selectTime2).getEndTime());
                        }
                        dialogUtil.dismiss();
                    }
                });
                return convertView;
            }
        });
        // The tv view closes the dialog and leaves both selections unchanged.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        dialogUtil.showAnimationDialog();
    }

    /**
     * Row holder that caches the row's text view.
     */
    class ViewHolder {
        View convertView;
        TextView tv;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
            tv = (TextView) convertView.findViewById(R.id.tv);
        }
    }
}
