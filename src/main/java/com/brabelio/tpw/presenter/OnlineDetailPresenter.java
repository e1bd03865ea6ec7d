/*
 * Loads the chapter catalogue of one online course, joins the user to that course, and queues
 * chapter videos for offline download. loadOnlineDownloadDate stores the parsed catalogue in
 * results and passes it to the activity. downloadAllVideo filters that stored list, so a
 * successful catalogue load must run first. downloadVideo and downloadAllVideo each build one name
 * per chapter and use it both as the DownloadManager task key and as the file name under
 * Api.DM_Folder. Before touching the file system, both reject any name whose canonical path falls
 * outside that folder.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.bean.OnlineActivityJoinBean;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineDetailPresenter extends BasePresenter<OnlineDetailActivity> {
    /**
     * Catalogue entries from the last successful catalogue reply; stays null until
     * loadOnlineDownloadDate gets a SUCCESS code with a non-null result, and is read by
     * getAllDownload.
     */
    private List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results;

    public void loadOnlineDownloadDate(String onlineId) {
        GetRequest request = OkGo.get("http://api.example/online/getCatelog?onlineId=" + onlineId);
        // Tagging the request with the view lets OkGo cancel it by that tag.
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("OnlineDetailPresenter", "loadOnlineDownloadDate_onSuccess=：" + s);
                Gson gson = new Gson();
                OnlineActivityCatelogBean onlineActivityCatelogBean = gson.fromJson(s, OnlineActivityCatelogBean.class);
                // Gson returns null for an empty body, so the bean is null-checked before its code
                // is compared; only a SUCCESS code with a non-null result replaces results and
                // refreshes the activity.
                if (onlineActivityCatelogBean != null && onlineActivityCatelogBean.getCode().equals("SUCCESS")) {
                    if (onlineActivityCatelogBean.getResult() != null) {
                        results = onlineActivityCatelogBean.getResult();
                        ((OnlineDetailActivity) mView).initDownloadData(results);
                    }
                } else {
                    // Any other code shows the server's message if one was sent; a null bean shows
                    // nothing.
                    if (onlineActivityCatelogBean != null && !onlineActivityCatelogBean.getCode().equals("SUCCESS") && onlineActivityCatelogBean.getMsg() != null) {
                        ToastUtil.showToast(onlineActivityCatelogBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("OnlineDetailPresenter", "loadOnlineDownloadDate_onError=：" + e.toString());
                // A network or HTTP failure leaves results unchanged and only shows a network
                // toast.
                ToastUtil.showToast("请检查网络");
            }
        });
    }

    public void applyJoinCourse(String onlineId, int userId) {
        // The join button stays unclickable until one of the callbacks re-enables it, so repeated
        // taps cannot send a second join while one is in flight.
        mView.getTvJoinBottom().setClickable(false);
        GetRequest request = OkGo.get("http://api.example/online/joinCourse?onlineId=" + onlineId + "&userId=" + userId);
        request.tag(mView).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("OnlineDetailPresenter", "applyJoinCourse_onSuccess=：" + s);
                Gson gson = new Gson();
                OnlineActivityJoinBean onlineActivityJoinBean = gson.fromJson(s, OnlineActivityJoinBean.class);
                if (onlineActivityJoinBean != null && onlineActivityJoinBean.getCode().equals("SUCCESS")) {
                    ToastUtil.showToast("课程加入成功");
                    // The view switches to its joined state only after the server answers SUCCESS.
                    mView.setJoinVisibility(true);
                } else {
                    if (onlineActivityJoinBean != null && !onlineActivityJoinBean.getCode().equals("SUCCESS") && onlineActivityJoinBean.getMsg() != null) {
                        ToastUtil.showToast(onlineActivityJoinBean.getMsg());
                    }
                }
                // Re-enabled whether the join succeeded or was refused, matching the error path
                // below.
                mView.getTvJoinBottom().setClickable(true);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("OnlineDetailPresenter", "applyJoinCourse_onError=：" + e.toString());
                ToastUtil.showToast("请检查网络");
                mView.getTvJoinBottom().setClickable(true);
            }
        });
    }

    public void downloadVideo(OnlineActivityCatelogBean.OnlineActivityCatelogResult myResult, String title, String imageUrl) {
        // Joins onlineId, title, catalogue id and chapter name with the literal <flag>, then ends
        // with <flag>.mp4; for onlineId 7, title A, catalogue id 3 and name B it is
        // 7<flag>A<flag>3<flag>B<flag>.mp4. This string is used as the task key and as the file
        // name.
        String filePath = myResult.getOnlineId() + "<flag>" + title + "<flag>" + myResult.getOnlineCatelogId() + "<flag>" + myResult.getName() + "<flag>" + ".mp4";
        File file = new File(Api.DM_Folder + File.separator + filePath);
        // Title and chapter name come from outside, so a value containing ../ could point outside
        // Api.DM_Folder; such a chapter is dropped with no toast.
        if (!isInsideFolder(Api.DM_Folder, file)) {
            return;
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(filePath);
        // Reported as already present only when a task exists for this key, its state is not 5 and
        // the file is on disk; any other combination queues the download again.
        if (downloadInfo != null && (downloadInfo.getState() != 5) && file.exists()) {
            ToastUtil.showToast("视频已存在");
        } else {
            // A leftover file with the same name is deleted before the new task is queued.
            if (file.exists()) {
                file.delete();
            }
            // The cover is saved as onlineId + img in Api.DM_Folder_img, so all chapters of one
            // course share one image file; FileCallback writes it and onSuccess does nothing more.
            if (isInsideFolder(Api.DM_Folder_img, new File(Api.DM_Folder_img, myResult.getOnlineId() + "img"))) {
                OkGo.get("http://api.example/" + imageUrl).execute(new FileCallback(Api.DM_Folder_img, myResult.getOnlineId() + "img") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {

                    }
                });
            }
            //删除同名任务并加入下载列表
            downloadManager.removeTask(filePath);
            // Setting the target folder before addTask makes the task write into Api.DM_Folder,
            // the folder the existence and path checks used.
            downloadManager.setTargetFolder(Api.DM_Folder);
            String url = "http://api.example/" + myResult.getVideoSrc();
            BaseRequest request = OkGo.get(url);//下载任务
            // filePath is passed for both of the first two arguments, so the task key and the file
            // name match; no listener is attached here.
            downloadManager.addTask(filePath, filePath, request, null);
            ToastUtil.showToast("加入离线下载");
        }
    }

    public void downloadAllVideo(String title, String imageUrl) {
        // Filters the results list filled by loadOnlineDownloadDate.
        List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> videoResults = getAllDownload();
        if (videoResults.size() > 0) {
            for (OnlineActivityCatelogBean.OnlineActivityCatelogResult myResult : videoResults) {
                String filePath = myResult.getOnlineId() + "<flag>" + title + "<flag>" + myResult.getOnlineCatelogId() + "<flag>" + myResult.getName() + "<flag>" + ".mp4";
                File file = new File(Api.DM_Folder + File.separator + filePath);
                // A chapter whose path falls outside the download folder is skipped, and the loop
                // moves on to the next.
                if (!isInsideFolder(Api.DM_Folder, file)) {
                    continue;
                }
                DownloadManager downloadManager = DownloadManager.getInstance();
                DownloadInfo downloadInfo = downloadManager.getDownloadInfo(filePath);
                // Unlike downloadVideo, any existing task whose state is not 5 is skipped even
                // when its file is missing, so a batch only queues chapters that have no task or a
                // state-5 task.
                if (downloadInfo != null && (downloadInfo.getState() != 5)) {
                    continue;
                } else {
                    if (file.exists()) {
                        file.delete();
                    }
                    if (isInsideFolder(Api.DM_Folder_img, new File(Api.DM_Folder_img, myResult.getOnlineId() + "img"))) {
                        OkGo.get("http://api.example/" + imageUrl).execute(new FileCallback(Api.DM_Folder_img, myResult.getOnlineId() + "img") {
                            @Override
                            public void onSuccess(File file, Call call, Response response) {

                            }
                        });
                    }
                    //加入下载列表
                    downloadManager.removeTask(filePath);
                    downloadManager.setTargetFolder(Api.DM_Folder);
                    String url = "http://api.example/" + myResult.getVideoSrc();
                    BaseRequest request = OkGo.get(url);//下载任务
                    downloadManager.addTask(filePath, filePath, request, null);
                }
            }
            // Shown once after the loop whenever the filtered list was non-empty, even if every
            // chapter was skipped.
            ToastUtil.showToast("已加入离线下载列表");
        }else {
            ToastUtil.showToast("无可下载视频");
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The trailing
     * separator stops a sibling such as /data/dm2/x from matching base /data/dm, and a file equal
     * to the folder itself also fails. An IOException counts as outside, so the caller skips that
     * download.
     */
    private boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    //获取所有可下载的视频
    private List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> getAllDownload(){
        List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> videoResults = new ArrayList<>();
        // Keeps entries whose code equals the empty string and whose type is 0; if none match, the
        // empty list makes downloadAllVideo show its no-video toast.
        for (OnlineActivityCatelogBean.OnlineActivityCatelogResult result:results){
            if (result.getCode().equals("")&&result.getType()==0){
                videoResults.add(result);
            }
        }
        return videoResults;
    }



}
