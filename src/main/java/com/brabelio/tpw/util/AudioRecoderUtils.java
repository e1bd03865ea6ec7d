/*
 * Records microphone audio as AMR-NB segments and joins them into one file. startRecord opens a
 * MediaRecorder on a new timestamp-named file under the voice folder, adds its path to segments
 * and starts a main-looper loop that reports level and elapsed time every SPACE ms. stopRecord
 * ends that loop and the recorder and passes the segment path to onStop. compoundVoice
 * concatenates the non-empty segments, dropping the 6-byte header from all but the first, then
 * deletes them and empties the list.
 */
package com.brabelio.tpw.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brabelio.tpw.global.Api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音工具：每次 startRecord/stopRecord 录一段 .amr，compoundVoice 把这些段合成一个文件。
 */
public class AudioRecoderUtils {

    /** "#!AMR\n", the header every AMR-NB file starts with; later segments are appended without it. */
    private static final int AMR_HEADER = 6;
    /**
     * Milliseconds between level reports; 100 gives about ten onUpdate calls a second.
     */
    private static final int SPACE = 100;

    /**
     * Non-null exactly while a segment is recording; stopRecord and updateMicStatus test it for
     * that.
     */
    private MediaRecorder mMediaRecorder;
    private String filePath;
    /**
     * Taken from elapsedRealtime, so durations are not affected by clock changes.
     */
    private long startTime;
    /** Segments recorded since the last compoundVoice. */
    private final List<String> segments = new ArrayList<>();
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * Bound to the main looper, so onUpdate always arrives on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks in stopRecord can cancel the pending tick.
     */
    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中
         *
         * @param db   当前声音分贝
         * @param time 本段录音时长（毫秒）
         */
        void onUpdate(double db, long time);

        /**
         * 停止录音
         *
         * @param filePath 本段保存路径
         */
        void onStop(String filePath);
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    private static File folder() {
        File dir = new File(Api.Folder + "voice");
        dir.mkdirs();
        return dir;
    }

    /**
     * 开始录一段；麦克风不可用时抛出异常
     */
    public void startRecord() throws Exception {
        // Starting while recording first closes the current segment, which fires onStop for it.
        if (mMediaRecorder != null) {
            stopRecord();
        }
        filePath = new File(folder(), System.currentTimeMillis() + ".amr").getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            // On failure the recorder is released and nulled, the path never reaches segments, and
            // the caller gets the exception.
            mMediaRecorder.release();
            mMediaRecorder = null;
            throw e;
        }
        startTime = SystemClock.elapsedRealtime();
        segments.add(filePath);
        // The first report runs at once and schedules the rest.
        updateMicStatus();
    }

    /**
     * 停止本段录音，返回本段时长（毫秒）；没有在录时返回 0
     */
    public long stopRecord() {
        if (mMediaRecorder == null) {
            return 0L;
        }
        // Measured before stopping: started at 10000 and stopped at 13500 gives 3500.
        long time = SystemClock.elapsedRealtime() - startTime;
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start throws; the segment is then empty
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        // Fires even for an empty segment; compoundVoice skips such files.
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(filePath);
        }
        return time;
    }

    /**
     * 把上次合成以来录的各段合成一个 .amr 文件（耗时，在子线程调用），返回其路径；没有录音时返回 ""
     */
    public String compoundVoice() {
        List<File> files = new ArrayList<>();
        for (String s : segments) {
            File f = new File(s);
            // Missing or zero-length segments, such as one stopped right after starting, are
            // dropped.
            if (f.isFile() && f.length() > 0) {
                files.add(f);
            }
        }
        if (files.isEmpty()) {
            // The list is emptied even when there is nothing to join, so stale paths do not reach
            // the next call.
            segments.clear();
            return "";
        }
        File out = new File(folder(), "voice_" + System.currentTimeMillis() + ".amr");
        byte[] buf = new byte[8192];
        try (OutputStream os = new FileOutputStream(out)) {
            for (int i = 0; i < files.size(); i++) {
                try (InputStream is = new FileInputStream(files.get(i))) {
                    // Segments of 1006 and 2006 bytes give 6 + 1000 + 2000 = 3006 bytes.
                    if (i > 0) {
                        is.skip(AMR_HEADER);
                    }
                    for (int n; (n = is.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the partial output is removed while the segments and the list stay, so a
            // later call can retry.
            out.delete();
            return "";
        }
        // Sources are deleted only after the whole output was written.
        for (File f : files) {
            f.delete();
        }
        segments.clear();
        return out.getAbsolutePath();
    }

    /**
     * 每 SPACE 毫秒报告一次分贝和时长
     */
    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        double db = 0;
        try {
            double ratio = (double) mMediaRecorder.getMaxAmplitude();
            if (ratio > 1) {
                // Amplitude 1000 gives 60 dB; 1 or less, or an unavailable reading, leaves 0.
                db = 20 * Math.log10(ratio);
            }
        } catch (Exception e) {
            // no amplitude before the recorder runs
        }
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, SystemClock.elapsedRealtime() - startTime);
        }
        // The loop continues until stopRecord removes it or the recorder is null.
        mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
    }
}
