/*
 * Loads the live list for LiveListActivity page by page and asks a streaming service which rooms
 * are publishing, parsing both replies with Gson. Each list request ends with stopLoadMore on the
 * activity, whether it succeeds or fails. The room-state request reports back only when it
 * succeeds.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.LiveListActivity;
import com.brabelio.tpw.bean.LiveListRoomStateBean;
import com.brabelio.tpw.bean.OnlineFragLiveBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播大厅的业务逻辑类
 * 使用okgo请求数据，数据解析用Gson
 */

public class LiveListActivityPresenter extends BasePresenter<LiveListActivity> {

    /**
     * 网络_分页获取直播列表，每页10条
     */
    public void loadLiveListDate(int limitPage) {
        // The page number is the only part of the query that changes; each page holds 10 items.
        OkGo.<String>get("http://api.example/live/getLiveList?userid=YOUR_LIVE_USER_ID&limitPage=" + limitPage + "&limitNum=10")
                .tag(mView)    //取消请求时使用
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("LiveListActivityPresent", "loadLiveListDate_onSuccess=：" + s);
                        OnlineFragLiveBean liveBean = new Gson().fromJson(s, OnlineFragLiveBean.class);
                        //code判断返回的是否成功
                        if (liveBean != null && liveBean.getCode().equals("SUCCESS")) {
                            if (liveBean.getResult() != null) {
                                mView.initLiveListData(liveBean.getResult());
                            }
                        } else if (liveBean != null && !liveBean.getCode().equals("SUCCESS")) {
                            mView.initErrorLiveListData();
                        }
                        mView.stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LiveListActivityPresent", "loadLiveListDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        mView.stopLoadMore();
                    }
                });
    }

    /**
     * 网络_向CC查询直播间是否正在直播，roomIds 以逗号分隔
     */
    public void checkLiveListDate(String roomIds) {
        // roomIds is appended unchanged, for example "a,b". The reply's rooms go to the activity
        // only when its result is OK and the room list is not null.
        OkGo.<String>get("http://api.csslcloud.net/api/rooms/publishing?userid=YOUR_CC_USER_ID&roomids=" + roomIds)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("LiveListActivityPresent", "checkLiveListDate_onSuccess=：" + s);
                        LiveListRoomStateBean stateBean = new Gson().fromJson(s, LiveListRoomStateBean.class);
                        if (stateBean != null && "OK".equals(stateBean.getResult()) && stateBean.getRooms() != null) {
                            mView.initLiveStateData(stateBean.getRooms());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed room check is only logged: there is no toast and no call to the
                        // activity.
                        Log.e("LiveListActivityPresent", "checkLiveListDate_onError=：" + e.toString());
                    }
                });
    }
}
