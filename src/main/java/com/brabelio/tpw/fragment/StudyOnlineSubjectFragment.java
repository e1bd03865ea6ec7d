/*
 * Shows the online courses a user has joined, with a placeholder when there are none. It works
 * like the live tab but without the live-state query. The first list comes from the arguments
 * under joinOnlineList, and later lists come from refreshData events. Manage-mode, select-all and
 * batch-delete events are forwarded to the adapter while the fragment is registered on EventBus,
 * from onCreate to onDestroy.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.StudyOnlineSubjectFragmentAdapter;
import com.brabelio.tpw.bean.GetLearnTargetBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线课程中已选择的子Fragment
 */
public class StudyOnlineSubjectFragment extends BaseFragment {

    private ListView lv;
    private View rlEmpty;

    private List<GetLearnTargetBean.ResultEntity.JoinOnlineListEntity> list;
    private StudyOnlineSubjectFragmentAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_studyofflinetrainfragment, null);
        lv = (ListView) view.findViewById(R.id.lv);
        rlEmpty = view.findViewById(R.id.rl_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key gives null, which isShowEmpty shows as an empty list.
        list = (List<GetLearnTargetBean.ResultEntity.JoinOnlineListEntity>) getArguments().get("joinOnlineList");
        adapter = new StudyOnlineSubjectFragmentAdapter(activity, list);
        lv.setAdapter(adapter);
        isShowEmpty();
    }

    /**
     * 列表为空时显示占位
     */
    private void isShowEmpty() {
        // Null and empty are treated alike: both show the placeholder.
        rlEmpty.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置管理模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setManager(Event.StudyOnlineSubjectFragmentSetManagerEvent event) {
        adapter.setManage(event.isManager);
    }

    /**
     * 全选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectAll(Event.StudyOnlineSubjectFragmentSelectAllEvent event) {
        adapter.selectAll();
    }

    /**
     * 批量删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAll(Event.StudyOnlineSubjectFragmentDeleteAllEvent event) {
        // With nothing selected, only a toast is shown and no dialog opens.
        if (adapter.getSet() == null || adapter.getSet().size() == 0) {
            ToastUtil.showToast("请选择内容");
            return;
        }
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Deletes only for message what 1; any other reply is ignored.
                if (msg.what == 1) {
                    adapter.deleteAll();
                }
            }
        };
        OtherTools.showDialog(activity, "提示", "删除任务后，将取消该次任务的成绩。是否确认删除呢?", handler, "确定", "取消");
    }

    /**
     * 刷新数据列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Event.StudyFragmentFragment event) {
        // This is the same refresh event the live tab handles; this fragment takes only the course
        // list from it.
        list = event.resultEntity.getJoinOnlineList();
        adapter.notifyDataSetChanged(list);
        isShowEmpty();
    }
}
