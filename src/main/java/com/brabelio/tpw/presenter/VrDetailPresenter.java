/*
 * Drives the VR player screen: it fetches the course catalog, joins a course and queues offline
 * downloads of its videos. loadVrDownloadDate stores the catalog list in the results field and
 * hands it to the view. downloadAllVideo reads that field through getAllDownload, so it depends on
 * a catalog load having succeeded first. Each download gets a key built from course and chapter
 * fields, which also names the saved file. isInDownloadFolder checks that the key resolves
 * directly inside the download folder, and only then is it registered with the okserver
 * DownloadManager while the course cover image is fetched alongside.
 */
package com.brabelio.tpw.presenter;

import android.util.Log;

import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.bean.OnlineActivityJoinBean;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.utovr.PlayerActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * api_调用
 * 使用okgo请求数据
 * 数据解析用Gson
 */

public class VrDetailPresenter extends BasePresenter<PlayerActivity> {
    /**
     * Set only by a successful loadVrDownloadDate that carries a result list; it stays null until
     * then.
     */
    private List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results;    //信息列表——用来获取下载链接

    /**
     * 网络_请求视频列表_用来获取下载链接
     */
    public void loadVrDownloadDate(String onlineId) {
        OkGo.<String>get("http://api.example/online/getCatelog?onlineId=" + onlineId)
                .tag(mView)    //取消请求时使用
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrDetailPresenter", "loadVrDownloadDate_onSuccess=：" + s);
                        Gson gson = new Gson();
                        OnlineActivityCatelogBean onlineActivityCatelogBean = gson.fromJson(s, OnlineActivityCatelogBean.class);
                        //code判断返回的是否成功
                        if (onlineActivityCatelogBean != null && onlineActivityCatelogBean.getCode().equals("SUCCESS")) {
                            if (onlineActivityCatelogBean.getResult() != null) {
                                results = onlineActivityCatelogBean.getResult();
                                mView.initDownloadData(results);
                            }
                        } else if (onlineActivityCatelogBean != null && onlineActivityCatelogBean.getMsg() != null) {
                            ToastUtil.showToast(onlineActivityCatelogBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrDetailPresenter", "loadVrDownloadDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 网络_报名加入课程
     */
    public void applyJoinCourse(String onlineId, int userId) {
        // The button stays disabled until the request finishes; both callbacks re-enable it, so a
        // rejected join or a network error leaves it usable again.
        mView.getTvJoinBottom().setClickable(false);    //加此方法防抖动
        OkGo.<String>get("http://api.example/online/joinCourse?onlineId=" + onlineId + "&userId=" + userId)
                .tag(mView)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrDetailPresenter", "applyJoinCourse_onSuccess=：" + s);
                        Gson gson = new Gson();
                        OnlineActivityJoinBean onlineActivityJoinBean = gson.fromJson(s, OnlineActivityJoinBean.class);
                        //code判断返回的是否成功
                        if (onlineActivityJoinBean != null && onlineActivityJoinBean.getCode().equals("SUCCESS")) {
                            ToastUtil.showToast("课程加入成功");
                            mView.setJoinVisibility(true);
                        } else if (onlineActivityJoinBean != null && onlineActivityJoinBean.getMsg() != null) {
                            ToastUtil.showToast(onlineActivityJoinBean.getMsg());
                        }
                        mView.getTvJoinBottom().setClickable(true);    //加此方法防抖动
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrDetailPresenter", "applyJoinCourse_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        mView.getTvJoinBottom().setClickable(true);    //加此方法防抖动
                    }
                });
    }

