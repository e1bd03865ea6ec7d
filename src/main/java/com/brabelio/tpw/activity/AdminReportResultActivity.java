/*
 * Shows one user's details to an admin and lets the admin place that user in a class. initView
 * reads userId and offlineId from the launching intent, then getUserInfo fetches the user's detail
 * record, stores it in results and fills the views through initUserInfo, which also makes
 * tv_fenban clickable. Pressing tv_fenban runs divideClass, which loads the assignable classes
 * into two parallel lists and opens a picker through toDivideClass. Confirming a row sends an add
 * request or an update request, depending on whether results already carries a class name.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AddClassesBean;
import com.brabelio.tpw.bean.AdminUserInfoBean;
import com.brabelio.tpw.bean.GetDivideClassesBean;
import com.brabelio.tpw.util.DialogUtil;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.MyImageViewToast;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdminReportResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.circle_avatar)
    CircleImageView circle_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_class)
    TextView tv_class;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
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
    @Bind(R.id.tv_saoma)
    TextView tv_saoma;
    @Bind(R.id.tv_fenban)
    TextView tv_fenban;
    /**
     * Stays empty when the intent has no "userId" extra, and is then sent unchanged as the userId
     * parameter of the detail and add requests.
     */
    private String userId = "";
    /**
     * Null until a detail request succeeds with a non-null result. The dialog's confirm button
     * reads the class name and class-user id from it, which is why tv_fenban stays unclickable
     * until it is set.
     */
    private AdminUserInfoBean.AdminUserInfoResult results;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * The default icon is shown while the avatar loads, for an empty URI and on failure; loaded
     * images are cached in memory and on disk.
     */
    private DisplayImageOptions options_imageloader = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default).showImageForEmptyUri(R.mipmap.icon_default)
            .showImageOnFail(R.mipmap.icon_default).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
            .build();
    /**
     * Position of the chosen row in the class dialog, or -1 when none is chosen; it indexes both
     * couldDivideClassName and couldDivideClassId.
     */
    private int selectItem = -1;
    /**
     * Filled side by side by divideClass, so index i here and in couldDivideClassId describe the
     * same class.
     */
    private List<String> couldDivideClassName = new ArrayList<>();
    private List<Integer> couldDivideClassId = new ArrayList<>();
    /**
     * Read with getStringExtra, so it is null when the intent lacks the extra; it is sent with the
     * detail, class-list and add requests.
     */
    private String offlineId;

    @Override
    protected void initView() {
        tvTitle.setText("报到验码");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        if (getIntent().getExtras() != null && getIntent().getExtras().get("userId") != null) {
            userId = (String) getIntent().getExtras().get("userId");
        }
        offlineId = getIntent().getStringExtra("offlineId");
        initData();
        getUserInfo(userId);
    }

    /**
     * setOnClickListener marks a view clickable as a side effect, so the call that disables
     * tv_fenban has to follow the listener registrations.
     */
    private void initData() {
        ivBack.setOnClickListener(this);
        tv_saoma.setOnClickListener(this);
        tv_fenban.setOnClickListener(this);

        // enabled once the user details have loaded
        tv_fenban.setClickable(false);
    }

    /**
     * Writes each field of a detail record into its view; the avatar path from getHeadPic is
     * appended to a fixed base address before loading.
     */
    public void initUserInfo(AdminUserInfoBean.AdminUserInfoResult results) {
        // A null or empty class name shows a placeholder instead; toDivideClass uses the same test
        // to choose add over update.
        if (results.getClassName() != null && results.getClassName().length() > 0) {
            tv_class.setText(results.getClassName());
        } else {
            tv_class.setText("暂无分班");
        }
        imageLoader.displayImage("http://tpw.example/" + results.getHeadPic(), circle_avatar, options_imageloader);
        tv_name.setText(results.getName());
        tv_phone.setText(results.getTel());
        // Only a sex value of 1 selects the first label; any other number, for example 0 or 2,
        // shows the second.
        if (results.getSex()==1){
            tv_sex.setText("男");
        }else {
            tv_sex.setText("女");
        }
        tv_minzu.setText(results.getNation());
        // The birthday's millisecond time is formatted with the yyyy-MM-dd pattern; a missing
        // birthday writes an empty string, so text from an earlier record does not remain.
        if (results.getBirthday()!=null ) {
            tv_date.setText(OtherTools.dateFormat(results.getBirthday().getTime(), "yyyy-MM-dd"));
        } else {
            tv_date.setText("");
        }
        tv_address.setText(results.getAreaName());
        tv_school.setText(results.getSchool());
        tv_zhiwu.setText(results.getTeachingLevel());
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
        return R.layout.activity_adminreportresult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fenban:
                divideClass();
                break;
            case R.id.tv_saoma:
                finish();
                break;
        }
    }

    /**
     * Fetches the classes available for offlineId and opens the picker on success. The lists are
     * cleared first so a repeated press does not append duplicates. A failed request, a parse
     * error or an empty result opens no dialog.
     */
    private void divideClass() {
        couldDivideClassName.clear();
        couldDivideClassId.clear();
        OkGo.get("http://tpw.example/offline/getDivideClasses")
                .tag(activity)
                .params("offlineId", offlineId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            GetDivideClassesBean gac = new Gson().fromJson(s, GetDivideClassesBean.class);
                            List<GetDivideClassesBean.ResultEntity> result = gac.getResult();

                            // Entries whose offlineClassId is 0 are skipped, which keeps names and
                            // ids aligned: ids 0, 5 and 8 yield two rows, position 0 for class 5
                            // and position 1 for class 8. If every id is 0, the dialog still
                            // opens, with no rows.
                            if ((result != null) && (result.size() > 0)) {
                                for (GetDivideClassesBean.ResultEntity resultEntity : result) {
                                    if (resultEntity.getOfflineClassId() != 0) {
                                        couldDivideClassName.add(resultEntity.getClassName());
                                        couldDivideClassId.add(resultEntity.getOfflineClassId());
                                    }
                                }
                                toDivideClass();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Builds the class picker, with tv1 cancelling and tv2 confirming the highlighted row.
     * dialogUtil is final so that the click listeners and request callbacks below can dismiss the
     * same dialog.
     */
    private void toDivideClass() {
        final DialogUtil dialogUtil = new DialogUtil(activity);
        // Reset on each opening so a choice made in an earlier dialog cannot be confirmed without
        // being seen.
        selectItem = -1;
        dialogUtil.initDialog(R.layout.dialog_admintodivideactivityadapter, 0);
        View view = dialogUtil.getView();
        final ListView lv = (ListView) view.findViewById(R.id.lv);
        final TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        final TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return couldDivideClassId.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = View.inflate(activity, R.layout.item_dialogadmintodivideactivityadapter, null);
                final TextView tv = (TextView) view.findViewById(R.id.tv);
                tv.setText(couldDivideClassName.get(position));
                if (selectItem == position) {
                    tv.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorf6f6f6, null));
                } else {
                    tv.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorffffff, null));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the position and then calling notifyDataSetChanged redraws all
                        // rows, which moves the highlight off the previously chosen one.
                        selectItem = position;
                        tv.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorf6f6f6, null));
                        notifyDataSetChanged();
                    }
                });
                return view;
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, only a toast is shown and the dialog stays open.
                if (selectItem == -1) {
                    ToastUtil.showToast("请选择班级");
                } else {
                    // An empty class name means the user has no class yet, so the add request
                    // sends offlineId, userId and the chosen class id.
                    if (results.getClassName() == null || results.getClassName().length() == 0) {//未分班的话
                        OkGo.get("http://tpw.example/offline/addClasses")
                                .tag(activity)
                                .params("offlineId", offlineId)
                                .params("userId", userId)
                                .params("classId", couldDivideClassId.get(selectItem))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            AddClassesBean acb = new Gson().fromJson(s, AddClassesBean.class);
                                            if (acb.getCode().equals("SUCCESS")) {
                                                MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_success, Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                                // The label is set at once from the chosen name. The
                                                // detail record is then fetched again so that
                                                // results gains a class name and class-user id,
                                                // which sends the next confirm down the update
                                                // branch.
                                                tv_class.setText(couldDivideClassName.get(selectItem));
                                                getUserInfo(userId);
                                            } else {
                                                MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_error, Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_error, Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        } finally {
                                            dialogUtil.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        // A failed request also closes the dialog, so the admin
                                        // must reopen it to try again.
                                        ToastUtil.showToast("分班失败");
                                        dialogUtil.dismiss();
                                    }
                                });
                    } else {//已经有班级的了
                        // The update request identifies the existing membership by the class-user
                        // id from results, not by userId and offlineId.
                        OkGo.get("http://tpw.example/offline/updateClasses")
                                .tag(activity)
                                .params("classUserId", results.getOfflineClassUserId())
                                .params("classId", couldDivideClassId.get(selectItem))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            AddClassesBean acb = new Gson().fromJson(s, AddClassesBean.class);
                                            if (acb.getCode().equals("SUCCESS")) {
                                                MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_success, Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                                tv_class.setText(couldDivideClassName.get(selectItem));
                                            } else {
                                                MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_error, Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_error, Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        } finally {
                                            dialogUtil.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("分班失败");
                                        dialogUtil.dismiss();
                                    }
                                });
                    }

                }
            }
        });
        dialogUtil.showAnimationDialog();
    }
    /**
     * Requests the detail record for userId within offlineId. It runs from initView and again
     * after each successful add.
     */
    public void getUserInfo(String userId) {
        OkGo.get("http://tpw.example/user/getUserDetail")
                .tag(this)
                .params("userId", userId)
                .params("offlineId", offlineId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("AdminReportResultAct", "checkinCode_onSuccess=：" + s);
                        // Gson returns null for an empty body, and the checks below then show
                        // nothing.
                        AdminUserInfoBean userInfoBean = new Gson().fromJson(s, AdminUserInfoBean.class);
                        // A SUCCESS code with a result stores it, fills the views and enables
                        // tv_fenban. SUCCESS without a result shows a toast. Any other code shows
                        // the server's msg when one is present.
                        if (userInfoBean != null && userInfoBean.getCode().equals("SUCCESS")) {
                            if (userInfoBean.getResult() != null) {
                                results = userInfoBean.getResult();
                                initUserInfo(results);
                                tv_fenban.setClickable(true);
                            } else {
                                ToastUtil.showToast("无数据");
                            }
                        } else if (userInfoBean != null) {
                            if (!userInfoBean.getCode().equals("SUCCESS")) {
                                if (userInfoBean.getMsg() != null) {
                                    ToastUtil.showToast(userInfoBean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("AdminReportResultAct", "checkinCode_onError=：" + e.toString());
                        // A failed request only logs and shows a toast; if this happens before the
                        // first successful load, tv_fenban stays unclickable.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
