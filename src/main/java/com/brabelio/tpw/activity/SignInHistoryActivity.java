/*
 * Shows one user's sign-in history for an offline event as a vertical list of inflated rows.
 * initView reads "offlineId" and "userId" from the intent extras, then getSignInHistoryInfo
 * requests the history for that userId or, if there is none, for the stored user id. On a
 * "SUCCESS" reply the parsed bean goes to initSignInHistoryInfo. It first adds a check-in row
 * built from getObject(), then takes the avatar, name and school from the first result entry and
 * appends one row per entry. Each row's lower connecting line is resized after layout to fit its
 * right-hand block.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.SigninHistoryBean;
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

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SignInHistoryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.circle_avatar)
    CircleImageView circle_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.ll_signinlist)
    LinearLayout ll_signinlist;

    /**
     * Stays empty unless the intent carries "offlineId"; it is sent unchanged, so an empty value
     * yields "offlineId=" in the query string.
     */
    private String offlineId = "";
    private int userId = 0;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private DisplayImageOptions options_imageloader = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.admin_default_avatar) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.admin_default_avatar) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.admin_default_avatar) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
            .imageScaleType(ImageScaleType.EXACTLY).build();

    @Override
    protected void initView() {
        tvTitle.setText("签到历史");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        // The extra is cast to String, so an extra of any other type throws ClassCastException
        // here.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null){
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        // The cast to int unboxes an Integer extra; an extra of any other type throws here.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("userId") != null){
            userId = (int) getIntent().getExtras().get("userId");
        }
        // initData only attaches the back listener, so back works before the request returns.
        initData();
        //获取签到历史
        if (getIntent().getExtras() != null && getIntent().getExtras().get("userId") != null){
            userId = (int) getIntent().getExtras().get("userId");
            // With a userId extra the request uses it. Otherwise it falls back to the id kept by
            // GMZSharedPreference, which SettingActivity sets to 0 on logout.
            getSignInHistoryInfo(offlineId, userId);
        }else {
            getSignInHistoryInfo(offlineId, GMZSharedPreference.getUserId(this));
        }
    }

    private void initData() {
        ivBack.setOnClickListener(this);
    }

    /**
     * 初始化签到历史数据
     * @param signinHistoryBean
     * @param list
     */
    public void initSignInHistoryInfo(SigninHistoryBean signinHistoryBean, List<SigninHistoryBean.SigninHistoryResult> list){
        // Rows are appended in call order, the check-in row first and then one row per entry. Each
        // call adds to ll_signinlist without clearing it, so a second call would add the rows
        // again.
        if (signinHistoryBean.getObject() != null){
            View rootView;
            TextView tv_signin_time;
            TextView tv_signin_result;
            View line1_toright_signin_time;
            ImageView iv_toright_signin_time;
            View line2_toright_signin_time;
            rootView = View.inflate(activity, R.layout.item_signinhistory_ll, null);
            tv_signin_time = (TextView) rootView.findViewById(R.id.tv_signin_time);
            tv_signin_result = (TextView) rootView.findViewById(R.id.tv_signin_result);
            line1_toright_signin_time = (View) rootView.findViewById(R.id.line1_toright_signin_time);
            iv_toright_signin_time = (ImageView) rootView.findViewById(R.id.iv_toright_signin_time);
            line2_toright_signin_time = (View) rootView.findViewById(R.id.line2_toright_signin_time);

            // rl_right and line2 are final so the layout listener below can reach them after this
            // method returns.
            final RelativeLayout rl_right = (RelativeLayout) rootView.findViewById(R.id.rl_right);
            final View line2 = line2_toright_signin_time;
            TextView tv_time = (TextView) rootView.findViewById(R.id.tv_time);
            TextView tv_date = (TextView) rootView.findViewById(R.id.tv_date);
            TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            TextView tv_address = (TextView) rootView.findViewById(R.id.tv_address);

            try {
                // A check-in state equal to the string "0" means not checked in: the row gets a
                // placeholder time and grey #999999 styling. Any other value shows createTime in
                // blue #5286ed. If getCheckinState() is null, equals throws; the catch then skips
                // the remaining text, but the row is still added with its layout defaults.
                if (signinHistoryBean.getObject().getCheckinState().equals("0")){
                    //未报到
                    tv_signin_time.setText("--  :  --");
                    tv_signin_result.setText("未报到");
                    tv_signin_time.setTextColor(Color.parseColor("#999999"));
                    tv_signin_result.setTextColor(Color.parseColor("#999999"));
                    line1_toright_signin_time.setBackgroundColor(Color.parseColor("#999999"));
                    iv_toright_signin_time.setBackgroundResource(R.mipmap.signinhistory_signin_false);
                    line2_toright_signin_time.setBackgroundColor(Color.parseColor("#999999"));
                }else {
                    //已报到
                    tv_signin_time.setText(signinHistoryBean.getObject().getCreateTime());
                    tv_signin_result.setText("已报到");
                    tv_signin_time.setTextColor(Color.parseColor("#5286ed"));
                    tv_signin_result.setTextColor(Color.parseColor("#5286ed"));
                    line1_toright_signin_time.setBackgroundColor(Color.parseColor("#5286ed"));
                    iv_toright_signin_time.setBackgroundResource(R.mipmap.signinhistory_signin_true);
                    line2_toright_signin_time.setBackgroundColor(Color.parseColor("#5286ed"));
                }
                //时间未写
                tv_time.setVisibility(View.GONE);
                tv_date.setText(signinHistoryBean.getObject().getStartTimeDate());
                tv_content.setText(signinHistoryBean.getObject().getCheckinName());
                tv_address.setText("地点："+signinHistoryBean.getObject().getAddressDetail());
            } catch (Exception e) {
                Log.e("catch_Exception",e.toString());
            }
            // A view's height is known only after layout, so this listener runs once, removes
            // itself and then sets line2's height to rl_right's height minus dip2px(activity, 42).
            // For example, if dip2px returns 84, a 120-pixel block gives a 36-pixel line. The cast
            // requires line2's parent to be a LinearLayout.
            ViewTreeObserver vto = rl_right.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rl_right.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //动态设置line2_toright_signin_time的高度
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line2.getLayoutParams();
                    params.height = rl_right.getHeight() - OtherTools.dip2px(activity, 42);
                    line2.setLayoutParams(params);
                }
            });
            ll_signinlist.addView(rootView);
        }
        // An empty list leaves the avatar, name and school at their layout defaults. Only the
        // first entry supplies them, even though every entry becomes a row.
        if (list.size() > 0){
            //用户头像
            imageLoader.displayImage("http://server.example/"+list.get(0).getHeadPic(), circle_avatar, options_imageloader);
            tv_name.setText(list.get(0).getUserName());//姓名
            tv_school.setText(list.get(0).getSchool());//学校
            // Each pass builds a row exactly as the check-in row above but from entry i, and adds
            // it to ll_signinlist in list order.
            for (int i=0;i<list.size();i++){
                View rootView;
                TextView tv_signin_time;
                TextView tv_signin_result;
                View line1_toright_signin_time;
                ImageView iv_toright_signin_time;
                View line2_toright_signin_time;
                rootView = View.inflate(activity, R.layout.item_signinhistory_ll, null);
                tv_signin_time = (TextView) rootView.findViewById(R.id.tv_signin_time);
                tv_signin_result = (TextView) rootView.findViewById(R.id.tv_signin_result);
                line1_toright_signin_time = (View) rootView.findViewById(R.id.line1_toright_signin_time);
                iv_toright_signin_time = (ImageView) rootView.findViewById(R.id.iv_toright_signin_time);
                line2_toright_signin_time = (View) rootView.findViewById(R.id.line2_toright_signin_time);

                final RelativeLayout rl_right = (RelativeLayout) rootView.findViewById(R.id.rl_right);
                final View line2 = line2_toright_signin_time;
                TextView tv_time = (TextView) rootView.findViewById(R.id.tv_time);
                TextView tv_date = (TextView) rootView.findViewById(R.id.tv_date);
                TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
                TextView tv_address = (TextView) rootView.findViewById(R.id.tv_address);

                try {
                    // A sign state of 0 shows a placeholder time in grey with "未签到"; any other int
                    // shows signinTime in blue with "已签到".
                    if (list.get(i).getSingState() == 0){
                        //未签到
                        tv_signin_time.setText("--  :  --");
                        tv_signin_result.setText("未签到");
                        tv_signin_time.setTextColor(Color.parseColor("#999999"));
                        tv_signin_result.setTextColor(Color.parseColor("#999999"));
                        line1_toright_signin_time.setBackgroundColor(Color.parseColor("#999999"));
                        iv_toright_signin_time.setBackgroundResource(R.mipmap.signinhistory_signin_false);
                        line2_toright_signin_time.setBackgroundColor(Color.parseColor("#999999"));
                    }else {
                        //已签到
                        tv_signin_time.setText(list.get(i).getSigninTime());
                        tv_signin_result.setText("已签到");
                        tv_signin_time.setTextColor(Color.parseColor("#5286ed"));
                        tv_signin_result.setTextColor(Color.parseColor("#5286ed"));
                        line1_toright_signin_time.setBackgroundColor(Color.parseColor("#5286ed"));
                        iv_toright_signin_time.setBackgroundResource(R.mipmap.signinhistory_signin_true);
                        line2_toright_signin_time.setBackgroundColor(Color.parseColor("#5286ed"));
                    }
                    // tv_time is shown only when startTime is non-null and non-empty. For example,
                    // "" hides it, while any other text is shown as is.
                    if (list.get(i).getStartTime() != null && list.get(i).getStartTime().length()>0 ){
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(list.get(i).getStartTime());
                    }else {
                        tv_time.setVisibility(View.GONE);
                    }
                    tv_date.setText(list.get(i).getStartTimeDate());
                    tv_content.setText(list.get(i).getCatelogName());
                    tv_address.setText("地点："+list.get(i).getAddress());
                } catch (Exception e) {
                    Log.e("catch_Exception",e.toString());
                }
                // This is the same one-time resize as for the check-in row, registered separately
                // for each row's own rl_right and line2.
                ViewTreeObserver vto = rl_right.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rl_right.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        //动态设置line2_toright_signin_time的高度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line2.getLayoutParams();
                        params.height = rl_right.getHeight() - OtherTools.dip2px(activity, 42);
                        line2.setLayoutParams(params);
                    }
                });
                ll_signinlist.addView(rootView);
            }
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
        return R.layout.activity_signinhistory;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取签到历史
     */
    public void getSignInHistoryInfo(String offlineId, int userId) {
        // Builds a GET request by joining userId and offlineId into the query string unencoded,
        // tags it with this activity and parses the string reply in the callback.
        OkGo.<String>get("http://server.example/offline/getSigninHistryInfo?userId="+userId+"&offlineId="+offlineId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("SignInHistoryActivity", "onSuccess=：" + s);
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, and in that case neither branch
                        // below runs and nothing is shown.
                        SigninHistoryBean signinHistoryBean = gson.fromJson(s, SigninHistoryBean.class);
                        // A code of "SUCCESS" with a null result shows "无数据" and adds no rows,
                        // even if getObject() holds data. Any other code shows the server's
                        // message when there is one.
                        if (signinHistoryBean != null && signinHistoryBean.getCode().equals("SUCCESS")) {
                            if (signinHistoryBean.getResult() != null){
                                List<SigninHistoryBean.SigninHistoryResult> list = signinHistoryBean.getResult();
                                initSignInHistoryInfo(signinHistoryBean, list);
                            } else {
                                ToastUtil.showToast("无数据");
                            }
                        } else if (signinHistoryBean != null && !signinHistoryBean.getCode().equals("SUCCESS")) {
                            if (signinHistoryBean.getMsg() != null)
                                ToastUtil.showToast(signinHistoryBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("SignInHistoryActivity", "onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
