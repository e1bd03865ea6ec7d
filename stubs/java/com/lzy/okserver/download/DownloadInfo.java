/** Stand-in for OkServer 1.x (not served by any registry): one download's key, file, progress and state, written from the app's calls. */
package com.lzy.okserver.download;

import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

/**
 * This stub keeps each download's info only in memory, so nothing survives a restart, unlike
 * OkServer, which stores every download's info in a database.
 */
public class DownloadInfo {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    final String taskKey;
    final String fileName;
    final String targetFolder;
    final BaseRequest<?> request;
    volatile int state = NONE;
    volatile long downloadLength;
    volatile long totalLength;
    volatile long networkSpeed;
    volatile float progress;
    volatile DownloadListener listener;
    volatile DownloadTask task;

    DownloadInfo(String taskKey, String fileName, String targetFolder, BaseRequest<?> request) {
        this.taskKey = taskKey;
        this.fileName = fileName;
        this.targetFolder = targetFolder;
        this.request = request;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    /** Bytes per second. */
    public long getNetworkSpeed() {
        return networkSpeed;
    }

    /** Fraction from 0 to 1. */
    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
