/*
 * Shows the timetable of an offline training as a list of days, each listing its sessions, for the
 * class picked. initView reads offlineId, offline_title, role and offlineClassId from the intent
 * and attaches an OfflineDetailSchedulePresenter. With role "2" it fetches the classes itself over
 * OkGo, builds a tab strip through initClassData and requests the first class's schedule; a tab
 * tap requests that class instead. Any other role requests the schedule for the extra's class
 * straight away. initScheduleData regroups each reply into list_day and results_map, which
 * MyAdapter renders, and a session tap opens ScheduleDetailActivity.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminScheduleClassBean;
import com.brabelio.tpw.bean.OfflineDetailScheduleBean;
import com.brabelio.tpw.presenter.OfflineDetailSchedulePresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 线下培训详情——课表
 */

public class OfflineDetailScheduleActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_schedule)
    ListView lvSchedule;
    @Bind(R.id.horiscroll)
    HorizontalScrollView horiscroll;
    @Bind(R.id.content_ll)
    LinearLayout content_ll;
    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    private MyAdapter adapter_schedule;
    private OfflineDetailSchedulePresenter presenter;
    /**
     * Stays 0 when the extra is missing, and is then sent as "0".
     */
    private int offlineClassId;

    private String offlineId = "";
    private String offline_title = "";
    /**
     * Chooses between the class-tab path and the direct schedule load in initView; stays empty
     * when the extra is absent.
     */
    private String role = "";

    private List<OfflineDetailScheduleBean.OfflineDetailScheduleResult> list_schedule = new ArrayList<>();
    /**
     * Distinct session dates as yyyy-MM-dd, in the order first met in the reply; one list row
     * each.
     */
    private List<String> list_day = new ArrayList<>();
    /**
     * Maps each date in list_day to its sessions; both are rebuilt together by initScheduleData
     * and read together by MyAdapter.
     */
    private Map<String, List<OfflineDetailScheduleBean.OfflineDetailScheduleResult>> results_map = new HashMap<>();

    @Override
    protected void initView() {
        tvTitle.setText("班级课程");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().get("offline_title") != null) {
            offline_title = (String) getIntent().getExtras().get("offline_title");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().get("role") != null) {
            role = (String) getIntent().getExtras().get("role");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineClassId") != null) {
            // Cast to Integer, so the extra must have been put as an int.
            offlineClassId = (Integer) getIntent().getExtras().get("offlineClassId");
        }

        presenter = new OfflineDetailSchedulePresenter();
        presenter.attach(this);

        // role defaults to an empty string and is only overwritten by a non-null extra, so equals
        // never sees null here.
        if (role.equals("2")) {
            loadScheduleClassDate(offlineId);
            // The class strip is made visible only on this path.
            horiscroll.setVisibility(View.VISIBLE);
        } else {
            // The user id comes from GMZSharedPreference and the class id is passed as a string.
            presenter.loadScheduleDate(offlineId, GMZSharedPreference.getUserId(this), offlineClassId + "");
        }
        initData();
    }

    private void initData() {
        ivBack.setOnClickListener(this);
        adapter_schedule = new MyAdapter();
        lvSchedule.setAdapter(adapter_schedule);
    }

    /**
     * Rebuilds the tab strip from scratch: one inflated item per class, the first checked and
     * underlined, every later one showing a left divider instead.
     */
    public void initClassData(List<AdminScheduleClassBean.AdminScheduleClassResult> results) {
        content_ll.removeAllViews();
        for (int i = 0; i < results.size(); i++) {
            View view_root = View.inflate(this, R.layout.item_adminschedule_hroiscroll, null);
            View line_vertical = view_root.findViewById(R.id.line_vertical);
            final RadioButton rb_yiban = (RadioButton) view_root.findViewById(R.id.yiban_rb);
            View line_bottom = view_root.findViewById(R.id.line_bottom);
            rb_yiban.setText(results.get(i).getClassName());
            if (i == 0) {
                rb_yiban.setChecked(true);
                line_bottom.setVisibility(View.VISIBLE);
                line_vertical.setVisibility(View.GONE);
            } else {
                rb_yiban.setChecked(false);
                line_bottom.setVisibility(View.GONE);
                line_vertical.setVisibility(View.VISIBLE);
            }
            // Position and class id are copied per iteration so each tap listener keeps its own.
            final int current_position = i;
            final String class_id = results.get(i).getOfflineClassId() + "";
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap requests the new class's schedule first, then walks every tab so
                    // only the tapped one stays checked and underlined; dividers are not touched.
                    presenter.loadScheduleDate(offlineId, GMZSharedPreference.getUserId(OfflineDetailScheduleActivity.this), class_id);
                    for (int i = 0; i < content_ll.getChildCount(); i++) {
                        if (i == current_position) {
                            RadioButton rb = (RadioButton) content_ll.getChildAt(i).findViewById(R.id.yiban_rb);
                            View line_bottom = content_ll.getChildAt(i).findViewById(R.id.line_bottom);
                            rb.setChecked(true);
                            line_bottom.setVisibility(View.VISIBLE);
                        } else {
                            RadioButton rb = (RadioButton) content_ll.getChildAt(i).findViewById(R.id.yiban_rb);
                            View line_bottom = content_ll.getChildAt(i).findViewById(R.id.line_bottom);
                            rb.setChecked(false);
                            line_bottom.setVisibility(View.GONE);
                        }
                    }
                }
            });
            content_ll.addView(view_root);
        }
    }

    public void initScheduleData(List<OfflineDetailScheduleBean.OfflineDetailScheduleResult> results) {
        // All three collections are cleared first so a reply for another class replaces the old
        // one entirely, even when it is empty.
        list_schedule.clear();
        list_day.clear();
        results_map.clear();
        if (results.size() > 0) {
            list_schedule.addAll(results);
            for (int i = 0; i < results.size(); i++) {
                String date = com.brabelio.tpw.util.OtherTools.dateFormat(results.get(i).getStartTime().getTime(), "yyyy-MM-dd");
                // Adds date to list_day unless already there: the inner loop breaks on a match and
                // appends only on reaching the last entry without one. Example: dates 05-01,
                // 05-01, 05-02 give [05-01] after the first, a break for the second, and an append
                // at j 0 for the third. An appended date is met by the next pass of the loop and
                // ends it through break.
                if (list_day.size() > 0) {
                    for (int j = 0; j < list_day.size(); j++) {
                        if (!date.equals(list_day.get(j))) {
                            if (j == (list_day.size() - 1)) {
                                list_day.add(date);
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    list_day.add(date);
                }
            }
            if (list_day.size() > 0) {
                for (int j = 0; j < list_day.size(); j++) {
                    //一天
                    List<OfflineDetailScheduleBean.OfflineDetailScheduleResult> list_oneDay = new ArrayList<>();
                    // Second pass gathers, for each day, the sessions on that date in reply order;
                    // the date is formatted again for every result and every day.
                    for (int i = 0; i < results.size(); i++) {
                        String date = com.brabelio.tpw.util.OtherTools.dateFormat(results.get(i).getStartTime().getTime(), "yyyy-MM-dd");
                        if (list_day.get(j).equals(date)) {
                            list_oneDay.add(results.get(i));
                        }
                    }

                    results_map.put(list_day.get(j), list_oneDay);
                }
            }
            adapter_schedule.notifyDataSetChanged();
            // Scrolls back to the first day for each new non-empty reply.
            lvSchedule.setSelection(0);
        } else {
            // The lists were already cleared, so notifying empties the visible timetable alongside
            // the toast.
            ToastUtil.showToast("无数据");
            adapter_schedule.notifyDataSetChanged();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter set in initView.
        if (presenter != null) presenter.dettach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * One row per day in list_day; getItem and getItemId return null and 0, so rows are reached by
     * position only.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_day.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored: every call inflates a fresh day row and its own holder, so
            // nested session views are never appended onto a reused row.
            ViewHolder holder = new ViewHolder();
            View view = View.inflate(activity, R.layout.item_schedule_xlv, null);
            holder.date_tv = (TextView) view.findViewById(R.id.date_tv);
            holder.content_ll = (LinearLayout) view.findViewById(R.id.content_ll);

            holder.date_tv.setText(list_day.get(position));

            // A day with no entry or an empty list in results_map shows only its date.
            List<OfflineDetailScheduleBean.OfflineDetailScheduleResult> list_oneDay = results_map.get(list_day.get(position));
            if (list_oneDay != null && list_oneDay.size() > 0) {
                for (int i = 0; i < list_oneDay.size(); i++) {
                    View rootView = View.inflate(activity, R.layout.item_schedule_lv, null);
                    TextView date_tv = (TextView) rootView.findViewById(R.id.date_tv);
                    TextView title_tv = (TextView) rootView.findViewById(R.id.title_tv);
                    TextView teacher_name_tv = (TextView) rootView.findViewById(R.id.teacher_name_tv);
                    TextView address_tv = (TextView) rootView.findViewById(R.id.address_tv);

                    // The start hour is read in 24-hour form and only hours above 12 take the 下午
                    // label, so a 12:30 start is labelled 上午. Both branches print start and end as
                    // hours and minutes.
                    if (Integer.parseInt(com.brabelio.tpw.util.OtherTools.dateFormat(list_oneDay.get(i).getStartTime().getTime(), "HH")) > 12) {
                        date_tv.setText("下午：" + com.brabelio.tpw.util.OtherTools.dateFormat(list_oneDay.get(i).getStartTime().getTime(), "HH：mm") + "—" + com.brabelio.tpw.util.OtherTools.dateFormat(list_oneDay.get(i).getEndTime().getTime(), "HH：mm"));
                    } else {
                        date_tv.setText("上午：" + com.brabelio.tpw.util.OtherTools.dateFormat(list_oneDay.get(i).getStartTime().getTime(), "HH：mm") + "—" + com.brabelio.tpw.util.OtherTools.dateFormat(list_oneDay.get(i).getEndTime().getTime(), "HH：mm"));
                    }

                    title_tv.setText(list_oneDay.get(i).getName());
                    teacher_name_tv.setText(list_oneDay.get(i).getTeacher());

                    address_tv.setText("地点：" + list_oneDay.get(i).getAddress());
                    holder.content_ll.addView(rootView);

                    // The course id is taken from getOfflineCatelogId as a string and captured per
                    // session for its listener.
                    final String courseId = list_oneDay.get(i).getOfflineCatelogId() + "";
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ScheduleDetailActivity.class);
                            // ScheduleDetailActivity receives offlineId, courseId and
                            // offline_title as string extras.
                            intent.putExtra("offlineId", offlineId);

                            intent.putExtra("courseId", courseId);

                            intent.putExtra("offline_title", offline_title);
                            activity.startActivity(intent);
                        }
                    });
                }
            }
            return view;
        }
    }

    public class ViewHolder {
        public TextView date_tv;
        public LinearLayout content_ll;

    }

    /**
     * Fetches the class list for offid, tagged with the activity; on success it drives both the
     * tab strip and the first schedule load.
     */
    public void loadScheduleClassDate(final String offlineId) {
        OkGo.get("http://server.example/offline/getOfflineClass?offid=" + offlineId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("OfflineDetailScheduPre", "loadScheduleClassDate_onSuccess=：" + s);
                        // Gson maps the body straight into AdminScheduleClassBean; only a SUCCESS
                        // code with a non-null result goes on to build tabs.
                        AdminScheduleClassBean adminScheduleClassBean = new Gson().fromJson(s, AdminScheduleClassBean.class);
                        if (adminScheduleClassBean != null) {
                            if (adminScheduleClassBean.getCode().equals("SUCCESS")) {
                                if (adminScheduleClassBean.getResult() != null) {
                                    List<AdminScheduleClassBean.AdminScheduleClassResult> results = adminScheduleClassBean.getResult();
                                    // Tabs are built before the first schedule request, so tab 0
                                    // is already checked when its schedule is requested.
                                    initClassData(results);

                                    // An empty class list leaves the strip empty and requests no
                                    // schedule; a null first entry is skipped the same way.
                                    if (results.size() > 0) {
                                        if (results.get(0) != null) {
                                            final String class_id = results.get(0).getOfflineClassId() + "";
                                            presenter.loadScheduleDate(offlineId, GMZSharedPreference.getUserId(OfflineDetailScheduleActivity.this), class_id);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast("无数据");
                                }
                            } else if (!adminScheduleClassBean.getCode().equals("SUCCESS") && adminScheduleClassBean.getMsg() != null) {
                                ToastUtil.showToast(adminScheduleClassBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("OfflineDetailScheduPre", "loadScheduleClassDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * The only accessor for rl_nodata; nothing in this class changes its visibility.
     */
    public RelativeLayout getRl_nodata() {
        return rl_nodata;
    }
}
