/*
 * Shows a read-only review of a finished test, one ViewPager page per question, with its options,
 * the user's earlier picks, the correct option letters and their explanations. initView reads the
 * offline and paper ids from the launch extras, prepares the option drawables, then requests the
 * answer sheet over HTTP. On a reply whose code is SUCCESS, initTestAnalysisData fills the
 * question list, the two option maps keyed by question id and the sheet and history lists. It then
 * inflates one page view per question into list_vp_item, and only after that attaches
 * MyPagerAdapter. The title shows the current page out of the page count and is refreshed on every
 * page change.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.TestAnalysisBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TestAnalysisActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private String paperId = "";
    private String offlineId = "";

    private MyPagerAdapter pagerAdapter;
    /**
     * Holds the inflated page views in question order; the adapter's count and the title's
     * denominator both read its size, so it must be complete before the adapter is set.
     */
    public List<View> list_vp_item = new ArrayList<>();//每个item存入viewpager

    private List<TestAnalysisBean.TestAnalysisQuestion> list_questions = new ArrayList<>();
    private List<TestAnalysisBean.TestAnalysisSheet> list_sheet = new ArrayList<>();
    private List<TestAnalysisBean.TestAnalysisHistory> list_history = new ArrayList<>();
    /**
     * Question id to all of that question's options, in the order they appear in the reply; read
     * when building each page's option rows.
     */
    private Map<Integer, List<TestAnalysisBean.TestAnalysisOption>> map_qa = new HashMap<>();
    /**
     * Question id to only the options flagged isTrue == 1; these supply the correct letters and
     * explanations shown on each page.
     */
    private Map<Integer, List<TestAnalysisBean.TestAnalysisOption>> map_qa_analysis = new HashMap<>();

    private Drawable drawable_option_unselected, drawable_option_selected;

    @Override
    protected void initView() {
        tvTitle.setText("答案解析");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        // Both ids default to empty strings, so a missing extra still yields a request, just with
        // an empty offid or paperId parameter.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null){
            offlineId = (String)getIntent().getExtras().get("offlineId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("paperId") != null){
            paperId = (String)getIntent().getExtras().get("paperId");
        }
        // initData must run before the request so the option drawables exist when the reply builds
        // the option rows.
        initData();
        loadTestAnalysisData();
    }


    private void initData() {
        ivBack.setOnClickListener(this);
        drawable_option_unselected = getResources().getDrawable(R.mipmap.testdetail_option_unselected);
        drawable_option_selected = getResources().getDrawable(R.mipmap.testdetail_option_selected);
    }

    /**
     * 加载测试题
     * 刷新CurrentQuestionList，加载该题的选项list_options
     */
    public void initTestAnalysisData(final TestAnalysisBean testAnalysisBean) {
        // AbsoluteSizeSpan(int) takes pixels, so 12dp is converted first; this smaller size is
        // applied to the type label after each question's text.
        int tv_size = OtherTools.dip2px(this, 12);
        if (testAnalysisBean.getQuestion() != null && testAnalysisBean.getQuestion().size() > 0) {
            list_questions.addAll(testAnalysisBean.getQuestion());
            //根据题目类型筛选出相应的问题：单选1，多选2，判断3
            for (int i = 0; i < list_questions.size(); i++) {
                // Drops questions whose type is not 1, 2 or 3; the i-- re-checks the index that
                // the next element slides into. Example: types [1,4,2] remove index 1, i returns
                // to 1, and the former index 2 (type 2) is checked there, leaving [1,2].
                if (list_questions.get(i).getType() != 1 && list_questions.get(i).getType() != 2 && list_questions.get(i).getType() != 3) {
                    list_questions.remove(i);//移除类型不符的问题
                    i--;
                }
            }
            //保存该张试卷全部问题对应的选项
            if (testAnalysisBean.getOption() != null && testAnalysisBean.getOption().size() > 0) {
                for (int i = 0; i < list_questions.size(); i++) {
                    List<TestAnalysisBean.TestAnalysisOption> list_options = new ArrayList<>();
                    List<TestAnalysisBean.TestAnalysisOption> list_options_analysis = new ArrayList<>();
                    for (int j = 0; j < testAnalysisBean.getOption().size(); j++) {
                        // Every option in the reply is scanned for each kept question; an option
                        // joins a question only when its questionId equals that question's id, so
                        // options of dropped questions are never stored.
                        if (testAnalysisBean.getOption().get(j).getQuestionId() == list_questions.get(i).getOfflineTestQuestionId()) {
                            list_options.add(testAnalysisBean.getOption().get(j));
                        }
                        // The same id match plus isTrue == 1 selects the correct options, which
                        // are also present in list_options.
                        if (testAnalysisBean.getOption().get(j).getQuestionId() == list_questions.get(i).getOfflineTestQuestionId()
                                && testAnalysisBean.getOption().get(j).getIsTrue() == 1) {
                            //保存该问题的正确选项及答案解析
                            list_options_analysis.add(testAnalysisBean.getOption().get(j));
                        }
                    }
                    //保存该问题的选项,问题Id,问题的选项Key
                    map_qa.put(list_questions.get(i).getOfflineTestQuestionId(), list_options);
                    //保存该问题的答案解析,问题Id,问题的选项及其答案解析
                    map_qa_analysis.put(list_questions.get(i).getOfflineTestQuestionId(), list_options_analysis);
                }
            }
            //保存该张试卷的用户历史答题记录
            if (testAnalysisBean.getSheet() != null && testAnalysisBean.getSheet().size() > 0) {
                // Sheet rows carry a question id and whether that question was answered correctly;
                // they decide the colour of the correct-answer text below.
                list_sheet.addAll(testAnalysisBean.getSheet());
            }
            //保存该张试卷的答题的历史记录
            if (testAnalysisBean.getHistory() != null && testAnalysisBean.getHistory().size() > 0) {
                // History rows carry the option ids the user chose, several of them joined by
                // commas when more than one was picked.
                list_history.addAll(testAnalysisBean.getHistory());
            }
            for (int i = 0; i < list_questions.size(); i++) {
                //加载试题vp子项item_testdetail_vp
                View view_root = View.inflate(activity, R.layout.item_testdetail_vp, null);
                // The page is stored before it is filled; the later steps only change its child
                // views, so the stored reference stays valid.
                list_vp_item.add(view_root);
                //问题选项
                LinearLayout ll_options = (LinearLayout) view_root.findViewById(R.id.ll_options);
                TextView tv_question_name = (TextView) view_root.findViewById(R.id.tv_question_name);
                ImageView iv_question_name = (ImageView) view_root.findViewById(R.id.iv_question_name);
                //底部 答案 提交按钮 题型红线
                LinearLayout ll_bottom = (LinearLayout) view_root.findViewById(R.id.ll_bottom);
                TextView tv_submit = (TextView) view_root.findViewById(R.id.tv_submit);
                TextView tv_true_answer = (TextView) view_root.findViewById(R.id.tv_true_answer);
                TextView tv_answer_analysis = (TextView) view_root.findViewById(R.id.tv_answer_analysis);

                // The options container is tagged with its question id, so the page can be tied
                // back to its question.
                ll_options.setTag(list_questions.get(i).getOfflineTestQuestionId());//设置tag 题目Id
                if (list_questions.get(i).getType() == 1) {
                    String string_question = "" + (i + 1) + "." + list_questions.get(i).getName() + "[单选]";
                    Spannable spannableText = new SpannableString(string_question);
                    //创建指定大小 span
                    AbsoluteSizeSpan beginSpan = new AbsoluteSizeSpan(tv_size);
                    // The label is always the last four characters, e.g. "[单选]"; the span runs
                    // from length-4 to length-1, so for "1.Q[单选]" (length 7) indices 3 to 6,
                    // "[单选", are shrunk while the closing bracket keeps the normal size.
                    spannableText.setSpan(beginSpan, string_question.length() - 4, string_question.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_question_name.setText(spannableText);
                } else if (list_questions.get(i).getType() == 2) {
                    String string_question = "" + (i + 1) + "." + list_questions.get(i).getName() + "[多选]";
                    Spannable spannableText = new SpannableString(string_question);
                    //创建指定大小 span
                    AbsoluteSizeSpan beginSpan = new AbsoluteSizeSpan(tv_size);
                    spannableText.setSpan(beginSpan, string_question.length() - 4, string_question.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_question_name.setText(spannableText);
                } else if (list_questions.get(i).getType() == 3) {
                    String string_question = "" + (i + 1) + "." + list_questions.get(i).getName() + "[判断]";
                    Spannable spannableText = new SpannableString(string_question);
                    //创建指定大小 span
                    AbsoluteSizeSpan beginSpan = new AbsoluteSizeSpan(tv_size);
                    spannableText.setSpan(beginSpan, string_question.length() - 4, string_question.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_question_name.setText(spannableText);
                } else {
                    list_vp_item.remove(i);
                }

                //加载问题图片URL
                if (!TextUtils.isEmpty(list_questions.get(i).getImgurl())) {
                    iv_question_name.setVisibility(View.VISIBLE);//显示问题照片
                    // The question's image path is appended to the fixed server base; with no path
                    // the image view keeps its layout visibility.
                    imageLoader.displayImage("http://testserver.example/" + list_questions.get(i).getImgurl(), iv_question_name);
                }

                tv_true_answer.setVisibility(View.VISIBLE);
                tv_answer_analysis.setVisibility(View.VISIBLE);
                List<TestAnalysisBean.TestAnalysisOption> list_options2_analysis = new ArrayList<>();
                list_options2_analysis = map_qa_analysis.get(list_questions.get(i).getOfflineTestQuestionId());
                if (list_options2_analysis != null && list_options2_analysis.size() > 0) {
                    // Correct options are appended to whatever text the layout already gives both
                    // views: letters joined by "、", explanations joined with no separator.
                    // Example: correct options A and C give "A、C" after the existing prefix, and
                    // both explanations run on directly.
                    for (int j = 0; j < list_options2_analysis.size(); j++) {
                        if (j == list_options2_analysis.size() - 1) {
                            tv_true_answer.setText(tv_true_answer.getText() + list_options2_analysis.get(j).getOpt() + "");
                            tv_answer_analysis.setText(tv_answer_analysis.getText() + list_options2_analysis.get(j).getAnswer() + "");
                        } else {
                            tv_true_answer.setText(tv_true_answer.getText() + list_options2_analysis.get(j).getOpt() + "、");
                            tv_answer_analysis.setText(tv_answer_analysis.getText() + list_options2_analysis.get(j).getAnswer() + "");
                        }
                    }
                }
                //标记做题情况
                if (list_sheet.size() > 0) {
                    // Colours the correct-answer text: green when this question's sheet row has
                    // isTrue other than 0, red when it has isTrue 0, red when no row matches by
                    // the last index, and red when the sheet is empty. The break stops at the
                    // first matching row, so a match on the last row never reaches the red branch.
                    for (int j = 0; j < list_sheet.size(); j++) {
                        if (list_questions.get(i).getOfflineTestQuestionId() == list_sheet.get(j).getId()) {
                            if (list_sheet.get(j).getIsTrue() == 0) {
                                //答案变色
                                tv_true_answer.setTextColor(Color.parseColor("#ff6059"));//失败
                                break;
                            } else {
                                //答案变色
                                tv_true_answer.setTextColor(Color.parseColor("#29c941"));//成功
                                break;
                            }
                        } else if (j == list_sheet.size() - 1) {
                            //答案变色
                            tv_true_answer.setTextColor(Color.parseColor("#ff6059"));//失败
                        }
                    }
                } else {
                    //答案变色
                    tv_true_answer.setTextColor(Color.parseColor("#ff6059"));//失败
                }

                // Only the last page shows the bottom bar, relabelled "返回"; the listener that
                // closes the activity is attached on every page, hidden or not.
                if (i == list_questions.size() - 1) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_submit.setText("返回");
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();//关闭解析页面
                    }
                });
                //单个问题的选项list
                List<TestAnalysisBean.TestAnalysisOption> list_options2 = new ArrayList<>();
                // A question id with no entry in map_qa gives null, and the loop guard then adds
                // no option rows; the same holds when the reply had no options at all.
                list_options2 = map_qa.get(list_questions.get(i).getOfflineTestQuestionId());
                //设置问题的选项
                for (int j = 0; list_options2 != null && j < list_options2.size(); j++) {
                    // Each option row is inflated and added to the container before its children
                    // are filled, so rows appear in the same order as the stored options.
                    View view_option = View.inflate(activity, R.layout.item_testdetail_lloptions, null);
                    //向问题选项ll中addView
                    ll_options.addView(view_option);
                    TextView tv_option_name = (TextView) view_option.findViewById(R.id.tv_option_name);
                    TextView tv_optionIcon = (TextView) view_option.findViewById(R.id.tv_optionIcon);
                    ImageView iv_option_name = (ImageView) view_option.findViewById(R.id.iv_option_name);
                    ImageView iv_option_icon = (ImageView) view_option.findViewById(R.id.iv_option_icon);

                    //设置选项背景未选中
                    iv_option_icon.setBackground(drawable_option_unselected);
                    //设置图标的tag为选项Id
                    iv_option_icon.setTag(list_options2.get(j).getOfflineTestOptionId());

                    // The text is set for every option type first; for image options the text view
                    // is then hidden and only the letter and image show.
                    tv_option_name.setText(list_options2.get(j).getOpt() + list_options2.get(j).getName());//选项内容
                    if (list_options2.get(j).getOptionType() == 0) {
                        //文字选项
                        tv_option_name.setVisibility(View.VISIBLE);
                        tv_optionIcon.setVisibility(View.GONE);
                        iv_option_name.setVisibility(View.GONE);
                        tv_option_name.setText(list_options2.get(j).getOpt() + list_options2.get(j).getName());
                    } else if (list_options2.get(j).getOptionType() == 1) {
                        //图片选项
                        tv_option_name.setVisibility(View.GONE);
                        tv_optionIcon.setVisibility(View.VISIBLE);
                        iv_option_name.setVisibility(View.VISIBLE);
                        tv_optionIcon.setText(list_options2.get(j).getOpt());
                        // For image options the option name is used as the image path, and the
                        // letter goes in the separate icon text view.
                        imageLoader.displayImage("http://testserver.example/" + list_options2.get(j).getName(), iv_option_name);
                    }

                    // History rows are not filtered by question: an option is marked selected if
                    // its id appears in any history row. Example: a row "12,15" marks the options
                    // with ids 12 and 15 on whichever pages they occur.
                    if (list_history.size() > 0) {
                        for (int k = 0; k < list_history.size(); k++) {
                            if (list_history.get(k).getOptionId().contains(",")) {
                                //多个答案做题历史(逗号分隔optionId)
                                String[] array_optionId_history = list_history.get(k).getOptionId().split(",");
                                for (int l = 0; l < array_optionId_history.length; l++) {
                                    // Each comma-separated piece must be a plain integer string;
                                    // Integer.parseInt throws NumberFormatException for anything
                                    // else, such as a piece with a space.
                                    int optionId_history = Integer.parseInt(array_optionId_history[l]);
                                    if (list_options2.get(j).getOfflineTestOptionId() == optionId_history) {
                                        iv_option_icon.setBackground(drawable_option_selected);
                                    }
                                }
                            } else {
                                //单个答案optionId
                                int optionId_history = Integer.parseInt(list_history.get(k).getOptionId());
                                if (list_options2.get(j).getOfflineTestOptionId() == optionId_history) {
                                    iv_option_icon.setBackground(drawable_option_selected);
                                }
                            }

                        }
                    }
                }
                //end add ll_options
            }
            //end for
        }
        // The adapter is attached only after every page exists, so getCount sees the full list;
        // the title starts at page 1 of the page count.
        tvTitle.setText("答案解析(" + 1 + "/" + list_vp_item.size() + ")");
        pagerAdapter = new MyPagerAdapter();
        viewpager.setAdapter(pagerAdapter);
        // onPageSelected keeps the title's page number in step with the visible page.
        viewpager.setOnPageChangeListener(this);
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
        return R.layout.activity_testdetail;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, in initData; other clicks fall
        // through the switch without effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, hence the + 1; the total comes from the same list the adapter
        // counts.
        tvTitle.setText("答案解析(" + (position + 1) + "/" + list_vp_item.size() + ")");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list_vp_item.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            //空的时候不执行 否则报错
            if (list_vp_item.size() > 0) {
                view = list_vp_item.get(position);//加载每一条item_testdetail_vp.xml
                //移除重复加载的view
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                container.addView(view);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Only defers to the default Handler handling; no message type is processed here.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    public void loadTestAnalysisData() {
        // The query carries the offline id, paper id and the stored user id; tag(this) labels the
        // request with this activity.
        OkGo.get("http://testserver.example/offline/loadTestSheet?" +
                "offid=" + offlineId + "&paperId=" + paperId + "&uid=" + GMZSharedPreference.getUserId(this))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.e("TestAnalysisActivity", "loadTestAnalysisData_onSuccess=：" + s);
                        Gson gson = new Gson();
                        // The whole body is parsed into a TestAnalysisBean; a reply whose code is
                        // not "SUCCESS" shows its msg, if it has one, instead of building pages.
                        TestAnalysisBean testAnalysisBean = gson.fromJson(s, TestAnalysisBean.class);

                        if (testAnalysisBean != null && testAnalysisBean.getCode().equals("SUCCESS")) {
                            initTestAnalysisData(testAnalysisBean);
                        } else if (testAnalysisBean != null && !(testAnalysisBean.getCode().equals("SUCCESS")) && testAnalysisBean.getMsg() != null) {
                            ToastUtil.showToast(testAnalysisBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        Log.e("TestAnalysisActivity", "loadTestAnalysisData_onError=：" + e.toString());
                        // Any request failure only shows a generic network toast; no pages are
                        // built, so the pager stays without an adapter.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }
}
