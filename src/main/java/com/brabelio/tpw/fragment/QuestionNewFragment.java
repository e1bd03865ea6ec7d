/*
 * Lists questions of one type, read from the "type" argument, with pull-down refresh and pull-up
 * paging on top of BaseLoadingPageFragment. getData blocks while it loads page 1 at 6 items per
 * page, keeping the built request for reuse, and bindData puts the result into an adapter. After
 * that, getMyData loads page limitPage asynchronously. It is triggered by the delayed handler
 * messages or by a RefreshQuestionEvent from EventBus. Each reply is checked against the page it
 * was sent for, so a reply for a page other than the current limitPage changes neither the list
 * nor the counter.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.QuestionNewAdapter;
import com.brabelio.tpw.bean.QlistBean;
import com.brabelio.tpw.event.Event;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionNewFragment extends BaseLoadingPageFragment implements XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;
    private QuestionNewAdapter questionNewAdapter;
    private List<QlistBean.ResultEntity> resultEntityList;
    private int limitNum;
    private int limitPage;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    limitPage = 1;
                    getMyData();
                    break;
                case 2:
                    limitPage++;
                    getMyData();
                    break;
            }
        }
    };
    private GetRequest request;
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // type is read here so getData can send it as a request param; arguments must not be null,
        // and a missing key yields 0.
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void bindData() {
        questionNewAdapter = new QuestionNewAdapter(activity, true, resultEntityList);
        xlv.setAdapter(questionNewAdapter);
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
    }

    @Override
    protected Object getData() {

        // Six items per page, sent as limitNum with every page request.
        limitNum = 6;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");
            params.put("datatype", "1");
            params.put("limitNum", limitNum + "");
            // Built once and kept in request; getMyData reuses these params and only sets
            // limitPage.
            request = OkGo.get("http://api.example/qa/getQaList").tag(this).params(params);

            limitPage = 1;

            // Synchronous call: it blocks the calling thread until a reply arrives or an exception
            // is thrown.
            Response response = request.params("limitPage", limitPage).execute();
            if (response.code() == 200 && null != response.body()) {
                String json = StringConvert.create().convertSuccess(response);
                QlistBean url_qlistBean = new Gson().fromJson(json, QlistBean.class);

                resultEntityList = url_qlistBean.getResult();
                // Success returns the parsed list; every failure path falls through to return
                // null.
                return resultEntityList;
            } else if (null != response.body()) {
                response.body().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected View initView() {

        View view = View.inflate(activity, R.layout.fragment_questionnew, null);
        return view;
    }

    private void getMyData() {
        // page records which page this request asks for, and both callbacks compare it with
        // limitPage. For example, a reply for page 3 that arrives after a refresh has set
        // limitPage to 1 is ignored.
        final int page = limitPage;
        ((GetRequest) request.params("limitPage", limitPage)).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply for a page that is no longer the current one is dropped.
                if (page != limitPage) return;
                try {
                    QlistBean url_qlistBean = new Gson().fromJson(s, QlistBean.class);
                    List<QlistBean.ResultEntity> newResultEntityList = url_qlistBean.getResult();
                    // A non-empty page replaces the list when it is page 1 and is appended to the
                    // list otherwise.
                    if (newResultEntityList != null && newResultEntityList.size() > 0) {

                        if (limitPage == 1) {
                            resultEntityList = newResultEntityList;
                        } else {
                            resultEntityList.addAll(newResultEntityList);
                        }
                        questionNewAdapter.notifyDataSetChanged(resultEntityList, true);
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                        xlv.setPullRefreshEnable(true);
                        xlv.setPullLoadEnable(true);

                    } else {
                        // An empty page steps the counter back and turns load-more off. For
                        // example, an empty page 5 leaves limitPage at 4, and pull-up stays off
                        // until a later success turns it back on.
                        limitPage--;
                        questionNewAdapter.notifyDataSetChanged(false);
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                        xlv.setPullRefreshEnable(true);
                        xlv.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    // A parse failure steps the counter back like onError does, but keeps
                    // load-more on so the user can retry the same page.
                    limitPage--;
                    xlv.stopRefresh();
                    xlv.stopLoadMore();
                    xlv.setPullRefreshEnable(true);
                    xlv.setPullLoadEnable(true);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stale failures are ignored too, so they cannot lower the counter a newer request
                // depends on.
                if (page != limitPage) return;
                limitPage--;
                xlv.stopRefresh();
                xlv.stopLoadMore();
                xlv.setPullRefreshEnable(true);
                xlv.setPullLoadEnable(true);
            }
        });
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
        // Load-more disables refresh, then sends message 2 after 500 ms; the handler raises
        // limitPage then.
        handler.sendEmptyMessageDelayed(2, 500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. It fetches right away, bypassing the 500 ms handler delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshQuestion(Event.RefreshQuestionEvent event) {
        //只刷新列表
        limitPage = 1;
        // limitPage is set before getMyData takes its snapshot, so any reply still in flight for
        // another page is dropped.
        getMyData();
    }

    @Override
    public void onDestroyView() {
        // Removes pending refresh and load-more messages before the view goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
