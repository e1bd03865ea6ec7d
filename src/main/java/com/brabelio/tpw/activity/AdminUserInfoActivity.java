/*
 * Shows one person's details to an administrator. The user id, check-in state and offline id
 * arrive as string extras, getUserInfo fetches the detail record, and initUserInfo fills the text
 * views and avatar from it. The check-in line comes from the joinState extra, not from the
 * response. The scan section is always hidden on this screen. Requests are tagged with the
 * activity and cancelled by that tag in onDestroy.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AdminUserInfoBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 名单详情
 */

public class AdminUserInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.circle_avatar)
    CircleImageView circle_avatar;//用户头像
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_class)
    TextView tv_class;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_minzu)
    TextView tv_minzu;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_zhiwu)
    TextView tv_zhiwu;

    @Bind(R.id.ll_saoma)
    LinearLayout ll_saoma;

    @Bind(R.id.tv_success)
    TextView tv_success;


    /**
     * Empty defaults mean a missing extra is sent as an empty query value, and joinState.equals
     * never runs on null.
     */
    private String userId = "";
    private String joinState = "";
    private String offlineId = "";

    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    // 加载图片 显示配置(用于加载一个图片资源)
    private DisplayImageOptions options_imageloader = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.icon_default) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.icon_default) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build(); // 构建完成

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminreportresult;
    }

    @Override
    protected void initView() {
        tvTitle.setText("名单详情");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        // getExtras() is checked first because it is null when the intent carries no extras. Each
        // value is cast to String, so callers must put these extras in as strings.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("userId") != null) {
            userId = (String) getIntent().getExtras().get("userId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("joinState") != null) {
            joinState = (String) getIntent().getExtras().get("joinState");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        // initData runs before the request, so the back button works and the scan section is
        // hidden while the data loads.
        initData();

        //获取个人信息
        getUserInfo(userId, offlineId);


    }

    private void initData() {
        ivBack.setOnClickListener(this);
        ll_saoma.setVisibility(View.GONE);
    }

    /**
     * Expects a non-null result. A null or empty class name shows 暂无分班 in place of the class.
     */
    public void initUserInfo(final AdminUserInfoBean.AdminUserInfoResult results) {

        if (results.getClassName() != null && results.getClassName().length() > 0) {
            tv_class.setText(results.getClassName());
        } else {
            tv_class.setText("暂无分班");
        }

        // Only the exact string "1" counts as checked in; anything else, including the empty
        // default, shows 未报到!.
        if (joinState.equals("1")) {
            tv_success.setText("已报到!");
        } else {
            tv_success.setText("未报到!");
        }

        //头像
        imageLoader.displayImage("http://training.example/" + results.getHeadPic(), circle_avatar, options_imageloader);
        //姓名
        tv_name.setText(results.getName());
        //电话
        tv_phone.setText(results.getTel());
        //性别  1 ：男  0：女
        if (results.getSex() == 1) {
            // Only sex 1 maps to 男; 0 and any other value fall through to 女.
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        //民族
        tv_minzu.setText(results.getNation());
        //出生年月
        if (results.getBirthday() != null) {
            // The birthday's millisecond time is shown in yyyy-MM-dd form. A null birthday clears
            // the field instead.
            tv_date.setText(OtherTools.dateFormat(results.getBirthday().getTime(), "yyyy-MM-dd"));
        } else {
            tv_date.setText("");
        }
        //户籍
        tv_address.setText(results.getAreaName());
        //学校
        tv_school.setText(results.getSchool());
        //任教层次
        tv_zhiwu.setText(results.getTeachingLevel());

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity before the base teardown runs.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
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
     * Sends both ids as query values. Only a response with a SUCCESS code and a non-null result
     * reaches initUserInfo.
     */
    public void getUserInfo(String userId, String offlineId) {
        OkGo.get("http://training.example/user/getUserDetail?userId=" + userId + "&offlineId=" + offlineId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("AdminReportResultAct", "checkinCode_onSuccess=：" + s);
                        AdminUserInfoBean adminUserInfoBean;
                        try {
                            // Malformed JSON is logged and shown as 数据异常, and the callback ends
                            // there.
                            adminUserInfoBean = new Gson().fromJson(s, AdminUserInfoBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.e("AdminReportResultAct", "checkinCode_parse=：" + e.toString());
                            ToastUtil.showToast("数据异常");
                            return;
                        }
                        // A SUCCESS code with a result fills the views, and a SUCCESS code without
                        // one toasts 无数据. Any other code toasts the server's msg when there is
                        // one. A null bean, as Gson returns for an empty body, shows nothing.
                        if (adminUserInfoBean != null && "SUCCESS".equals(adminUserInfoBean.getCode())) {
                            if (adminUserInfoBean.getResult() != null) {

                                AdminUserInfoBean.AdminUserInfoResult results = adminUserInfoBean.getResult();
                                initUserInfo(results);
                            } else {
                                ToastUtil.showToast("无数据");
                            }
                        } else {
                            if (adminUserInfoBean != null && !"SUCCESS".equals(adminUserInfoBean.getCode()) && adminUserInfoBean.getMsg() != null) {
                                ToastUtil.showToast(adminUserInfoBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure logs the exception and asks the user to check the
                        // network; the views keep their layout defaults.
                        super.onError(call, response, e);
                        Log.e("AdminReportResultAct", "checkinCode_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }


}
