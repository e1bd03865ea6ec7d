/*
 * Shows one question-and-answer session fetched by its expertId, lets the user follow or unfollow
 * the user named in the result, and opens the screen for asking a question. initView reads the
 * user id and role from preferences and the session id from the intent, then getDetailData
 * requests the details. The callback stores the parsed result and teacherId. For role 1 it fills
 * the llScroll panel and builds two tabs through bindData; for any other role it fills the
 * llScroll2 panel and builds one tab through bindData2. onClick reads the same result, so the
 * follow button stays unclickable until a role 1 load has succeeded. A refresh event from EventBus
 * repeats the load, which reapplies the views and replaces the pager adapter.
 */
package com.brabelio.tpw.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.QuestionSessionDetailsActivityPagerAdapter;
import com.brabelio.tpw.adapter.QuestionSessionDetailsActivityPagerAdapter2;
import com.brabelio.tpw.bean.DelFollowBean;
import com.brabelio.tpw.bean.GetQaExperDetailBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答详情页面
 */
public class QuestionSessionDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ask2)
    TextView tvAsk2;
    @Bind(R.id.iv_icon2)
    ImageView ivIcon2;
    @Bind(R.id.iv_v)
    ImageView ivV;
    @Bind(R.id.rl_iv)
    RelativeLayout rlIv;
    @Bind(R.id.tv_name2)
    TextView tvName2;
    @Bind(R.id.iv_vv)
    ImageView ivVv;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content2)
    TextView tvContent2;
    @Bind(R.id.ll_scroll2)
    LinearLayout llScroll2;
    @Bind(R.id.tv_ask)
    TextView tvAsk;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_attention)
    ImageView ivAttention;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.ll_scroll)
    LinearLayout llScroll;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.tab_title)
    TabLayout tabTitle;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.rl_ask)
    RelativeLayout rlAsk;
    @Bind(R.id.iv_ask)
    ImageView ivAsk;
    @Bind(R.id.tv_askper)
    TextView tvAskper;
    /**
     * Id of the current user, read once in initView. It is sent with the detail and follow
     * requests, and compared with teacherId so that tapping the avatar never opens the viewer's
     * own profile.
     */
    private int uid;
    /**
     * Selects the layout. Role 1 gets the llScroll panel with a follow button and two tabs. Role 2
     * also loses the ask bar. Every other value gets the llScroll2 panel with a single tab.
     */
    private int role;
    /**
     * Session id taken from the intent, or -1 when the extra is missing. It is passed to the
     * detail request, both pager adapters and the ask screen.
     */
    private int expertId;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default) // 在ImageView加载过程中显示图片
            .showImageForEmptyUri(R.mipmap.icon_default) // image连接地址为空时
            .showImageOnFail(R.mipmap.icon_default) // image加载失败
            .cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
            .imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示
            .build();
    /**
     * Copied from each loaded result. The avatar click handlers read this field at tap time, so
     * they always use the value from the latest load.
     */
    private int teacherId;
    /**
     * Null until the first successful load, then replaced by each later one. The follow callbacks
     * update its follow state so that the icon and the next request stay consistent.
     */
    private GetQaExperDetailBean.ResultEntity result;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Override
    protected void initView() {
        tvTitle.setText("问答专场详情");
        ivBack.setOnClickListener(this);
        uid = GMZSharedPreference.getUserId(activity);
        role = GMZSharedPreference.getUserRole(activity);
        expertId = getIntent().getIntExtra("expertId", -1);
        // Role 2 hides the ask bar entirely. The later end-state handling still changes its colour
        // and text, but the bar stays hidden.
        if (role == 2) {
            rlAsk.setVisibility(View.GONE);
        }
        // Kept unclickable until the role 1 branch of a successful load turns it on, so a tap
        // cannot reach onClick while result is still null.
        ivAttention.setClickable(false);
        getDetailData();
    }

    /**
     * Sends expertId and uid, then updates the screen from the response. Every call, including
     * refreshes, reapplies all the views and installs a new pager adapter.
     */
    private void getDetailData() {
        OkGo.get("http://portal.example/qa/getQaExperDetail").tag(this)
                .params("expertId", expertId)
                .params("userId", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception while parsing or binding, such as a null result, is caught,
                        // printed and shown as a toast. Views set before the failure keep their new values and the
                        // rest keep the old ones.
                        try {
                            GetQaExperDetailBean getQaExperDetailBean = new Gson().fromJson(s, GetQaExperDetailBean.class);
                            result = getQaExperDetailBean.getResult();
                            // Stored before any view work because the avatar handlers and the
                            // pager adapters both depend on it.
                            teacherId = result.getTeacherId();
                            if (role == 1) {
                                llScroll.setVisibility(View.VISIBLE);
                                llScroll2.setVisibility(View.GONE);
                                tvAsk.setText(result.getTitle());
                                tvContent.setText(result.getContent());
                                imageLoader.displayImage("http://portal.example/" + result.getHeadPic(), ivIcon, options);
                                ivIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap opens the profile screen only when the host is
                                        // someone else. When teacherId equals uid, nothing
                                        // happens.
                                        if (teacherId != uid) {
                                            Intent intent = new Intent(activity, TheyActivity.class);
                                            intent.putExtra("followUserId", teacherId);
                                            // On API 21 and later, the avatar is animated into the
                                            // next screen as a shared element named "image". Older
                                            // versions start the screen without a transition.
                                            if (Build.VERSION.SDK_INT >= 21) {
                                                activity.startActivity(intent, ActivityOptions
                                                        .makeSceneTransitionAnimation(activity, ivIcon, "image").toBundle());
                                            } else {
                                                activity.startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                tvName.setText(result.getUsername());
                                // Any value other than 1 shows the not-followed icon. This matches
                                // onClick, which sends an add request for every state except 1.
                                if (result.getFollowState() == 1) { // 已经关注
                                    ivAttention.setImageResource(R.mipmap.attentioned2);
                                } else {
                                    ivAttention.setImageResource(R.mipmap.attention);
                                }
                                ivAttention.setOnClickListener(QuestionSessionDetailsActivity.this);
                                // Clickability is restored explicitly because initView turned it
                                // off. Only this role 1 path enables the follow button.
                                ivAttention.setClickable(true);
                                // End state 1 marks the bar as finished and attaches no click
                                // listener in this call. Any other value lets a tap on the bar
                                // reach the rl_ask case in onClick.
                                if (result.getEndState() == 1) {
                                    rlAsk.setBackgroundColor(Color.parseColor("#f6f6f6"));
                                    ivAsk.setVisibility(View.GONE);
                                    tvAskper.setText("活动已结束");
                                    tvAskper.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    rlAsk.setOnClickListener(QuestionSessionDetailsActivity.this);
                                }
                                // Called last because the adapter it builds receives teacherId and
                                // the username from result.
                                bindData();
                            } else {
                                llScroll.setVisibility(View.GONE);
                                llScroll2.setVisibility(View.VISIBLE);
                                tvAsk2.setText(result.getTitle());
                                tvContent2.setText(result.getContent());
                                // Uses Glide with a circular crop instead of the shared loader.
                                // The default icon is shown while loading and on failure.
                                Glide.with(activity).load("https://www.portal.example/images/" + result.getHeadPic())
                                        .bitmapTransform(new CropCircleTransformation(activity))
                                        .placeholder(R.mipmap.icon_default)
                                        .error(R.mipmap.icon_default)
                                        .into(ivIcon2);
                                ivIcon2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (teacherId != uid) {
                                            Intent intent = new Intent(activity, TheyActivity.class);
                                            intent.putExtra("followUserId", teacherId);
                                            activity.startActivity(intent);
                                        }
                                    }
                                });
                                tvName2.setText(result.getUsername());
                                // The raw start and end values are shown joined by the separator
                                // character, with no date formatting.
                                tvTime.setText(result.getStartTime() + "至" + result.getEndTime());
                                if (result.getEndState() == 1) {
                                    rlAsk.setBackgroundColor(Color.parseColor("#f6f6f6"));
                                    ivAsk.setVisibility(View.GONE);
                                    tvAskper.setText("活动已结束");
                                    tvAskper.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    rlAsk.setOnClickListener(QuestionSessionDetailsActivity.this);
                                }
                                bindData2();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any network or HTTP failure only shows the load-failed toast. The
                        // current views and result stay as they were.
                        super.onError(call, response, e);
                        ToastUtil.showToast("加载失败");
                    }
                });
    }

    /**
     * Builds a single student-question tab. Its title is the label, a space and the student count;
     * for example, a count of 12 gives the label followed by 12. The count falls back to an empty
     * string when result is null.
     */
    private void bindData2() {
        String count2 = "";
        if (result != null) {
            count2 = result.getStudentCount() + "";
        }

        String s2 = "学员提问 " + count2;
        List<String> list_title = new ArrayList<>(Arrays.asList(s2));
        // setupWithViewPager must come after setAdapter so that the tabs are rebuilt from the new
        // adapter.
        vp.setAdapter(new QuestionSessionDetailsActivityPagerAdapter2(getSupportFragmentManager(), list_title, expertId, teacherId,result.getUsername()));
        tabTitle.setupWithViewPager(vp);
    }

    /**
     * Builds two tabs in a fixed order: expert answers first, then student questions. For example,
     * a teacher count of 3 and a student count of 12 give the expert label followed by 3 and the
     * student label followed by 12.
     */
    private void bindData() {
        String count1 = "";
        String count2 = "";
        if (result != null) {
            count1 = result.getTeacherCount() + "";
            count2 = result.getStudentCount() + "";
        }

        String s1 = "专家回答 " + count1;
        String s2 = "学员提问 " + count2;
        List<String> list_title = new ArrayList<>(Arrays.asList(s1, s2));
        // Unlike bindData2, this adapter also receives the activity. Each call replaces any
        // earlier adapter on vp.
        vp.setAdapter(new QuestionSessionDetailsActivityPagerAdapter(getSupportFragmentManager(), activity, list_title, expertId, teacherId,result.getUsername()));
        tabTitle.setupWithViewPager(vp);
    }

    @Override
    protected int getLayoutId() {
        // Every id bound by the view binder must exist in this layout, because each binding is
        // required.
        return R.layout.activity_questionsessiondetails;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_attention: // 关注/取消关注
                // Turned off before the request so that repeated taps cannot send a second request
                // while one is pending. Every path through both callbacks turns it back on.
                ivAttention.setClickable(false);
                // The unfollow request sends type 1, the current uid and the result's user id as
                // fansId.
                if (result.getFollowState() == 1) { // 已关注，取消关注
                    OkGo.get("http://portal.example/user/delFollow").tag(this)
                            .params("type", 1)
                            .params("uid", uid)
                            .params("fansId", result.getUserId())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        DelFollowBean delFollowBean = new Gson().fromJson(s, DelFollowBean.class);
                                        if (delFollowBean.getCode().equals("SUCCESS")) {
                                            // Local state changes only when the response code is
                                            // SUCCESS, so the next tap sends the opposite request.
                                            // Any other code leaves the icon and the state
                                            // unchanged, with no toast. The posted event tells
                                            // subscribers to reload the user's info.
                                            result.setFollowState(2);
                                            ivAttention.setImageResource(R.mipmap.attention);
                                            EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                                        }
                                    } catch (Exception e) {
                                        // A parse failure is only printed. Clickability is still
                                        // restored below.
                                        e.printStackTrace();
                                    }
                                    ivAttention.setClickable(true);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    ivAttention.setClickable(true);
                                    ToastUtil.showToast("取消关注失败");
                                }
                            });
                } else {
                    // Same flow as the unfollow branch. On SUCCESS it sets the state to 1 and
                    // shows the followed icon.
                    OkGo.get("http://portal.example/user/addFollow").tag(this)
                            .params("uid", uid)
                            .params("followUserId", result.getUserId())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        DelFollowBean delFollowBean = new Gson().fromJson(s, DelFollowBean.class);
                                        if (delFollowBean.getCode().equals("SUCCESS")) {
                                            result.setFollowState(1);
                                            ivAttention.setImageResource(R.mipmap.attentioned2);
                                            EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ivAttention.setClickable(true);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    ivAttention.setClickable(true);
                                    ToastUtil.showToast("关注失败");
                                }
                            });
                }
                break;
            case R.id.rl_ask: // 跳转到提问页面，未登录则先登录
                // Reads the id from preferences again instead of using uid, so a login that
                // happened after initView is seen here. An id of 0 sends the user to log in first.
                if (GMZSharedPreference.getUserId(activity) == 0) {
                    OtherTools.skipToLogin(activity);
                } else {
                    Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                    intent.putExtra("which", 3);
                    intent.putExtra("expertId", expertId);
                    activity.startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events arrive only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到刷新事件时重新加载详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData2(Event.QuestionSessionDetailActivityRefreshData2 e) {
        // Runs on the main thread and repeats the full load, including the choice of role branch
        // and the pager rebuild.
        getDetailData();
    }

}
