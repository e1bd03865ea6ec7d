/*
 * Shows the ranking for one test: a header with the paper title, total score and question count,
 * then a pull-to-refresh list of rows with avatar, name, score and school. initView reads
 * offlineId, paperId and title_ceyan from the intent, sets up the list and asks
 * TestResultPresenter for page 1. initTestResutlData takes a page of results; it replaces the list
 * for page 1 and appends for later pages. Refresh and load-more change limitPage after a delay,
 * rollbackPage steps it back after a failure, and stopLoadMore ends both list animations.
 */
package com.brabelio.tpw.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.bean.TestResultBean;
import com.brabelio.tpw.presenter.TestResultPresenter;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 测验排名
 */
public class TestResultActivity extends BaseActivity  implements View.OnClickListener, XListView.IXListViewListener{
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_tvTest)
    TextView title_tvTest;
    @Bind(R.id.score_tvTest)
    TextView score_tvTest;
    @Bind(R.id.count_tvTest)
    TextView count_tvTest;
    @Bind(R.id.xlistView_testresult)
    XListView xlistView_testresult;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * Each of these stays empty when the intent has no extra of that name, and is then used as it
     * is.
     */
    private String offlineId = "";
    private String paperId = "";
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private DisplayImageOptions options_imageloader;
    private TestResultPresenter presenter;
    private View noMore;
    private MyAdapter adapter;//测验排名adapter
    private Map<String, List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>> map = new HashMap<>();
    /**
     * Holds the rows the adapter shows, in arrival order. It is cleared only when a page-1 reply
     * is accepted, so rows from later pages are appended to it.
     */
    private List<TestResultBean.TestResult> test_list = new ArrayList<>();//测验排名list

    private String onlineCatelogId = "";
    private String title_ceyan = "";

    /**
     * Page number of the latest request, starting at 1. Refresh sets it to 1, load-more adds 1,
     * and rollbackPage can take 1 off again.
     */
    private int limitPage = 1;
    @Override
    protected void initView() {
        tvTitle.setText("测验成绩");
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("paperId") != null) {
            paperId = (String) getIntent().getExtras().get("paperId");
        }
        if(getIntent().getExtras()!=null && getIntent().getExtras().get("title_ceyan")!=null){
            title_ceyan = (String) getIntent().getExtras().get("title_ceyan");
        }

        // initData runs before the first request, so the adapter and footer view exist before any
        // reply is handled.
        initData();
        presenter = new TestResultPresenter();
        presenter.attach(this);
        presenter.loadTestResultDate(offlineId,paperId,limitPage);

    }

    private void initData() {
        // Inflated once and reused: the same instance is added as a footer when a later page is
        // empty, and removed at the next reply.
        noMore = View.inflate(activity, R.layout.item_nomore, null);
        ivBack.setOnClickListener(this);
        options_imageloader = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default)
                .showImageForEmptyUri(R.mipmap.icon_default)
                .showImageOnFail(R.mipmap.icon_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();


        title_tvTest.setText(title_ceyan);
        //测验排名
        adapter = new MyAdapter();
        xlistView_testresult.setAdapter(adapter);
        xlistView_testresult.setXListViewListener(this);
        // Both gestures start enabled. Load-more is switched off only when a later page returns no
        // rows, and switched back on by the next accepted reply.
        xlistView_testresult.setPullLoadEnable(true);
        xlistView_testresult.setPullRefreshEnable(true);

    }

    /**
     * @Description: 显示测验排名数据
     */
    public void initTestResutlData(TestResultBean testResultBean,List<TestResultBean.TestResult> testResult_list, int page) {
        // A reply for a page that is no longer the current one is dropped.
        if (page != limitPage) return;
        // The score and question count change only when the reply carries an object. A reply
        // without one leaves the previous header text.
        if (testResultBean.getObject() != null) {
            score_tvTest.setText("总分值：" + testResultBean.getObject().getOk() + "分");
            count_tvTest.setText("共" + testResultBean.getObject().getSum() + "道题");
        }

        // The footer and any disabled load-more left by an earlier empty page are undone first, so
        // each reply starts from the same state before the branches below decide again.
        xlistView_testresult.removeFooterView(noMore);
        xlistView_testresult.setPullLoadEnable(true);
        if(limitPage==1){
            test_list.clear();
        }

        // There are three outcomes. Rows present: the list is shown and the rows are appended.
        // Page 1 empty: the no-data panel replaces the list. A later page empty: the list stays,
        // the footer is added and load-more stops. For example, if limitPage is 3 and no rows come
        // back, the rows of pages 1 and 2 stay on screen.
        if(testResult_list.size()>0){
            rlNodata.setVisibility(View.GONE);
            xlistView_testresult.setVisibility(View.VISIBLE);
            test_list.addAll(testResult_list);
            adapter.notifyDataSetChanged();
        } else {
            if(limitPage==1){
                rlNodata.setVisibility(View.VISIBLE);
                xlistView_testresult.setVisibility(View.GONE);
            } else {
                rlNodata.setVisibility(View.GONE);
                xlistView_testresult.setVisibility(View.VISIBLE);
                xlistView_testresult.addFooterView(noMore);
                xlistView_testresult.setPullLoadEnable(false);
            }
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
        // Removes any refresh or load-more runnable still pending, so none of them calls the
        // presenter after it is detached below.
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_testresult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * @Description: 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The reset and the request both run 1.5 s later through mHandler. Until then limitPage
        // keeps its old value, so a reply for that page that arrives in the meantime is still
        // shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                presenter.loadTestResultDate(offlineId,paperId,limitPage);
            }
        }, 1500);
    }

    /**
     * @Description: 上拉加载
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is raised before the request, so the reply for it passes the page check
                // in initTestResutlData. rollbackPage can lower it again after a failure.
                limitPage++;
                presenter.loadTestResultDate(offlineId,paperId,limitPage);
            }
        }, 1500);
    }

    /**
     * Steps the page back after a failed request, so the next load-more asks for it again. A
     * page that a refresh has reset since is left alone.
     */
    public void rollbackPage(int page) {
        // Example: load-more fails for page 3 while limitPage is 3, so limitPage becomes 2 and the
        // next load-more asks for page 3 again. If a refresh had already set limitPage to 1, then
        // 3 != 1 and nothing changes. Page 1 is never stepped back.
        if (page > 1 && page == limitPage) {
            limitPage--;
        }
    }

    /**
     * @Description: 关闭加载动画
     */
    public void stopLoadMore() {
        xlistView_testresult.stopLoadMore();
        xlistView_testresult.stopRefresh();
    }

    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public class ViewHolder {
        public CircleImageView circle_avatar;//用户头像
        public TextView comment_name;//用户名称
        public TextView comment_date;//分数
        public TextView comment_content;//学校

    }

    /**
     * 测验排名 adapter
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return test_list.size();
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
                convertView = View.inflate(activity, R.layout.item_fragment_signinresult_xlv, null);
                holder.circle_avatar = (CircleImageView) convertView.findViewById(R.id.circle_avatar);
                holder.comment_name = (TextView) convertView.findViewById(R.id.comment_name);
                holder.comment_date = (TextView) convertView.findViewById(R.id.comment_date);
                holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.comment_name.setText(test_list.get(position).getName());
                // A null or empty score is shown as 0 with the unit. For example, "85" gives "85分"
                // and an empty value gives "0分".
                if(test_list.get(position).getScore()!=null && test_list.get(position).getScore().length()>0){
                    holder.comment_date.setText(test_list.get(position).getScore()+"分");
                } else {
                    holder.comment_date.setText("0分");
                }

                holder.comment_content.setText(test_list.get(position).getSchool());
                imageLoader.displayImage("http://api.example/" + test_list.get(position).getHeadPic(), holder.circle_avatar, options_imageloader);
            } catch (Exception e) {
            }

            return convertView;
        }

    }
}
