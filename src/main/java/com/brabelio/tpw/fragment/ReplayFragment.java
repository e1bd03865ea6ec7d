/*
 * Lists reply messages for the current user, eight at a time, in a pull-to-refresh list.
 * onViewCreated builds one request carrying uid, type and limitNum, loads page 1, then listens for
 * gestures; getData adds the current limitPage to that request on each call. Refresh sets the page
 * to 1 and load-more steps it up, each after a 500 ms delay. The response either rebuilds the
 * adapter for page 1 or appends to result.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.ReplayFragmentAdapter;
import com.brabelio.tpw.bean.GetMsgListBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 他人-回复消息列表的Fragment
 */
public class ReplayFragment extends BaseFragment implements XListView.IXListViewListener{

    @Bind(R.id.xlv)
    XListView xlv;

    private Handler handler = new Handler();

    private int limitPage;
    private int limitNum;
    private int uid;
    private int type;


    private GetRequest request;
    private List<GetMsgListBean.ResultEntity> result;
    private ReplayFragmentAdapter replayFragmentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_replay, null);
        // Binding here fills xlv before onViewCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        uid = GMZSharedPreference.getUserId(activity);
        type = 2;
        limitNum = 8;
        limitPage = 1;

        request = OkGo
                .get("http://service.example/user/getMsgList")
                .tag(this)
                .params("uid", uid)
                .params("type", type)
                .params("limitNum", limitNum)
                ;

        getData();

        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);

    }

    /**
     * 按当前页码请求数据（刷新或加载更多）
     */
    private void getData() {
        request.params("limitPage", limitPage).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    GetMsgListBean getMsgListBean = gson.fromJson(s, GetMsgListBean.class);
                    List<GetMsgListBean.ResultEntity> resultEntityList = getMsgListBean.getResult();

                    // Page 1, whether from the first load or from a refresh, gets a new adapter
                    // over the new list instead of a notify on the old one.
                    if(limitPage == 1){
                        result = resultEntityList;
                        replayFragmentAdapter = new ReplayFragmentAdapter(activity, result);
                        xlv.setAdapter(replayFragmentAdapter);
                    }else{
                        // An empty later page turns load-more off and returns early, leaving
                        // limitPage on the empty page; the next refresh sets it back to 1.
                        if(resultEntityList == null || resultEntityList.size() == 0){
                            replayFragmentAdapter.notifyDataSetChanged(false);
                            xlv.stopRefresh();
                            xlv.stopLoadMore();
                            xlv.setPullRefreshEnable(true);
                            xlv.setPullLoadEnable(false);
                            return;
                        }
                        result.addAll(resultEntityList);
                        replayFragmentAdapter.notifyDataSetChanged(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error undoes the page step, but both gestures are still re-enabled
                    // below.
                    limitPage --;
                }
                xlv.stopRefresh();
                xlv.stopLoadMore();
                xlv.setPullRefreshEnable(true);
                xlv.setPullLoadEnable(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // e.g. a failed page 1 leaves limitPage at 0, so the next load-more asks for page
                // 1 again and goes through the new-adapter branch.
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
    public void onRefresh() {
        // Each gesture disables the other until its response re-enables both, so the two cannot
        // step limitPage at once.
        xlv.setPullLoadEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                getData();
            }
        },500);
    }

    @Override
    public void onLoadMore() {
        xlv.setPullRefreshEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage++;
                getData();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        // Removes pending gesture runnables so getData is not called after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
