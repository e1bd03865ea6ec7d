/*
 * Shows the members of one offline class as a list and lets the user filter it by sex from a
 * drop-down under the title. initView reads the offline id, class id, class name, member count and
 * the lists of classes a member may be moved to from the intent, then calls getData. On success,
 * filterSex splits the full list into two sublists, and onClick swaps these into the adapter. The
 * title stays unclickable until that split has run. An EventBus event removes a member from all
 * three lists; the registration made in initView is dropped in onDestroy.
 */
package com.brabelio.tpw.activity;

import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.AdminToDivideActivityAdapter;
import com.brabelio.tpw.bean.GetDivideClassesUserBean;
import com.brabelio.tpw.event.Event;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminToDivideActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    private int offlineId;
    private String classId;
    private String className;
    private int userCount;
    /**
     * Full member list from the last response. result0 holds the entries whose sex is 0 and
     * result1 all others; filterSex rebuilds both from this list.
     */
    private List<GetDivideClassesUserBean.ResultEntity> result;
    private List<GetDivideClassesUserBean.ResultEntity> result0 = new ArrayList<>();
    private List<GetDivideClassesUserBean.ResultEntity> result1 = new ArrayList<>();
    /**
     * Which list is on screen: 1 the full list, 2 result1, 3 result0. Opening the drop-down
     * highlights the matching row from this value.
     */
    private int select;
    private AdminToDivideActivityAdapter adminToDivideActivityAdapter;
    /**
     * Class names and ids from the intent, handed to the adapter unchanged.
     */
    private ArrayList<String> couldDivideClassName;
    private ArrayList<Integer> couldDivideClassId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admintodivide;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        rlSelect.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        offlineId = getIntent().getIntExtra("offlineId", 0);
        // A class id of 0, or a missing extra, sends an empty classId parameter instead of "0".
        // Any other id is sent as text, e.g. 12 becomes "12".
        if (getIntent().getIntExtra("classId", 0) == 0) {
            classId = "";
        } else {
            classId = getIntent().getIntExtra("classId", 0) + "";
        }
        className = getIntent().getStringExtra("className");
        userCount = getIntent().getIntExtra("userCount", 0);
        couldDivideClassName = getIntent().getStringArrayListExtra("couldDivideClassName");
        couldDivideClassId = getIntent().getIntegerArrayListExtra("couldDivideClassId");
        // Shows the count passed in the intent until a response replaces it with the real list
        // size.
        tvTitle.setText(className + " " + "(" + userCount + ")");
        llTitle.setOnClickListener(this);
        getData();
    }

    private void getData() {
        // The title click reads the sizes of all three lists, so it stays disabled until filterSex
        // has filled them.
        llTitle.setClickable(false);
        OkGo.get("http://training.example/offline/getDivideClassesUser")
                .tag(this)
                .params("offlineId", offlineId)
                .params("classId", classId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A parse error is caught and only printed, and a null result is
                            // skipped. In both cases the list stays empty and the title stays
                            // unclickable.
                            GetDivideClassesUserBean getDivideClassesUserBean = new Gson().fromJson(s, GetDivideClassesUserBean.class);
                            result = getDivideClassesUserBean.getResult();
                            if (result != null) {
                                tvTitle.setText(className + " " + "(" + result.size() + ")");
                                // Each successful response builds a new adapter that starts on the
                                // full list.
                                adminToDivideActivityAdapter = new AdminToDivideActivityAdapter(result, activity, offlineId, classId, couldDivideClassName, couldDivideClassId);
                                lv.setAdapter(adminToDivideActivityAdapter);
                                filterSex();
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
     * Splits result by getSex: exactly 0 goes to result0 and any other value to result1. For
     * example, sexes 1, 0, 1 give result1 two entries and result0 one. Both lists are cleared
     * first, so repeated calls do not duplicate entries. It then resets the selection to the full
     * list and enables the title and the three filter rows.
     */
    private void filterSex() {
        result0.clear();
        result1.clear();
        for (GetDivideClassesUserBean.ResultEntity r : result) {
            if (r.getSex() == 0) {
                result0.add(r);
            } else {
                result1.add(r);
            }
        }
        select = 1;
        llTitle.setClickable(true);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv1, tv2 and tv3 switch the adapter to the full list, result1 or result0. Each also
            // retitles with that list's size, restores the expand arrow and closes the drop-down.
            case R.id.tv1:
                tvTitle.setText(className + " " + "(" + result.size() + ")");
                select = 1;
                adminToDivideActivityAdapter.notifyDataSetChanged(result);
                iv.setImageResource(R.mipmap.icon_expand);
                rlSelect.setVisibility(View.GONE);
                break;
            case R.id.tv2:
                // Labelled 男 and fed result1, the entries whose sex is not 0.
                tvTitle.setText("男" + " " + "(" + result1.size() + ")");
                select = 2;
                adminToDivideActivityAdapter.notifyDataSetChanged(result1);
                iv.setImageResource(R.mipmap.icon_expand);
                rlSelect.setVisibility(View.GONE);
                break;
            case R.id.tv3:
                // Labelled 女 and fed result0, the entries whose sex is exactly 0.
                tvTitle.setText("女" + " " + "(" + result0.size() + ")");
                select = 3;
                adminToDivideActivityAdapter.notifyDataSetChanged(result0);
                iv.setImageResource(R.mipmap.icon_expand);
                rlSelect.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                AdminToDivideActivity.this.finish();
                break;
            case R.id.ll_title:
                // Opening the drop-down first refreshes all three counts, so removals since the
                // last opening are shown.
                tv1.setText(className + " " + "(" + result.size() + ")");
                tv2.setText("男" + " " + "(" + result1.size() + ")");
                tv3.setText("女" + " " + "(" + result0.size() + ")");
                // Paints the row matching select in the accent colour and the other two black. Any
                // other select value leaves the colours as they were.
                switch (select) {
                    case 1:
                        tv1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed,null));
                        tv2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color000000,null));
                        tv3.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color000000,null));
                        break;
                    case 2:
                        tv1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color000000,null));
                        tv2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed,null));
                        tv3.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color000000,null));
                        break;
                    case 3:
                        tv1.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color000000,null));
                        tv2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color000000,null));
                        tv3.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color5286ed,null));
                        break;
                }
                iv.setImageResource(R.mipmap.icon_shrink);
                rlSelect.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs on the main thread. Removing the entry from every list keeps the counts in step
     * whichever list the adapter shows, and an entry absent from a list leaves that list
     * unchanged. The title is then set from the full list's size, even when a filter is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(Event.AdminToDivideActivityChangeDataEvent event) {
        result.remove(event.resultEntity);
        result0.remove(event.resultEntity);
        result1.remove(event.resultEntity);
        tvTitle.setText(className + " " + "(" + result.size() + ")");
    }
}
