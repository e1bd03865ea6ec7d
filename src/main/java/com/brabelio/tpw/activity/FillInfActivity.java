/*
 * Lets the user fill in a profile picture, display name and sex, then sends them to the server.
 * initView sets up the shared ImagePicker for a single circular crop, reads the user id and wires
 * listeners. The name watcher, the sex radio group and the image result update name, sexCount and
 * cacheFile, then enable or disable the submit view tv1 through couldDown, canDown and cantDown.
 * postInf uploads the photo when one was picked and sends name and sex when either was set. On
 * success the new values are saved in GMZSharedPreference and broadcast over EventBus.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.UpdateUserInfoBean;
import com.brabelio.tpw.bean.UploadUserPhotoBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.MyImageLoader;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善个人信息
 */

public class FillInfActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.civ)
    CircleImageView civ;
    @Bind(R.id.tv_iv)
    TextView tvIv;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.iv_male)
    RadioButton ivMale;
    @Bind(R.id.iv_lady)
    RadioButton ivLady;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.tv1)
    TextView tv1;
    /**
     * Request code passed to startActivityForResult in getIcon and matched in onActivityResult.
     */
    private final int IMAGE = 1;
    /**
     * Read once in initView and sent as the "uid" parameter of both requests.
     */
    private int uid;
    /**
     * Stays null until the picker returns an image; a non-null value makes postInf start the photo
     * upload.
     */
    private File cacheFile;
    private int sexCount = -1;//-1 未选择，0 女，1 男
    /**
     * Holds the trimmed EditText content; the empty string means no name was entered.
     */
    private String name = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fillinf;
    }

    @Override
    protected void initView() {
        // ImagePicker is a single shared instance, so these settings are what ImageGridActivity
        // uses when getIcon opens it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new MyImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);                    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(800);                          //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                         //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                            //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                            //保存文件的高度。单位像素
        // Loaded before any click can happen, so both requests carry the stored user id.
        uid = GMZSharedPreference.getUserId(activity);
        tvTitle.setText("个人信息");
        tvRight.setText("跳过");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        civ.setOnClickListener(this);
        tvIv.setOnClickListener(this);
        tv1.setOnClickListener(this);
        // setOnClickListener on the line above makes tv1 clickable, so this call has to come after
        // it to keep submit disabled until some input exists.
        tv1.setClickable(false);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a whitespace-only entry count as empty, e.g. "  " becomes "",
                // which counts as no name in couldDown and postInf.
                name = s.toString().trim();
                couldDown();
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.iv_male:
                        // A checked sex counts as input, so the button is enabled directly without
                        // the full check in couldDown.
                        sexCount = 1;
                        canDown();
                        break;

                    case R.id.iv_lady:
                        sexCount = 0;
                        canDown();
                        break;
                }
            }
        });
    }

    private void couldDown() {
        // The button is disabled only when all three inputs are empty. For example, name "" with
        // sexCount 0 still enables it.
        if (cacheFile == null && name.equals("") && sexCount == -1) {
            cantDown();
        } else {
            canDown();
        }
    }

    /**
     * Enabled look: clickable, with the color5286ed background and colorffffff text.
     */
    private void canDown() {
        tv1.setClickable(true);
        tv1.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
        tv1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorffffff, null));
    }

    /**
     * Disabled look: not clickable, with the colorf6f6f6 background and color666666 text.
     */
    private void cantDown() {
        tv1.setClickable(false);
        tv1.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorf6f6f6, null));
        tv1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color666666, null));
    }

    @Override
    public void onClick(View v) {
        // Back and the "跳过" view both close the screen without sending anything; the avatar and
        // its caption both open the picker.
        switch (v.getId()) {
            case R.id.tv1:
                postInf();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.civ:
                getIcon();
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.tv_iv:
                getIcon();
                break;
        }
    }

    /**
     * Sends up to two independent requests, one for the photo and one for name and sex, and
     * neither waits for the other.
     */
    private void postInf() {
        if (cacheFile == null) {

        } else {
            // A multipart POST with the user id and the picked file.
            PostRequest postRequest = OkGo.post("http://server.example/user/uploadPhoto")
                    .isMultipart(true)
                    .params("uid", uid)
                    .params("file", cacheFile);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        UploadUserPhotoBean uploadUserPhotoBean = new Gson().fromJson(s, UploadUserPhotoBean.class);
                        // Only a result code of "SUCCESS" stores the returned image URL and posts
                        // an event with a null name, so receivers update only the picture.
                        if (uploadUserPhotoBean.getResult().getCode().equals("SUCCESS")) {
                            GMZSharedPreference.setUrl(uploadUserPhotoBean.getImgUrl(), activity);
                            EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent(null, uploadUserPhotoBean.getImgUrl()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("保存失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtil.showToast("保存失败");
                }
            });
        }
        // With no name and no sex chosen, the screen closes right after the photo request is
        // started, without waiting for its reply.
        if (name.equals("") && sexCount == -1) {
            finish();
        } else {
            int sexCount2;
            // An unchosen sex is sent as 1. For example, typing only a name submits sex=1.
            if (sexCount == -1) {
                sexCount2 = 1;
            } else {
                sexCount2 = sexCount;
            }
            PostRequest postRequest = OkGo.post("http://server.example/user/updateUserInfo4Android")
                    .tag(this)
                    .isMultipart(true)
                    .params("uid", uid)
                    .params("name", name)
                    .params("sex", sexCount2);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        UpdateUserInfoBean updateUserInfoBean = new Gson().fromJson(s, UpdateUserInfoBean.class);
                        // On "SUCCESS" the name is saved, broadcast with a null image URL,
                        // confirmed with a toast, and the screen closes. Any other code shows
                        // "保存失败" and leaves the screen open.
                        if (updateUserInfoBean.getCode().equals("SUCCESS")) {
                            GMZSharedPreference.setUserName(name, activity);
                            EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent(name, null));
                            ToastUtil.showToast("保存成功");
                            finish();
                        } else {
                            ToastUtil.showToast("保存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("保存失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtil.showToast("保存失败");
                }
            });
        }
    }

    /**
     * 選擇圖片
     */
    private void getIcon() {
        // The picker reports back through onActivityResult with request code IMAGE.
        Intent intent = new Intent(activity, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IMAGE://选择图片完毕
                // Only a result carrying selected items is handled; any other result code leaves
                // cacheFile as it was.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        // Multi mode is off and the select limit is 1, so the first item is the
                        // picked and cropped image.
                        ImageItem imageItem = images.get(0);
                        ImagePicker.getInstance().getImageLoader().displayImage(activity, imageItem.path, civ, 0, 0);
                        cacheFile = new File(imageItem.path);
                        // An image is now set, so this check enables the submit button.
                        couldDown();
                    }
                }
                break;
        }
    }
}
