/** Stand-in for OkServer 1.x (not served by any registry): fetches one download's bytes through the OkGo stand-in, written from the app's calls. */
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Constructing a task starts it (or queues it as WAITING behind DownloadManager's running tasks).
 * isRestart deletes the file and starts from zero; otherwise it continues from the file's length
 * with a Range request. States DOWNLOADING, FINISH and ERROR and the listener calls happen on the
 * main thread; nothing is delivered after pause().
 */
public class DownloadTask {
    final DownloadInfo info;
    private final boolean restart;
    private volatile boolean stopped;
    private volatile Call call;
    boolean active;

    public DownloadTask(DownloadInfo info, boolean isRestart, DownloadListener listener) {
        this.info = info;
        this.restart = isRestart;
        if (listener != null) info.listener = listener;
        DownloadTask old = info.task;
        if (old != null && old != this) old.pause();
        info.task = this;
        DownloadManager.getInstance().schedule(this);
    }

    /** Stops the download, keeping the bytes so far; state becomes PAUSE. */
    public void pause() {
        if (stopped) return;
        stopped = true;
        Call c = call;
        if (c != null) c.cancel();
        DownloadManager.getInstance().release(this);
        info.state = DownloadInfo.PAUSE;
        info.networkSpeed = 0;
    }

    void start() {
        info.state = DownloadInfo.DOWNLOADING;
        File file = new File(info.targetFolder, info.fileName);
        if (restart && file.exists()) file.delete();
        final long start = file.exists() ? file.length() : 0;
        info.downloadLength = start;
        if (start == 0) info.progress = 0;
        try {
            Request request = info.request.getRequest();
            if (start > 0) request = request.newBuilder().header("Range", "bytes=" + start + "-").build();
            call = OkGo.getInstance().getOkHttpClient().newCall(request);
        } catch (RuntimeException e) {
            fail("bad request", e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail("network error", e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    save(response, start);
                } catch (Exception e) {
                    fail(e.getMessage(), e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(Response response, long start) throws IOException {
        if (stopped) return;
        if (response.code() == 416 && start > 0) { // nothing left to fetch
            info.totalLength = start;
            finish();
            return;
        }
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
        boolean append = response.code() == 206 && start > 0;
        long done = append ? start : 0;
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        long length = body.contentLength();
        info.totalLength = length >= 0 ? done + length : 0;
        info.downloadLength = done;
        File folder = new File(info.targetFolder);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(new File(folder, info.fileName), append);
        try {
            byte[] buf = new byte[8192];
            long lastBytes = done, lastTime = System.currentTimeMillis();
            int n;
            while (!stopped && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // Length, progress and state are kept only in DownloadInfo here, while OkServer
                // also writes them to its database as the download runs.
                info.downloadLength = done;
                if (info.totalLength > 0) info.progress = (float) done / info.totalLength;
                long now = System.currentTimeMillis();
                if (now - lastTime >= 200) {
                    info.networkSpeed = (done - lastBytes) * 1000 / (now - lastTime);
                    lastBytes = done;
                    lastTime = now;
                    progress();
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (stopped) return;
        info.totalLength = done;
        finish();
    }

    private void progress() {
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = info.listener;
                if (!stopped && l != null) l.onProgress(info);
            }
        });
    }

    private void finish() {
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stopped) return;
                stopped = true;
                info.progress = 1f;
                info.networkSpeed = 0;
                info.state = DownloadInfo.FINISH;
                DownloadManager.getInstance().release(DownloadTask.this);
                DownloadListener l = info.listener;
                if (l != null) {
                    l.onProgress(info);
                    l.onFinish(info);
                }
            }
        });
    }

    private void fail(final String msg, final Exception e) {
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stopped) return;
                stopped = true;
                info.networkSpeed = 0;
                info.state = DownloadInfo.ERROR;
                DownloadManager.getInstance().release(DownloadTask.this);
                DownloadListener l = info.listener;
                if (l != null) l.onError(info, msg, e);
            }
        });
    }
}
