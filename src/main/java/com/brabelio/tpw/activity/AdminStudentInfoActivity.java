/*
 * Shows one user's profile. initView reads the uid extra and getData requests that user's info.
 * The success callback then loads the avatar into civ and fills tv1 through tv8 from the parsed
 * result, and the back button finishes the activity.
 */
package com.brabelio.tpw.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.LoadUserInfoBean;
import com.brabelio.tpw.util.OtherTools;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class AdminStudentInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.tv7)
    TextView tv7;
    @Bind(R.id.tv8)
    TextView tv8;
    @Bind(R.id.civ)
    CircleImageView civ;

    private int uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminstudentinfo;
    }

    @Override
    protected void initView() {
        tvTitle.setText("学员信息");
        ivBack.setOnClickListener(this);


        // Defaults to 0 when the intent has no uid extra, and that 0 is still sent in the request.
        uid = getIntent().getIntExtra("uid", 0);

        getData();
    }

    private void getData() {
        // uid and a fixed type of 1 go out as query parameters, and the tag ties the request to
        // this activity.
        OkGo.get("http://training.example/user/loadUserInfo")
                .tag(this)
                .params("uid", uid)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Every exception from parsing onward is caught and logged. Fields are filled in
                        // order, so a failure partway, such as a null birthday at tv5, keeps the
                        // earlier fields and leaves the later ones at their layout defaults.
                        try {
                            LoadUserInfoBean loadUserInfoBean = new Gson().fromJson(s, LoadUserInfoBean.class);
                            LoadUserInfoBean.ResultEntity result = loadUserInfoBean.getResult();
                            // The avatar URL is the image path joined with the file name from
                            // getHeadPic; the placeholder icon shows until the bitmap arrives.
                            Glide.with(activity)
                                    .load("https://www.training.example/images/" + result.getHeadPic())
                                    .asBitmap()
                                    .placeholder(R.mipmap.icon_default)
                                    .into(civ);
                            tv1.setText(result.getName());
                            tv2.setText(result.getTel());
                            // Only 0 gives 女 (female); every other value shows 男 (male).
                            if (result.getSex() == 0) {
                                tv3.setText("女");
                            } else {
                                tv3.setText("男");
                            }
                            tv4.setText(result.getNation());
                            tv5.setText(OtherTools.dateFormat(result.getBirthday().getTime(), "yyyy-MM-dd"));
                            // Province, city and area are joined with no separator, and string
                            // concatenation prints any null part as the text null.
                            tv6.setText(result.getProvince() + result.getCity() + result.getArea());
                            tv7.setText(result.getSchool());
                            tv8.setText(result.getTeachingLevel());
                        } catch (Exception e) {
                            Log.e("AdminStudentInfo", "loadUserInfo failed", e);
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so iv_back is the only case handled.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
