/*
 * Shows a paged list of experts for the current user in a pull-to-refresh list, six entries per
 * page. getData makes the first request for page 1 and keeps the built request, which getMyData
 * later reuses for every refresh and load-more, adding the page and user id each time. getMyData
 * therefore needs getData to have run first. The shared field result holds all loaded entries and
 * feeds the adapter, and limitPage tracks the page last asked for; it is rolled back when a
 * request fails or comes back empty.
 */
package com.brabelio.tpw.fragment;

import android.os.Handler;
import android.view.View;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.QuestionSessionAdapter;
import com.brabelio.tpw.bean.GetQaExpertListBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提问-请求专家的主页面Fragment
 */
public class QuestionSessionFragment extends BaseLoadingPageFragment implements XListView.IXListViewListener{

    @Bind(R.id.xlv)
    XListView xlv;
    private Handler handler = new Handler();

    /**
     * All entries shown so far: replaced on page 1, appended to on later pages, and passed to the
     * adapter after each change.
     */
    private List<GetQaExpertListBean.ResultEntity> result;
    private int uid;
    private int limitNum;
    private int limitPage;
    private GetRequest request;
    private QuestionSessionAdapter questionSessionAdapter;

    @Override
    protected void bindData() {
        // 绑定数据
        questionSessionAdapter = new QuestionSessionAdapter(activity, result);
        xlv.setAdapter(questionSessionAdapter);
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
    }

    @Override
    protected Object getData() {

        uid = GMZSharedPreference.getUserId(activity);
        limitNum = 6;
        limitPage = 1;

        request = OkGo.get("http://service.example/qa/getQaExpertList")
                .tag(this)
                .params("limitNum", limitNum)
                ;

        try {
            // execute() without a callback blocks until the server answers, so the page-1 list is
            // ready when this method returns.
            Response execute = request
                    .params("limitPage",limitPage)
                    .params("uid",uid)
                    .execute();

            if(execute.code() == 200){
                if(execute.body() != null){
                    String s = StringConvert.create().convertSuccess(execute);
                    Gson gson = new Gson();
                    GetQaExpertListBean getQaExpertListBean = gson.fromJson(s, GetQaExpertListBean.class);
                    result = getQaExpertListBean.getResult();
                    return result;
                }
            }
            execute.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-200 status, an empty body or any thrown error ends here, so the caller gets null
        // rather than a list.
        return null;
    }

    @Override
    protected View initView() {
        return View.inflate(activity, R.layout.fragment_questionnew, null);
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off while a refresh is pending, and refresh is turned off during
        // load-more, so one gesture cannot change limitPage under the other; both are turned back
        // on when the response is handled.
        xlv.setPullLoadEnable(false);
        // The request starts 500 ms after the gesture; onDestroyView drops any such runnable still
        // waiting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                getMyData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        xlv.setPullRefreshEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage ++;
                getMyData();
            }
        }, 500);
    }

    /**
     * 按当前页码请求数据（刷新或加载更多）
     */
    private void getMyData() {

        uid = GMZSharedPreference.getUserId(activity);

        request
                .params("limitPage",limitPage)
                .params("uid",uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            GetQaExpertListBean getQaExpertListBean = gson.fromJson(s, GetQaExpertListBean.class);
                            List<GetQaExpertListBean.ResultEntity> resultEntityList = getQaExpertListBean.getResult();

                            if(resultEntityList != null && resultEntityList.size() > 0){

                                // Page 1 replaces the list, so a refresh drops earlier pages;
                                // later pages append, e.g. a page 2 with 6 entries grows a 6-entry
                                // list to 12.
                                if(limitPage == 1){
                                    result = resultEntityList;
                                }else{
                                    result.addAll(resultEntityList);
                                }

                                questionSessionAdapter.notifyDataSetChanged(result,true);

                                xlv.stopRefresh();
                                xlv.stopLoadMore();
                                xlv.setPullRefreshEnable(true);
                                xlv.setPullLoadEnable(true);
                            }else{
                                // An empty page undoes the increment and turns load-more off while
                                // the shown entries stay; e.g. an empty page 3 leaves limitPage at
                                // 2.
                                limitPage--;

                                questionSessionAdapter.notifyDataSetChanged(false);

                                xlv.stopRefresh();
                                xlv.stopLoadMore();
                                xlv.setPullRefreshEnable(true);
                                xlv.setPullLoadEnable(false);
                            }
                        } catch (Exception e) {
                            // Parse or list errors undo the page step like a failed request, and
                            // both gestures are enabled again.
                            limitPage --;

                            xlv.stopRefresh();
                            xlv.stopLoadMore();
                            xlv.setPullRefreshEnable(true);
                            xlv.setPullLoadEnable(true);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request undoes the page step; e.g. a failed page 1 leaves
                        // limitPage at 0, so the next load-more asks for page 1 again and replaces
                        // the list.
                        limitPage--;

                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                        xlv.setPullRefreshEnable(true);
                        xlv.setPullLoadEnable(true);
                    }
                })
        ;

    }


    @Override
    public void onDestroyView() {
        // Drops refresh and load-more runnables that are still pending, so none of them calls
        // getMyData after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
