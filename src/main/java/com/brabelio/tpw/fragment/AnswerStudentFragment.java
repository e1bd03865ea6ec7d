/*
 * Lists an expert's answers, six per page, in an XListView that loads more as the user pulls up.
 * One GetRequest built in onViewCreated is reused by getData, which sets limitPage before each
 * call. limitPage is the page being asked for, and loadedPage is the last page whose reply was
 * applied. A reply for a page that is no longer current is ignored, and a failure rolls limitPage
 * back to loadedPage. The refresh event from EventBus resets the list to page 1.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.AnswerStudentFragmentAdaper;
import com.brabelio.tpw.bean.GetQaExperAnswerListBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专场的专家回答：学员的问题和专家的回答，专家本人可回答、编辑、删除
 */
public class AnswerStudentFragment extends BaseFragment implements XListView.IXListViewListener {

    XListView lv;
    private Handler handler = new Handler();
    private List<GetQaExperAnswerListBean.ResultEntity> result;
    private AnswerStudentFragmentAdaper answerStudentFragmentAdaper;
    private int expertId;
    private int teacherId;
    private String teacherName;
    /**
     * Page currently requested, starting at 1; it moves ahead before a request and is rolled back
     * on failure or on an empty page.
     */
    private int limitPage;
    /**
     * Last page applied successfully, 0 before anything has loaded; failures restore limitPage to
     * this value.
     */
    private int loadedPage;
    private int limitNum;
    /**
     * Built once with expertId and limitNum; stays null until onViewCreated, which the refresh
     * handler checks.
     */
    private GetRequest request;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate and removal in onDestroy span the whole fragment life, so
        // refresh events can arrive while the view does not exist yet.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 回答、编辑或删除之后重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Event.QuestionSessionDetailActivityRefreshData2 event) {
        // An event that arrives before onViewCreated has built the request is ignored; the first
        // load there covers it.
        if (request != null) {
            limitPage = 1;
            getData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        expertId = arguments.getInt("expertId");
        teacherId = arguments.getInt("teacherId");
        teacherName = arguments.getString("teacherName");
        View view = View.inflate(activity, R.layout.fragment_studentask, null);
        lv = (XListView) view.findViewById(R.id.lv);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv.setXListViewListener(this);
        //下拉刷新不可用，上拉加载可用
        lv.setPullRefreshEnable(false);
        // Only load-more is offered, so onLoadMore is the paging path users reach.
        lv.setPullLoadEnable(true);

        limitPage = 1;
        loadedPage = 0;
        // Page size 6: page 3 asks for rows 13 to 18.
        limitNum = 6;
        request = OkGo.get("http://service.example/qa/getQaExperAnswerList").tag(this)
                .params("expertId", expertId).params("limitNum", limitNum);
        getData();
    }

    /**
     * 按当前页码请求数据（第一页或加载更多）
     */
    private void getData() {
        // The page is captured so the callback can tell whether limitPage moved meanwhile. For
        // example, page 3 is in flight, a refresh sets limitPage to 1, and the reply for 3 arrives
        // with page 3 not equal to 1, so it is dropped.
        final int page = limitPage;
        request.params("limitPage", limitPage).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply for a page that is no longer the current one is dropped.
                if (page != limitPage) return;
                try {
                    GetQaExperAnswerListBean getQaExperAnswerListBean = new Gson().fromJson(s, GetQaExperAnswerListBean.class);
                    List<GetQaExperAnswerListBean.ResultEntity> newResult = getQaExperAnswerListBean.getResult();
                    // Page 1 replaces the list and builds a new adapter; later pages append to the
                    // same list.
                    if (limitPage == 1) {
                        result = newResult;
                        answerStudentFragmentAdaper = new AnswerStudentFragmentAdaper(activity, result, expertId, teacherId, teacherName);
                        lv.setAdapter(answerStudentFragmentAdaper);
                    } else {
                        // 没有更多了
                        if (newResult == null || newResult.size() == 0) {
                            // An empty later page means the end of the data. For example, page 4
                            // returns nothing, limitPage drops back to 3 and load-more is switched
                            // off.
                            limitPage--;
                            lv.stopLoadMore();
                            lv.setPullLoadEnable(false);
                            return;
                        }
                        result.addAll(newResult);
                        answerStudentFragmentAdaper.notifyDataSetChanged();
                    }
                    // Recorded only after the page has been applied, so a rollback never goes past
                    // data the list shows.
                    loadedPage = limitPage;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure rolls limitPage back, so the next load-more asks for the
                    // same page again.
                    limitPage = loadedPage;
                }
                lv.stopLoadMore();
                lv.setPullLoadEnable(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (page != limitPage) return;
                // A failed page 3 sets limitPage back to 2, so the next pull retries page 3.
                limitPage = loadedPage;
                lv.stopLoadMore();
                lv.setPullLoadEnable(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        lv.setPullLoadEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                getData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // Pull-refresh stays off while more rows are loading; the 500 ms delay lets the footer
        // animation show before the request.
        lv.setPullRefreshEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number moves ahead only when the delayed task runs, just before the
                // request.
                limitPage++;
                getData();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        // Drops pending delayed loads so none fires after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
