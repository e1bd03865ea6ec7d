/*
 * Shows the logged-in user's profile header and a menu of rows, each of which opens another
 * screen. On every view creation it reads the stored user ID. With an ID it loads the profile over
 * HTTP and fills in the name, counts and avatar; without one it shows placeholders. All clicks go
 * to one onClick: with no stored user, every target except the two logout views opens the
 * role-selection screen. Logout clears the stored session and posts an EventBus event that this
 * fragment also receives, and it registers with EventBus from onCreate to onDestroy. A Handler
 * launches a mini program when the identity dialog sends message 1, and the camera permission flow
 * gates the check-in scanner.
 */
package com.brabelio.tpw.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.ArchivesActivity;
import com.brabelio.tpw.activity.CheckinQRCodeActivity;
import com.brabelio.tpw.activity.FansActivity;
import com.brabelio.tpw.activity.FeedBackActivity;
import com.brabelio.tpw.activity.MineCheckinActivity;
import com.brabelio.tpw.activity.MineTrainActivity;
import com.brabelio.tpw.activity.MyAnswerActivity;
import com.brabelio.tpw.activity.MyDownloadActivity;
import com.brabelio.tpw.activity.MyDraftActivity;
import com.brabelio.tpw.activity.MyMessageActivity;
import com.brabelio.tpw.activity.MyNoteActivity2;
import com.brabelio.tpw.activity.PersonInfoWeiXinIdentifyActivity;
import com.brabelio.tpw.activity.PersonalActivity;
import com.brabelio.tpw.activity.QRReportListActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.activity.SettingActivity;
import com.brabelio.tpw.activity.WeiXinIdentifyActivity;
import com.brabelio.tpw.bean.LoadUserInfoBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心界面
 */
public class MineFragment extends BaseFragment {
    @Bind(R.id.iv_cir)
    CircleImageView ivCir;//头像
    @Bind(R.id.my_text_name)
    TextView myTextName;//名字
    @Bind(R.id.tv_dangan)
    TextView tvDangan;//我的档案
    @Bind(R.id.rl_dangan)
    RelativeLayout rlDangan;//我的档案
    @Bind(R.id.tv_wenda)
    TextView tvWenda;//我的问答
    @Bind(R.id.rl_wenda)
    RelativeLayout rlWenda;//我的问答
    @Bind(R.id.tv_biji)
    TextView tvBiji;//我的笔记
    @Bind(R.id.rl_biji)
    RelativeLayout rlBiji;//我的笔记
    @Bind(R.id.tv_caogao)
    TextView tvCaogao;//我的草稿箱
    @Bind(R.id.rl_caogao)
    RelativeLayout rlCaogao;//我的草稿箱
    @Bind(R.id.tv_xiazai)
    TextView tvXiazai;//我的下载
    @Bind(R.id.rl_xiazai)
    RelativeLayout rlXiazai;//我的下载
    @Bind(R.id.tv_xiaoxi)
    TextView tvXiaoxi;//我的消息
    @Bind(R.id.rl_xiaoxi)
    RelativeLayout rlXiaoxi;//我的消息
    @Bind(R.id.tv_shezhi)
    TextView tvShezhi;//设置
    @Bind(R.id.rl_shezhi)
    RelativeLayout rlShezhi;//设置
    @Bind(R.id.tv_fankui)
    TextView tvFankui;//反馈
    @Bind(R.id.rl_fankui)
    RelativeLayout rlFankui;//反馈
    /**
     * One shared loader instance, used for every avatar display in this fragment.
     */
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * Cached copy of the stored user ID, where 0 means logged out. getData and onClick both
     * re-read it before use.
     */
    private int uid;
    /**
     * Null until the first profile response is parsed. While it is null, avatar taps do nothing,
     * and the imgUrl branch of getUserInfo writes the new picture path into it.
     */
    private LoadUserInfoBean.ResultEntity resultEntity;
    @Bind(R.id.tv_fansnum)
    TextView tvFansnum;//粉丝数量
    @Bind(R.id.tv_attentionnum)
    TextView tvAttentionnum;//关注数量
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    /**
     * Every avatar load shows the default icon while loading, for an empty URI and on failure, and
     * caches the result on disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default)
            .showImageForEmptyUri(R.mipmap.icon_default)
            .showImageOnFail(R.mipmap.icon_default).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
    @Bind(R.id.rl_saoyisao)
    RelativeLayout rlSaoyisao;//扫一扫
    @Bind(R.id.tv_change)
    TextView tvChange;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.iv_change)
    ImageView ivChange;
    @Bind(R.id.rl_sao_checkin)
    RelativeLayout rlSaoCheckin;//扫一扫签到
    @Bind(R.id.rl_mine_checkin)
    RelativeLayout rlMineCheckin;//我的签到
    @Bind(R.id.rl_mine_train)
    RelativeLayout rlMineTrain;//我的培训
    /**
     * Created and registered in onCreateView, before the identity dialog can receive the handler,
     * so the handler always finds it set.
     */
    private IWXAPI api;
    /**
     * Full avatar URL, the base address plus the relative headPic path. It stays null until a
     * response or event supplies a picture.
     */
    private String imageUrl;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = View.inflate(activity, R.layout.fragment_mine, null);
        // Must run before any bound field is used, which includes getData in onViewCreated.
        ButterKnife.bind(this, view);
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The identity dialog appears only for a logged-in user whose stored authentication flag
        // is 0. It receives handler so it can trigger the mini-program launch.
        if (GMZSharedPreference.getIsAuthentication(activity) == 0 &&   (GMZSharedPreference.getUserId(activity) != 0)){
            OtherTools.showDialogWXIdentity(activity, handler);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so returning from the back stack reloads the profile.
        getData();

    }

