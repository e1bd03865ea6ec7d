/*
 * Collects a user's registration details for a training project and passes them to a confirmation
 * screen. initView wires the click listeners and text watchers and prefills the phone from stored
 * preferences. When the intent marks an update, initView also refills the fields from intent
 * extras. The values live in string members that the watchers and pickers keep in step with the
 * views, and most changes end in couldSubmit or cantSubmit, which together control whether the
 * submit button works. The address is chosen through three chained network requests (province,
 * city, then area), and picking an area or editing the school clears the chosen subject, which is
 * then reloaded per project.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.GetAreaBean;
import com.brabelio.tpw.bean.GetCityBean;
import com.brabelio.tpw.bean.GetOfflineBySchoolBean;
import com.brabelio.tpw.bean.GetProvinceBean;
import com.brabelio.tpw.util.DialogUtil;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity handles its own clicks; onClick dispatches on the view id.
 */
public class TrainingNoticeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent with 0 as the default. It is sent with the subject request and
     * forwarded on submit.
     */
    private int projectId;
    /**
     * True when the screen edits an existing registration. It decides whether initView refills the
     * fields from the intent, and it is forwarded on submit.
     */
    private boolean isUpdate;

    /**
     * The generated view binder assigns these fields directly, so they keep package access.
     */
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
    @Bind(R.id.iv_arrow1)
    ImageView ivArrow1;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.et_school)
    EditText etSchool;
    @Bind(R.id.rl_school)
    RelativeLayout rlSchool;
    @Bind(R.id.iv_arrow5)
    ImageView ivArrow5;
    @Bind(R.id.tv_subject)
    TextView tvSubject;
    @Bind(R.id.rl_subject)
    RelativeLayout rlSubject;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.iv_arrow2)
    ImageView ivArrow2;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.iv_arrow3)
    ImageView ivArrow3;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.rl_date)
    RelativeLayout rlDate;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.bt)
    Button bt;
    @Bind(R.id.et_nation)
    EditText etNation;

    /**
     * These strings mirror what the form shows, and they are what submit sends. couldSubmit treats
     * an empty string as missing, so they start empty. The exception is sex, which starts as the
     * male label and is never checked by couldSubmit.
     */
    private String address = "";
    private String school = "";
    private String subject = "";
    private String name = "";
    private String sex = "男";
    private String date = "";
    private String number = "";
    private String phone = "";
    private String nation = "";

    /**
     * Filled step by step by the address pickers. The province and city codes come from those
     * picks. areaCode comes from the area pick or, in update mode, from the intent's areaId. Each
     * code is kept as a string and also parsed into the matching int id.
     */
    private String province, provinceCode, city, cityCode, area, areaCode;
    private int provinceId, cityId, areaId;
    /**
     * schoolId becomes "-1" on every school edit and is only checked for being non-empty.
     * subjectOfflineId holds the picked subject's offline id as a string.
     */
    private String schoolId;
    private String subjectOfflineId;

    @Override
    protected void initView() {
        projectId = getIntent().getIntExtra("projectId", 0);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        ivBack.setOnClickListener(this);
        tvTitle.setText("填写报名信息");
        bt.setOnClickListener(this);
        // The button starts disabled; the update branch below can enable it again through
        // couldSubmit.
        cantSubmit();
        rlSex.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        watchSchoolInput();
        rlSubject.setOnClickListener(this);
        // The number passed selects which member the watcher writes: 1 is name, 2 is the ID
        // number, 3 is phone and 4 is nation.
        etName.addTextChangedListener(getMyTextWatcher(1));
        etNumber.addTextChangedListener(getMyTextWatcher(2));
        etPhone.addTextChangedListener(getMyTextWatcher(3));
        etNation.addTextChangedListener(getMyTextWatcher(4));
        // The phone watcher is already attached, so this setText copies the stored phone back into
        // phone and runs couldSubmit.
        phone = GMZSharedPreference.getUserTel(activity);
        etPhone.setText(phone);
        // Restricts ID number input to the characters of the idcard string resource.
        etNumber.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] data = getString(R.string.idcard).toCharArray();
                return data;
            }
        });

        if (isUpdate) {
            Intent intent = getIntent();
            address = intent.getStringExtra("areaName");
            school = intent.getStringExtra("schoolName");
            name = intent.getStringExtra("name");
            // The intent carries sex as an int; 1, or a missing extra, selects the male label, and
            // any other value selects the female label.
            if (intent.getIntExtra("sex", 1) == 1) {
                sex = "男";
            } else {
                sex = "女";
            }
            date = intent.getStringExtra("birthday");
            number = intent.getStringExtra("idNumber");
            nation = intent.getStringExtra("nation");
            tvAddress.setText(address);
            // This setText runs the school watcher from watchSchoolInput() right away. The watcher sets
            // schoolId to "-1" and clears subject and subjectOfflineId. The subject title and both
            // ids are set again below, so they must stay after this line.
            etSchool.setText(school);
            tvSubject.setText(intent.getStringExtra("title"));
            subject = intent.getStringExtra("title");
            // Each of these setText calls fires its watcher, so the matching members are rewritten
            // from the views and couldSubmit runs several times before the final call.
            etName.setText(name);
            tvSex.setText(sex);
            tvDate.setText(date);
            // If the restored number has 18 characters, its watcher replaces date with the birth
            // date taken from the number, overriding the birthday extra.
            etNumber.setText(number);
            etNation.setText(nation);

            provinceId = getIntent().getIntExtra("provinceId", 0);
            cityId = getIntent().getIntExtra("cityId", 0);
            // The int extras are stored as strings, so a missing areaId or schoolId becomes "0",
            // not empty.
            areaCode = getIntent().getIntExtra("areaId", 0) + "";
            schoolId = getIntent().getIntExtra("schoolId", 0) + "";
            subjectOfflineId = getIntent().getStringExtra("subjectOfflineId");
            // Enables submit only if every restored value is non-empty and the ID number passes
            // the pattern.
            couldSubmit();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trainingnotice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_address://地点
                // Disabled before the province request so repeated taps don't start another one.
                // Every success, parse-failure and error path in the address chain turns it back
                // on.
                rlAddress.setClickable(false);
                getAddress();
                break;
            case R.id.rl_subject://内容
                getSubject();
                break;
            case R.id.rl_sex://性别
                // Each tap builds a new dialog. Each of the two options stores its label in sex,
                // shows it and dismisses the dialog. No submit check runs, and none is needed,
                // because couldSubmit does not look at sex.
                final DialogUtil dialogUtil = new DialogUtil(this);
                dialogUtil.initDialog(R.layout.item_sexselector, 0);
                final View dialogView = dialogUtil.getView();

                RelativeLayout rl_boy = (RelativeLayout) dialogView.findViewById(R.id.rl_boy);
                rl_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sex = "男";
                        tvSex.setText(sex);
                        dialogUtil.dismiss();
                    }
                });
                RelativeLayout rl_girl = (RelativeLayout) dialogView.findViewById(R.id.rl_girl);
                rl_girl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sex = "女";
                        tvSex.setText(sex);
                        dialogUtil.dismiss();
                    }
                });

                dialogUtil.showAnimationDialog();

                break;
            case R.id.rl_date://日期
                getDate();
                break;
            case R.id.bt://提交
                // Every value comes from the members, not the views; the button is clickable only
                // after couldSubmit has passed.
                Intent intent = new Intent(activity, AffirmSubmitActivity.class);
                intent.putExtra("isUpdate", isUpdate);
                intent.putExtra("projectId", projectId);

                intent.putExtra("address", address);
                intent.putExtra("school", school);
                intent.putExtra("subject", subject);
                intent.putExtra("name", name);
                intent.putExtra("sex", sex);
                intent.putExtra("date", date);
                intent.putExtra("number", number);
                intent.putExtra("phone", phone);

                intent.putExtra("provinceId", provinceId);
                intent.putExtra("cityId", cityId);
                // parseInt needs areaCode to hold a decimal integer. areaCode is set only by the
                // area pick and by the update branch, and those are also the only places that set
                // address, which the button requires.
                intent.putExtra("areaId", Integer.parseInt(areaCode));
                // Sent as a string, which is "-1" once the school text has been edited.
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("subjectOfflineId", subjectOfflineId);
                intent.putExtra("nation", nation);
                startActivity(intent);
                break;
        }
    }

    /**
     * Requires a chosen area and a non-empty school, then loads the project's subject list into a
     * one-column picker. Picking an entry stores the title and its offline id from the same index
     * and reruns couldSubmit. The request carries only projectId.
     */
    private void getSubject() {
        if (areaCode == null || "".equals(areaCode)) {
            ToastUtil.showToast("请选择地点");
        } else if ((schoolId == null || "".equals(schoolId)) || school.equals("")) {
            ToastUtil.showToast("请选择学校");
        } else {
            // Disabled while the request runs; the success path, the parse-failure path and the
            // error path each re-enable it.
            rlSubject.setClickable(false);
            //根据项目id获取培训内容
            OkGo.get("http://app.example/offline/getOfflineExamine")
                    .tag(activity)
                    .params("projectId", projectId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                GetOfflineBySchoolBean bean = new Gson().fromJson(s, GetOfflineBySchoolBean.class);
                                List<GetOfflineBySchoolBean.ResultEntity> result = bean.getResult();
                                if (result != null && result.size() >= 0) {
                                    // An empty list only shows a message. A null result skips the
                                    // picker and simply re-enables the row.
                                    if (result.size() == 0) {
                                        ToastUtil.showToast("暂无培训内容");
                                    } else {
                                        // The two lists are filled in one loop, so titles and ids
                                        // share indices and options1 selects matching entries from
                                        // both.
                                        final List<String> list_subjectName = new ArrayList<>();
                                        final List<String> list_subjectOfflineId = new ArrayList<>();
                                        for (GetOfflineBySchoolBean.ResultEntity resultEntity : result) {
                                            list_subjectName.add(resultEntity.getTitle());
                                            list_subjectOfflineId.add(resultEntity.getOfflineId() + "");
                                        }
                                        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {

                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                subjectOfflineId = list_subjectOfflineId.get(options1);
                                                subject = list_subjectName.get(options1);
                                                tvSubject.setText(subject);
                                                couldSubmit();
                                            }
                                        }).build();
                                        optionsPickerView.setPicker(list_subjectName);
                                        optionsPickerView.show();
                                    }
                                }
                                rlSubject.setClickable(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                rlSubject.setClickable(true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            rlSubject.setClickable(true);
                            ToastUtil.showToast("获取培训内容列表失败");
                        }
                    });
        }
    }

    /**
     * The school is typed freely. Every edit sets schoolId to "-1", copies the trimmed text into
     * school and clears the chosen subject, because getSubject depends on the school. The watcher
     * ends in cantSubmit, so any school edit disables submit until another change reruns
     * couldSubmit.
     */
    private void watchSchoolInput() {
        etSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                schoolId = "-1";
                school = s.toString().trim();
                subjectOfflineId = "";
                subject = "";
                tvSubject.setText(subject);
                cantSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Builds a three-level picker: years from the current year down to 1900, months 1 to 12, and
     * days 1 to 31 for every month. A selection writes date as year 年 month 月 day 日 with no zero
     * padding. For example, options 0, 1 and 4 in year Y give Y年2月5日.
     */
    private void getDate() {
        rlDate.setClickable(false);
        final List<String> list_year = new ArrayList<>();
        long time = System.currentTimeMillis();
        int year_min = 1900;
        // The upper bound is the current year, formatted from the clock with the pattern yyyy.
        int year_max = Integer.valueOf(OtherTools.dateFormat(time, "yyyy"));
        for (int i = year_max; i >= year_min; i--) {
            list_year.add(i + "");
        }
        final List<String> list_month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list_month.add(i + "");
        }
        // Every year gets the same month list object; only the count has to match list_year, which
        // covers the same 1900 to current-year range.
        List<List<String>> ll_month = new ArrayList<>();
        for (int i = year_min; i <= year_max; i++) {
            ll_month.add(list_month);
        }
        final List<String> list_day = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            list_day.add(i + "");
        }
        // One shared day list is repeated for each of the 12 months, and that 12-entry list is
        // repeated for each year.
        List<List<String>> ll_day = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            ll_day.add(list_day);
        }
        List<List<List<String>>> lll_day = new ArrayList<>();
        for (int i = year_min; i <= year_max; i++) {
            lll_day.add(ll_day);
        }

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                date = list_year.get(options1) + "年" + list_month.get(options2) + "月" + list_day.get(options3) + "日";
                tvDate.setText(date);
                couldSubmit();
            }
        }).build();
        optionsPickerView.setPicker(list_year, ll_month, lll_day);
        optionsPickerView.show();

        rlDate.setClickable(true);
    }

    /**
     * First of three chained requests. Picking a province stores its name and code and calls
     * getCity, which works the same way and then calls getArea. Only the area pick writes address,
     * so if no area is picked, address keeps its previous value.
     */
    private void getAddress() {
        rlAddress.setClickable(false);
        OkGo.get("http://app.example/user/getProvince")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            GetProvinceBean getProvinceBean = new Gson().fromJson(s, GetProvinceBean.class);
                            final List<GetProvinceBean.ResultEntity> list1 = getProvinceBean.getResult();
                            List<String> list2 = new ArrayList<>();
                            for (GetProvinceBean.ResultEntity r : list1) {
                                list2.add(r.getName());
                            }
                            OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    province = list1.get(options1).getName();
                                    provinceCode = list1.get(options1).getCode();
                                    // Integer.valueOf requires the code to be a decimal integer
                                    // string. The same applies to the city and area codes below.
                                    provinceId = Integer.valueOf(provinceCode);
                                    getCity();
                                }
                            }).build();
                            optionsPickerView.setPicker(list2);
                            optionsPickerView.show();
                            // The row becomes clickable again as soon as the picker shows, before
                            // any city request is made.
                            rlAddress.setClickable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            rlAddress.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rlAddress.setClickable(true);
                        ToastUtil.showToast("获取数据失败");
                    }
                });
    }

    private void getCity() {
        // Disabled again while the city list loads; each outcome of this request re-enables it.
        rlAddress.setClickable(false);
        OkGo.get("http://app.example/user/getCity")
                .tag(this)
                .params("provinceCode", provinceCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            GetCityBean getCityBean = new Gson().fromJson(s, GetCityBean.class);
                            final List<GetCityBean.ResultEntity> list1 = getCityBean.getResult();
                            List<String> list2 = new ArrayList<>();
                            for (GetCityBean.ResultEntity r : list1) {
                                list2.add(r.getName());
                            }
                            OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    city = list1.get(options1).getName();
                                    cityCode = list1.get(options1).getCode();
                                    cityId = Integer.valueOf(cityCode);
                                    getArea();
                                }
                            }).build();
                            optionsPickerView.setPicker(list2);
                            optionsPickerView.show();
                            rlAddress.setClickable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            rlAddress.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rlAddress.setClickable(true);
                        ToastUtil.showToast("获取数据失败");
                    }
                });

    }

    private void getArea() {
        rlAddress.setClickable(false);
        OkGo.get("http://app.example/user/getArea")
                .tag(this)
                .params("cityCode", cityCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            GetAreaBean getAreaBean = new Gson().fromJson(s, GetAreaBean.class);
                            final List<GetAreaBean.ResultEntity> list1 = getAreaBean.getResult();
                            List<String> list2 = new ArrayList<>();
                            for (GetAreaBean.ResultEntity r : list1) {
                                list2.add(r.getName());
                            }
                            OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    area = list1.get(options1).getName();
                                    areaCode = list1.get(options1).getCode();
                                    areaId = Integer.valueOf(areaCode);
                                    // Joins the three names with single spaces; province P, city C
                                    // and area A give "P C A".
                                    address = province + " " + city + " " + area;
                                    tvAddress.setText(address);

                                    //选择地址后，清空已填的学校和培训内容
                                    schoolId = "";
                                    school = "";
                                    etSchool.setText(school);

                                    subjectOfflineId = "";
                                    subject = "";
                                    tvSubject.setText(subject);

                                    // Always disables submit here, since school and subject are
                                    // now empty.
                                    cantSubmit();
                                }
                            }).build();
                            optionsPickerView.setPicker(list2);
                            optionsPickerView.show();
                            rlAddress.setClickable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            rlAddress.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rlAddress.setClickable(true);
                        ToastUtil.showToast("获取数据失败");
                    }
                });
    }

    /**
     * Works in afterTextChanged so that the member receives the final text. A null or empty
     * Editable becomes "". The type argument fixes which member this watcher instance writes.
     */
    private TextWatcher getMyTextWatcher(final int type) {
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ss = "";
                if (s != null && !"".equals(s.toString())) {
                    ss = s.toString();
                }
                if (type == 1) {
                    name = ss;
                } else if (type == 2) {
                    number = ss;
                    // Only an exact length of 18 fills the date. Characters 6 to 9 give the year,
                    // 10 to 11 the month and 12 to 13 the day, so 1990, 03 and 07 give
                    // 1990年03月07日, keeping the zero padding that the date picker omits. Shorter
                    // input leaves date unchanged.
                    if (number.length() == 18) {
                        date = number.substring(6, 10) + "年" +
                                number.substring(10, 12) + "月" +
                                number.substring(12, 14) + "日";
                        tvDate.setText(date);
                    }
                } else if (type == 3) {
                    phone = ss;
                } else if (type == 4) {
                    nation = ss;
                }
                // Runs after each update, including the date change caused by the ID number.
                couldSubmit();
            }
        };
        return tw;
    }

    /**
     * Disables submit if any of the eight checked members is empty. Otherwise it enables submit
     * only when number matches the pattern, which expects 18 characters: a non-zero digit, five
     * digits, a four-digit year not starting with 0, a month from 00 to 12, a day part, three
     * digits, and a final digit or X in either case.
     */
    private void couldSubmit() {
        if ("".equals(address) || "".equals(school) || "".equals(subject) || "".equals(name) || "".equals(date) || "".equals(number) || "".equals(phone) || "".equals(nation)) {
            cantSubmit();
        } else {
            //验证身份证号格式
            String regex =
                    "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$";
            if (Pattern.matches(regex, number)) {
                canSubmit();
            } else {
                cantSubmit();
                // The format message appears only for full-length input, so partial typing shows
                // nothing. It appears again on each later change while an invalid 18-character
                // number stays in the field.
                if (number.length() == 18) {
                    ToastUtil.showToast("身份证格式填写错误");
                }
            }
        }
    }

    /**
     * Sets the enabled colours and the clickable state together. This method and cantSubmit are
     * the only places that change whether bt is clickable.
     */
    private void canSubmit() {
        bt.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
        bt.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorffffff, null));
        bt.setClickable(true);
    }

    /**
     * Disabled look and state, used at startup, on every school edit, after an area pick and
     * whenever couldSubmit fails.
     */
    private void cantSubmit() {
        bt.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorf6f6f6, null));
        bt.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color666666, null));
        bt.setClickable(false);
    }

}
