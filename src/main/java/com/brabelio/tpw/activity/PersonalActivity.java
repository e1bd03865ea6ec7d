/*
 * Edits the signed-in user's profile: initView fills the screen from a
 * LoadUserInfoBean.ResultEntity passed in the intent, and onClick handles back, save, the region
 * picker and the title picker. Choosing a region runs three chained server requests, getAddress,
 * getCity and getArea. Each one opens a picker whose selection stores a name, code and id in
 * shared fields and starts the next request; only the last step fills pickedAddress and the
 * address text. Saving reads the views back, uploads cacheFile as a photo when it is set, and
 * posts the profile form with the user id from preferences. On a SUCCESS code it stores the name,
 * posts a MineFragmentGetUserInfoEvent and closes.
 */
package com.brabelio.tpw.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.GetAreaBean;
import com.brabelio.tpw.bean.GetCityBean;
import com.brabelio.tpw.bean.GetProvinceBean;
import com.brabelio.tpw.bean.LoadUserInfoBean;
import com.brabelio.tpw.bean.UpdateUserInfoBean;
import com.brabelio.tpw.bean.UploadUserPhotoBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料界面
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_area)
    RelativeLayout rlArea;
    @Bind(R.id.et_school)
    TextView etSchool;
    @Bind(R.id.rl_school)
    RelativeLayout rlSchool;
    @Bind(R.id.tv_professional)
    TextView tvProfessional;
    @Bind(R.id.rl_professional)
    LinearLayout rlProfessional;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    private static final int IMAGE = 1;
    private static final int IMAGE2 = 2;

    /**
     * name, sex, school, teachingLevel and tel are read fresh from the views on each save;
     * province, city and area are set by the region pickers and are only shown in tvAddress.
     */
    private String name, sex, school, teachingLevel, tel, province, city, area, education;

    /**
     * When non-null at save time, this file is sent as the new photo in its own request next to
     * the profile form.
     */
    private File cacheFile;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * Read from preferences in initView and sent as uid with both save requests.
     */
    private int uid;
    /**
     * Raw sex code from the intent, kept so that a displayed label other than 女 or 男 is saved as
     * the code it was loaded with.
     */
    private int sexValue;
    private InputMethodManager imm;

    @Override
    protected void initView() {
        // Used by onClick to close the soft keyboard before any action.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tvTitle.setText("个人资料");
        tvRight.setVisibility(View.GONE);
        tvRight.setText("保存");
        //初始化学历数据
        initEducation();
        uid = GMZSharedPreference.getUserId(this);
        ivBack.setOnClickListener(this);
        Intent intent = getIntent();
        intent.getStringExtra("imageUrl");
        // resultEntity must be present, because its getters are called straight away.
        LoadUserInfoBean.ResultEntity resultEntity = (LoadUserInfoBean.ResultEntity) intent.getSerializableExtra("resultEntity");
        etName.setText(resultEntity.getName());
        String sex;
        // Code 0 shows 女, 1 shows 男, and any other code shows 保密; sexValue keeps the raw number
        // for the reverse mapping in onClick.
        if(resultEntity.getSex() == 0){
            sex = "女";
        } else if (resultEntity.getSex() == 1){
            sex = "男";
        } else {
            sex = "保密";
        }
        tvSex.setText(sex);
        sexValue = resultEntity.getSex();
        // The loaded address joins the three parts with no separator, while a fresh pick in
        // getArea separates them with spaces; string concatenation turns a null part into the text
        // null.
        tvAddress.setText(resultEntity.getProvince()+ resultEntity.getCity() + resultEntity.getArea());
        etSchool.setText(resultEntity.getSchool());
        tvProfessional.setText(resultEntity.getTeachingLevel());
        etPhone.setText(resultEntity.getTel());
        tvRight.setOnClickListener(this);
        tvRight.setVisibility(View.VISIBLE);
        rlArea.setOnClickListener(this);
        rlProfessional.setOnClickListener(this);
        if (etName.hasFocus()) {}

    }
    private String education_code = "";//对应服务器的字段类型
    /**
     * Scans list_education for an entry whose value equals the argument and returns that entry's
     * key, so "C015_0002" gives "初中"; with no match, the argument comes back unchanged.
     */
    private String getEducationType(String education) {
        for (Map<String, String> map : list_education) {
            for (String key : map.keySet()) {
                String s = map.get(key);
                if (s.equals(education)) {
                    return key;
                }
            }
        }
        return education;
    }

    /**
     * One single-entry map per education level, label to code, in order from 小学 to 其他学历; filled by
     * initEducation.
     */
    private ArrayList<Map<String, String>> list_education = new ArrayList<Map<String, String>>();

    /**
     * Appends nine label/code pairs, and every call appends them again, so it relies on running
     * once per instance from initView.
     */
    private void initEducation() {
        Map<String, String> xiaoxue = new HashMap<String, String>();
        xiaoxue.put("小学", "C015_0001");
        list_education.add(xiaoxue);

        Map<String, String> chuzhong = new HashMap<String, String>();
        chuzhong.put("初中", "C015_0002");
        list_education.add(chuzhong);

        Map<String, String> gaozhong = new HashMap<String, String>();
        gaozhong.put("高中", "C015_0003");
        list_education.add(gaozhong);

        Map<String, String> zhuanke = new HashMap<String, String>();
        zhuanke.put("专科", "C015_0004");
        list_education.add(zhuanke);

        Map<String, String> benke = new HashMap<String, String>();
        benke.put("本科", "C015_0005");
        list_education.add(benke);

        Map<String, String> shuoshi = new HashMap<String, String>();
        shuoshi.put("硕士", "C015_0006");
        list_education.add(shuoshi);

        Map<String, String> boshi = new HashMap<String, String>();
        boshi.put("博士以上", "C015_0007");
        list_education.add(boshi);

        Map<String, String> zhongzhi = new HashMap<String, String>();
        zhongzhi.put("中职", "C015_0008");
        list_education.add(zhongzhi);

        Map<String, String> other = new HashMap<String, String>();
        other.put("其他学历", "C015_0009");
        list_education.add(other);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void onClick(View v) {
        // Both keyboards are dismissed before the switch, so a back press or a picker also starts
        // with the keyboard closed.
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0); //强制隐藏键盘
        imm.hideSoftInputFromWindow(etSchool.getWindowToken(), 0); //强制隐藏键盘
        switch (v.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.tv_right://保存键
                name = etName.getText().toString().trim();
                // A name that is empty after trimming stops the save with a toast, and no request
                // is sent, not even the photo upload.
                if (name == null || name.equals("")) {
                    ToastUtil.showToast("昵称不能为空");
                } else {
                    // Nothing waits for this upload, so it runs alongside the profile request
                    // below rather than before it.
                    if (cacheFile != null) {//有文件，先上传头像
                        PostRequest request = OkGo.post("http://portal.example/user/uploadPhoto")
                                .isMultipart(true)
                                .params("uid", uid)
                                .params("file", cacheFile);
                        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                UploadUserPhotoBean uploadUserPhotoBean = new Gson().fromJson(s, UploadUserPhotoBean.class);
                                // On SUCCESS the new image URL is saved to preferences and posted
                                // in the event, with a null name.
                                if (uploadUserPhotoBean.getResult().getCode().equals("SUCCESS")) {
                                    GMZSharedPreference.setUrl(uploadUserPhotoBean.getImgUrl(), activity);
                                    EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent(null, uploadUserPhotoBean.getImgUrl()));
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtil.showToast("头像上传失败");
                            }
                        });
                    }
                    sex = tvSex.getText().toString().trim();
                    int sex_flag;
                    // Label 女 gives 0 and 男 gives 1; anything else falls back to sexValue, so a
                    // loaded 2 shows 保密 and is sent back as 2.
                    if (sex.equals("女")) {
                        sex_flag = 0;
                    } else if (sex.equals("男")) {
                        sex_flag = 1;
                    } else {
                        sex_flag = sexValue;
                    }
                    school = etSchool.getText().toString().trim();
                    //上传资料
                    teachingLevel = tvProfessional.getText().toString().trim();
                    tel = etPhone.getText().toString().trim();
                    // The profile request is tagged with this activity, which lets OkGo cancel it
                    // by tag; all fields go as multipart form parts.
                    PostRequest request = OkGo.post("http://portal.example/user/updateUserInfo4Android")
                            .tag(this)
                            .isMultipart(true)
                            .params("uid", uid)
                            .params("name", name)
                            .params("sex", sex_flag)
                            .params("school", school)
                            .params("tel", tel)
                            .params("education", education_code)
                            .params("teachingLevel", teachingLevel);
                    // Region ids are added only after a full province, city and area chain has
                    // been picked; otherwise the form carries no region fields.
                    if (pickedAddress != null) {
                        request.params("provinceId", pickedAddress[0]);
                        request.params("cityId", pickedAddress[1]);
                        request.params("areaId", pickedAddress[2]);
                    }
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                UpdateUserInfoBean updateUserInfoBean = new Gson().
                                        fromJson(s, UpdateUserInfoBean.class);
                                // Only the code SUCCESS counts; any other code, or an exception
                                // while parsing or reading the code, ends in the same failure
                                // toast and the screen stays open.
                                if (updateUserInfoBean.getCode().equals("SUCCESS")) {
                                    //上传名字成功
                                    GMZSharedPreference.setUserName(name, activity);
                                    // The event carries the new name and a null image URL, the
                                    // reverse of the photo event above.
                                    EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent(name,null));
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
                break;
            case R.id.rl_area:
                getAddress();
                break;
            // The picker offers seven fixed titles, and the label text itself, not its index, is
            // what is saved as teachingLevel.
            case R.id.rl_professional:
                //确认职称
                final ArrayList<String> list = new ArrayList<>();
                list.add("三级教师(原小学二级、小学三级、中学三级教师)");
                list.add("二级教师(原小学一级、中学二级教师)");
                list.add("一级教师(原小学高级、中学一级教师)");
                list.add("高级教师(原中学高级教师)");
                list.add("正高级教师");
                list.add("未评职称");
                list.add("其他");
                OptionsPickerView professionalPicker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes into list; the other indices are ignored because only
                        // one column is set.
                        String s = list.get(options1);
                        tvProfessional.setText(s);
                    }
                })
                        .build();
                professionalPicker.setPicker(list);
                professionalPicker.show();
                break;

        }
    }


    /**
     * 获取省的字段
     */
    private void getAddress() {
        // Fetches the province list. A response that fails to parse only prints the stack trace,
        // so neither a picker nor a toast appears.
        GetRequest request = OkGo.get("http://portal.example/user/getProvince")
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    GetProvinceBean getProvinceBean = new Gson().
                            fromJson(s, GetProvinceBean.class);
                    final List<GetProvinceBean.ResultEntity> provinces = getProvinceBean.getResult();
                    ArrayList<String> provicenNames = new ArrayList<>();
                    // Names are built in the same order as provinces, so the picker index maps
                    // straight back to the matching entry.
                    for (GetProvinceBean.ResultEntity r : provinces) {
                        provicenNames.add(r.getName());
                    }

                    final OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Picking a province stores its name, code and id, then getCity looks
                            // up its cities by that code.
                            province = provinces.get(options1).getName();
                            provinceCode = provinces.get(options1).getCode();
                            provinceId = provinces.get(options1).getProvinceId();
                            getCity();
                        }
                    }).build();
                    optionsPickerView.setPicker(provicenNames);
                    optionsPickerView.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast("获取数据失败");
            }
        });
    }

    /**
     * Ids of the latest pick at each level; they change as soon as that level is chosen, even if
     * the chain is cancelled later.
     */
    private int provinceId, cityId, areaId;//区域地址ID
    /**
     * Null until the first completed chain, then replaced as one array, so a save never mixes ids
     * from a chain that was cancelled part-way.
     */
    private int[] pickedAddress;//选定的省市区ID，保存时上传
    /**
     * provinceCode and cityCode are the query parameters that getCity and getArea send.
     */
    private String provinceCode, cityCode, areaCode;//地址编号


    /**
     * 获取市的字段
     */
    private void getCity() {
        // Sends provinceCode, so it must follow a province pick in getAddress.
        GetRequest request = OkGo.get("http://portal.example/user/getCity")
                .tag(this)
                .params("provinceCode", provinceCode);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    GetCityBean getCityBean = new Gson().
                            fromJson(s, GetCityBean.class);
                    final List<GetCityBean.ResultEntity> cities = getCityBean.getResult();
                    ArrayList<String> cityNames = new ArrayList<>();
                    for (GetCityBean.ResultEntity r : cities) {
                        cityNames.add(r.getName());
                    }

                    final OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // The city pick overwrites the city name, code and id, then getArea
                            // looks up districts by cityCode.
                            city = cities.get(options1).getName();
                            cityCode = cities.get(options1).getCode();
                            cityId = cities.get(options1).getCityId();
                            getArea();
                        }
                    }).build();
                    optionsPickerView.setPicker(cityNames);
                    optionsPickerView.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast("获取数据失败");
            }
        });
    }

    /**
     * 获取区的字段
     */

    private void getArea() {
        // Sends cityCode, so it depends on a city just picked in getCity.
        GetRequest request = OkGo.get("http://portal.example/user/getArea")
                .tag(this)
                .params("cityCode", cityCode);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    GetAreaBean getAreaBean = new Gson().
                            fromJson(s, GetAreaBean.class);
                    final List<GetAreaBean.ResultEntity> areas = getAreaBean.getResult();
                    ArrayList<String> areaNames = new ArrayList<>();
                    for (GetAreaBean.ResultEntity r : areas) {
                        areaNames.add(r.getName());
                    }

                    final OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            area = areas.get(options1).getName();
                            areaCode = areas.get(options1).getCode();
                            areaId = areas.get(options1).getAreaId();
                            // The full triple is committed only here, in the order that onClick
                            // reads as pickedAddress[0] to [2].
                            pickedAddress = new int[]{provinceId, cityId, areaId};
                            // For example, picking 广东省, 深圳市 and 南山区 shows "广东省 深圳市 南山区".
                            tvAddress.setText(province + " " + city + " " + area);
                        }
                    }).build();
                    optionsPickerView.setPicker(areaNames);
                    optionsPickerView.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast("获取数据失败");
            }
        });
    }
}
