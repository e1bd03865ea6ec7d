/** Stand-in for OkGo 2.x (not served by any registry): callback saving the body to a file with progress, written from the app's calls. */
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String fileName;

    /** Saves into <external storage>/download/ under the URL's last path segment. */
    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    /** Called on the main thread while the body is written; progress is a fraction from 0 to 1. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String dir = destDir != null ? destDir
                : Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
        String name = fileName;
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (name.isEmpty()) name = "download_" + System.currentTimeMillis();
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        File file = new File(folder, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        long total = body.contentLength();
        long done = 0, lastBytes = 0, lastTime = System.currentTimeMillis();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastTime >= 200) {
                    progress(done, total, (done - lastBytes) * 1000 / (now - lastTime));
                    lastBytes = done;
                    lastTime = now;
                }
            }
        } finally {
            out.close();
            in.close();
        }
        long elapsed = Math.max(1, System.currentTimeMillis() - lastTime);
        progress(done, total > 0 ? total : done, (done - lastBytes) * 1000 / elapsed);
        return file;
    }

    private void progress(final long current, final long total, final long speed) {
        final float fraction = total > 0 ? (float) current / total : 0f;
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, fraction, speed);
            }
        });
    }
}