    private void getData() {
        // The background is hidden until a response arrives; both avatar branches below show it
        // again.
        ivBackground.setVisibility(View.INVISIBLE);
        uid = GMZSharedPreference.getUserId(activity);
        if (uid != 0) {
            myTextName.setText("已登录");
            // The request is tagged with this fragment and sends uid with type 1.
            OkGo.get("http://app.example/user/loadUserInfo")
                    .tag(this)
                    .params("uid", uid)
                    .params("type", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            // Any exception while parsing or applying the response is caught and
                            // ignored, for example a response with no result object. Views already
                            // updated keep their new values and the rest keep their old ones.
                            try {
                                LoadUserInfoBean loadUserInfoBean = new Gson().fromJson(body, LoadUserInfoBean.class);
                                resultEntity = loadUserInfoBean.getResult();
                                // An empty server name falls back to the name kept in preferences.
                                // For example, name "" with a stored name "Li" shows "Li".
                                if (resultEntity.getName().equals("")) {
                                    myTextName.setText(GMZSharedPreference.getUserName(activity));
                                } else
                                    myTextName.setText(resultEntity.getName());
                                // Appending "" turns the numeric counts into text. setText with a
                                // bare int would be read as a string resource ID.
                                tvFansnum.setText(resultEntity.getFansCount() + "");
                                tvAttentionnum.setText(resultEntity.getFollowsCount() + "");
                                //设置头像
                                if (resultEntity.getHeadPic() != null && resultEntity.getHeadPic().length() > 0) {
                                    GMZSharedPreference.setUrl(resultEntity.getHeadPic(), activity);
                                    imageUrl = "http://app.example/" + resultEntity.getHeadPic();
                                    imageLoader.displayImage(imageUrl, ivCir, options);
                                    ivBackground.setVisibility(View.VISIBLE);
                                } else {
                                    // With no picture in the response, the avatar falls back to
                                    // the value stored in preferences by an earlier load.
                                    imageLoader.displayImage(GMZSharedPreference.getUrl(activity), ivCir, options);
                                    ivBackground.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {

                            }
                        }

                    });

        } else {
            // Logged-out placeholder state, with zero counts and the default avatar.
            myTextName.setText("请登录");
            ivCir.setImageResource(R.mipmap.icon_default);
            tvFansnum.setText("0");
            tvAttentionnum.setText("0");
        }
    }

