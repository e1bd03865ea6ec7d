/*
 * Lists one user's courses in pages of ten, fetched over HTTP and parsed with Gson into a list
 * that the adapter shares. onRefresh and onLoadMore only move limitPage and call getData. The
 * response callback then decides whether to replace or append, and whether more pages remain.
 * limitPage is the page being asked for and loadedPage the last page applied, so a failed request
 * can put limitPage back.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.TheySubjectFragmentAdapter;
import com.brabelio.tpw.bean.LoadUserCourseBean;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The courses of the user "followUserId" on TheyActivity; a course opens its detail. Pull to refresh reloads page 1; load more asks for the next page of
 * 10, and an empty page ends the list.
 */
public class TheySubjectFragment extends BaseFragment implements XListView.IXListViewListener {

    private XListView xlv;
    private TheySubjectFragmentAdapter adapter;
    /**
     * Handed to the adapter as is, so the callback's clear and addAll show in the list once
     * notifyDataSetChanged is called.
     */
    private List<LoadUserCourseBean.ResultEntity> result = new ArrayList<>();
    private int followUserId;
    private int limitPage = 1;
    /**
     * Starts at 0, before any page has been applied; every failed or unparsable response resets
     * limitPage to this value.
     */
    private int loadedPage = 0;
    private int limitNum = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theysubject, container, false);
        xlv = (XListView) view.findViewById(R.id.xlv);
        // Bundle.getInt gives 0 when the key is absent, but getArguments() itself must not be null
        // here.
        followUserId = getArguments().getInt("followUserId");
        // A view made again (the pager dropped it) starts over from page 1.
        limitPage = 1;
        adapter = new TheySubjectFragmentAdapter(activity, result);
        xlv.setAdapter(adapter);
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
        getData();
        return view;
    }

    private void getData() {
        OkGo.get(Api.Url_loadUserCourse)
                .tag(this)
                .params("uid", followUserId)
                .params("limitPage", limitPage)
                .params("limitNum", limitNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A parse error jumps to the catch below and is treated like a failed
                            // request, so nothing in the list changes.
                            List<LoadUserCourseBean.ResultEntity> page = new Gson().fromJson(s, LoadUserCourseBean.class).getResult();
                            if (limitPage == 1) {
                                result.clear();
                            }
                            if (page != null) {
                                result.addAll(page);
                            }
                            // An empty or missing page means the request went past the end, so
                            // limitPage steps back. For example, after page 2 an empty page 3
                            // leaves limitPage and loadedPage at 2 and turns load more off. An
                            // empty first page leaves both at 0 and the list empty.
                            boolean more = page != null && page.size() > 0;
                            if (!more) {
                                limitPage--;
                            }
                            loadedPage = limitPage;
                            adapter.notifyDataSetChanged(more);
                            xlv.setPullLoadEnable(more);
                        } catch (Exception e) {
                            e.printStackTrace();
                            limitPage = loadedPage;
                        }
                        // Both spinners are stopped because either gesture may have started this
                        // request.
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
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
        // Cancels the requests tagged with this fragment so no callback reaches the list after it
        // is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
