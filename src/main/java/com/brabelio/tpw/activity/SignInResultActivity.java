/*
 * Shows sign-in statistics for one course session. initView reads the session details from the
 * Intent extras, wires up the header and list, then asks SignInResultPresenter to load records for
 * offlineId and courseId. initSignInResutlData receives the result, fills the header counts and
 * splits the records by state into three lists. The active tab is held only in which underline
 * view is visible. current_list is the single list the adapter reads, refilled from one of the
 * three lists whenever a tab is clicked or data arrives. Pull-to-refresh reruns the same load
 * after a delay.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.bean.SignInResultBean;
import com.brabelio.tpw.presenter.SignInResultPresenter;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInResultActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.teacher_tv)
    TextView teacher_tv;
    @Bind(R.id.address_tv)
    TextView address_tv;
    @Bind(R.id.sum_rb)
    RadioButton sumRb;
    @Bind(R.id.sum_rl)
    RelativeLayout sumRl;
    @Bind(R.id.line_sum)
    View line_sum;
    @Bind(R.id.signin_rb)
    RadioButton signinRb;
    @Bind(R.id.signin_rl)
    RelativeLayout signinRl;
    @Bind(R.id.line_signin)
    View line_signin;
    @Bind(R.id.unsignin_rb)
    RadioButton unsigninRb;
    @Bind(R.id.unsignin_rl)
    RelativeLayout unsigninRl;
    @Bind(R.id.line_unsignin)
    View line_unsignin;
    @Bind(R.id.xlistView_signinresult)
    XListView xlistView_signinresult;
    /**
     * These default to empty strings, so the load call gets non-null ids even when the extras are
     * absent.
     */
    private String offlineId = "";
    private String courseId = "";
    private SignInResultPresenter presenter;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * One set of avatar options is shared by every row: the same default icon appears while
     * loading, for an empty URI and on failure, and images are cached in memory and on disk.
     */
    private DisplayImageOptions options_imageloader = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default)
            .showImageForEmptyUri(R.mipmap.icon_default).showImageOnFail(R.mipmap.icon_default)
            .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
    private Map<String, List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>> map = new HashMap<String, List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>>();
    /**
     * sum_list holds every record from the last non-empty load. signin_list and unsignin_list
     * partition it by state.
     */
    private List<SignInResultBean.SignInResult> sum_list = new ArrayList<SignInResultBean.SignInResult>();
    private List<SignInResultBean.SignInResult> signin_list = new ArrayList<SignInResultBean.SignInResult>();
    private List<SignInResultBean.SignInResult> unsignin_list = new ArrayList<SignInResultBean.SignInResult>();
    /**
     * The adapter always reads this one instance, so it is refilled with clear/addAll rather than
     * replaced.
     */
    private List<SignInResultBean.SignInResult> current_list = new ArrayList<SignInResultBean.SignInResult>();
    private MyAdapter adapter;
    private String onlineCatelogId = "";
    private String time = "";
    private String title = "";
    private String teacher = "";
    private String address = "";

    @Override
    protected void initView() {
        tvTitle.setText("签到统计");
        // Each extra is read only when the extras bundle exists and the key is non-null; otherwise
        // the field keeps its empty default. The String cast throws if an extra holds another
        // type.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().get(
                "offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        if (getIntent().getExtras() != null
                && getIntent().getExtras().get("courseId") != null) {
            courseId = (String) getIntent().getExtras().get("courseId");
        }
        if (getIntent().getExtras() != null
                && getIntent().getExtras().get("time") != null) {
            time = (String) getIntent().getExtras().get("time");
        }
        if (getIntent().getExtras() != null
                && getIntent().getExtras().get("title") != null) {
            title = (String) getIntent().getExtras().get("title");
        }
        if (getIntent().getExtras() != null
                && getIntent().getExtras().get("teacher") != null) {
            teacher = (String) getIntent().getExtras().get("teacher");
        }
        if (getIntent().getExtras() != null
                && getIntent().getExtras().get("address") != null) {
            address = (String) getIntent().getExtras().get("address");
        }
        // initData must create the adapter before the load starts, because initSignInResutlData
        // calls adapter.notifyDataSetChanged when results arrive.
        initData();
        presenter = new SignInResultPresenter();
        // The presenter is attached before the first load and detached in onDestroy.
        presenter.attach(this);
        presenter.loadSignInResultDate(offlineId, courseId);
    }

    private void initData() {
        ivBack.setOnClickListener(this);
        sumRb.setOnClickListener(this);
        sumRl.setOnClickListener(this);
        signinRb.setOnClickListener(this);
        signinRl.setOnClickListener(this);
        unsigninRb.setOnClickListener(this);
        unsigninRl.setOnClickListener(this);
        // Time, course and address get fixed prefixes; the teacher text is shown as passed.
        time_tv.setText("时间：" + time);
        name_tv.setText("课程：" + title);
        teacher_tv.setText(teacher);
        address_tv.setText("地点：" + address);
        adapter = new MyAdapter();
        xlistView_signinresult.setAdapter(adapter);
        xlistView_signinresult.setXListViewListener(this);
        // Load-more is off, which matches the empty onLoadMore. Only pull-to-refresh reloads, and
        // it repeats the same offlineId/courseId query.
        xlistView_signinresult.setPullLoadEnable(false);
        xlistView_signinresult.setPullRefreshEnable(true);
    }

    /**
     * Used only to post the delayed reload. handleMessage adds nothing beyond the default
     * behaviour.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull. onDestroy removes any pending callback so it
        // cannot fire after the activity is gone.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadSignInResultDate(offlineId, courseId);
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Ends both the refresh and the load-more indicators of the list.
     */
    public void stopLoadMore() {
        xlistView_signinresult.stopLoadMore();
        xlistView_signinresult.stopRefresh();
    }

    /**
     * The header counts are updated only when getObject is non-null. The record lists are rebuilt
     * only when results is non-empty. On an empty result the three lists keep their previous
     * contents, the list keeps showing old data, and only a toast appears.
     */
    public void initSignInResutlData(SignInResultBean signInResultBean, List<SignInResultBean.SignInResult> results) {
        if (signInResultBean.getObject() != null) {
            sumRb.setText("总人数：" + signInResultBean.getObject().getSum());
            signinRb.setText("已签到：" + signInResultBean.getObject().getOk());
            unsigninRb.setText("未签到：" + signInResultBean.getObject().getNo());
        }
        if (results.size() > 0) {
            sum_list.clear();
            signin_list.clear();
            unsignin_list.clear();
            sum_list.addAll(results);
            for (int i = 0; i < results.size(); i++) {
                // State 0 counts as not signed in and any other value as signed in. For example,
                // states [0, 1, 2] give one unsigned record, two signed records and a sum of
                // three.
                if (results.get(i).getState() == 0) {
                    unsignin_list.add(results.get(i));
                } else {
                    signin_list.add(results.get(i));
                }
            }

            // The visible underline marks the current tab, and current_list is refilled from that
            // tab's list. If no underline is visible, current_list is left unchanged until a tab
            // is clicked.
            if (line_sum.getVisibility() == View.VISIBLE) {
                current_list.clear();
                current_list.addAll(sum_list);
                adapter.notifyDataSetChanged();
            } else if (line_signin.getVisibility() == View.VISIBLE) {
                current_list.clear();
                current_list.addAll(signin_list);
                adapter.notifyDataSetChanged();
            } else if (line_unsignin.getVisibility() == View.VISIBLE) {
                current_list.clear();
                current_list.addAll(unsignin_list);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast("无数据");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending reload callbacks are dropped first. The presenter is detached only if it exists,
        // since it is created only in initView.
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signinresult;
    }

    @Override
    public void onClick(View view) {
        // Each tab's radio button and its surrounding layout share one case. Checking one button,
        // unchecking the other two and showing only its underline keeps exactly one tab active,
        // and initSignInResutlData reads that state.
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.sum_rb:
            case R.id.sum_rl: {
                sumRb.setChecked(true);
                signinRb.setChecked(false);
                unsigninRb.setChecked(false);

                line_sum.setVisibility(View.VISIBLE);
                line_signin.setVisibility(View.GONE);
                line_unsignin.setVisibility(View.GONE);
                current_list.clear();
                current_list.addAll(sum_list);
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.signin_rl:
            case R.id.signin_rb: {
                sumRb.setChecked(false);
                signinRb.setChecked(true);
                unsigninRb.setChecked(false);

                line_sum.setVisibility(View.GONE);
                line_signin.setVisibility(View.VISIBLE);
                line_unsignin.setVisibility(View.GONE);
                current_list.clear();
                current_list.addAll(signin_list);
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.unsignin_rl:
            case R.id.unsignin_rb: {
                sumRb.setChecked(false);
                signinRb.setChecked(false);
                unsigninRb.setChecked(true);

                line_sum.setVisibility(View.GONE);
                line_signin.setVisibility(View.GONE);
                line_unsignin.setVisibility(View.VISIBLE);
                current_list.clear();
                current_list.addAll(unsignin_list);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The adapter reads current_list directly. getItem returns null and getItemId returns 0, so
     * code handling list clicks must index current_list itself.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return current_list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row inflates the item layout and caches its child views in the row's tag. A
            // recycled row reuses the cached holder, so every field below must be set on each
            // call.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(activity, R.layout.item_fragment_signinresult_xlv, null);
                holder.circle_avatar = (CircleImageView) view.findViewById(R.id.circle_avatar);
                holder.comment_name = (TextView) view.findViewById(R.id.comment_name);
                holder.comment_date = (TextView) view.findViewById(R.id.comment_date);
                holder.comment_content = (TextView) view.findViewById(R.id.comment_content);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.comment_name.setText(current_list.get(i).getName());
            // The label follows the same split as initSignInResutlData: state 0 is shown grey as
            // not signed in, and any other state is shown blue as signed in.
            if (current_list.get(i).getState() == 0) {
                holder.comment_date.setText("未签到");
                holder.comment_date.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.comment_date.setText("已签到");
                holder.comment_date.setTextColor(Color.parseColor("#5286ed"));
            }

            holder.comment_content.setText(current_list.get(i).getSchool());
            // The avatar URL is a fixed base with getHeadPic appended. On a recycled row the new
            // request replaces the earlier one for that image view.
            imageLoader.displayImage("http://images.example/" + current_list.get(i).getHeadPic(),
                    holder.circle_avatar, options_imageloader);
            return view;
        }
    }

    /**
     * Holds one row's child views so getView avoids repeated findViewById calls.
     */
    public class ViewHolder {
        public CircleImageView circle_avatar;
        public TextView comment_name;
        public TextView comment_date;
        public TextView comment_content;
    }
}
