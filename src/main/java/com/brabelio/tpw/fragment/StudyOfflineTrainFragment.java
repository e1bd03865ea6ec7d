/*
 * Shows the chosen offline trainings passed in the arguments as a list, with an empty-state layout
 * when there are none. The list arrives under joinOfflineList, goes to the adapter in bindData and
 * is pushed to it again on each resume. EventBus events, received from onCreate to onDestroy,
 * switch the adapter into manage mode, select all rows, delete the selected rows after a
 * confirmation dialog, or replace the list with fresh data.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.StudyOfflineTrainFragmentAdapter;
import com.brabelio.tpw.bean.GetLearnTargetBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线下培训中已选择的子Fragment
 */
public class StudyOfflineTrainFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_studyofflinetrainfragment, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.rl_empty)
    LinearLayout rlEmpty;

    private List<GetLearnTargetBean.ResultEntity.JoinOfflineListEntity> list;
    private StudyOfflineTrainFragmentAdapter studyOfflineTrainFragmentAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The argument is cast without a check; list must not be null, since isShowEmpty calls
        // size() on it.
        list = (List<GetLearnTargetBean.ResultEntity.JoinOfflineListEntity>) getArguments().get("joinOfflineList");

        bindData();
    }


    private void bindData() {
        isShowEmpty();

        studyOfflineTrainFragmentAdapter = new StudyOfflineTrainFragmentAdapter(activity, list);
        lv.setAdapter(studyOfflineTrainFragmentAdapter);
    }


    private void isShowEmpty() {
        // Shows rl_empty only when the list has no entries and hides it otherwise; it runs after
        // each change to list.
        if(list.size() == 0)
            rlEmpty.setVisibility(View.VISIBLE);
        else
            rlEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((StudyOfflineTrainFragmentAdapter)lv.getAdapter()).notifyDataSetChanged(list);
        isShowEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 设置管理模式
     * @param event 携带是否进入管理模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setManager(Event.StudyOfflineTrainFragmentSetManagerEvent event){
        // Passes the flag from the event straight to the adapter; this class keeps no manage state
        // of its own.
        studyOfflineTrainFragmentAdapter.setManage(event.isManager);
    }

    /**
     * 全选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectAll(Event.StudyOfflineTrainFragmentSelectAllEvent event){
        studyOfflineTrainFragmentAdapter.selectAll();
    }

    /**
     * 批量删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAll(Event.StudyOfflineTrainFragmentDeleteAllEvent event){


        // Nothing is deleted, and no dialog is shown, when the adapter's selection set is null or
        // empty.
        if(studyOfflineTrainFragmentAdapter.getSet() == null || studyOfflineTrainFragmentAdapter.getSet().size() == 0){
            ToastUtil.showToast("请选择内容");
            return;
        }

        // The handler is given to the dialog helper; only a message whose what is 1 calls the
        // adapter's deleteAll, and any other what is ignored.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        studyOfflineTrainFragmentAdapter.deleteAll();
                        break;
                    default:
                        break;
                }
            }
        };

        OtherTools.showDialog(activity, "提示", "删除任务后，将取消该次任务的成绩。是否确认删除呢?", handler, "确定", "取消");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Event.StudyFragmentFragment event){

        // 刷新数据列表
        list = event.resultEntity.getJoinOfflineList();
        ((StudyOfflineTrainFragmentAdapter)lv.getAdapter()).notifyDataSetChanged(list);
        // The empty view follows the replacement list; e.g. a fresh list with zero entries shows
        // rl_empty.
        isShowEmpty();
    }

}
