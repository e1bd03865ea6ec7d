/*
 * Shows the live sessions a user has joined, with a placeholder when there are none and a live
 * state for each row. The first list comes from the fragment arguments in onViewCreated. Later
 * lists arrive by EventBus in refreshData, which replaces the list, updates the adapter and
 * repeats the live-state query. Manage-mode, select-all and batch-delete events are forwarded to
 * the adapter on the main thread. Batch delete first asks for confirmation through a dialog that
 * answers by Handler message.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.StudyOnlineLiveFragmentAdapter;
import com.brabelio.tpw.bean.GetLearnTargetBean;
import com.brabelio.tpw.bean.LiveListRoomStateBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线直播中已选择的子Fragment
 */
public class StudyOnlineLiveFragment extends BaseFragment {

    private ListView lv;
    private View rlEmpty;

    /**
     * Null until onViewCreated, and replaced wholesale by refreshData.
     */
    private List<GetLearnTargetBean.ResultEntity.LiveJoinListEntity> list;
    private StudyOnlineLiveFragmentAdapter adapter;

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
        // Reads the list stored in the arguments under getLiveJoinList. A missing key gives null,
        // which both the empty check and checkLiveState accept.
        list = (List<GetLearnTargetBean.ResultEntity.LiveJoinListEntity>) getArguments().get("getLiveJoinList");
        adapter = new StudyOnlineLiveFragmentAdapter(activity, list);
        lv.setAdapter(adapter);
        isShowEmpty();
        checkLiveState();
    }

    /**
     * 列表为空时显示占位
     */
    private void isShowEmpty() {
        // Null and empty are treated alike: both show the placeholder.
        rlEmpty.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 向CC查询这些直播间是否正在直播
     */
    private void checkLiveState() {
        // With no rooms, no request is sent.
        if (list == null || list.size() == 0) {
            return;
        }
        String roomid = "";
        // Joins the room ids with commas; for example, ids a, b and c give a,b,c.
        for (int i = 0; i < list.size(); i++) {
            roomid = i == 0 ? list.get(i).getId() : roomid + "," + list.get(i).getId();
        }
        OkGo.get("http://api.csslcloud.net/api/rooms/publishing?userid=YOUR_CC_USER_ID&roomids=" + roomid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LiveListRoomStateBean stateBean = new Gson().fromJson(s, LiveListRoomStateBean.class);
                        // Only a result of OK with a rooms list updates the adapter. Other replies
                        // and errors leave the previously shown state unchanged.
                        if (stateBean != null && "OK".equals(stateBean.getResult()) && stateBean.getRooms() != null) {
                            adapter.initLiveStateData(stateBean.getRooms());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("StudyOnlineLiveFragment", "checkLiveState_onError=：" + e.toString());
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, matching the unregister call below.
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
    public void setManager(Event.StudyOnlineLiveFragmentSetManagerEvent event) {
        adapter.setManage(event.isManager);
    }

    /**
     * 全选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectAll(Event.StudyOnlineLiveFragmentSelectAllEvent event) {
        adapter.selectAll();
    }

    /**
     * 批量删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAll(Event.StudyOnlineLiveFragmentDeleteAllEvent event) {
        // With nothing selected, only a toast is shown and no dialog opens.
        if (adapter.getSet() == null || adapter.getSet().size() == 0) {
            ToastUtil.showToast("请选择内容");
            return;
        }
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message what 1 deletes; any other reply from the dialog is ignored.
                if (msg.what == 1) {
                    adapter.deleteAll();
                }
            }
        };
        OtherTools.showDialog(activity, "提示", "删除任务后，将取消该次任务的成绩。是否确认删除呢?", handler, "确定", "取消");
    }

    /**
     * 刷新数据列表，并重新查询直播状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Event.StudyFragmentFragment event) {
        // Takes the live list from the refreshed learning data, then updates the rows, the
        // placeholder and the live state, in that order.
        list = event.resultEntity.getLiveJoinList();
        adapter.notifyDataSetChanged(list);
        isShowEmpty();
        checkLiveState();
    }
}