    /**
     * 下载视频
     */
    public void downloadVideo(OnlineActivityCatelogBean.OnlineActivityCatelogResult myResult, String title, String imageUrl) {
        /**okgo-okserver_下载，状态5为完成状态*/
        String my_downloadKey = myResult.getOnlineId() + "<flag>" + title + "<flag>" + myResult.getOnlineCatelogId() + "<flag>" + myResult.getName() + "<flag>" + ".mp4";      //定义下载key
        // The key is joined with <flag> separators; for example ids 12 and 3, title Intro and name
        // Part1 give 12<flag>Intro<flag>3<flag>Part1<flag>.mp4. If the title or name make the key
        // resolve anywhere but directly inside the download folder, nothing is queued and no toast
        // is shown.
        if (!isInDownloadFolder(my_downloadKey)) {
            return;
        }
        // The file is looked up under DM_Folder by this same key, because addTask below receives
        // the key in both of its name positions.
        boolean fileExists = new File(Api.DM_Folder + File.separator + my_downloadKey).exists();  //获取文件是否存在，没东西返回false
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadInfo mDownloadInfo = downloadManager.getDownloadInfo(my_downloadKey);   //DownloadInfo为null——没有进入队列
        // A task is queued again when it was never queued, finished earlier, or its file is gone.
        // A queued, unfinished task whose file exists falls to the else branch, which only toasts.
        if (mDownloadInfo == null || mDownloadInfo.getState() == 5 || !fileExists) {   //没有进入队列||完成状态||文件不存在，执行
            if (fileExists) {
                // Clears a finished or stale file so the new download writes to the same name
                // afresh.
                new File(Api.DM_Folder + File.separator + my_downloadKey).delete();    //删除已有文件
            }
            OkGo.<File>get("http://api.example/" + imageUrl)  //下载封面图
                    .execute(new FileCallback(Api.DM_Folder_img, myResult.getOnlineId() + "img") {  //用课程ID作文件名
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                        }
                    });
            // Drops any earlier task under this key before adding it again, so a finished or stale
            // entry is replaced by a new one.
            downloadManager.removeTask(my_downloadKey);   //删除任务
            downloadManager.setTargetFolder(Api.DM_Folder);     //设置文件路径
            String url = "http://api.example/" + myResult.getVideoSrc();
            BaseRequest request = OkGo.get(url);     //下载实例化——拼接下载URL
            downloadManager.addTask(my_downloadKey, my_downloadKey, request, null);   //添加任务，listener为null
            ToastUtil.showToast("加入离线下载");
        } else if (fileExists) {
            ToastUtil.showToast("视频已存在");
        }
    }

    /**
     * 下载课程全部VR
     */
    public void downloadAllVideo(String title, String imageUrl) {   //给总标题
        // Filters the stored catalog; this needs results from an earlier successful
        // loadVrDownloadDate.
        List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> videoResults = getAllDownload();
        if (videoResults.size() > 0) {  //有可下载视频
            for (OnlineActivityCatelogBean.OnlineActivityCatelogResult myResult : videoResults) {
                String my_downloadKey = myResult.getOnlineId() + "<flag>" + title + "<flag>" + myResult.getOnlineCatelogId() + "<flag>" + myResult.getName() + "<flag>" + ".mp4";      //定义下载key
                // A key that would not resolve directly inside the download folder is skipped, and
                // the rest of the list continues.
                if (!isInDownloadFolder(my_downloadKey)) {
                    continue;
                }
                boolean fileExists = new File(Api.DM_Folder + File.separator + my_downloadKey).exists();  //获取文件是否存在，没东西返回false
                DownloadManager downloadManager = DownloadManager.getInstance();
                DownloadInfo mDownloadInfo = downloadManager.getDownloadInfo(my_downloadKey);   //DownloadInfo为null——没有进入队列
                // Unlike downloadVideo, a queued, unfinished task is left alone even when its file
                // is missing, and no per-item toast is shown.
                if (mDownloadInfo == null || mDownloadInfo.getState() == 5) {   //没有进入队列||完成状态，执行
                    if (fileExists) {
                        new File(Api.DM_Folder + File.separator + my_downloadKey).delete();    //删除已有文件
                    }
                    // The cover image is requested once per queued chapter, each time to the same
                    // file name.
                    OkGo.<File>get("http://api.example/" + imageUrl)  //下载封面图
                            .execute(new FileCallback(Api.DM_Folder_img, myResult.getOnlineId() + "img") {  //用课程ID作文件名
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                }
                            });
                    downloadManager.removeTask(my_downloadKey);   //删除任务
                    downloadManager.setTargetFolder(Api.DM_Folder);     //设置文件路径
                    String url = "http://api.example/" + myResult.getVideoSrc();
                    BaseRequest request = OkGo.get(url);     //下载实例化——拼接下载URL
                    downloadManager.addTask(my_downloadKey, my_downloadKey, request, null);   //添加任务，listener为null
                }
            }
            // Shown whenever the filtered list is non-empty, even if every entry was skipped
            // above.
            ToastUtil.showToast("已加入离线下载列表");
        } else {
            ToastUtil.showToast("无可下载视频");
        }
    }

    /**
     * 文件名是否直接位于下载目录内
     */
    private static boolean isInDownloadFolder(String fileName) {
        // Both paths are canonicalised, so ".." segments and symbolic links are resolved. The
        // check passes only when the target's parent is exactly the folder, so a name such as
        // a/b.mp4 (a subfolder) or ../x.mp4 returns false.
        try {
            File base = new File(Api.DM_Folder).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            // A path that cannot be canonicalised counts as outside the folder, so the caller
            // skips that download.
            return false;
        }
    }

    /**
     * 获取课程全部可下载VR
     */
    private List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> getAllDownload() {
        List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> videoResults = new ArrayList<>();
        for (OnlineActivityCatelogBean.OnlineActivityCatelogResult result : results) {
            // Keeps entries whose code is empty and whose type is 0; for three entries with types
            // 0, 1, 0 and empty codes, two are returned.
            if (result.getCode().equals("") && result.getType() == 0) {
                videoResults.add(result);
            }
        }
        return videoResults;
    }
}
