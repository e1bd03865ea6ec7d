/*
 * Runs the screen where a student answers a test paper. initView reads the paper and instance ids
 * from the intent, wires the click listeners and the first-open guide overlay, and then requests
 * the paper. When the paper arrives, initTestData keeps single-choice, multiple-choice and
 * true/false questions and groups the options by question id. It then builds one ViewPager page
 * per question, with tappable option rows. The selected state of each option lives only in its
 * icon's background drawable. The submit button on the last page reads those backgrounds into
 * map_answer_all, which submitTest posts either directly or after a confirmation dialog that
 * replies through mHandler.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.TestDetailBean;
import com.brabelio.tpw.bean.TestSubmitBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.MyFailureToast;
import com.brabelio.tpw.widget.MySuccessToast;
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

import org.json.JSONObject;

/**
 * 功能：测卷做题界面
 */
public class TestDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener{
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.rl_bg)
    RelativeLayout rl_bg;
    @Bind(R.id.iv_sure_bg)
    ImageView iv_sure_bg;
    private MyPagerAdapter pagerAdapter;
    /**
     * Option selection is stored as the icon background and tested with equals against these two
     * fields, so every background must be set from these same two drawables for the checks to
     * match.
     */
    private Drawable drawable_option_selected;
    private Drawable drawable_option_unselected;
    private TestDetailBean testDetailBean;
    //考卷id
    private String paperId = "";
    //学生实例考卷id
    private String offlineId = "";

    /**
     * Holds one inflated page per kept question, in question order; MyPagerAdapter serves these
     * views directly, and their count drives the page-counter title.
     */
    public List<View> list_vp_item = new ArrayList<>();            //viewpager内容
    private List<TestDetailBean.TestDetailQuestion> list_questions = new ArrayList<>();
    /**
     * Keyed by the question's offlineTestQuestionId; a question with no matching options maps to
     * an empty list.
     */
    private Map<Integer,List<TestDetailBean.TestDetailOption>> map_qa = new HashMap<>();   //题目与选项对应关系

    /**
     * Keys are "q" followed by the option's row index and then the question id; values are the
     * option ids. The submit tap fills this map and the handler submits it later.
     */
    private HashMap<String,String> map_answer_all = new HashMap<>();  //提交时收集的全部答案

    /**
     * Submits whatever map_answer_all holds when the message arrives, which is the set gathered by
     * the most recent submit tap.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //有未答的题，对话框点确定后提交
                    submitTest(map_answer_all);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView() {
        // The title stays empty until initTestData replaces it with the page counter.
        tvTitle.setText("");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        // When an extra is absent, the id keeps its "" default; a present value is cast to String.
        if(getIntent().getExtras()!=null && getIntent().getExtras().get("offlineId")!=null){
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        if(getIntent().getExtras()!=null && getIntent().getExtras().get("paperId")!=null){
            paperId = (String) getIntent().getExtras().get("paperId");
        }
        // The listeners and option drawables are prepared before the paper is requested, because
        // building the question pages later relies on both drawables.
        initData();
        loadTestData(paperId);
    }

    private void initData() {
        ivBack.setOnClickListener(this);
        rl_bg.setOnClickListener(this);
        iv_sure_bg.setOnClickListener(this);

        // The guide overlay shows while the stored flag is still true (true is also the default);
        // tapping iv_sure_bg clears the flag.
        if(GMZSharedPreference.getFirstOpenTestDetail(activity, true)){
            rl_bg.setVisibility(View.VISIBLE);
        }else{
            rl_bg.setVisibility(View.GONE);
        }

        drawable_option_unselected = getResources().getDrawable(R.mipmap.testdetail_option_unselected);
        drawable_option_selected = getResources().getDrawable(R.mipmap.testdetail_option_selected);
    }


    /**
     * 根据考卷信息，显示内容
     */
    public void initTestData(TestDetailBean testDetailBean){
        // Converts 12dp to pixels; this size is applied to the question-type tag in each title.
        int tv_size = OtherTools.dip2px(this,12.0F);
        if(testDetailBean.getQuestion() != null && testDetailBean.getQuestion().size()>0){
            list_questions.addAll(testDetailBean.getQuestion());
            // Removing at index i shifts later questions down, so i-- re-examines the same index.
            // For example, with types [1,5,2], i=1 removes type 5, steps back to 0, and then i=1
            // checks the type 2 question.
            for (int i = 0; i < list_questions.size(); i++) {
                //1单选 2多选 3判断
                if(list_questions.get(i).getType() == 1 ||
                        list_questions.get(i).getType() == 2 ||
                        list_questions.get(i).getType() == 3 ){

                }else{
                    //去除不可识别的题型
                    list_questions.remove(i);
                    i--;
                }
            }

            // Scans every option for every question, so the cost grows with questions times
            // options. If the paper has no options, map_qa stays empty and no option rows are
            // built.
            if(testDetailBean.getOption() != null && testDetailBean.getOption().size()>0){
                for (int i = 0; i < list_questions.size(); i++) {
                    List<TestDetailBean.TestDetailOption> list_options = new ArrayList<>();
                    for (int j = 0; j < testDetailBean.getOption().size(); j++) {
                        if(testDetailBean.getOption().get(j).getQuestionId() == list_questions.get(i).getOfflineTestQuestionId()){
                            list_options.add(testDetailBean.getOption().get(j));
                        }
                    }
                    map_qa.put(list_questions.get(i).getOfflineTestQuestionId(), list_options);
                }
            }


            // Builds the pages in the filtered question order, so page i shows question i+1.
            for (int i = 0; i < list_questions.size(); i++) {
                View view_root = View.inflate(activity, R.layout.item_testdetail_vp, null);
                list_vp_item.add(view_root);
                final LinearLayout ll_options = (LinearLayout) view_root.findViewById(R.id.ll_options);  //选项父布局
                TextView tv_question_name = (TextView) view_root.findViewById(R.id.tv_question_name);   //题目名称
                ImageView iv_question_name = (ImageView) view_root.findViewById(R.id.iv_question_name);  //题目图片
                LinearLayout ll_bottom = (LinearLayout) view_root.findViewById(R.id.ll_bottom);   //底布局
                TextView tv_submit = (TextView) view_root.findViewById(R.id.tv_submit);       //提交答卷

                // The container's tag carries the question id, which the submit handler reads back
                // into each answer key.
                ll_options.setTag(list_questions.get(i).getOfflineTestQuestionId());
                if(list_questions.get(i).getType() == 1){
                    // The title is the number, the name and a four-character type tag. The span
                    // runs from length-4 to length-1 exclusive, so it covers the opening bracket
                    // and the two type characters; e.g. in "1.Q[xx]" (length 7) it covers indices
                    // 3 to 5.
                    String string_question = (i+1)+"."+list_questions.get(i).getName()+"[单选]";
                    Spannable spannableText = new SpannableString(string_question);
                    spannableText.setSpan(new AbsoluteSizeSpan(tv_size),string_question.length()-4,string_question.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_question_name.setText(spannableText);
                }else if(list_questions.get(i).getType() == 2){
                    String string_question = (i+1)+"."+list_questions.get(i).getName()+"[多选]";
                    Spannable spannableText = new SpannableString(string_question);
                    spannableText.setSpan(new AbsoluteSizeSpan(tv_size),string_question.length()-4,string_question.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_question_name.setText(spannableText);
                }else if(list_questions.get(i).getType() == 3){
                    String string_question = (i+1)+"."+list_questions.get(i).getName()+"[判断]";
                    Spannable spannableText = new SpannableString(string_question);
                    spannableText.setSpan(new AbsoluteSizeSpan(tv_size),string_question.length()-4,string_question.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_question_name.setText(spannableText);
                }else{
                    list_vp_item.remove(i);
                }

                // The question image is shown only when an image path is given; otherwise the view
                // keeps its layout visibility.
                if(!TextUtils.isEmpty(list_questions.get(i).getImgurl())){
                    iv_question_name.setVisibility(View.VISIBLE);
                    imageLoader.displayImage("http://exam-server.example/" + list_questions.get(i).getImgurl(), iv_question_name);
                }

                // Only the last page shows the bottom bar, although every page gets the same
                // submit listener below.
                if(i == list_questions.size()-1){
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_submit.setText("提交答卷");
                }else{
                    ll_bottom.setVisibility(View.GONE);
                }

                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first stops answers from an earlier tap from lingering in the
                        // map when an option was deselected since then.
                        map_answer_all.clear();
                        int count_null_answer = 0;  //考生没有选答案的题
                        // Walks the pages currently attached to the pager. destroyItem never
                        // detaches a view, so each page instantiated so far stays a child. Each
                        // answer key carries its question id, so the children's order does not
                        // matter.
                        for (int j = 0; j < viewpager.getChildCount();j++){
                            //遍历每道题的选项中选中结果
                            LinearLayout ll_options = (LinearLayout) viewpager.getChildAt(j).findViewById(R.id.ll_options);
                            HashMap<String,String> map_answer = new HashMap<>();   //存放考生选中的选项集合
                            for (int i = 0; i < ll_options.getChildCount();i++){
                                ImageView iv_option_icon = (ImageView) ll_options.getChildAt(i).findViewById(R.id.iv_option_icon);
                                if(iv_option_icon.getBackground().equals(drawable_option_selected)){
                                    // For example, a selected option in row 0 of question 57
                                    // yields the key "q057", whose value is that option's id taken
                                    // from the icon tag.
                                    map_answer.put("q" + i + ll_options.getTag(),iv_option_icon.getTag()+"");
                                }
                            }
                            // A question with no selected option counts as unanswered.
                            if(map_answer.size()<1){
                                count_null_answer++;
                            }
                            map_answer_all.putAll(map_answer);
                        }
                        if(count_null_answer>0){
                            // With unanswered questions, the dialog receives mHandler, and
                            // submission then happens in handleMessage instead of here.
                            OtherTools.showDialog(TestDetailActivity.this,"提交答卷","您还有"+count_null_answer+"道题没答完，确定提交吗？",mHandler,"确定","取消");
                        }else{
                            Log.e("答案=",map_answer_all.toString());
                            //回答完毕，提交试卷
                            submitTest(map_answer_all);
                        }
                    }
                });

                new ArrayList<TestDetailBean.TestDetailOption>();
                // Looks up this question's options; the loop's null check covers questions absent
                // from map_qa.
                List<TestDetailBean.TestDetailOption> list_options = map_qa.get(list_questions.get(i).getOfflineTestQuestionId());
                for (int j = 0; list_options != null && j < list_options.size(); j++) {
                    View view_option = View.inflate(activity, R.layout.item_testdetail_lloptions, null);
                    ll_options.addView(view_option);
                    TextView tv_option_name = (TextView) view_option.findViewById(R.id.tv_option_name);
                    TextView tv_optionIcon = (TextView) view_option.findViewById(R.id.tv_optionIcon);
                    ImageView iv_option_name = (ImageView) view_option.findViewById(R.id.iv_option_name);
                    final ImageView iv_option_icon = (ImageView) view_option.findViewById(R.id.iv_option_icon);

                    // Every option starts unselected, which is the state the submit scan treats as
                    // no answer.
                    iv_option_icon.setBackground(drawable_option_unselected);

                    // The option id stored here becomes the submitted answer value.
                    iv_option_icon.setTag(list_options.get(j).getOfflineTestOptionId());

                    // Type 0 shows the letter and text together in one TextView. Type 1 shows the
                    // letter beside an image whose path is the option's name. Any other type
                    // leaves the layout's default visibility.
                    if (list_options.get(j).getOptionType() == 0) {
                        //0文字，1图片
                        tv_option_name.setVisibility(View.VISIBLE);
                        tv_optionIcon.setVisibility(View.GONE);
                        iv_option_name.setVisibility(View.GONE);
                        tv_option_name.setText(list_options.get(j).getOpt() + list_options.get(j).getName());
                    } else if (list_options.get(j).getOptionType() == 1) {
                        tv_option_name.setVisibility(View.GONE);
                        tv_optionIcon.setVisibility(View.VISIBLE);
                        iv_option_name.setVisibility(View.VISIBLE);
                        tv_optionIcon.setText(list_options.get(j).getOpt());
                        imageLoader.displayImage("http://exam-server.example/" + list_options.get(j).getName(), iv_option_name);
                    }

                    // Tapping a single-choice or true/false option toggles that option and resets
                    // all the others, so at most one stays selected; tapping the selected option
                    // again clears it.
                    if (list_questions.get(i).getType() == 1 || list_questions.get(i).getType() == 3) {
                        //单选和判断
                        final int index_option = j;
                        view_option.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int k = 0; k < ll_options.getChildCount(); k++) {
                                    if (index_option == k) {
                                        ImageView iv = (ImageView) ll_options.getChildAt(k).findViewById(R.id.iv_option_icon);
                                        if (iv.getBackground().equals(drawable_option_selected)) {
                                            iv.setBackground(drawable_option_unselected);
                                        } else {
                                            iv.setBackground(drawable_option_selected);
                                        }
                                    } else {
                                        ImageView iv = (ImageView) ll_options.getChildAt(k).findViewById(R.id.iv_option_icon);
                                        iv.setBackground(drawable_option_unselected);
                                    }
                                }
                            }
                        });
                    } else if (list_questions.get(i).getType() == 2) {
                        //多选
                        view_option.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Multiple-choice options toggle independently, so any number can
                                // be selected.
                                if (iv_option_icon.getBackground().equals(drawable_option_unselected)) {
                                    iv_option_icon.setBackground(drawable_option_selected);
                                } else {
                                    iv_option_icon.setBackground(drawable_option_unselected);
                                }
                            }
                        });
                    }

                }

            }
        }

        // Runs even when the paper has no questions, which gives "(1/0)"; with 10 questions it
        // shows "(1/10)".
        tvTitle.setText("(1/" + list_vp_item.size() + ")");
        pagerAdapter = new MyPagerAdapter();
        viewpager.setAdapter(pagerAdapter);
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

    /**
     * Serves the prebuilt question pages from list_vp_item and never creates or discards views
     * itself.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list_vp_item.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (list_vp_item.size() > 0) {
                view = list_vp_item.get(position);
                // A view can have only one parent, and destroyItem keeps pages attached, so any
                // existing parent is detached before the page is added again.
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
            //由于View实例在instantiateItem方法重复使用,所以这里不能移除View
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure_bg:
                // Stores the flag so the guide overlay is not shown on later visits.
                GMZSharedPreference.setFirstOpenTestDetail(activity,false);
                rl_bg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based; for example, position 2 of 10 pages shows "(3/10)".
        tvTitle.setText("(" + (position + 1) + "/" + list_vp_item.size() + ")");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 根据考卷id，加载相关考试数据
     */
    public void loadTestData(final String paperId) {
        // Asynchronous GET. The tag ties the request to this activity, and the response builds the
        // whole question UI.
        OkGo.get("http://exam-server.example/offline/loadTest?paperId=" + paperId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("TestDetailActivity", "loadTestData_onSuccess=：" + s);
                        // On code "SUCCESS" the pages are built. Any other code shows the server
                        // message when one is present, and otherwise nothing happens.
                        testDetailBean = new Gson().fromJson(s, TestDetailBean.class);
                        if (testDetailBean != null && testDetailBean.getCode().equals("SUCCESS")) {
                            initTestData(testDetailBean);
                        } else if (testDetailBean != null && !testDetailBean.getCode().equals("SUCCESS") && testDetailBean.getMsg() != null) {
                            ToastUtil.showToast(testDetailBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("TestDetailActivity", "loadTestData_onError=：" + e.toString());
                        // Any request failure shows only a generic check-your-network message and
                        // leaves the screen empty.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 提交答案
     */
    public void submitTest(HashMap<String,String> mapanswer) {
        // The body is a flat map of the user id, the instance id, the paper id and all answer
        // entries; answer keys start with "q", so they cannot overwrite the three id keys.
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",GMZSharedPreference.getUserId(this)+"");
        map.put("offid",offlineId);
        map.put("paperId",paperId);

        map.putAll(mapanswer);

        // The same map is sent both as the JSON body and as request parameters.
        JSONObject jsonObject = new JSONObject(map);

        OkGo.post("http://exam-server.example/offline/submitTest")
                .tag(this)
                .upJson(jsonObject)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("TestDetailActivity", "submitTest_onSuccess=：" + s);
                        TestSubmitBean testSubmitBean = new Gson().fromJson(s,TestSubmitBean.class);
                        // On success, this opens the result screen with both ids and the loaded
                        // paper bean. finish then removes this screen so back does not return to
                        // the answered paper.
                        if(testSubmitBean!=null && testSubmitBean.getCode().equals("SUCCESS")){
                            MySuccessToast toast = MySuccessToast.makeText(activity, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            Intent intent = new Intent(activity,TestResultStudentActivity.class);
                            intent.putExtra("offlineId",offlineId);
                            intent.putExtra("paperId",paperId);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("testDetailBean",testDetailBean);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);

                            finish();
                        }else if(testSubmitBean!=null && !testSubmitBean.getCode().equals("SUCCESS") && testSubmitBean.getMsg()!=null){
                            MyFailureToast toast = MyFailureToast.makeText(activity, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            ToastUtil.showToast(testSubmitBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("TestDetailActivity", "submitTest_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

}
