/*
 * Shows the details of a single course schedule entry. initView reads offlineId, courseId and
 * offline_title from the intent extras, attaches a ScheduleDetailPresenter and asks it to load the
 * detail for courseId and the stored user id, and then wires the click listeners.
 * initScheduleDetailData fills in the theme, times, address and content from a ScheduleDetailBean,
 * rebuilds the teacher and resource rows, and caches the strings the sign-in screen needs. Taps on
 * back, notes, sign-in, a teacher's question link or a resource row either finish the screen or
 * start another activity, passing ids from the extras. A resource tap stores the chosen PDF name
 * and URL in fields, so the viewer can open either at once or after the storage permission result.
 * The user role from shared preferences hides the sign-in icon and the question links for role 3
 * and picks the sign-in screen for role 1.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineDetailScheduleBean;
import com.brabelio.tpw.bean.ScheduleDetailBean;
import com.brabelio.tpw.presenter.ScheduleDetailPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程日程-单个日程详情
 */
public class ScheduleDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.schedule_signIn)
    ImageView schedule_signIn;
    @Bind(R.id.schedule_tvTeacher_title)
    TextView schedule_tvTeacher_title;
    @Bind(R.id.schedule_tvTeacher_ll)
    LinearLayout schedule_tvTeacher_ll;
    /**
     * Used only to show or hide the divider under the teacher rows, so no subtype is needed.
     */
    @Bind(R.id.line_below_schedule_tvTeacher_ll)
    View line_below_schedule_tvTeacher_ll;
    @Bind(R.id.schedule_tvSource)
    TextView schedule_tvSource;
    @Bind(R.id.schedule_tvSource_ll)
    LinearLayout schedule_tvSource_ll;
    @Bind(R.id.line_below_schedule_tvSource_ll)
    View line_below_schedule_tvSource_ll;
    @Bind(R.id.schedule_tvTitle)
    TextView schedule_tvTitle;
    @Bind(R.id.schedule_tvTime)
    TextView schedule_tvTime;
    @Bind(R.id.below_schedule_tvTime)
    TextView below_schedule_tvTime;
    @Bind(R.id.schedule_tvAddress)
    TextView schedule_tvAddress;
    @Bind(R.id.schedule_tvContent)
    TextView schedule_tvContent;

    /**
     * Each extra starts as an empty string and keeps it when the intent lacks that key, so the
     * values passed on to other screens are never null.
     */
    private String offlineId="";
    private String courseId="";
    private String offline_title="";

    /**
     * Created and attached in initView, where its load call is given courseId, not offlineId.
     */
    private ScheduleDetailPresenter presenter;

    private MyAdapter adapter_schedule;
    private List<OfflineDetailScheduleBean.OfflineDetailScheduleResult> list_schedule = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * Shows the default icon while an avatar loads, when the URI is empty and when loading fails,
     * and caches results in memory and on disk.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions options_imageloader = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default).showImageForEmptyUri(R.mipmap.icon_default)
            .showImageOnFail(R.mipmap.icon_default).cacheInMemory(true).cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    private String signinresult_time = ""; //时间段
    private String signinresult_title = ""; //主题
    private String signinresult_teacher = ""; //辅导老师
    private String signinresult_address = ""; //地址

    /**
     * Hold the PDF from the resource row tapped last. getPermission and onRequestPermissionsResult
     * read them, so they must be set before either runs.
     */
    private String pdfName = "";
    private String pdfUrl = "";

    /**
     * The extras are read before the load request because courseId is sent with it. initData then
     * wires the header and the sign-in icon.
     */
    @Override
    protected void initView() {
        tvTitle.setText("课程详情");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        // The null checks on the extras bundle and on the key keep the empty default when either
        // one is missing.
        if (getIntent().getExtras()!=null&&getIntent().getExtras().get("offlineId")!=null){
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }

        if (getIntent().getExtras()!=null&&getIntent().getExtras().get("courseId")!=null){
            courseId = (String) getIntent().getExtras().get("courseId");
        }

        if (getIntent().getExtras()!=null&&getIntent().getExtras().get("offline_title")!=null){
            offline_title = (String) getIntent().getExtras().get("offline_title");
        }

        //课程日程-单个日程详情
        presenter = new ScheduleDetailPresenter();
        presenter.attach(this);
        // The user id comes from shared preferences, so this screen relies on a stored login.
        presenter.loadScheduleDetailDate(courseId, GMZSharedPreference.getUserId(this));

        initData();
    }

    private void initData() {
        //后退
        ivBack.setOnClickListener(this);
        //右上角：笔记
        tvRight.setVisibility(View.VISIBLE);
        // This runs after the line above has made the button visible, so for role 3 the notes
        // button ends up hidden.
        if (GMZSharedPreference.getUserRole(activity)==3){//角色3不显示
            tvRight.setVisibility(View.GONE);
        }
        tvRight.setText("添加笔记");
        tvRight.setTextColor(Color.parseColor("#5286ed"));
        tvRight.setOnClickListener(this);
        if (GMZSharedPreference.getUserRole(activity)==3){//角色3不显示
            // For role 3 the sign-in icon is hidden and gets no listener. Other roles get the
            // click handler here, before any data has loaded.
            schedule_signIn.setVisibility(View.GONE);
        } else {
            //签到
            schedule_signIn.setOnClickListener(this);
        }


        adapter_schedule = new MyAdapter();
    }

    /**
     * 填充数据
     */
    public void initScheduleDetailData(ScheduleDetailBean scheduleDetailBean) {

        //判断课程日程是否需要签到
        if (scheduleDetailBean.getResult()!=null&&scheduleDetailBean.getResult().getNeedSignin()==0){
            schedule_signIn.setVisibility(View.GONE);
        } else {
            // Any needSignin other than 0, and also a missing result, shows the icon. A
            // customValue of "1" picks the signed-in image, and any other value picks the unsigned
            // one.
            schedule_signIn.setVisibility(View.VISIBLE);
            if (scheduleDetailBean.getCustomValue().equals("1")){
                schedule_signIn.setBackgroundResource(R.mipmap.scheduledetail_signin_true);  // 签到了图标
            } else {
               schedule_signIn.setBackgroundResource(R.mipmap.scheduledetail_signin); // 没有签到的图标
            }

            // The role check repeats here because the branch has just made the icon visible again,
            // which would undo the hiding done in initData.
            if (GMZSharedPreference.getUserRole(activity)==3){//角色3不显示
                schedule_signIn.setVisibility(View.GONE);
            } else {
                //签到
                schedule_signIn.setOnClickListener(this);
            }
        }

        //辅导老师
        if (scheduleDetailBean.getObject()!=null&& scheduleDetailBean.getObject().size()>0&&scheduleDetailBean.getObject().get(0)!=null){
            // The teacher section appears only when the list exists, is non-empty and its first
            // entry is non-null. Its title, row container and divider are always shown or hidden
            // together.
            schedule_tvTeacher_title.setVisibility(View.VISIBLE);
            schedule_tvTeacher_ll.setVisibility(View.VISIBLE);
            line_below_schedule_tvTeacher_ll.setVisibility(View.VISIBLE);
            initScheduleTeacher(scheduleDetailBean.getObject());
        } else {
            schedule_tvTeacher_title.setVisibility(View.GONE);
            schedule_tvTeacher_ll.setVisibility(View.GONE);
            line_below_schedule_tvTeacher_ll.setVisibility(View.GONE);
        }

        // With no result, the text views keep what they held before and the cached sign-in strings
        // stay unchanged.
        if (scheduleDetailBean.getResult()!=null) {
            //主题
            schedule_tvTitle.setText(scheduleDetailBean.getResult().getName());
            //时间
            schedule_tvTime.setText("时间：" + OtherTools.dateFormat(scheduleDetailBean.getResult().getStartTime().getTime(), "yyyy-MM-dd"));
            // Joins the start and end clock times with a dash. For example, a start at 9:00 and an
            // end at 11:30 give "09：00—11：30", with the full-width colon taken from the pattern.
            below_schedule_tvTime.setText(OtherTools.dateFormat(scheduleDetailBean.getResult().getStartTime().getTime(), "HH：mm") + "—" + OtherTools.dateFormat(scheduleDetailBean.getResult().getEndTime().getTime(), "HH：mm"));
            //地址
            schedule_tvAddress.setText("地点：" + scheduleDetailBean.getResult().getAddress());
            //内容
            schedule_tvContent.setText(scheduleDetailBean.getResult().getContent());
            // Repeats the time range shown above so it can be sent as the "time" extra to
            // SignInResultActivity.
            signinresult_time = OtherTools.dateFormat(scheduleDetailBean.getResult().getStartTime().getTime(), "HH：mm") + "—" + OtherTools.dateFormat(scheduleDetailBean.getResult().getEndTime().getTime(), "HH：mm");
            signinresult_title = scheduleDetailBean.getResult().getName();
            signinresult_teacher = scheduleDetailBean.getResult().getTeacher();
            signinresult_address = scheduleDetailBean.getResult().getAddress();
            //资料
            if (scheduleDetailBean.getResult().getResource() != null && scheduleDetailBean.getResult().getResource().length() > 0) {
                schedule_tvSource.setVisibility(View.VISIBLE);
                schedule_tvSource_ll.setVisibility(View.VISIBLE);
                line_below_schedule_tvSource_ll.setVisibility(View.VISIBLE);
                String resource = scheduleDetailBean.getResult().getResource();
                // Entries are separated by commas. For example, "a/x#Intro,a/y#Notes" splits into
                // two entries and becomes two rows.
                String[] resource_list = resource.split(",");
                if (resource_list.length > 1) {
                    initScheduleSource(resource_list);
                } else {
                    // With no comma, split returns a single element equal to the whole string, so
                    // wrapping it by hand produces the same one-entry array.
                    String[] resource_list2 = new String[]{resource};
                    initScheduleSource(resource_list2);
                }
            } else {
                schedule_tvSource.setVisibility(View.GONE);
                schedule_tvSource_ll.setVisibility(View.GONE);
                line_below_schedule_tvSource_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one row per teacher with name, level, profile and avatar, plus a link that opens
     * QuestionListActivity for that teacher.
     */
    public void initScheduleTeacher(List<ScheduleDetailBean.Object> teachers) {
        // Clearing first means a repeated load replaces the rows instead of stacking duplicates.
        schedule_tvTeacher_ll.removeAllViews();
        for (int i=0;i<teachers.size();i++){
            View view_root = View.inflate(this, R.layout.item_scheduledetail_teacher, null);
            CircleImageView circle_avatar = (CircleImageView) view_root.findViewById(R.id.circle_avatar);
            TextView name_tv = (TextView) view_root.findViewById(R.id.name_tv);
            TextView zhiwu_tv = (TextView) view_root.findViewById(R.id.zhiwu_tv);
            TextView tiwen_tv = (TextView) view_root.findViewById(R.id.tiwen_tv);
            TextView jieshao_tv = (TextView) view_root.findViewById(R.id.jieshao_tv);

            // For role 3 the question link is hidden in every row.
            if (GMZSharedPreference.getUserRole(activity)==3){//角色3不显示
                tiwen_tv.setVisibility(View.GONE);
            }
            // If filling a row throws, the error is only logged. The row is still added, because
            // addView sits after the catch.
            try{
                name_tv.setText(teachers.get(i).getName());
                zhiwu_tv.setText(teachers.get(i).getTeachingLevel());
                jieshao_tv.setText(teachers.get(i).getProfile());
                imageLoader.displayImage("http://school.example/"+teachers.get(i).getHeadPic(), circle_avatar, options_imageloader);
                // A sex of 1 selects the text "ask him", and any other value selects "ask her".
                if (teachers.get(i).getSex()==1){
                    tiwen_tv.setText("向他提问");
                } else {
                    tiwen_tv.setText("向她提问");
                }

                // Copied into finals so that each row's listener opens the questions of its own
                // teacher, not the last one in the loop.
                final int teacherId = teachers.get(i).getUserId();
                final String teacherName = teachers.get(i).getName();

                tiwen_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, QuestionListActivity.class);
                        intent.putExtra("teacherId", teacherId);
                        intent.putExtra("teacherName", teacherName);
                        startActivity(intent);
                    }
                });
            } catch (Exception e){
                Log.e("ScheduleDetailActivity","try_catch"+e.toString());
            }
            schedule_tvTeacher_ll.addView(view_root);
        }
    }

    /**
     * Builds one tappable row per resource entry and shows each entry's name with ".pdf" appended.
     */
    public void initScheduleSource(String[] list){
        schedule_tvSource_ll.removeAllViews();
        for (int i=0; i<list.length; i++){
            View view_root = View.inflate(this, R.layout.item_scheduledetail_source, null);
            TextView schedule_tvName = (TextView) view_root.findViewById(R.id.schedule_tvName);

            // Each entry is expected as path#name. For example, "a/x#Intro" gives the name
            // "Intro.pdf", and its URL is the fixed base followed by "a/x".
            String[] resource_list=list[i].split("#");
            schedule_tvName.setText(resource_list[1]+".pdf");
            final String pdfName = resource_list[1]+".pdf"; //PDF文件名称
            final String pdfUrl = "http://school.example/"+resource_list[0]; //PDF下载地址

            view_root.setOnClickListener(new View.OnClickListener() { //查看PDF课件
                @Override
                public void onClick(View v) {
                    // The locals are written to the activity's fields, because the permission
                    // callback may open the viewer later and can only read the fields.
                    ScheduleDetailActivity.this.pdfName = pdfName;
                    ScheduleDetailActivity.this.pdfUrl = pdfUrl;
                    getPermission();
                }
            });

            schedule_tvSource_ll.addView(view_root);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scheduledetail;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Back finishes the screen, and the notes button and sign-in icon
        // each start another activity.
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_right: // 课程笔记
                Intent intent_offline = new Intent(activity, AnswerOrReplayActivity.class);
                intent_offline.putExtra("toTeacher", 1);
                intent_offline.putExtra("which", 5);
                intent_offline.putExtra("type", 2);
                // offlineId is parsed into an Integer and sent as "lineId", along with fixed
                // toTeacher, which and type values.
                intent_offline.putExtra("lineId", Integer.valueOf(offlineId));
                activity.startActivity(intent_offline);
                break;
            case R.id.schedule_signIn:
                // Role 1 goes to OfflineDetailSignInActivity with courseId under the key
                // "catelogId". Every other role that can tap the icon goes to
                // SignInResultActivity.
                if(GMZSharedPreference.getUserRole(activity)==1){
                    Intent intent = new Intent(activity, OfflineDetailSignInActivity.class);
                    intent.putExtra("offlineId", offlineId);
                    intent.putExtra("catelogId", courseId);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, SignInResultActivity.class);
                    intent.putExtra("offlineId", offlineId);
                    intent.putExtra("courseId", courseId);
                    // These strings are cached by initScheduleDetailData and stay empty if the
                    // icon is tapped before any result has loaded.
                    intent.putExtra("time", signinresult_time);
                    intent.putExtra("title", signinresult_title);
                    intent.putExtra("teacher", signinresult_teacher);
                    intent.putExtra("address", signinresult_address);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加存储权限
     */
    private void getPermission(){
        // Opens PDFViewActivity at once if storage permission is already granted. Otherwise it
        // asks for the permission, or shows a toast on API levels below 23.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT>=23){
                // Request code 1 must match case 1 in onRequestPermissionsResult, which opens the
                // viewer with the same extras once permission is granted.
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            } else {
                ToastUtil.showToast("存储权限未授予，无法查看文档");
            }
        } else {
            Intent intent = new Intent(activity, PDFViewActivity.class);
            intent.putExtra("offlineId", offlineId);
            intent.putExtra("courseId", courseId);
            intent.putExtra("offline_title", offline_title);
            intent.putExtra("pdfName", pdfName);
            intent.putExtra("pdfUrl", pdfUrl);
            activity.startActivity(intent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1:
                // An empty grantResults array, as when the request is interrupted, is treated the
                // same as a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(activity, PDFViewActivity.class);
                    intent.putExtra("offlineId", offlineId);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("offline_title", offline_title);
                    intent.putExtra("pdfName", pdfName);
                    intent.putExtra("pdfUrl", pdfUrl);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.showToast("存储权限未授予，无法查看文档");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Caches the four text views of a schedule row once per inflated view, so a recycled row skips
     * the findViewById lookups.
     */
    public class ViewHolder{
        public TextView date_tv; //日期时间段
        public TextView title_tv; //课题
        public TextView teacher_name_tv; //辅导老师
        public TextView address_tv; //地点
    }

    /**
     * Adapts list_schedule into rows, and the row count follows the list size.
     */
    public class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list_schedule.size();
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

            ViewHolder holder = null;
            // A new view is inflated and tagged with its holder only when there is nothing to
            // recycle. Otherwise the holder stored in the recycled view's tag is reused.
            if (convertView==null){
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_schedule_lv, null);

                holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
                holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                holder.teacher_name_tv = (TextView) convertView.findViewById(R.id.teacher_name_tv);
                holder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Shows the full start date and time and the full end date and time, joined by a dash,
            // with the same full-width colon as the detail header.
            holder.date_tv.setText(OtherTools.dateFormat(list_schedule.get(position).getStartTime().getTime(),"yyyy-MM-dd HH：mm")+"—"+OtherTools.dateFormat(list_schedule.get(position).getEndTime().getTime(),"yyyy-MM-dd HH：mm"));
            holder.title_tv.setText(list_schedule.get(position).getName());
            holder.teacher_name_tv.setText(list_schedule.get(position).getTeacher());
            holder.address_tv.setText(list_schedule.get(position).getAddress());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return convertView;
        }

    }
}
