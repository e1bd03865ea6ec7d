/*
 * Drives test actions for HomeFragment. loadHomeDate only shows the fragment's test dialog and
 * logs. downloadVideo shows the same dialog, then queues five downloads of the same URL through
 * the OkServer DownloadManager. Each task gets its own GET request tagged with the fragment, a
 * distinct file name and key, and a listener that logs progress and completion. The target folder
 * is set on the shared manager instance before the tasks are added, so all five are given the same
 * directory.
 */
package com.brabelio.tpw.presenter;

import android.os.Environment;
import android.util.Log;

import com.brabelio.tpw.fragment.HomeFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.listener.DownloadListener;

/**
 * 说明：HomeFragment界面的业务逻辑类
 */

public class HomeFragmentPresenter extends BasePresenter<HomeFragment> {

    /**
     * Does no network work; it only asks the fragment for its test dialog, then logs.
     */
    public void loadHomeDate() {
        mView.testDialog();
        Log.e("BasePresenter_loadHome", "加载首页数据成功");
    }

    /**
     * Public and mutable; each request below reads it when downloadVideo runs, so a change before
     * the call redirects all five downloads.
     */
    public String download_url = "http://203.0.113.10/videos/other/20170220/f0/5c/6c25f9dfcca8c14727364fae9e4f7bb2.f4v";
    public void downloadVideo() {
        mView.testDialog();

        // A separate request object is built per task, since each addTask call receives its own
        // request, though all five point at download_url.
        BaseRequest getRequest = OkGo.get(download_url)
                .tag(mView);

        BaseRequest getRequest2 = OkGo.get(download_url)
                .tag(mView);

        BaseRequest getRequest3 = OkGo.get(download_url)
                .tag(mView);

        BaseRequest getRequest4 = OkGo.get(download_url)
                .tag(mView);

        BaseRequest getRequest5 = OkGo.get(download_url)
                .tag(mView);

        DownloadManager dm = DownloadManager.getInstance();
        // Set before any task is added; the path is the external storage root joined with
        // /tpw2/download2.
        dm.setTargetFolder(Environment.getExternalStorageDirectory() + "/tpw2/download2");
        //添加五个下载任务
        dm.addTask("bei1.mp4", "1", getRequest, new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                // Logs downloaded over total length, e.g. 1048576/4194304 a quarter of the way
                // through a 4 MB file.
                Log.e("HomeFragmentPresenter", "bei1=" + downloadInfo.getDownloadLength() + "/" + downloadInfo.getTotalLength());
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                // Only logs; the fragment is not told that the file is ready.
                Log.e("HomeFragmentPresenter", "bei1视频下载成功");
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

            }
        });


        dm.addTask("bei2.mp4", "2", getRequest2, new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                Log.e("HomeFragmentPresenter", "bei2=" + downloadInfo.getDownloadLength() + "/" + downloadInfo.getTotalLength());
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                Log.e("HomeFragmentPresenter", "bei2视频下载成功");
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

            }
        });



        dm.addTask("bei3.mp4", "3", getRequest3, new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                Log.e("HomeFragmentPresenter", "bei3=" + downloadInfo.getDownloadLength() + "/" + downloadInfo.getTotalLength());
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                Log.e("HomeFragmentPresenter", "bei3视频下载成功");
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

            }
        });


        dm.addTask("bei4.mp4", "4", getRequest4, new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                Log.e("HomeFragmentPresenter", "bei4=" + downloadInfo.getDownloadLength() + "/" + downloadInfo.getTotalLength());
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                Log.e("HomeFragmentPresenter", "bei4视频下载成功");
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

            }
        });


        dm.addTask("bei5.mp4", "5", getRequest5, new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                Log.e("HomeFragmentPresenter", "bei5=" + downloadInfo.getDownloadLength() + "/" + downloadInfo.getTotalLength());
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                Log.e("HomeFragmentPresenter", "bei5视频下载成功");
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

            }
        });

    }

}
