/*
 * Lists questions or answers for one user, fetched page by page from Api.Url_getAnswer with the
 * user id, the list kind which, a page number and a page size of 10. limitPage is the page being
 * requested and loadedPage the last page that arrived. Every failure copies loadedPage back into
 * limitPage, so the next request repeats the lost page. The shared result list is handed to
 * MyAskFragmentAdapter, which renders it according to which. Requests are tagged with the fragment
 * and cancelled in onDestroy.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MyAskFragmentAdapter;
import com.brabelio.tpw.bean.GetAnswerBean;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Questions of a user, by "which": 0 my questions, 1 my answers, 2 the questions I follow (MyAnswerActivity); 3 and 4 the questions and answers of the user "followUserId" (TheyActivity). A row opens the question. Pull to refresh reloads page 1; load more asks for the next page of
 * 10, and an empty page ends the list.
 */
public class MyAskFragment extends BaseFragment implements XListView.IXListViewListener {

    private XListView xlv;
    private MyAskFragmentAdapter adapter;
    /**
     * Owned here and passed by reference to the adapter, so any change shows up once the adapter
     * is notified.
     */
    private List<GetAnswerBean.ResultEntity> result = new ArrayList<>();
    private int which;
    private int uid;
    private int limitPage = 1;
    private int loadedPage = 0;
    private int limitNum = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myask, container, false);
        xlv = (XListView) view.findViewById(R.id.xlv);
        which = getArguments().getInt("which");
        // Another user's page names that user; my own pages read the stored id.
        uid = getArguments().getInt("followUserId", GMZSharedPreference.getUserId(activity));
        // A view made again (the pager dropped it) starts over from page 1.
        limitPage = 1;
        adapter = new MyAskFragmentAdapter(which, activity, result);
        xlv.setAdapter(adapter);
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
        getData();
        return view;
    }

    private void getData() {
        OkGo.get(Api.Url_getAnswer)
                .tag(this)
                .params("uid", uid)
                .params("type", which)
                .params("limitPage", limitPage)
                .params("limitNum", limitNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // If the JSON fails to parse, or parses to a null bean, the catch
                            // below is reached before the list is touched.
                            List<GetAnswerBean.ResultEntity> page = new Gson().fromJson(s, GetAnswerBean.class).getResult();
                            if (limitPage == 1) {
                                result.clear();
                            }
                            if (page != null) {
                                result.addAll(page);
                            }
                            // A null or empty page ends the list: limitPage steps back to the last
                            // page that had rows, and pull-to-load is turned off. Example: pages 1
                            // and 2 are loaded, load-more asks for 3 and gets nothing, so
                            // limitPage and loadedPage both become 2.
                            boolean more = page != null && page.size() > 0;
                            if (!more) {
                                limitPage--;
                            }
                            loadedPage = limitPage;
                            adapter.notifyDataSetChanged(more);
                            xlv.setPullLoadEnable(more);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Rolls back to the last page that arrived, so the next load-more asks
                            // for the failed page again.
                            limitPage = loadedPage;
                        }
                        // Both indicators are stopped, whichever gesture started the request.
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Example: with loadedPage at 2, a failed load-more for page 3 sets
                        // limitPage back to 2.
                        limitPage = loadedPage;
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh() {
        limitPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        limitPage++;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests, so no callback updates xlv or the adapter after the fragment is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
