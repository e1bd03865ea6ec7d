/*
 * Lists the questions sent to one expert, six per page, with more loaded as the user pulls up. The
 * expert id comes from the fragment arguments. onViewCreated builds a request with expertId and
 * limitNum and loads page 1, and getData adds the page to that request on each call and applies
 * the response. limitPage is the page being asked for and loadedPage the last page whose response
 * was applied, so any failure can roll limitPage back. Pull-to-refresh starts disabled; a refresh
 * instead arrives as a sticky event while the fragment is started.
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
import com.brabelio.tpw.adapter.StudentAskFragmentAdaper;
import com.brabelio.tpw.bean.GetQaExperQuestionListBean;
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
 * 指定专家收到的学员提问列表
 */
public class StudentAskFragment extends BaseFragment implements XListView.IXListViewListener{

    @Bind(R.id.lv)
    XListView lv;
    private Handler handler = new Handler();
    private List<GetQaExperQuestionListBean.ResultEntity> result;
    private int expertId;
    private int limitPage;
    private int loadedPage;
    private int limitNum;

    private GetRequest request;
    private StudentAskFragmentAdaper studentAskFragmentAdaper;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null; a missing expertId key gives 0 from getInt.
        expertId = getArguments().getInt("expertId");
        View view = View.inflate(activity, R.layout.fragment_studentask, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        lv.setXListViewListener(this);
        lv.setPullRefreshEnable(false);
        lv.setPullLoadEnable(true);

        limitPage = 1;
        // 0 means no page has been applied yet, so a failed first load sets limitPage to 0 and the
        // next load-more asks for page 1.
        loadedPage = 0;
        limitNum = 6;

        request = OkGo
                .get("http://service.example/qa/getQaExperQuestionList")
                .tag(this)
                .params("expertId",expertId)
                .params("limitNum",limitNum)
                ;

        getData();
    }

    /**
     * 按当前页码请求数据（刷新或加载更多）
     */
    private void getData() {

        // The page is captured so the callback applies the response to the page it asked for, even
        // if limitPage moves before the answer arrives.
        final int page = limitPage;
        request
                .params("limitPage",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            GetQaExperQuestionListBean getQaExperQuestionListBean = gson.fromJson(s, GetQaExperQuestionListBean.class);
                            List<GetQaExperQuestionListBean.ResultEntity> resultEntityList = getQaExperQuestionListBean.getResult();

                            // Page 1 gets a new adapter over the new list, replacing what was
                            // shown before.
                            if(page == 1){
                                result = resultEntityList;
                                studentAskFragmentAdaper = new StudentAskFragmentAdaper(activity, result);
                                lv.setAdapter(studentAskFragmentAdaper);
                            }else{
                                // An empty later page stops load-more and returns before
                                // loadedPage is set, so limitPage stays on the empty page until a
                                // refresh sets it to 1.
                                if(resultEntityList == null || resultEntityList.size() == 0){
                                    lv.stopLoadMore();
                                    lv.setPullLoadEnable(false);
                                    return;
                                }
                                result.addAll(resultEntityList);
                                studentAskFragmentAdaper.notifyDataSetChanged(result);
                            }
                            // This is set only after the list has been updated, so a page that
                            // threw while parsing is not counted.
                            loadedPage = page;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure restores the last loaded page so a retry repeats
                            // the failed one.
                            limitPage = loadedPage;
                        }


                        lv.stopLoadMore();
                        lv.setPullLoadEnable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // e.g. with page 2 loaded, a failed page 3 sets limitPage back to 2 and
                        // the next load-more asks for 3 again.
                        limitPage = loadedPage;

                        lv.stopLoadMore();
                        lv.setPullLoadEnable(true);
                    }
                })
        ;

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
        lv.setPullRefreshEnable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage++;
                getData();
            }
        }, 500);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers any pending sticky refresh event at once; unregistering
        // in onStop means no events arrive while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reFresh(Event.StudentAskFragmentRefreshEvent studentAskFragmentRefreshEvent){
        // The sticky event is removed before refreshing, so it triggers one refresh and not
        // another on each later onStart.
        EventBus.getDefault().removeStickyEvent(studentAskFragmentRefreshEvent);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Clears pending refresh and load-more runnables so none runs after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
