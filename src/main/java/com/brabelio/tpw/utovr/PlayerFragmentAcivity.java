/*
 * Hosts a full-screen landscape player for one video path. onCreate builds a VideoController in
 * the toolbar and a UVMediaPlayer in the play view, and createEnv gives the player its listeners
 * and source. The activity is the PlayerControl the controller calls, and every one of those
 * methods except toFullScreen forwards to mMediaplayer behind a null check, returning 0 or false
 * once the player is gone. The two listeners share the bufferResume flag: it shows imgBuffer when
 * a playing stream stalls and hides it when the stream is ready again or a load completes.
 * onResume and onPause are passed on to the player, and onDestroy releases it and clears the
 * field.
 */
package com.brabelio.tpw.utovr;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brabelio.tpw.R;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

/**
 * VR视频全屏播放：横屏播放 "path" 传来的视频（含 m3u8 的按 HLS 播放，其余按 MP4），返回即关闭。
 */
public class PlayerFragmentAcivity extends FragmentActivity implements UVPlayerCallBack, VideoController.PlayerControl {

    private UVMediaPlayer mMediaplayer = null;
    private VideoController mCtrl = null;
    /**
     * Stays empty when the intent carries no path extra, so createEnv then hands the player an
     * empty source.
     */
    private String Path = "";
    private ImageView imgBuffer;
    /**
     * Starts true, so the first ready state or completed load hides imgBuffer whatever it showed
     * before; after that it is set again only when a playing stream starts buffering.
     */
    private boolean bufferResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // FLAG_KEEP_SCREEN_ON keeps the display awake for the whole life of the window, not only
        // while a video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_utovr_player);
        if (getIntent().getExtras() != null && getIntent().getExtras().get("path") != null) {
            // The extra must be a String; a value of any other type fails this cast.
            Path = (String) getIntent().getExtras().get("path");
        }
        imgBuffer = (ImageView) findViewById(R.id.activity_imgBuffer);
        RelativeLayout rlPlayView = (RelativeLayout) findViewById(R.id.activity_rlPlayView);
        RelativeLayout rlToolbar = (RelativeLayout) findViewById(R.id.activity_rlToolbar);
        // 已经是全屏，不要全屏按钮
        mCtrl = new VideoController(rlToolbar, this, false);
        // Landscape shows the dual-screen button, and with needFullScreen false the full-screen
        // button stays hidden; 0 leaves the toolbar no bottom padding.
        mCtrl.changeOrientation(true, 0);
        mMediaplayer = new UVMediaPlayer(this, rlPlayView);
        // The same rlToolbar that holds the controller's views is handed to the player.
        mMediaplayer.setToolbar(rlToolbar, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaplayer != null)
            mMediaplayer.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaplayer != null)
            mMediaplayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaplayer != null) {
            mMediaplayer.release();
            mMediaplayer = null;
        }
    }

    private UVEventListener mListener = new UVEventListener() {
        @Override
        public void onStateChanged(int playbackState) {
            switch (playbackState) {
                case 3://缓冲中
                    // Buffering before playback has started neither shows imgBuffer nor sets the
                    // flag, so only stalls during play are shown.
                    if (mMediaplayer != null && mMediaplayer.isPlaying()) {
                        bufferResume = true;
                        Utils.setBufferVisibility(imgBuffer, true);
                    }
                    break;
                case 4://准备就绪
                    // setInfo reads the duration here to size the seek bar in milliseconds and to
                    // show the total time.
                    mCtrl.setInfo();
                    if (bufferResume) {
                        bufferResume = false;
                        Utils.setBufferVisibility(imgBuffer, false);
                    }
                    break;
                case 5://播放结束
                    // Replaying at the end makes the video loop until the page is closed.
                    mMediaplayer.replay();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Exception error, int ErrType) {
            // getErrMsg only puts the error type number into the text; the exception itself is
            // neither shown nor logged.
            Toast.makeText(PlayerFragmentAcivity.this, Utils.getErrMsg(ErrType), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };

    private UVInfoListener mInfoListener = new UVInfoListener() {
        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        }

        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadCompleted() {
            // A finished load also ends a stall, so the flag is checked here as well as in the
            // ready state, and it keeps the icon from being hidden twice.
            if (bufferResume) {
                bufferResume = false;
                Utils.setBufferVisibility(imgBuffer, false);
            }
            mCtrl.updateBufferProgress();
        }
    };

    @Override
    public void createEnv() {
        // Setup failures are logged under the utovr tag and are not shown to the user.
        try {
            mMediaplayer.initPlayer();
            mMediaplayer.setListener(mListener);
            mMediaplayer.setInfoListener(mInfoListener);
            // Only containment is checked, so a path such as index.m3u8?x=1 still plays as HLS,
            // while an empty Path is set as MP4.
            mMediaplayer.setSource(Path.contains("m3u8") ? UVMediaType.UVMEDIA_TYPE_M3U8 : UVMediaType.UVMEDIA_TYPE_MP4, Path);
        } catch (Exception e) {
            Log.e("utovr", e.getMessage(), e);
        }
    }

    @Override
    public void updateProgress(long position) {
        // The position argument is not used; the controller reads the position back through
        // getCurrentPosition.
        mCtrl.updateCurrentPosition();
    }

    @Override
    public long getDuration() {
        // Gives 0 after onDestroy has released the player, which setInfo would turn into an empty
        // seek bar.
        return mMediaplayer != null ? mMediaplayer.getDuration() : 0;
    }

    @Override
    public long getBufferedPosition() {
        return mMediaplayer != null ? mMediaplayer.getBufferedPosition() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaplayer != null ? mMediaplayer.getCurrentPosition() : 0;
    }

    @Override
    public void setGyroEnabled(boolean val) {
        if (mMediaplayer != null)
            mMediaplayer.setGyroEnabled(val);
    }

    @Override
    public boolean isGyroEnabled() {
        return mMediaplayer != null && mMediaplayer.isGyroEnabled();
    }

    @Override
    public boolean isDualScreenEnabled() {
        return mMediaplayer != null && mMediaplayer.isDualScreenEnabled();
    }

    @Override
    public void toolbarTouch(boolean start) {
        // Both values of start cancel the pending toolbar hide, so the start and the end of a drag
        // each postpone it.
        if (mMediaplayer != null)
            mMediaplayer.cancelHideToolbar();
    }

    @Override
    public void pause() {
        // The isPlaying checks here and in play make both calls do nothing when the player is
        // already in the requested state.
        if (mMediaplayer != null && mMediaplayer.isPlaying())
            mMediaplayer.pause();
    }

    @Override
    public void seekTo(long positionMs) {
        if (mMediaplayer != null)
            mMediaplayer.seekTo(positionMs);
    }

    @Override
    public void play() {
        if (mMediaplayer != null && !mMediaplayer.isPlaying())
            mMediaplayer.play();
    }

    @Override
    public void setDualScreenEnabled(boolean val) {
        if (mMediaplayer != null)
            mMediaplayer.setDualScreenEnabled(val);
    }

    @Override
    public void toFullScreen() {
        // 本页一直是全屏横屏
    }
}
