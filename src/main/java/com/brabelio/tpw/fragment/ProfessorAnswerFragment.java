/*
 * Shows an expert's answers in a paged list that grows only by pulling up to load more.
 * onCreateView reads expertId from the arguments, and onViewCreated builds one GET request
 * carrying expertId and a page size of 6. getData then fetches page limitPage asynchronously and
 * either replaces the list (page 1) or appends to it. limitPage is shared state: onLoadMore raises
 * it before a fetch and every failure path lowers it again, so the next pull-up retries the same
 * page. Pending delayed fetches are cancelled in onDestroyView.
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
import com.brabelio.tpw.adapter.ProfessorAnswerFragmentAdapter;
import com.brabelio.tpw.bean.GetQaExperAnswerListBean;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ProfessorAnswerFragment extends BaseFragment implements XListView.IXListViewListener {
    @Bind(R.id.lv)
    XListView lv;
    private int expertId;
    private ProfessorAnswerFragmentAdapter professorAnswerFragmentAdapter;
    private Handler handler = new Handler();
    private List<GetQaExperAnswerListBean.ResultEntity> result;
    private int limitPage;
    private int limitNum;
    private GetRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null here; if the key is absent, Bundle.getInt yields 0.
        expertId = getArguments().getInt("expertId");
        View view = View.inflate(activity, R.layout.fragment_professoranswer, null);
        // Fills the @Bind field lv, which onViewCreated uses right after this view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化控件
        lv.setXListViewListener(this);
        //下拉刷新不可用，上拉加载可用
        lv.setPullRefreshEnable(false);
        lv.setPullLoadEnable(true);

        limitPage = 1;
        limitNum = 6;

        // The request is kept in a field and reused for every page; before each execute, getData
        // sets limitPage on this same object.
        request = OkGo.get("http://api.example/qa/getQaExperAnswerList").tag(this)
                .params("expertId", expertId).params("limitNum", limitNum);
        getData();

    }

    private void getData() {

        ((GetRequest) request.params("limitPage", limitPage)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    GetQaExperAnswerListBean getQaExperAnswerListBean = new Gson().fromJson(s, GetQaExperAnswerListBean.class);

                    List<GetQaExperAnswerListBean.ResultEntity> newResult = getQaExperAnswerListBean.getResult();
                    // Page 1 builds a new adapter around the returned list. Later pages append
                    // into that same list, so result must already be set when page 2 arrives.
                    if (limitPage == 1) {
                        result = newResult;
                        professorAnswerFragmentAdapter = new ProfessorAnswerFragmentAdapter(activity, result);
                        lv.setAdapter(professorAnswerFragmentAdapter);
                    } else {
                        // An empty later page means there is nothing more to load, so pull-up is
                        // switched off and no further pages are requested.
                        if (newResult == null || newResult.size() == 0) {
                            lv.stopLoadMore();
                            lv.setPullLoadEnable(false);
                            return;
                        }
                        result.addAll(newResult);
                        professorAnswerFragmentAdapter.notifyDataSetChanged(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure rolls the counter back. For example, a failed load of page 3
                    // leaves limitPage at 2, so the next pull-up asks for page 3 again.
                    limitPage--;
                }
                lv.stopLoadMore();
                lv.setPullLoadEnable(true);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                limitPage--;
                lv.stopLoadMore();
                lv.setPullLoadEnable(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        lv.setPullLoadEnable(false);
        // The fetch goes through handler with a 500 ms delay, so onDestroyView can still cancel
        // it.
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
        lv.setPullRefreshEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter is raised just before fetching, and getData's failure paths undo the
                // raise.
                limitPage++;
                getData();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        // Drops every pending delayed fetch, so none of them runs getData after the view is torn
        // down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