    /**
     * These IDs match the 18 listeners attached by the view binder. my_text_name has no case in
     * the switch, so a logged-in tap on the name does nothing.
     */
    @OnClick({R.id.rl_shezhi, R.id.rl_fankui, R.id.rl_xiazai, R.id.rl_caogao, R.id.iv_cir, R.id.rl_dangan,
            R.id.rl_biji, R.id.rl_xiaoxi,
            R.id.rl_wenda, R.id.rl_mine_train,
            R.id.tv_fans, R.id.tv_attention, R.id.my_text_name,
            R.id.rl_saoyisao, R.id.iv_change, R.id.tv_change,
            R.id.rl_mine_checkin, R.id.rl_sao_checkin})
    public void onClick(View view) {
        // Re-read on each click so that a login or logout since the last load takes effect.
        uid = GMZSharedPreference.getUserId(activity);
        // The logout views are exempt from the login gate. For example, with uid 0, tapping
        // rl_biji opens SelectCharacterActivity, while tapping tv_change still runs logout.
        if (uid == 0 && view.getId() != R.id.iv_change && view.getId() != R.id.tv_change) {
            Intent intent = new Intent(activity, SelectCharacterActivity.class);
            startActivity(intent);
        } else {
            switch (view.getId()) {
                case R.id.iv_cir:
                    // Ignored until a profile has loaded, because the personal screen needs
                    // resultEntity.
                    if (resultEntity != null) {
                        // Only a user whose authentication flag is 1 reaches the personal screen;
                        // anyone else is sent to the identity screen.
                        if (GMZSharedPreference.getIsAuthentication(activity) == 1) {
                            Intent intentPr = new Intent(activity, PersonalActivity.class);
                            if (imageUrl != null) {
                                intentPr.putExtra("imageUrl", imageUrl);
                            }
                            // The parsed entity is passed whole, together with imageUrl when one
                            // is known.
                            intentPr.putExtra("resultEntity", resultEntity);
                            startActivity(intentPr);
                        } else {
                            startActivity(new Intent(activity, PersonInfoWeiXinIdentifyActivity.class));
                        }
                    }
                    break;
                case R.id.tv_fans:
                    Intent intentFans = new Intent(activity, FansActivity.class);
                    // FansActivity uses the same screen for both lists: which 1 is sent for the
                    // fans counter and which 2 for the follows counter below.
                    intentFans.putExtra("which", 1);
                    startActivity(intentFans);
                    break;
                case R.id.tv_attention:
                    Intent intentAtt = new Intent(activity, FansActivity.class);
                    intentAtt.putExtra("which", 2);
                    startActivity(intentAtt);
                    break;
                case R.id.tv_change:
                    logout();
                    break;
                case R.id.iv_change:
                    logout();
                    break;
                case R.id.rl_sao_checkin:
                    // The check-in scanner opens only once the camera permission is granted; see
                    // getPermission.
                    getPermission();
                    break;
                case R.id.rl_saoyisao:
                    Intent intentQrReportList = new Intent(activity, QRReportListActivity.class);
                    startActivity(intentQrReportList);
                    break;
                case R.id.rl_mine_checkin:
                    startActivity(new Intent(activity, MineCheckinActivity.class));
                    break;
                case R.id.rl_dangan://我的档案
                    Intent intentPerson = new Intent(activity, ArchivesActivity.class);
                    startActivity(intentPerson);
                    break;
                case R.id.rl_mine_train:
                    // The training screen uses the same authentication gate as the avatar, but it
                    // sends unauthenticated users to WeiXinIdentifyActivity.
                    if (GMZSharedPreference.getIsAuthentication(activity) == 1) {
                        startActivity(new Intent(activity, MineTrainActivity.class));
                    } else {
                        startActivity(new Intent(activity, WeiXinIdentifyActivity.class));
                    }

                    break;
                case R.id.rl_wenda://我的问答
                    Intent intentWd = new Intent(activity, MyAnswerActivity.class);
                    startActivity(intentWd);
                    break;
                case R.id.rl_biji://我的笔记
                    Intent intentNote = new Intent(activity, MyNoteActivity2.class);
                    startActivity(intentNote);
                    break;
                case R.id.rl_caogao://我的草稿箱
                    Intent intentDraft = new Intent(activity, MyDraftActivity.class);
                    startActivity(intentDraft);
                    break;
                case R.id.rl_xiaoxi://我的消息
                    Intent intentMess = new Intent(activity, MyMessageActivity.class);
                    startActivity(intentMess);
                    break;
                case R.id.rl_xiazai://我的下载
                    Intent intentDown = new Intent(activity, MyDownloadActivity.class);
                    startActivity(intentDown);
                    break;
                case R.id.rl_shezhi://设置
                    Intent intentSet = new Intent(activity, SettingActivity.class);
                    startActivity(intentSet);
                    break;
                case R.id.rl_fankui://意见反馈
                    Intent intentFed = new Intent(activity, FeedBackActivity.class);
                    startActivity(intentFed);
                    break;
            }
        }

    }

