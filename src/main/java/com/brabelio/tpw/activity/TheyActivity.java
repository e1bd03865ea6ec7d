/*
 * Shows another user's profile, chosen by the "followUserId" intent extra, above three tabbed
 * pages, and lets the signed-in user follow or unfollow that user or open a chat. initView reads
 * the signed-in id into uid and the profile id, wires the tabs and calls getData. getData fetches
 * the profile with OkGo, parses it with Gson, fills the views and records the follow state in
 * isFollow and userFollowId. onClick reads that state to choose between the add-follow and
 * delete-follow requests, and changes it only on a "SUCCESS" reply. When uid is 0 it sends the
 * user to registration instead, and onActivityResult then re-reads uid and calls getData again.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.TheyActivityPagerAdapter;
import com.brabelio.tpw.bean.DelFollowBean;
import com.brabelio.tpw.bean.LoadUserInfoBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.google.gson.Gson;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 他(她)是谁
 */
public class TheyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_cir)
    CircleImageView ivCir;
    @Bind(R.id.rl_icon)
    RelativeLayout rlIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.tv_fansnum)
    TextView tvFansnum;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_attentionnum)
    TextView tvAttentionnum;
    @Bind(R.id.iv_attention)
    ImageView ivAttention;
    @Bind(R.id.ll_fan)
    LinearLayout llFan;
    @Bind(R.id.tab_title)
    TabLayout tabTitle;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.iv_v)
    ImageView ivV;
    @Bind(R.id.iv_vv)
    ImageView ivVv;

    /**
     * Within this class it is used only to load the avatar into ivCir.
     */
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * The default icon covers loading, empty and failed avatars alike, so ivCir never stays blank
     * while an image is pending.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default)        // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.icon_default)    // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.icon_default)        // 设置图片加载或解码过程中发生错误显示的图片
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)//图片比例完全匹配
            .build();
    /**
     * Id of the user whose profile is shown; it is -1 when the intent carries no extra.
     */
    private int followUserId;
    /**
     * Id of the follow record. It is set by the profile load or by a successful add-follow, and
     * sent as the key of the delete-follow request.
     */
    private int userFollowId;
    /**
     * Signed-in user's id; onClick treats 0 as not signed in.
     */
    private int uid;
    /**
     * 1 means followed and 0 means not followed; the follow button's handler sends a request only
     * for these two values.
     */
    private int isFollow;
    /**
     * Last loaded profile, null until a load succeeds; the chat branch checks for null before
     * reading it.
     */
    private LoadUserInfoBean.ResultEntity resultEntity;

    @Override
    protected void initView() {
        // Read before getData because the request sends it as the viewer's id.
        uid = GMZSharedPreference.getUserId(activity);
        followUserId = getIntent().getIntExtra("followUserId", -1);

        // One title per page; setupWithViewPager then builds one tab per adapter page and keeps
        // tab selection and swiping in step.
        List<String> list = Arrays.asList("他的提问", "他的回答", "他的课程");
        TheyActivityPagerAdapter theyActivityPagerAdapter = new TheyActivityPagerAdapter(getSupportFragmentManager(), list, followUserId);
        vp.setAdapter(theyActivityPagerAdapter);
        tabTitle.setupWithViewPager(vp);


        ivBack.setOnClickListener(this);
        //加载用户信息
        getData();
        ivAttention.setOnClickListener(this);

    }

    /**
     * Requests the profile of followUserId as seen by uid. When followUserId is 0 it sends no
     * request and fills in the not-found placeholders instead.
     */
    private void getData() {
        if (followUserId != 0) {
            // Placeholder name shown until a successful reply replaces it.
            tvName.setText("用户昵称");
            // tag(this) files the request under this activity so OkGo can cancel it by that tag.
            OkGo.get("http://api.example/user/loadUserInfo")
                    .tag(this)
                    .params("uid", followUserId)
                    .params("type", 2)
                    .params("userId", uid)//查他人
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Any exception from parsing or filling the views, such as a null
                            // result, ends up in the catch below. Views set before the failure
                            // keep their new values.
                            try {
                                LoadUserInfoBean loadUserInfoBean = new Gson().fromJson(s, LoadUserInfoBean.class);
                                resultEntity = loadUserInfoBean.getResult();
                                // These two values drive the follow button: with isFollow 1, a tap
                                // deletes the record userFollowId.
                                userFollowId = resultEntity.getUserFollowId();
                                isFollow = resultEntity.getIsFollow();
                                if (isFollow == 1) {
                                    //已关注
                                    ivAttention.setImageResource(R.mipmap.attentioned2);
                                } else {
                                    //未关注
                                    ivAttention.setImageResource(R.mipmap.attention);
                                }
                                ivAttention.setOnClickListener(TheyActivity.this);

                                // A role of 2 shows both badge images; any other role hides both.
                                if (resultEntity.getRole() == 2) {
                                    ivV.setVisibility(View.VISIBLE);
                                    ivVv.setVisibility(View.VISIBLE);
                                } else {
                                    ivV.setVisibility(View.GONE);
                                    ivVv.setVisibility(View.GONE);
                                }
                                tvName.setText(resultEntity.getName());
                                tvAddress.setText(resultEntity.getCity());
                                tvSchool.setText(resultEntity.getSchool());
                                // Appending "" turns the int into a String, so the CharSequence
                                // overload of setText runs. The int overload would treat a count
                                // of, say, 5 as a resource id.
                                tvFansnum.setText(resultEntity.getFansCount() + "");
                                tvAttentionnum.setText(resultEntity.getFollowsCount() + "");
                                // The avatar is requested only for a non-empty path, which is
                                // appended to the server base; otherwise ivCir keeps its current
                                // image.
                                if (resultEntity.getHeadPic() != null && resultEntity.getHeadPic().length() > 0) {
                                    String imageUrl = "http://api.example/" + resultEntity.getHeadPic();
                                    imageLoader.displayImage(imageUrl, ivCir, options);
                                }

                                // The chat button gets its listener only here, so chat opens only
                                // after a profile has loaded successfully.
                                tvRight.setOnClickListener(TheyActivity.this);

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast("加载用户信息失败");
                            }
                        }
                    });
        } else {
            //用户不存在
            tvName.setText("用户不存在");
            // No request is made in this branch, so resultEntity stays null and the follow state
            // keeps its defaults.
            ivCir.setImageResource(R.mipmap.icon_default);
            tvFansnum.setText("0");
            tvAttentionnum.setText("0");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_they;
    }

    /**
     * Handles back, chat and follow taps. The chat and follow branches send a signed-out user to
     * registration first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_right:
                // Request code 1 marks a return from the chat button; onActivityResult treats it
                // the same as code 0.
                if (uid == 0) {
                    Intent intent = new Intent(activity,RegistActivity3.class);
                    startActivityForResult(intent,1);
                }else {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    String name = GMZSharedPreference.getUserName(activity);
                    String url = GMZSharedPreference.getUrl(activity);
                    // The id is read again from preferences rather than from uid, and so is the
                    // name and avatar sent as the sender's.
                    int id = GMZSharedPreference.getUserId(activity);

                    String user_id = id + "";
                    String user_name = name;
                    String user_avatar = url;
                    String other_user_id = followUserId + "";
                    // Without a loaded profile the other user's name and avatar stay empty
                    // strings, while their id still comes from followUserId.
                    String other_user_name = "";
                    String other_user_avatar = "";
                    if (resultEntity != null) {
                        other_user_name = resultEntity.getName();
                        other_user_avatar = resultEntity.getHeadPic();
                    }
                    EaseConversationAdapter.AttributeMessage attributeMessage = new EaseConversationAdapter.AttributeMessage(user_id, user_name, user_avatar, other_user_id, other_user_name, other_user_avatar);
                    intent.putExtra("attributeMessage", attributeMessage);
                    startActivity(intent);
                }

                break;

            case R.id.iv_attention:
                if (uid == 0) {
                    Intent intent = new Intent(activity,RegistActivity3.class);
                    startActivityForResult(intent,0);
                } else {
                    //已登录
                    ivAttention.setClickable(false);
                    if (isFollow == 0) {
                        OkGo.get("http://api.example/user/addFollow")
                                .tag(this)
                                .params("uid", uid) //当前登录用户id
                                .params("followUserId", followUserId) //要关注的用户id
                                .execute(new StringCallback() {

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            DelFollowBean delFollowBean = new Gson().fromJson(s, DelFollowBean.class);
                                            // Only the code "SUCCESS" changes the state. Any other
                                            // code leaves isFollow, userFollowId and the image as
                                            // they were, while the button is still enabled again.
                                            if (delFollowBean.getCode().equals("SUCCESS")) {
                                                // Storing the new record id lets an immediate
                                                // unfollow delete it without reloading the profile.
                                                userFollowId = delFollowBean.getResult().getUserFollowId();
                                                isFollow = 1;
                                                ivAttention.setImageResource(R.mipmap.attentioned2);
                                                // Posts MineFragmentGetUserInfoEvent on the default
                                                // bus so its subscribers can refresh.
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
                    } else if (isFollow == 1) {
                        // The delete request names the follow record by userFollowId, not by the
                        // pair of user ids.
                        OkGo.get("http://api.example/user/delFollow")
                                .tag(this)
                                .params("type", 2)
                                .params("userFollowId", userFollowId) //要取消关注记录的id
                                .execute(new StringCallback() {

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            DelFollowBean delFollowBean = new Gson().fromJson(s, DelFollowBean.class);
                                            if (delFollowBean.getCode().equals("SUCCESS")) {
                                                // userFollowId is left as it is; the next successful
                                                // follow overwrites it.
                                                isFollow = 0;
                                                ivAttention.setImageResource(R.mipmap.attention);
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
                                        ToastUtil.showToast("取消关注失败");
                                    }
                                });
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Both request codes come from the registration screen, and each re-reads uid and reloads,
     * whatever the result code. The reload brings back follow state for whichever account is now
     * stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 0:
                //登录
                uid = GMZSharedPreference.getUserId(activity);
                getData();
                break;

            case 1:
                //登录
                uid = GMZSharedPreference.getUserId(activity);
                getData();
                break;
        }
    }
}
