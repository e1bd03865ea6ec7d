/*
 * Shows a student's answer result for one test: the number of questions, answers and correct
 * answers, and a grid that colours each question by its outcome. initView reads offlineId, paperId
 * and a serialized TestDetailBean from the intent, sets up the grid, then requests the answer
 * sheet over HTTP with OkGo. A successful reply is parsed with Gson and passed to initAnswerSheet.
 * That method copies each result's isTrue onto the matching question of testDetailBean and fills
 * list_questionName for the adapter. The two buttons start TestDetailActivity or
 * TestAnalysisActivity with the same two ids, then close this screen.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.TestDetailBean;
import com.brabelio.tpw.bean.TestResultStudentBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.GridViewInScrollView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 答题结果
 */
public class TestResultStudentActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_answer_again)
    TextView tv_answer_again;
    @Bind(R.id.view_zhanwei)
    View view_zhanwei;//占位view
    @Bind(R.id.tv_check)
    TextView tv_check;
    @Bind(R.id.tv_question_sum)
    TextView tv_question_sum;
    @Bind(R.id.tv_answer_count)
    TextView tv_answer_count;
    @Bind(R.id.tv_right_answer)
    TextView tv_right_answer;
    @Bind(R.id.gridview_answersheet)
    GridViewInScrollView gridview_answersheet;

    /**
     * These stay empty unless the intent carries them. They are used in the answer-sheet request
     * and in both intents started from onClick.
     */
    private String offlineId = "";
    private String paperId = "";
    private MyAdapter adapter_answersheet;//答题结果
    private List<TestResultStudentBean.TestResultStudentQuestion> list_answersheet = new ArrayList<>();//答题结果list
    /**
     * The grid's only data source. It is filled from testDetailBean's questions after their type
     * has been set from the reply.
     */
    private List<TestDetailBean.TestDetailQuestion> list_questionName = new ArrayList<>();//题目名称
    /**
     * Stays null if the extra is absent. initAnswerSheet then skips its question loop and the
     * grid stays empty.
     */
    private TestDetailBean testDetailBean;
    @Override
    protected void initView() {
        tvTitle.setText("答题结果");
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("paperId") != null) {
            paperId = (String) getIntent().getExtras().get("paperId");
        }
        if (getIntent().getSerializableExtra("testDetailBean") != null) {
            //bundle获取上一页面传来的实体类
            testDetailBean = (TestDetailBean) getIntent().getSerializableExtra("testDetailBean");
        }

        // The adapter is attached before the request goes out, so the grid exists when
        // initAnswerSheet notifies it.
        initData();
        loadAnswerSheet();
    }

    private void initData() {
        ivBack.setOnClickListener(this);
        tv_answer_again.setOnClickListener(this);
        tv_check.setOnClickListener(this);

        //答题结果
        adapter_answersheet = new MyAdapter();
        gridview_answersheet.setAdapter(adapter_answersheet);
    }

    /**
     * @Description: 显示答题结果
     */
    public void initAnswerSheet(TestResultStudentBean testResultStudentBean) {
        try {
            // customValue "0" hides the answer-again button and its spacer. A null customValue
            // leaves them shown.
            if ("0".equals(testResultStudentBean.getCustomValue())) {
                view_zhanwei.setVisibility(View.GONE);
                tv_answer_again.setVisibility(View.GONE);
            }
            // The option list is read by position: index 0 is the total, index 1 the answered
            // count and index 2 the correct count. A shorter list leaves the missing counts
            // untouched, except the correct count, which falls back to 0. For example, [10, 8]
            // shows 10, 8 and 0.
            if (testResultStudentBean.getOption() != null && testResultStudentBean.getOption().size() > 0) {
                tv_question_sum.setText(testResultStudentBean.getOption().get(0) + "\n总题数");
                if (testResultStudentBean.getOption().size() > 1) {
                    tv_answer_count.setText(testResultStudentBean.getOption().get(1) + "\n答题数");
                }
                if (testResultStudentBean.getOption().size() < 3 || testResultStudentBean.getOption().get(2) == null) {
                    tv_right_answer.setText("0\n答对数");
                } else {
                    tv_right_answer.setText(testResultStudentBean.getOption().get(2) + "\n答对数");
                }
            }



            // The grid changes only when testDetailBean has questions. The number of cells comes
            // from its questions, not from the reply's.
            if (testDetailBean != null && testDetailBean.getQuestion() != null && testDetailBean.getQuestion().size() > 0) {
                if(testResultStudentBean.getQuestion() != null && testResultStudentBean.getQuestion().size() > 0){
                    // For each question, the reply is searched for the same id. A match copies its
                    // isTrue into type and ends the search. Reaching the last reply entry without
                    // a match sets type 2. For example, questions 5 and 7 checked against a reply
                    // holding only id 7 with isTrue 1 get types 2 and 1.
                    for (int i = 0; i < testDetailBean.getQuestion().size(); i++) {
                        for (int j = 0; j < testResultStudentBean.getQuestion().size(); j++) {
                            if(testDetailBean.getQuestion().get(i).getOfflineTestQuestionId() == testResultStudentBean.getQuestion().get(j).getId()){
                                testDetailBean.getQuestion().get(i).setType(testResultStudentBean.getQuestion().get(j).getIsTrue());
                                break;
                            } else {
                                if(j == testResultStudentBean.getQuestion().size()-1){
                                    testDetailBean.getQuestion().get(i).setType(2);
                                }
                            }
                        }
                    }
                } else {
                    // When the reply has no questions, every question gets type 2, the same value
                    // an unmatched question gets.
                    for (int i = 0; i < testDetailBean.getQuestion().size(); i++) {
                        testDetailBean.getQuestion().get(i).setType(2);
                    }
                }


                list_questionName.addAll(testDetailBean.getQuestion());
                adapter_answersheet.notifyDataSetChanged();
                //计算答题结果gridview间距
                int grid_horizontalSpacing = (OtherTools.getDisplayWidth(this)-OtherTools.dip2px(this,244.0F))/5;
                gridview_answersheet.setHorizontalSpacing(grid_horizontalSpacing);
            }
        } catch (Exception e) {
            // Any exception while filling the screen is logged, and whatever was already set stays
            // in place.
            Log.e("Exception==：", e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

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
        return R.layout.activity_testresult_student;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both buttons pass the same two ids on and finish this screen, so going back from the
            // next screen does not return here.
            case R.id.tv_answer_again:
                Intent intent = new Intent(activity, TestDetailActivity.class);
                intent.putExtra("offlineId", offlineId);
                intent.putExtra("paperId", paperId);
                activity.startActivity(intent);
                finish();
                break;
            case R.id.tv_check:
                Intent intent_check = new Intent(activity, TestAnalysisActivity.class);
                intent_check.putExtra("offlineId", offlineId);
                intent_check.putExtra("paperId", paperId);
                activity.startActivity(intent_check);
                finish();
                break;
        }
    }

    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * @Description: 加载答题结果
     */
    public void loadAnswerSheet() {
        // The request carries offlineId, paperId and the stored user id as query parameters, and
        // it is tagged with this activity.
        OkGo.get("http://api.example/offline/getAnswerSheet?offid=" + offlineId + "&paperId=" + paperId + "&uid=" + GMZSharedPreference.getUserId(this))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("TestResultStudentActi", "loadAnswerSheet_onSuccess=：" + s);
                        TestResultStudentBean testResultStudentBean;
                        // A reply that is not valid JSON is logged and ignored, and the screen
                        // stays as it was.
                        try {
                            testResultStudentBean = new Gson().fromJson(s, TestResultStudentBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.e("TestResultStudentActi", "loadAnswerSheet_parse=：" + e.toString());
                            return;
                        }
                        // Only the code SUCCESS renders the result. Any other code shows the
                        // server message when there is one, and a null parse result does nothing.
                        if (testResultStudentBean != null && "SUCCESS".equals(testResultStudentBean.getCode())) {
                            initAnswerSheet(testResultStudentBean);
                        } else if (testResultStudentBean != null && !"SUCCESS".equals(testResultStudentBean.getCode()) && testResultStudentBean.getMsg() != null) {
                            ToastUtil.showToast(testResultStudentBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("TestResultStudentActi", "loadAnswerSheet_onError=：" + e.toString());
                        // Every request failure shows the same network hint, whatever its cause.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    public class ViewHolder {
        public TextView tv_answer;//题号
    }

    /*
     * 答题结果gridview adapter
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list_questionName.size();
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
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_testresult_student_grid, null);
                holder.tv_answer = (TextView) convertView.findViewById(R.id.tv_answer);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Cells are numbered from 1 by position, so the numbers follow the order of
            // testDetailBean's questions, not their ids.
            holder.tv_answer.setText((position + 1) + "");//显示第几题

            // Type 0 shows white text on red_circle2 and type 1 shows white text on green_circle.
            // Anything else, including the 2 set for questions without a matching reply entry,
            // shows dark text on white_circle.
            if (list_questionName.get(position).getType() == 0) {
                holder.tv_answer.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_answer.setBackgroundResource(R.drawable.red_circle2);
            } else if (list_questionName.get(position).getType() == 1) {
                holder.tv_answer.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_answer.setBackgroundResource(R.drawable.green_circle);
            } else {
                holder.tv_answer.setTextColor(Color.parseColor("#1a1919"));
                holder.tv_answer.setBackgroundResource(R.drawable.white_circle);
            }

            return convertView;
        }
    }
}
