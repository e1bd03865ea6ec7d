/*
 * Shows a read-only summary of a submitted registration, built from intent extras, and offers a
 * button that reopens TrainingNoticeActivity in update mode with the same data. initView copies
 * the extras into fields and views; onClick sends those fields back out together with several ids
 * read again from the launching intent. The stored fields are the only link between the two
 * methods, so the button relies on initView having run first.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;

public class RegistResultActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_address)
    LinearLayout rlAddress;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.rl_school)
    LinearLayout rlSchool;
    @Bind(R.id.tv_subject)
    TextView tvSubject;
    @Bind(R.id.rl_subject)
    LinearLayout rlSubject;
    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_sex)
    LinearLayout rlSex;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.rl_date)
    LinearLayout rlDate;
    @Bind(R.id.et_number)
    TextView etNumber;
    @Bind(R.id.et_phone)
    TextView etPhone;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.bt)
    Button bt;
    @Bind(R.id.et_nation)
    TextView etNation;
    /**
     * These hold the extras read in initView so onClick can pass them on unchanged.
     */
    private String areaName;
    private String schoolName;
    private String title;
    private String name;
    private String birth;
    private int sex;
    private String idNumber;
    private String tel;
    private String nation;
    private int projectId;
    private String customValue;

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing, and that 0 is what the update screen receives.
        projectId = getIntent().getIntExtra("projectId", 0);
        ivBack.setOnClickListener(this);
        tvTitle.setText("报名信息");

        //customValue为"2"时审核未通过，可以修改信息
        customValue = getIntent().getStringExtra("customValue");
        // "2".equals avoids a null pointer when the extra is absent: null, or any value other than
        // "2", counts as submitted. Both branches give the button the same colours, text and
        // listener; only the message in tv1 differs.
        if (!"2".equals(customValue)) {
            tv1.setText("报名信息已提交");
            bt.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorffffff, null));
            bt.setText("修改信息");
            bt.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
            bt.setOnClickListener(this);
        } else {
            tv1.setText("很遗憾，您的报名信息审核未通过！");
            bt.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorffffff, null));
            bt.setText("修改信息");
            bt.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed, null));
            bt.setOnClickListener(this);
        }

        Intent intent = getIntent();
        areaName = intent.getStringExtra("areaName");
        schoolName = intent.getStringExtra("schoolName");
        title = intent.getStringExtra("title");
        name = intent.getStringExtra("name");
        // Defaults to 1; 1 shows the first label, and any other value, for example 0 or 2, shows
        // the second.
        sex = intent.getIntExtra("sex", 1);
        birth = intent.getStringExtra("birthday");
        idNumber = intent.getStringExtra("idNumber");
        tel = intent.getStringExtra("tel");
        nation = intent.getStringExtra("nation");
        tvAddress.setText(areaName);
        tvSchool.setText(schoolName);
        tvSubject.setText(title);
        etName.setText(name);
        if (sex == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        tvDate.setText(birth);
        etNumber.setText(idNumber);
        etPhone.setText(tel);
        etNation.setText(nation);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registresult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // The intent carries isUpdate true plus every value shown here, so the next screen can
            // start from the existing entry.
            case R.id.bt:
                Intent intent = new Intent(activity, TrainingNoticeActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("isUpdate", true);
                intent.putExtra("areaName", areaName);
                intent.putExtra("schoolName", schoolName);
                intent.putExtra("title", title);
                intent.putExtra("name", name);
                intent.putExtra("sex", sex);
                intent.putExtra("birthday", birth);
                intent.putExtra("idNumber", idNumber);
                intent.putExtra("tel", tel);
                intent.putExtra("nation", nation);
                // These ids are not kept in fields; they are read again from the launching intent,
                // each defaulting to 0, while subjectOfflineId is a string and may be null.
                intent.putExtra("provinceId", getIntent().getIntExtra("provinceId", 0));
                intent.putExtra("cityId", getIntent().getIntExtra("cityId", 0));
                intent.putExtra("areaId", getIntent().getIntExtra("areaId", 0));
                intent.putExtra("schoolId", getIntent().getIntExtra("schoolId", 0));
                intent.putExtra("subjectOfflineId", getIntent().getStringExtra("subjectOfflineId"));
                startActivity(intent);
                break;

        }

    }
}
