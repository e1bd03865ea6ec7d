/*
 * Lists questions with pull-down refresh and pull-up paging on top of BaseLoadingPageFragment.
 * getData sends a blocking first-page request with fixed filters and a page size of 2, stores the
 * result in list, and keeps the built request. bindData wraps list in an adapter and enables both
 * gestures. Later loads go through the handler: message 1 resets pageNo to 1, message 2 increments
 * it, and both call getMyData. getMyData replaces or appends list, and rolls pageNo back on an
 * empty or failed reply.
 */
package com.brabelio.tpw.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.QuestionNewAdapter;
import com.brabelio.tpw.bean.QlistBean;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionHotFragment extends BaseLoadingPageFragment implements XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;
    private List<QlistBean.ResultEntity> list;
    private QuestionNewAdapter questionNewAdapter;
    private int pageNo;
    /**
     * Messages 1 and 2 are the delayed refresh and load-more triggers; the page counter changes
     * here, just before the fetch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pageNo = 1;
                    getMyData();
                    break;
                case 2:
                    pageNo++;
                    getMyData();
                    break;
            }
        }
    };
    private GetRequest request;

    private void getMyData() {
        ((GetRequest) request.params("pageNo", pageNo)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                QlistBean qlistBean = new Gson().fromJson(s, QlistBean.class);
                List<QlistBean.ResultEntity> newList = qlistBean.getResult();
                // On an empty or null page, pageNo steps back so the next load-more requests the
                // same page. For example, an empty page 4 leaves pageNo at 3.
                if (newList != null && newList.size() > 0) {
                    if (pageNo == 1) {
                        list = newList;
                    } else {
                        list.addAll(newList);
                    }
                    questionNewAdapter.notifyDataSetChanged(list, true);
                    xlv.stopRefresh();
                    xlv.stopLoadMore();
                    // Both gestures are re-enabled because onRefresh and onLoadMore each disabled
                    // the other one while the request ran.
                    xlv.setPullRefreshEnable(true);
                    xlv.setPullLoadEnable(true);
                } else {
                    pageNo--;
                    xlv.stopRefresh();
                    xlv.stopLoadMore();
                    xlv.setPullRefreshEnable(true);
                    xlv.setPullLoadEnable(true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pageNo--;
                xlv.stopRefresh();
                xlv.stopLoadMore();
                xlv.setPullRefreshEnable(true);
                xlv.setPullLoadEnable(true);
            }
        });

    }

    @Override
    protected void bindData() {
        // The adapter starts from list as filled by getData.
        questionNewAdapter = new QuestionNewAdapter(activity, true, list);
        xlv.setAdapter(questionNewAdapter);
        //设置上拉刷新、下拉加载可用
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
    }

    @Override
    protected Object getData() {
        // These query values stay fixed for every later page request; only pageNo changes.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "1");
        params.put("type", "0");
        params.put("pageSize", "2");

        // request is kept in a field so getMyData can reuse these params and only set pageNo.
        request = OkGo.get("http://api.example/qa/getQaList").tag(this).params(params);

        pageNo = 1;
        try {

            // Synchronous execute: it blocks the calling thread until a response arrives or an
            // exception is thrown.
            Response response = request.params("pageNo", pageNo).execute();
            if (response.code() == 200 && null != response.body()) {
                String json = StringConvert.create().convertSuccess(response);
                QlistBean qlistBean = new Gson().fromJson(json, QlistBean.class);

                list = qlistBean.getResult();
                // On success a non-null value is returned and the parsed items are kept in list;
                // every other path returns null.
                return "";
            } else if (null != response.body()) {
                // On a non-200 reply the body is closed so its connection is released.
                response.body().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected View initView() {
        return View.inflate(activity, R.layout.fragment_questionhot, null);
    }

    @Override
    public void onRefresh() {
        xlv.setPullLoadEnable(false);
        // Refresh disables load-more, then sends message 1 after 500 ms.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void onLoadMore() {
        xlv.setPullRefreshEnable(false);
        handler.sendEmptyMessageDelayed(2, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending refresh and load-more messages, so none of them starts a fetch after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
