/**
 * Stand-in for the UtoVR player SDK (not served by any registry; the real one renders 360° video
 * with native code): decodes nothing but keeps a player's state. It calls the hosting activity's
 * createEnv once created, goes preparing then ready (and plays) when given a source, runs the
 * position with the clock while playing, and calls updateProgress every second meanwhile. The
 * length is not known, so it reads 0 and playback never ends by itself.
 */
package com.utovr.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

public class UVMediaPlayer {
    private static final int STATE_IDLE = 1, STATE_PREPARING = 2, STATE_READY = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UVPlayerCallBack callBack;
    private UVEventListener listener;
    private UVInfoListener infoListener;
    private UVMediaType type;
    private String path;
    private int state = STATE_IDLE;
    private boolean playing, playOnResume, released, gyroEnabled = true, dualScreenEnabled;
    private long position, startedAt;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (playing && !released) {
                if (callBack != null) {
                    callBack.updateProgress(getCurrentPosition());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** context should be the activity, implementing UVPlayerCallBack; nothing is drawn in playView. */
    public UVMediaPlayer(Context context, RelativeLayout playView) {
        this.callBack = context instanceof UVPlayerCallBack ? (UVPlayerCallBack) context : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && callBack != null) {
                    callBack.createEnv();
                }
            }
        });
    }

    /** The real player hides these after a while; this one leaves them as they are. */
    public void setToolbar(RelativeLayout toolbar, RelativeLayout topBar, View splitLine) {
    }

    public void cancelHideToolbar() {
    }

    public void initPlayer() {
        state = STATE_IDLE;
    }

    public void setListener(UVEventListener listener) {
        this.listener = listener;
    }

    public void setInfoListener(UVInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /** Prepares the source on the main thread, then plays it. */
    public void setSource(UVMediaType type, String path) {
        this.type = type;
        this.path = path;
        position = 0;
        playing = false;
        setState(STATE_PREPARING);
        if (infoListener != null) {
            infoListener.onLoadStarted();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                setState(STATE_READY);
                if (infoListener != null) {
                    infoListener.onLoadCompleted();
                }
                play();
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    public void play() {
        if (!released && state == STATE_READY && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 1000);
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(ticker);
        }
    }

    /** From the start. */
    public void replay() {
        seekTo(0);
        play();
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        startedAt = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    public long getDuration() {
        return 0;
    }

    public void onResume(Context context) {
        if (playOnResume) {
            playOnResume = false;
            play();
        }
    }

    public void onPause() {
        playOnResume = playing;
        pause();
    }

    public void release() {
        pause();
        released = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
        infoListener = null;
    }

    public void setGyroEnabled(boolean enabled) {
        gyroEnabled = enabled;
    }

    public boolean isGyroEnabled() {
        return gyroEnabled;
    }

    public void setDualScreenEnabled(boolean enabled) {
        dualScreenEnabled = enabled;
    }

    public boolean isDualScreenEnabled() {
        return dualScreenEnabled;
    }
}
