/*
 * Fetches a paged message list from a remote endpoint and shows it in a pull-to-refresh XListView.
 * onViewCreated builds one shared GET request with the fixed query values, then getData adds the
 * current limitPage and sends it. A refresh resets the page to 1 and rebuilds the adapter, while
 * load-more raises the page and appends the new rows. Each callback stops the list's spinners
 * before returning.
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
import com.brabelio.tpw.adapter.NoticeFragmentAdapter;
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

public class NoticeFragment extends BaseFragment implements XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;

    private int limitNum;
    /**
     * Page index sent as limitPage. A value of 1 replaces the list and higher values append to it;
     * failed requests step it back by one.
     */
    private int limitPage;
    private int type;
    private int uid;
    private String userType;
    /**
     * Backing list given to the adapter on page 1; later pages are appended to this same list.
     */
    private List<GetMsgListBean.ResultEntity> result;
    private NoticeFragmentAdapter noticeFragmentAdapter;
    /**
     * Built once in onViewCreated with uid, type, limitNum and userType. getData only adds
     * limitPage, so the other values stay as they were when the view was created.
     */
    private GetRequest request;

    /**
     * Delays refresh and load-more work by 500 ms; its pending posts are cleared in onDestroyView.
     */
    private Handler handler = new Handler();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_notice, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user id and type are read from preferences once here, so a later change is not sent
        // until the view is created again.
        uid = GMZSharedPreference.getUserId(activity);
        userType = GMZSharedPreference.getUserType(activity);
        type = 1;
        limitNum = 8;
        limitPage  = 1;
        System.out.println("safdlaskfd+" + userType);
        request = OkGo.get("http://notices.example/user/getMsgList")
                .tag(this)
                .params("uid",uid)
                .params("type",type)
                .params("limitNum",limitNum)
                .params("userType",userType);
        // Runs before the listener is attached, so the first page is requested without any pull
        // gesture.
        getData();
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
    }

    private void getData() {
        GetRequest get = request.params("limitPage", limitPage);
         get.execute(new StringCallback() {
             @Override
             public void onSuccess(String s, Call call, Response response) {
                 try {
                     Gson gson = new Gson();
                     GetMsgListBean getMsgListBean = gson.fromJson(s, GetMsgListBean.class);
                     List<GetMsgListBean.ResultEntity> result1 = getMsgListBean.getResult();
                     // Page 1 means a first load or a refresh, so the list and adapter are
                     // replaced rather than appended to.
                     if (limitPage == 1) {
                         result = result1;
                         noticeFragmentAdapter = new NoticeFragmentAdapter(activity, result);
                         xlv.setAdapter(noticeFragmentAdapter);
                     } else {//加载更多
                         // An empty later page ends paging. Load-more is turned off while refresh
                         // stays on, and limitPage keeps the empty page's number until a refresh
                         // resets it to 1.
                         if (result1 == null || result1.size() ==0) {
                             noticeFragmentAdapter.notifyDataSetChanged(false);
                             xlv.stopRefresh();
                             xlv.stopLoadMore();
                             xlv.setPullRefreshEnable(true);
                             xlv.setPullLoadEnable(false);
                             return;
                         }
                         result.addAll(result1);
                         noticeFragmentAdapter.notifyDataSetChanged(result);
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                     // A parse failure steps the page back. For example, if page 2 fails,
                     // limitPage returns to 1, so the next load-more asks for page 2 again.
                     limitPage--;
                 }
                 // Reached after a good page or a parse failure, so the spinners stop and both
                 // gestures are re-enabled either way.
                 xlv.stopRefresh();
                 xlv.stopLoadMore();
                 xlv.setPullRefreshEnable(true);
                 xlv.setPullLoadEnable(true);

             }

             @Override
             public void onError(Call call, Response response, Exception e) {
                 super.onError(call, response, e);
                 // A network failure undoes the increment from onLoadMore, the same as the
                 // parse-failure path.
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
        // Load-more is blocked while a refresh is pending, so the two cannot change the shared
        // limitPage at once; the callbacks turn it back on.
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
        // Refresh is blocked during a load-more for the same reason.
        xlv.setPullRefreshEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage++;
                getData();
            }
        },500);
    }

    @Override
    public void onDestroyView() {
        // Drops any refresh or load-more still waiting out its 500 ms delay, so getData is not
        // started for a view being torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
