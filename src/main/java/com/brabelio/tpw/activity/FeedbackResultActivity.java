/*
 * Shows a questionnaire's per-question statistics as a list of pie charts. initView reads the ids,
 * title and end date from the launching intent's extras, wires up the list and its adapter, and
 * then fetches the report over HTTP. The success callback parses the JSON with Gson and passes the
 * result list to initFeedbackResutlData, which fills the header texts, stores the items in
 * feedback_list and refreshes the adapter. For each row the adapter splits the option names and
 * report values on "|||" and builds a chart through getPieData. getPieData relies on initPieData
 * first refilling the shared xContents, yContent and colors fields.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.FeedbackResultBean;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.fragment.SignInResultSigninFragment;
import com.brabelio.tpw.fragment.SignInResultSumFragment;
import com.brabelio.tpw.fragment.SignInResultUnsigninFragment;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackResultActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * These default to an empty string, so a missing extra leaves a usable value; the ids then go
     * into the request as empty parameters, and the title and end date only feed the header texts.
     */
    private String offlineId = "";
    private String paperId = "";
    private String feedback_title = "";
    private String endTime = "";
    @Bind(R.id.feedback_name_tv)
    TextView feedback_name_tv;
    @Bind(R.id.feedback_count_tv)
    TextView feedback_count_tv;
    @Bind(R.id.feedback_time_tv)
    TextView feedback_time_tv;
    @Bind(R.id.feedback_yangben_tv)
    TextView feedback_yangben_tv;

    @Bind(R.id.xlistView_feedbackresult)
    XListView xlistView_feedbackresult;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private View noMore;
    private MyAdapter adapter;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private Map<String, List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>> map = new HashMap<>();
    /**
     * The rows that MyAdapter shows. initFeedbackResutlData clears and refills this list.
     */
    private List<FeedbackResultBean.FeedbackResult> feedback_list = new ArrayList<>();
    private SignInResultSumFragment sumFragment = null;
    private SignInResultSigninFragment signinFragment = null;
    private SignInResultUnsigninFragment unSigninFragment = null;


    private String onlineCatelogId = "";
    /**
     * Nothing shown here changes this value, so each delivered result replaces the list instead of
     * appending to it.
     */
    private int limitPage = 1;

    @Override
    protected void initView() {
        tvTitle.setText("问卷统计");
        // Each extra is read only when the Bundle and that key are present. The cast throws
        // ClassCastException if the caller stored a type other than String.
        if (getIntent().getExtras()!=null&&getIntent().getExtras().get("offlineId")!=null){
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        if (getIntent().getExtras()!=null&&getIntent().getExtras().get("paperId")!=null){
            paperId = (String) getIntent().getExtras().get("paperId");
        }
        if (getIntent().getExtras()!=null&&getIntent().getExtras().get("feedback_title")!=null){
            feedback_title = (String) getIntent().getExtras().get("feedback_title");
        }
        if (getIntent().getExtras()!=null&&getIntent().getExtras().get("endTime")!=null){
           endTime = (String) getIntent().getExtras().get("endTime");
        }


        // initData runs first, so the adapter is already attached when the response callback calls
        // notifyDataSetChanged.
        initData();
        loadFeedbackResultDate(offlineId, paperId);

    }

    private void initData() {
        noMore = View.inflate(activity, R.layout.item_nomore, null);
        ivBack.setOnClickListener(this);
        adapter = new MyAdapter();
        xlistView_feedbackresult.setAdapter(adapter);
        xlistView_feedbackresult.setXListViewListener(this);
        // Both pull gestures are switched off here; all data comes from the single request in
        // loadFeedbackResultDate.
        xlistView_feedbackresult.setPullLoadEnable(false);
        xlistView_feedbackresult.setPullRefreshEnable(false);
    }

    /**
     * 初始化问卷统计数据
     */

    public void initFeedbackResutlData(List<FeedbackResultBean.FeedbackResult> results) {
        // With limitPage at 1 the old rows are dropped before the new batch is added.
        if (limitPage == 1) {
            feedback_list.clear();
        }

        // The question count is the size of this batch, and the sample count comes from the first
        // item's getUpCount alone. An empty list shows the no-data layout and leaves the header
        // texts as they were.
        if (results.size() > 0) {
            feedback_name_tv.setText("问卷名称："+feedback_title);
            feedback_count_tv.setText("题目数量："+results.size()+"道题");
            feedback_time_tv.setText("截止日期："+endTime);
            feedback_yangben_tv.setText("有效样本："+results.get(0).getUpCount());

            rlNodata.setVisibility(View.GONE);
            xlistView_feedbackresult.setVisibility(View.VISIBLE);

            feedback_list.addAll(results);
            adapter.notifyDataSetChanged();

        } else {
            rlNodata.setVisibility(View.VISIBLE);
            xlistView_feedbackresult.setVisibility(View.GONE);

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
        return R.layout.activity_feedbackresult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Ends both the load-more and the refresh indicator of the list.
     */
    public void stopLoadMore() {
        xlistView_feedbackresult.stopLoadMore();
        xlistView_feedbackresult.stopRefresh();
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Holds the row views found once per inflated row; getView fills only the name, the type and
     * the chart.
     */
    public class ViewHolder {
        public TextView question_tvName;//问题
        public TextView question_tvLeixing;//问题类型
        public PieChart mPiechart;

        public TextView mT1, mT2, mT3, mT4, mT5, mT6;

    }

    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return feedback_list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled convertView carries its holder as its tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_feedbackresult_xlv, null);
                holder.mPiechart = (PieChart) convertView.findViewById(R.id.mPieChart);
                holder.question_tvLeixing = (TextView) convertView.findViewById(R.id.question_tvLeixing);
                holder.question_tvName = (TextView) convertView.findViewById(R.id.question_tvName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.question_tvName.setText(feedback_list.get(position).getQname());//问题
            // Type codes 1, 2 and 3 map to the single-choice, multiple-choice and choice labels;
            // any other code sets no text.
            if (feedback_list.get(position).getType()==1){
                holder.question_tvLeixing.setText("[单选]");//问题类型
            }else if (feedback_list.get(position).getType()==2){
                holder.question_tvLeixing.setText("[多选]");//问题类型
            }else if (feedback_list.get(position).getType()==3){
                holder.question_tvLeixing.setText("[选择]");//问题类型
            }



            // A chart is drawn only when both strings are non-empty; otherwise clear() removes a
            // chart left over from a recycled row. For example, names "A|||B|||C" with report
            // "5|||3|||2" give three slices of 50%, 30% and 20%.
            if (feedback_list.get(position).getOptionName()!=null&&feedback_list.get(position).getOptionName().length()>0
                    &&feedback_list.get(position).getReport()!=null&&feedback_list.get(position).getReport().length()>0){
                // 选项名与统计值均以 "|||" 分隔
                String[] xContentsss = feedback_list.get(position).getOptionName().split("\\|\\|\\|");
                List<String> xContent_list = Arrays.asList(xContentsss);
                String[] answer = feedback_list.get(position).getReport().split("\\|\\|\\|");
                List<String> answer_list = Arrays.asList(answer);

                PieData mPieData = getPieData(4, 100, xContent_list ,answer_list);

                showChart(holder.mPiechart, mPieData);
            } else {
                holder.mPiechart.clear();
            }



            return convertView;
        }
    }

    private ArrayList<String> xContents;
    private ArrayList<Entry> yContent;
    private ArrayList<Integer> colors;

    /**
     * Sets up a ring-style chart with a hole radius of 70, no slice labels, and values shown as
     * percentages of the slice sum. It then attaches the data and puts a circle-form legend of
     * option names below the chart.
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setDrawSliceText(false);//是否显示饼图内文字内容
        pieChart.setHoleRadius(70);//饼图内空白半径
        pieChart.setTransparentCircleRadius(0);//透明圆半径
        pieChart.setDescription("");
        pieChart.setDrawCenterText(true);//是否绘制饼图中心文字
        pieChart.setDrawHoleEnabled(true);//是否启用绘制饼图的孔
        pieChart.setRotationAngle(90);//饼图起始角度
        pieChart.setRotationEnabled(true);// 可以手动旋转
        pieChart.setUsePercentValues(true);//显示成百分比
        pieChart.setCenterText("");


        pieChart.setData(pieData);

        // This is applied to the PieData after setData, on the same object the chart now holds.
        pieData.setValueTextSize(13);//数值大小

        //设置标示,就是那个一组y的value的
        Legend mLegend = pieChart.getLegend();//设置比例图
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);
        mLegend.setWordWrapEnabled(true);//设置是否换行，即是否竖列显示标示
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.CIRCLE);//样式
        //动画
        pieChart.animateXY(1000, 1000);
    }


    /**
     * @param xContentss x轴内容的list
     * @param answerlist 数据源list
     * @return　饼状图
     */
    private PieData getPieData(int count, float range, List<String> xContentss, List<String> answerlist) {
        // initPieData has to run first, because it replaces the xContents, yContent and colors
        // fields that the following lines read.
        initPieData(xContentss,answerlist);
        PieDataSet pieDataSet = new PieDataSet(yContent, null);
        pieDataSet.setSliceSpace(0f);//设置个饼状图之间的距离
        pieDataSet.setColors(colors);
        // Converts 5 dp to pixels: a densityDpi of 320 gives 5 * 2 = 10 px, and 160 gives exactly
        // 5 px.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);//选中时扇区外移的距离
        pieDataSet.setSelectionShift(px);
        // Labels are matched to entries by x-index, so option names past the last report value get
        // no slice.
        PieData pieData = new PieData(xContents, pieDataSet);
        return pieData;
    }


    /**
     * Builds one Entry and one color for each of the first six report values; values after the
     * sixth are ignored. A value that is not a number makes Float.parseFloat throw
     * NumberFormatException out of getView. For example, ["12","8"] gives m1 = 12 and m2 = 8, two
     * colors, and the entries (12,0) and (8,1).
     */
    private void initPieData(List<String> xContents2,List<String> answerlistt) {
        colors = new ArrayList<>();
        xContents = new ArrayList<>();
        xContents.addAll(xContents2);
        // These start at 0, but only the ones with a matching report value become entries.
        float m1 = 0, m2 = 0, m3 = 0, m4 = 0, m5 = 0, m6 = 0 ;
        if (answerlistt!=null){
            if (answerlistt.size()>=1){
                colors.add(Color.rgb(96, 103, 189));
                m1 = Float.parseFloat(answerlistt.get(0));
            }
            if (answerlistt.size()>=2){
                m2 = Float.parseFloat(answerlistt.get(1));
                colors.add(Color.rgb(40, 170, 224));
            }
            if (answerlistt.size()>=3){
                m3 = Float.parseFloat(answerlistt.get(2));
                colors.add(Color.rgb(73, 165, 110));
            }
            if (answerlistt.size()>=4){
                m4 = Float.parseFloat(answerlistt.get(3));
                colors.add(Color.rgb(29, 187, 168));
            }
            if (answerlistt.size()>=5){
                m5 = Float.parseFloat(answerlistt.get(4));
                colors.add(Color.rgb(240, 90, 36));
            }
            if (answerlistt.size()>=6){
                m6 = Float.parseFloat(answerlistt.get(5));
                colors.add(Color.rgb(253, 147, 38));
            }

        }

        // Entries use x-index 0 to 5 in report order, so each slice lines up with the option name
        // and the color at the same position.
        yContent = new ArrayList<>();
        if (answerlistt!=null){
            if (answerlistt.size()>=1){
                yContent.add(new Entry(m1, 0));
            }
            if (answerlistt.size()>=2){
                yContent.add(new Entry(m2, 1));
            }
            if (answerlistt.size()>=3){
                yContent.add(new Entry(m3, 2));
            }
            if (answerlistt.size()>=4){
                yContent.add(new Entry(m4, 3));
            }
            if (answerlistt.size()>=5){
                yContent.add(new Entry(m5, 4));
            }
            if (answerlistt.size()>=6){
                yContent.add(new Entry(m6, 5));
            }
        }

    }

    /**
     * 加载问卷调查结果
     * report：报表
     * qname: 题目内容
     * type:1,2，3  1，单选题  2 多选题  3 选择题
     */
    public void loadFeedbackResultDate(String offlineId, String paperId) {
        // Always asks for page 1 with up to 100 items. tag(this) groups the request under this
        // activity for OkGo's cancel-by-tag.
        OkGo.get("http://tpw.example/feedback/getFeedbackReport?offlineId=" + offlineId + "&paperId=" + paperId + "&limitPage=1&limitNum=100")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("FeedbackResultAct", "loadFeedbackResultDate_onSuccess=：" + s);
                        // Gson returns null for an empty body, and both branches below check for
                        // that.
                        FeedbackResultBean feedbackResultBean = new Gson().fromJson(s, FeedbackResultBean.class);
                        // Only the code SUCCESS with a non-null result updates the screen; a
                        // success with a null result changes nothing.
                        if (feedbackResultBean != null && feedbackResultBean.getCode().equals("SUCCESS")) {
                            if (feedbackResultBean.getResult() != null) {
                                List<FeedbackResultBean.FeedbackResult> results = feedbackResultBean.getResult();
                                initFeedbackResutlData(results);
                            }
                        } else {
                            // Any other code shows the server's message as a toast, but only when
                            // the response carries one.
                            if (feedbackResultBean != null && !feedbackResultBean.getCode().equals("SUCCESS") && feedbackResultBean.getMsg() != null) {
                                ToastUtil.showToast(feedbackResultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("FeedbackResultAct", "loadFeedbackResultDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }


}
