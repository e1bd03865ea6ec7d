/*
 * Shows the sessions of one offline course, organised first by class and then by day. initView
 * reads offlineId and offline_title from the intent extras and attaches the list adapter.
 * loadClassDate then fetches the classes, and initClassData turns them into a row of tabs inside
 * content_ll before the first class's schedule is requested. Every schedule response, whether from
 * that first request or from a tab tap, passes through loadScheduleDate into initScheduleData,
 * which rebuilds list_day and results_map, the two collections MyAdapter reads to draw one row per
 * day with one nested view per session. Tapping a session opens ScheduleDetailActivity, and both
 * requests carry the activity as their tag so onDestroy can cancel them.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminScheduleClassBean;
import com.brabelio.tpw.bean.AdminScheduleClassBean.AdminScheduleClassResult;
import com.brabelio.tpw.bean.OfflineDetailScheduleBean;
import com.brabelio.tpw.bean.OfflineDetailScheduleBean.OfflineDetailScheduleResult;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AdminScheduleActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_schedule)
    ListView lvSchedule;
    @Bind(R.id.content_ll)
    LinearLayout content_ll;
    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    private MyAdapter adapter_schedule;
    /**
     * Stays empty when the intent has no offlineId extra, and is then sent as an empty offid in
     * both request URLs.
     */
    private String offlineId = "";
    private String offline_title = "";
    private List<OfflineDetailScheduleResult> list_schedule = new ArrayList<>();
    /**
     * Distinct start dates formatted as yyyy-MM-dd, in the order each first appears in the
     * response; its size is the adapter's row count and its entries are the keys of results_map.
     */
    private List<String> list_day = new ArrayList<>();
    /**
     * Maps each date in list_day to that day's sessions in response order; it is rebuilt together
     * with list_day on every schedule response.
     */
    private Map<String, List<OfflineDetailScheduleResult>> results_map = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminschedule;
    }

    @Override
    protected void initView() {
        tvTitle.setText("课程列表");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        // The extras are cast straight to String, so a value of another type under either key
        // throws ClassCastException.
        if(getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null){
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        if(getIntent().getExtras() != null && getIntent().getExtras().get("offline_title") != null){
            offline_title = (String) getIntent().getExtras().get("offline_title");
        }
        // initData must run first, because the adapter it creates is what initScheduleData
        // notifies when the response triggered by loadClassDate arrives.
        initData();
        loadClassDate(offlineId);
    }

    private void initData() {
        ivBack.setOnClickListener(this);
        adapter_schedule = new MyAdapter();
        lvSchedule.setAdapter(adapter_schedule);
    }

    /**
     * Replaces every tab in content_ll with one inflated tab per class, in the order given;
     * results must not be null, and an empty list leaves the row empty.
     */
    public void initClassData(List<AdminScheduleClassResult> results) {
        content_ll.removeAllViews();

        for(int i = 0; i < results.size(); i++){
            View view_root = View.inflate(this, R.layout.item_adminschedule_hroiscroll, null);
            View line_vertical = view_root.findViewById(R.id.line_vertical);
            RadioButton rb_yiban = (RadioButton) view_root.findViewById(R.id.yiban_rb);
            View line_bottom = view_root.findViewById(R.id.line_bottom);
            rb_yiban.setText(results.get(i).getClassName());
            // Only the first tab starts checked with its bottom line shown, and only that tab
            // hides line_vertical; every later tab shows line_vertical and keeps it through later
            // taps.
            if(i == 0){
                rb_yiban.setChecked(true);
                line_bottom.setVisibility(View.VISIBLE);
                line_vertical.setVisibility(View.GONE);
            }else{
                rb_yiban.setChecked(false);
                line_bottom.setVisibility(View.GONE);
                line_vertical.setVisibility(View.VISIBLE);
            }

            final int current_position = i;
            // Captured as finals for the listener; the id is turned into text by concatenation, so
            // an id of 7 is sent as 7 in the request.
            final String class_id = results.get(i).getOfflineClassId()+"";
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request for the tapped class goes out before the tab state changes, so
                    // the new check mark shows at once while the list still shows the previous
                    // class until the response arrives.
                    loadScheduleDate(offlineId, GMZSharedPreference.getUserId(AdminScheduleActivity.this), class_id);

                    // Relies on child index i matching the position in results, which holds
                    // because content_ll was cleared and then filled in that same order; this
                    // moves the check and bottom line but never touches line_vertical.
                    for (int i = 0; i < content_ll.getChildCount(); i++){
                        if(i == current_position){
                            RadioButton rb = (RadioButton) content_ll.getChildAt(i).findViewById(R.id.yiban_rb);
                            View line_bottom = content_ll.getChildAt(i).findViewById(R.id.line_bottom);
                            rb.setChecked(true);
                            line_bottom.setVisibility(View.VISIBLE);
                        }else{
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

    /**
     * Clears all three collections first so nothing from the previously selected class survives,
     * then rebuilds list_day and results_map from results; a null list would throw, which the
     * caller avoids by checking for null.
     */
    public void initScheduleData(List<OfflineDetailScheduleResult> results) {
        list_schedule.clear();
        list_day.clear();
        results_map.clear();
        if(results.size() > 0){
            list_schedule.addAll(results);
            // 收集不重复的日期
            for(int i = 0; i < results.size(); i++){
                // Only the calendar day of the start time counts; a session whose getStartTime()
                // returns null throws a NullPointerException here.
                String date = OtherTools.dateFormat(results.get(i).getStartTime().getTime(), "yyyy-MM-dd");
                // Linear search through list_day: a match stops the scan, and reaching the last
                // entry without a match appends the date. With sessions on days A, B, A, B the
                // list ends as A, B, so it keeps first-seen order and never holds a duplicate.
                if(list_day.size() > 0){
                    for(int j = 0; j < list_day.size(); j++){
                        if(date.equals(list_day.get(j))){
                            break;
                        }else if(j == list_day.size() - 1){
                            list_day.add(date);
                            break;
                        }
                    }
                }else{
                    list_day.add(date);
                }
            }
            // 按日期分组课程
            if(list_day.size() > 0){
                // For each distinct day, all results are scanned again and those on that day
                // collected, so sessions within a day keep the server's order rather than being
                // sorted by time.
                for(int j = 0; j < list_day.size(); j++){
                    List<OfflineDetailScheduleResult> list_oneDay = new ArrayList<>();
                    for(int i = 0; i < results.size(); i++){
                        String date = OtherTools.dateFormat(results.get(i).getStartTime().getTime(), "yyyy-MM-dd");
                        if(list_day.get(j).equals(date)){
                            list_oneDay.add(results.get(i));
                        }
                    }
                    results_map.put(list_day.get(j), list_oneDay);
                }
            }

            adapter_schedule.notifyDataSetChanged();
            // Scrolls back to the first day so that switching class does not leave the list
            // scrolled partway into the new data.
            lvSchedule.setSelection(0);
        }else{
            // With no sessions the toast shows and the adapter is still notified, so the rows of
            // the previous class disappear because list_day is now empty.
            ToastUtil.showToast("无数据");
            adapter_schedule.notifyDataSetChanged();
        }
    }

    /**
     * Filled and discarded within a single getView call; it is never attached to the row as a tag.
     */
    public class ViewHolder{
        public TextView date_tv;
        public LinearLayout content_ll;
    }
    /**
     * Row count and content are read from list_day and results_map by position, so any change to
     * either must be followed by notifyDataSetChanged on the main thread.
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
            // convertView is not reused: each call inflates a fresh row and adds the day's session
            // views to its empty content_ll, so session views from a recycled row cannot pile up
            // under the new ones.
            ViewHolder holder = new ViewHolder();
            View view = View.inflate(activity, R.layout.item_schedule_xlv, null);
            holder.date_tv = (TextView) view.findViewById(R.id.date_tv);
            holder.content_ll = (LinearLayout) view.findViewById(R.id.content_ll);

            holder.date_tv.setText(list_day.get(position));
            List<OfflineDetailScheduleResult> list_oneDay = results_map.get(list_day.get(position));
            if(list_oneDay != null && list_oneDay.size() > 0){
                for(int i = 0; i < list_oneDay.size(); i++){
                    View rootView = View.inflate(activity, R.layout.item_schedule_lv, null);
                    TextView date_tv = (TextView) rootView.findViewById(R.id.date_tv);
                    TextView title_tv = (TextView) rootView.findViewById(R.id.title_tv);
                    TextView teacher_name_tv = (TextView) rootView.findViewById(R.id.teacher_name_tv);
                    TextView address_tv = (TextView) rootView.findViewById(R.id.address_tv);

                    // The label depends only on the start hour and needs it strictly above 12: a
                    // start at 12:30 gives hour 12 and the morning label, while a start at 13:05
                    // gives 13 and the afternoon label. Both times are printed with a full-width
                    // colon.
                    if(Integer.parseInt(OtherTools.dateFormat(list_oneDay.get(i).getStartTime().getTime(), "HH")) > 12){
                        date_tv.setText("下午：" + OtherTools.dateFormat(list_oneDay.get(i).getStartTime().getTime(), "HH：mm") + "—" + OtherTools.dateFormat(list_oneDay.get(i).getEndTime().getTime(), "HH：mm"));
                    }else{
                        date_tv.setText("上午：" + OtherTools.dateFormat(list_oneDay.get(i).getStartTime().getTime(), "HH：mm") + "—" + OtherTools.dateFormat(list_oneDay.get(i).getEndTime().getTime(), "HH：mm"));
                    }
                    title_tv.setText(list_oneDay.get(i).getName());
                    teacher_name_tv.setText(list_oneDay.get(i).getTeacher());
                    address_tv.setText("地点：" + list_oneDay.get(i).getAddress());

                    holder.content_ll.addView(rootView);

                    // Each session's catalogue id goes to the detail screen together with this
                    // screen's offlineId and offline_title.
                    final String courseId = list_oneDay.get(i).getOfflineCatelogId()+"";
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ScheduleDetailActivity.class);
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels whichever of the class or schedule requests are still pending under this
        // activity's tag before the activity is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取解析班级列表数据
     */
    public void loadClassDate(final String offlineId) {
        // A parse error shows a toast and stops. A SUCCESS code with a result builds the tabs and
        // loads the first class's schedule, and a SUCCESS code with no result shows a no-data
        // toast. Any other code shows the server message when one is present and otherwise does
        // nothing.
        OkGo.get("http://training.example/offline/getOfflineClass?offid=" + offlineId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("AdminScheduleActivity", "loadClassDate_onSuccess=：" + s);
                        AdminScheduleClassBean adminScheduleClassBean;
                        try {
                            adminScheduleClassBean = new Gson().fromJson(s, AdminScheduleClassBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.e("AdminScheduleActivity", "loadClassDate_parse=：" + e.toString());
                            ToastUtil.showToast("数据异常");
                            return;
                        }
                        if (adminScheduleClassBean != null && "SUCCESS".equals(adminScheduleClassBean.getCode())) {
                            if(adminScheduleClassBean.getResult()!= null){
                                List<AdminScheduleClassResult> results = adminScheduleClassBean.getResult();
                                initClassData(results);
                                // initClassData checks the first tab, so that class's schedule is
                                // fetched here to match; an empty class list sends no schedule
                                // request.
                                if(results.size() > 0 && results.get(0) != null){
                                    String class_id = results.get(0).getOfflineClassId()+"";
                                    loadScheduleDate(offlineId, GMZSharedPreference.getUserId(AdminScheduleActivity.this), class_id);
                                }
                            }else{
                                ToastUtil.showToast("无数据");
                            }
                        } else if (adminScheduleClassBean != null && !"SUCCESS".equals(adminScheduleClassBean.getCode()) && adminScheduleClassBean.getMsg() != null) {
                            ToastUtil.showToast(adminScheduleClassBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("AdminScheduleActivity", "loadClassDate_onError=：" + e.toString());
                        // A network failure only shows a toast, and the tabs and list keep
                        // whatever they showed before.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
    /**
     * 获取课程列表数据
     */
    public void loadScheduleDate(final String offlineId, int uid, String classId) {
        // Sends the stored user id along with the course and class ids. A parse error shows a
        // toast. A SUCCESS code with a null result shows rl_nodata, while a non-null result, even
        // an empty one, hides it and hands the list to initScheduleData.
        OkGo.get("http://training.example/offline/getOfflineCatelog?offid=" + offlineId + "&uid=" + uid + "&classId=" + classId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("AdminScheduleActivity", "loadScheduleDate_onSuccess=：" + s);
                        OfflineDetailScheduleBean offlineDetailScheduleBean;
                        try {
                            offlineDetailScheduleBean = new Gson().fromJson(s, OfflineDetailScheduleBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.e("AdminScheduleActivity", "loadScheduleDate_parse=：" + e.toString());
                            ToastUtil.showToast("数据异常");
                            return;
                        }
                        if (offlineDetailScheduleBean != null && "SUCCESS".equals(offlineDetailScheduleBean.getCode())) {
                            if(offlineDetailScheduleBean.getResult() != null){
                                rl_nodata.setVisibility(View.GONE);
                                List<OfflineDetailScheduleResult> results = offlineDetailScheduleBean.getResult();
                                initScheduleData(results);
                            }else{
                                rl_nodata.setVisibility(View.VISIBLE);
                            }
                        } else if (offlineDetailScheduleBean != null && !"SUCCESS".equals(offlineDetailScheduleBean.getCode()) && offlineDetailScheduleBean.getMsg() != null) {
                            ToastUtil.showToast(offlineDetailScheduleBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("AdminScheduleActivity", "loadScheduleDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
