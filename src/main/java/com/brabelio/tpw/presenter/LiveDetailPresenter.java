/*
 * Sends the live-course sign-up requests for LiveDetailActivity and queues replay downloads. The
 * join-state, join and cancel calls parse the reply with Gson and pass a SUCCESS result to the
 * activity, otherwise showing the server message. Join and cancel share joinRequest, which keeps
 * the bottom join button unclickable while a request is out. A download builds one task name per
 * video from its room, title, live id and name, and checks that the file stays inside the download
 * folder. It then replaces any earlier task of that name and fetches the cover image alongside.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.LiveDetailActivity;
import com.brabelio.tpw.bean.LiveDetailApplyJoinBean;
import com.brabelio.tpw.bean.LiveDetailDownloadBean;
import com.brabelio.tpw.bean.LiveDetailJoinStateBean;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * LiveDetailActivity逻辑管理类：预约报名、取消报名和回放下载
 */

public class LiveDetailPresenter extends BasePresenter<LiveDetailActivity> {

    /**
     * 获取预约报名状态
     *
     * @param userId 用户ID
     * @param liveId 直播ID
     */
    public void getJoinStateLive(int userId, String liveId) {
        // Tagged with the activity so its requests can be cancelled along with it.
        OkGo.get("http://api.example/live/getJoinState?uid=" + userId + "&liveId=" + liveId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("LiveDetailPresenter", "getJoinStateLive_onSuccess=：" + s);
                        LiveDetailJoinStateBean bean = new Gson().fromJson(s, LiveDetailJoinStateBean.class);
                        // A code other than SUCCESS that has no message is dropped without any
                        // feedback.
                        if (bean != null && bean.getCode().equals("SUCCESS")) {
                            mView.initLiveJoinState(bean);
                        } else if (bean != null && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LiveDetailPresenter", "getJoinStateLive_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 预约报名
     */
    public void applyJoinLive(int userId, String liveId) {
        joinRequest("http://api.example/live/joinLive?uid=" + userId + "&liveId=" + liveId, true);
    }

    /**
     * 取消预约报名
     */
    public void cancelJoinLive(int userId, String liveId) {
        joinRequest("http://api.example/live/cancelJoinLive?uid=" + userId + "&liveId=" + liveId, false);
    }

    private void joinRequest(String url, final boolean apply) {
        // Blocks a second tap until this request ends; both callbacks below make the button
        // clickable again.
        mView.getTvJoinBottom().setClickable(false);
        OkGo.get(url)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("LiveDetailPresenter", "joinRequest_onSuccess=：" + s);
                        LiveDetailApplyJoinBean bean = new Gson().fromJson(s, LiveDetailApplyJoinBean.class);
                        if (bean != null && bean.getCode().equals("SUCCESS")) {
                            // apply was fixed by applyJoinLive or cancelJoinLive and picks which
                            // activity update runs.
                            if (apply) {
                                mView.initLiveApplyJoin();
                            } else {
                                mView.initLiveCancelJoin();
                            }
                        } else if (bean != null && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                        mView.getTvJoinBottom().setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LiveDetailPresenter", "joinRequest_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        mView.getTvJoinBottom().setClickable(true);
                    }
                });
    }

    /**
     * 下载一段回放视频，任务名与我的下载页一致：roomId<flag>title<flag>liveId<flag>name<flag>.mp4
     */
    public void downloadVideo(String roomId, String title, String liveId, String name, String imageUrl, String downloadUrl) {
        // The toast shows only for a task that was actually added; addTask shows its own toast for
        // a video that already exists.
        if (addTask(roomId, title, liveId, name, imageUrl, downloadUrl, true)) {
            ToastUtil.showToast("加入离线下载");
        }
    }

    public void downloadAllVideo(List<LiveDetailDownloadBean> list) {
        // One toast is shown for the whole list, even when addTask skipped some entries that were
        // already queued.
        if (list.size() > 0) {
            for (LiveDetailDownloadBean bean : list) {
                addTask(bean.getRoomId(), bean.getTitle(), bean.getLiveId(), bean.getName(), bean.getImageUrl(), bean.getDownloadurl(), false);
            }
            ToastUtil.showToast("已加入离线下载列表");
        } else {
            ToastUtil.showToast("无可下载视频");
        }
    }

    private boolean addTask(String roomId, String title, String liveId, String name, String imageUrl, String downloadUrl, boolean single) {
        // For roomId r1, title Intro, liveId 7 and name part1, the name is
        // r1<flag>Intro<flag>7<flag>part1<flag>.mp4. It serves as both the file name and the task
        // key.
        String filePath = roomId + "<flag>" + title + "<flag>" + liveId + "<flag>" + name + "<flag>" + ".mp4";
        File file = new File(Api.DM_Folder + File.separator + filePath);
        // A name whose parts resolve to a path outside DM_Folder is refused before any task or
        // file is touched.
        if (!isInsideFolder(Api.DM_Folder, file)) {
            return false;
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(filePath);
        // A known task that is not in state 5 is kept. A single download skips it only if its file
        // is on disk; a batch download skips it either way.
        if (downloadInfo != null && (downloadInfo.getState() != 5) && (file.exists() || !single)) {
            if (single) {
                ToastUtil.showToast("视频已存在");
            }
            return false;
        }
        // A leftover file of that name is removed before the task is queued again.
        if (file.exists()) {
            file.delete();
        }
        // The cover is saved as roomId + "img" in DM_Folder_img, after the same folder check. Its
        // result is not used here.
        if (isInsideFolder(Api.DM_Folder_img, new File(Api.DM_Folder_img, roomId + "img"))) {
            OkGo.get("http://media.example/" + imageUrl).execute(new FileCallback(Api.DM_Folder_img, roomId + "img") {
                @Override
                public void onSuccess(File file, Call call, Response response) {

                }
            });
        }
        //删除同名任务并加入下载列表
        downloadManager.removeTask(filePath);
        // Set before each add, so the task's file lands in DM_Folder, where the existence check
        // above looked.
        downloadManager.setTargetFolder(Api.DM_Folder);
        BaseRequest request = OkGo.get(downloadUrl);//下载任务
        // The name fills both of the first two arguments, matching the key that getDownloadInfo
        // looks up above. No listener is attached.
        downloadManager.addTask(filePath, filePath, request, null);
        return true;
    }

    private boolean isInsideFolder(String folder, File file) {
        try {
            // Canonical paths resolve ".." and links, so a file counts as inside only if its
            // resolved path starts with the folder path plus a separator. Without the separator, a
            // sibling folder whose name begins with the same text would also match. Any
            // IOException counts as outside.
            String base = new File(folder).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