    /**
     * The clean-up steps run only when storing user ID 0 reports success. Whatever the outcome,
     * the last role is reset and the app returns to role selection, and finishing the host
     * activity removes this fragment with it.
     */
    private void logout() {
        if (GMZSharedPreference.setUserId(0, activity)) {
            // After the token is cleared in storage, the shared OkGo headers are overwritten with
            // an empty token so later requests stop sending the old one.
            if (GMZSharedPreference.setTooken("", activity)) {
                HttpHeaders headers2 = new HttpHeaders("token", "");
                OkGo.getInstance().addCommonHeaders(headers2);
            }
            // Posted from the click on the main thread, so this fragment's own MAIN-mode
            // subscriber receives it during this call and redraws the logged-out state.
            EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
            new Thread(new Runnable() {
                @Override
                public void run() {
                }
            }).start();
            // Ends the analytics user session and then clears the push alias. The callback only
            // logs whether clearing the alias worked.
            MobclickAgent.onProfileSignOff();
            JPushInterface.setAlias(activity, "", new TagAliasCallback() {

                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    if (responseCode == 0) {
                        Log.i("Jpush", "alias_success");
                    } else {
                        Log.i("Jpush", "alias_error");
                    }
                }
            });
            ToastUtil.showToast("已退出登录");
        }
        // Runs even if clearing the user ID failed.
        GMZSharedPreference.setLastRole(0, activity);
        Intent intent = new Intent(activity, SelectCharacterActivity.class);
        startActivity(intent);
        // The host activity is finished so that back navigation from role selection does not
        // return to this profile.
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which outlives the view between onDestroyView
        // and onCreateView, so events can arrive while the bound fields are null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN is required because every branch touches views. A name takes precedence over imgUrl,
     * and while the view exists each event follows exactly one branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(Event.MineFragmentGetUserInfoEvent event) {
        if (myTextName == null) {
            // The view is gone; onViewCreated loads the profile again when it is recreated.
            return;
        }
        if (event.name != null) {
            myTextName.setText(event.name);
            getData();
        } else if (event.imgUrl != null) {
            imageUrl = "http://app.example/" + event.imgUrl;
            imageLoader.displayImage(imageUrl, ivCir, options);
            ivBackground.setVisibility(View.VISIBLE);
            resultEntity.setHeadPic(event.imgUrl);
        } else {
            // If this object is the stored sticky event for its type, removing it stops it being
            // delivered again when a subscriber registers. Otherwise the call changes nothing.
            EventBus.getDefault().removeStickyEvent(event);
            getData();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given in onPause so the analytics page start and end
        // pair up.
        MobclickAgent.onPageStart("MineFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    /**
     * 检查该应用的摄像头权限,没有权限去获取
     */
    private void getPermission() {
        // With the permission already granted, the scanner opens immediately; otherwise the
        // request result is handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Runtime requests exist only from API 23. Below that, a missing permission can only
            // be reported with a toast.
            if (Build.VERSION.SDK_INT >= 23) {
                // The fragment's own requestPermissions is used so the result is delivered back to
                // this fragment. Request code 1 must match the check in
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA,}, 1);
            } else {
                ToastUtil.showToast("相机权限未授予，扫描二维码功能无法使用");
            }
        } else {
            Intent intentCheckin = new Intent(activity, CheckinQRCodeActivity.class);
            startActivity(intentCheckin);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intentCheckin = new Intent(activity, CheckinQRCodeActivity.class);
                startActivity(intentCheckin);
            } else {
                //相机权限被拒绝
                ToastUtil.showToast("相机权限未授予，扫描二维码功能无法使用");
            }
        }
    }
    /**
     * Created on the main thread together with the fragment, so handleMessage runs on the main
     * thread. The identity dialog receives it in onCreateView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 does anything: it builds a mini-program launch request for a fixed page
            // path and sends it through api. Other codes fall through to the default handling.
            switch (msg.what) {
                case 1:
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                    req.path = "pages/index/login/login"; // 拉起的小程序页面路径
                    req.miniprogramType = 0;
                    api.sendReq(req);
                    break;
            }
            super.handleMessage(msg);

        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the view binder's unbind, which nulls the view fields that getUserInfo checks.
        ButterKnife.unbind(this);
    }
}
