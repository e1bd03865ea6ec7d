/** Stand-in for OkServer 1.x (not served by any registry): download tasks kept in memory by key, written from the app's calls. */
package com.lzy.okserver.download;

import android.os.Environment;

import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** At most MAX_RUNNING tasks download at once; the others wait (state WAITING) in order. */
public class DownloadManager {
    private static final int MAX_RUNNING = 3;
    private static DownloadManager instance;

    private final LinkedHashMap<String, DownloadInfo> tasks = new LinkedHashMap<>();
    private final List<DownloadTask> waiting = new ArrayList<>();
    private int running;
    private String targetFolder;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public synchronized void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /** Default <external storage>/download/. */
    public synchronized String getTargetFolder() {
        if (targetFolder == null) targetFolder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
        return targetFolder;
    }

    /** Downloads request into targetFolder/fileName under taskKey; a task already running or waiting under the key is kept. */
    public synchronized void addTask(String fileName, String taskKey, BaseRequest request, DownloadListener listener) {
        DownloadInfo info = tasks.get(taskKey);
        if (info != null && (info.state == DownloadInfo.DOWNLOADING || info.state == DownloadInfo.WAITING)) {
            if (listener != null) info.listener = listener;
            return;
        }
        if (info != null) removeTask(taskKey);
        info = new DownloadInfo(taskKey, fileName, getTargetFolder(), request);
        tasks.put(taskKey, info);
        new DownloadTask(info, true, listener);
    }

    public synchronized DownloadInfo getDownloadInfo(String taskKey) {
        return tasks.get(taskKey);
    }

    /** In the order they were added. */
    public synchronized List<DownloadInfo> getAllTask() {
        return new ArrayList<>(tasks.values());
    }

    public synchronized void removeTask(String taskKey) {
        removeTask(taskKey, false);
    }

    /** Stops and forgets the task, deleting its file if asked. */
    public synchronized void removeTask(String taskKey, boolean deleteFile) {
        DownloadInfo info = tasks.remove(taskKey);
        if (info == null) return;
        if (info.task != null) info.task.pause();
        if (deleteFile) new File(info.targetFolder, info.fileName).delete();
    }

    /** Pauses every running or waiting task. */
    public synchronized void stopAllTask() {
        for (DownloadInfo info : tasks.values()) {
            if (info.task != null && (info.state == DownloadInfo.DOWNLOADING || info.state == DownloadInfo.WAITING)) {
                info.task.pause();
            }
        }
    }

    synchronized void schedule(DownloadTask task) {
        if (running < MAX_RUNNING) {
            running++;
            task.active = true;
            task.start();
        } else {
            task.info.state = DownloadInfo.WAITING;
            waiting.add(task);
        }
    }

    /** The task stopped (paused, finished or failed): frees its place for the next waiting task. */
    synchronized void release(DownloadTask task) {
        waiting.remove(task);
        if (!task.active) return;
        task.active = false;
        running--;
        while (running < MAX_RUNNING && !waiting.isEmpty()) {
            DownloadTask next = waiting.remove(0);
            running++;
            next.active = true;
            next.start();
        }
    }
}
