/*
 * Drives a small state machine over one MediaPlayer: initVideo creates and prepares it, the
 * listener callbacks move the state on, and setState alone writes currentState and decides which
 * overlay views show. All players share the static currentPlayer, so a new initVideo first
 * releases the previous player, and release clears that slot when it owns it. The SurfaceHolder
 * and the MediaPlayer can arrive in either order, because whichever comes second attaches the
 * display. Progress is polled every 500 ms on a main-looper handler while playing, and the seek
 * bar works in percent of the duration.
 */
package com.brabelio.tpw.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * 课程详情顶部的视频播放器
 * <p>
 * Plays one URL with android.media.MediaPlayer on a SurfaceView, with a cover image (ivThumb), a
 * title bar with a back button (ivBack), a start/pause button in the middle (ivStart) and a
 * progress bar with times at the bottom. setUp only records the URL and title; playback starts
 * with initVideo() or a tap on ivStart. Only one player plays at a time: starting one releases
 * the others, and releaseAllVideos() stops it.
 * <p>
 * The state (getCURRENT_STATE) is read from other threads, for example by
 * ConnectionChangeReceiver, which waits for CURRENT_STATE_PLAYING.
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "JCVideoPlayer";

    public static final int CURRENT_STATE_NORMAL = 0;//未播放
    public static final int CURRENT_STATE_PREPARING = 1;//准备中
    public static final int CURRENT_STATE_PLAYING = 2;//播放中
    public static final int CURRENT_STATE_PAUSE = 5;//暂停
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;//播放完成
    public static final int CURRENT_STATE_ERROR = 7;//播放出错

    /**
     * The player that plays now, if any.
     */
    private static JCVideoPlayer currentPlayer;

    public ImageView ivStart;//开始/暂停
    public ImageView ivBack;//返回
    public ImageView ivThumb;//封面

    private TextView tvTitle;
    private ProgressBar pbLoading;
    private SeekBar sbProgress;
    private TextView tvCurrent;
    private TextView tvTotal;
    private LinearLayout llBottom;

    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    /**
     * Written only through setState; taps and MediaPlayer callbacks change it through that method,
     * never by direct assignment.
     */
    private volatile int currentState = CURRENT_STATE_NORMAL;
    /**
     * Kept across release, so a later tap on ivStart plays the same address again from the start.
     */
    private String url;
    /**
     * Replaced by setUp; ivBack finishes it only when it is an Activity.
     */
    private Context context;
    /**
     * Bound to the main looper, so progressRunnable and the UI updates it makes run on the main
     * thread whichever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Refreshes the progress bar and the current time every half second while playing.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable stops posting itself once the player is gone or the state is no longer
            // PLAYING, so pausing ends the loop even without removeCallbacks.
            if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
                updateProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                handler.postDelayed(this, 500);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;

        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // Views are added bottom to top (surface, cover, title bar, loading circle, start button,
        // bottom bar), so the cover hides the surface until setState removes it.
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivThumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //顶部标题栏
        LinearLayout llTop = new LinearLayout(context);
        llTop.setOrientation(LinearLayout.HORIZONTAL);
        llTop.setGravity(Gravity.CENTER_VERTICAL);
        ivBack = new ImageView(context);
        ivBack.setImageResource(fm.jiecao.jcvideoplayer_lib.R.drawable.jc_click_back_selector);
        ivBack.setOnClickListener(this);
        int backPadding = (int) (10 * density);
        ivBack.setPadding(backPadding, backPadding, backPadding, backPadding);
        // The back button is 44 dp square with 10 dp of padding; for example, at density 3 that is
        // 132 by 132 px with 30 px of padding.
        llTop.addView(ivBack, new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density)));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setSingleLine(true);
        // Zero width with weight 1 lets the title take the space left after the back button.
        llTop.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(llTop, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        pbLoading = new ProgressBar(context);
        pbLoading.setVisibility(View.GONE);
        addView(pbLoading, new LayoutParams((int) (40 * density), (int) (40 * density), Gravity.CENTER));

        ivStart = new ImageView(context);
        ivStart.setImageResource(fm.jiecao.jcvideoplayer_lib.R.drawable.jc_click_play_selector);
        ivStart.setOnClickListener(this);
        addView(ivStart, new LayoutParams((int) (50 * density), (int) (50 * density), Gravity.CENTER));

        //底部进度条
        llBottom = new LinearLayout(context);
        llBottom.setOrientation(LinearLayout.HORIZONTAL);
        llBottom.setGravity(Gravity.CENTER_VERTICAL);
        llBottom.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        tvCurrent = newTimeView(context);
        llBottom.addView(tvCurrent);
        sbProgress = new SeekBar(context);
        // A max of 100 makes the bar a percentage; updateProgress and onStopTrackingTouch convert
        // to and from milliseconds.
        sbProgress.setMax(100);
        sbProgress.setOnSeekBarChangeListener(this);
        llBottom.addView(sbProgress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvTotal = newTimeView(context);
        llBottom.addView(tvTotal);
        // Hidden until the first PLAYING state, then it stays visible through pause, completion
        // and error until release resets it.
        llBottom.setVisibility(View.INVISIBLE);
        addView(llBottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density), Gravity.BOTTOM));

        // Sets both time labels to 00:00 before any video is loaded.
        updateProgress(0, 0);
    }

    private TextView newTimeView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return tv;
    }

    /**
     * 设置视频地址和标题. A new URL stops whatever this player was playing; the cover shows again
     * until the next initVideo.
     */
    public void setUp(String url, String title, Context context) {
        // Setting the same URL again keeps the current playback, and a null URL never releases;
        // only a change while a player exists stops it.
        if (url != null && !url.equals(this.url) && mediaPlayer != null) {
            release();
        }
        this.url = url;
        this.context = context;
        tvTitle.setText(title);
    }

    /**
     * 从头播放当前视频: stops every player, then prepares this one's URL and starts it when ready.
     */
    public void initVideo() {
        if (url == null || url.length() == 0) {
            Toast.makeText(getContext(), "暂无视频", Toast.LENGTH_SHORT).show();
            return;
        }
        // When this view already plays it is currentPlayer, so its old MediaPlayer is released
        // here too.
        releaseAllVideos();
        currentPlayer = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        // PREPARING is set before setDataSource, so taps on ivStart are ignored until onPrepared
        // or onError moves the state on.
        setState(CURRENT_STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(url);
            // If there is no surface yet, surfaceCreated attaches the display later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once, and onPrepared starts playback.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "initVideo: " + e.toString());
            // Passing the current mediaPlayer lets onError's identity check through, so the player
            // is released and the error state is shown.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * 继续播放: resumes a paused video; a video that is not loaded yet starts from the beginning.
     */
    public void playVideo() {
        // From NORMAL, AUTO_COMPLETE or ERROR the video restarts from the beginning with a new
        // MediaPlayer, while PREPARING and PLAYING are left as they are.
        if (currentState == CURRENT_STATE_PAUSE && mediaPlayer != null) {
            mediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
        } else if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PREPARING) {
            initVideo();
        }
    }

    /**
     * 暂停播放, only while playing.
     */
    public void pauseVideo() {
        if (currentState == CURRENT_STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public int getCURRENT_STATE() {
        return currentState;
    }

    /**
     * 释放所有播放器: stops the one that plays and puts it back to its cover.
     */
    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    private void release() {
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "release: " + e.toString());
            }
            mediaPlayer = null;
        }
        // The shared slot is cleared only when it points here, so releasing a player that is not
        // current leaves the current one playing.
        if (currentPlayer == this) {
            currentPlayer = null;
        }
        // NORMAL resets the cover, the buttons and the progress, so a released player looks as if
        // it had never played.
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Moves to a state and shows it: the cover until playback starts, the loading circle while
     * preparing, the pause icon while playing and the play icon otherwise.
     */
    private void setState(int state) {
        currentState = state;
        // Every state change removes the queued runnable, so an old loop never runs beside the
        // fresh one that PLAYING posts below.
        handler.removeCallbacks(progressRunnable);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                ivThumb.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                ivStart.setImageResource(fm.jiecao.jcvideoplayer_lib.R.drawable.jc_click_play_selector);
                llBottom.setVisibility(View.INVISIBLE);
                updateProgress(0, 0);
                break;
            case CURRENT_STATE_PREPARING:
                ivThumb.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                ivThumb.setVisibility(View.GONE);
                pbLoading.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                ivStart.setImageResource(fm.jiecao.jcvideoplayer_lib.R.drawable.jc_click_pause_selector);
                llBottom.setVisibility(View.VISIBLE);
                handler.post(progressRunnable);
                break;
            case CURRENT_STATE_PAUSE:
            // Pause, completion and error leave the cover, the bottom bar and the progress as they
            // were and only swap the icon back to play.
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                pbLoading.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                ivStart.setImageResource(fm.jiecao.jcvideoplayer_lib.R.drawable.jc_click_play_selector);
                break;
        }
    }

    private void updateProgress(int position, int duration) {
        // The long product keeps position*100 from overflowing an int past about 21,474,836 ms;
        // for example, 30,000 of 120,000 ms gives 25.
        sbProgress.setProgress(duration > 0 ? (int) (position * 100L / duration) : 0);
        tvCurrent.setText(formatTime(position));
        tvTotal.setText(formatTime(duration));
    }

    /**
     * 毫秒转成"mm:ss", or "h:mm:ss" from one hour on.
     */
    private static String formatTime(int millis) {
        // Negative input counts as 0; for example, 3,725,000 ms is 3725 s and gives 1:02:05, while
        // 65,000 ms gives 01:05.
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            // A fixed locale keeps the digits the same whatever the device's language.
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onClick(View v) {
        if (v == ivStart) {
            // Taps during PREPARING are ignored; NORMAL, AUTO_COMPLETE and ERROR fall to default
            // and start the video from the beginning.
            switch (currentState) {
                case CURRENT_STATE_PLAYING:
                    pauseVideo();
                    break;
                case CURRENT_STATE_PAUSE:
                    playVideo();
                    break;
                case CURRENT_STATE_PREPARING:
                    break;
                default:
                    initVideo();
                    break;
            }
        } else if (v == ivBack) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Callbacks from a MediaPlayer other than the current one are ignored, because initVideo
        // or release may have replaced it since prepareAsync.
        if (mp != mediaPlayer) {
            return;
        }
        mp.start();
        setState(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        // Fills the bar to 100 and sets the current time to the total before the state change,
        // which keeps both values.
        updateProgress(mp.getDuration(), mp.getDuration());
        setState(CURRENT_STATE_AUTO_COMPLETE);
    }

    /**
     * 播放出错: the player is let go and a tap on ivStart tries again.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError: what=" + what + " extra=" + extra);
        // Returning true here and below tells MediaPlayer the error is handled, so onCompletion is
        // not called after it.
        if (mp != mediaPlayer) {
            return true;
        }
        // release goes through NORMAL first, so the cover shows and the bottom bar hides before
        // the state becomes ERROR.
        release();
        setState(CURRENT_STATE_ERROR);
        Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Shows the loading circle while the stream buffers.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only buffering start and end change the view; returning false reports every info event
        // as not handled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            pbLoading.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            pbLoading.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            // Attaches a player that was created before the surface existed.
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            // The player is kept and only loses its display; surfaceCreated attaches the next
            // surface.
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the polling so that it does not move the thumb during a drag.
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * 拖动进度条跳转, once the video is loaded.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // NORMAL, PREPARING and ERROR ignore the drag, leaving the thumb wherever it was dropped.
        if (mediaPlayer != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_AUTO_COMPLETE)) {
            int duration = mediaPlayer.getDuration();
            // Percent goes back to milliseconds; for example, progress 40 of a 200,000 ms video
            // seeks to 80,000, with the long keeping the product in range.
            mediaPlayer.seekTo((int) ((long) seekBar.getProgress() * duration / 100));
            if (currentState == CURRENT_STATE_PLAYING) {
                // Restarts the loop that onStartTrackingTouch removed.
                handler.post(progressRunnable);
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                // After completion the seek leaves the player paused, so a tap on ivStart resumes
                // from the new spot instead of restarting.
                setState(CURRENT_STATE_PAUSE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开界面时停止播放
        if (mediaPlayer != null) {
            // release also clears currentPlayer when it points here, so a detached view does not
            // keep the shared slot.
            release();
        }
    }
}
