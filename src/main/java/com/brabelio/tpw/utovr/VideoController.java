/*
 * Builds the VR player's control bar by inflating its layout into a given toolbar and wiring the
 * buttons and the seek bar to this object. Taps and drags become calls on PlayerControl, while the
 * host pushes updates in through setInfo, updateBufferProgress and updateCurrentPosition. The seek
 * bar's max, progress and secondary progress are all in milliseconds, so a seek passes the thumb's
 * value straight to seekTo. Button selection states follow what the player reports, except the
 * play button, which follows its own isPause flag.
 */
package com.brabelio.tpw.utovr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.util.OtherTools;

/**
 * VR播放器的控制栏（放进播放页的 toolbar 里）：播放/暂停、进度、时间、陀螺仪、双屏、全屏。
 * 播放器本身由 PlayerControl（播放页）操作。
 */
public class VideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * 播放页实现，控制栏通过它读进度、控制播放器
     */
    public interface PlayerControl {
        long getDuration();

        long getBufferedPosition();

        long getCurrentPosition();

        void setGyroEnabled(boolean val);

        boolean isGyroEnabled();

        boolean isDualScreenEnabled();

        void toolbarTouch(boolean start);

        void pause();

        void seekTo(long positionMs);

        void play();

        void setDualScreenEnabled(boolean val);

        void toFullScreen();
    }

    private RelativeLayout toolbar;
    private PlayerControl ctrl;
    //是否提供全屏按钮（竖屏时显示）
    private boolean needFullScreen;
    private ImageView imgPlay;
    private SeekBar sbProgress;
    private TextView tvTime, tvGyro, tvDualScreen, tvFullScreen;
    /**
     * Starts false to match the pause icon set in the constructor, and only taps on imgPlay flip
     * it, never the player's own state.
     */
    private boolean isPause = false;

    public VideoController(RelativeLayout toolbar, PlayerControl ctrl, boolean needFullScreen) {
        this.toolbar = toolbar;
        this.ctrl = ctrl;
        this.needFullScreen = needFullScreen;
        // inflate attaches the layout to toolbar, so the findViewById calls below search inside
        // it.
        View.inflate(toolbar.getContext(), R.layout.utovr_video_toolbar, toolbar);
        imgPlay = (ImageView) toolbar.findViewById(R.id.video_toolbar_iv_play);
        sbProgress = (SeekBar) toolbar.findViewById(R.id.video_toolbar_sb_progress);
        tvTime = (TextView) toolbar.findViewById(R.id.video_toolbar_tv_time);
        tvGyro = (TextView) toolbar.findViewById(R.id.video_toolbar_tv_gyro);
        tvDualScreen = (TextView) toolbar.findViewById(R.id.video_toolbar_tv_dualscreen);
        tvFullScreen = (TextView) toolbar.findViewById(R.id.video_toolbar_tv_fullscreen);
        imgPlay.setOnClickListener(this);
        tvGyro.setOnClickListener(this);
        tvDualScreen.setOnClickListener(this);
        tvFullScreen.setOnClickListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
        imgPlay.setImageResource(R.drawable.click_video_pause_selector);
        // The gyro button starts from the player's own setting.
        tvGyro.setSelected(ctrl.isGyroEnabled());
    }

    public void setDualScreenEnabled(boolean val) {
        ctrl.setDualScreenEnabled(val);
        // The button shows the requested value rather than one read back from the player, as the
        // gyro toggle does.
        tvDualScreen.setSelected(val);
    }

    /**
     * 横屏时显示双屏按钮，竖屏时显示全屏按钮；marginBottom 为控制栏下边距（像素）
     */
    public void changeOrientation(boolean isLandscape, int marginBottom) {
        tvDualScreen.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        // The full-screen button needs both portrait and needFullScreen; for example, portrait
        // with needFullScreen false hides both buttons.
        tvFullScreen.setVisibility(!isLandscape && needFullScreen ? View.VISIBLE : View.GONE);
        toolbar.setPadding(0, 0, 0, marginBottom);
    }

    /**
     * 准备就绪后：进度条长度和总时长
     */
    public void setInfo() {
        // The duration in milliseconds becomes the max, for example 90,000 for a 90-second video,
        // and a duration of 0 leaves an empty bar.
        sbProgress.setMax((int) ctrl.getDuration());
        updateCurrentPosition();
    }

    public void updateBufferProgress() {
        sbProgress.setSecondaryProgress((int) ctrl.getBufferedPosition());
    }

    public void updateCurrentPosition() {
        sbProgress.setProgress((int) ctrl.getCurrentPosition());
        // Milliseconds become whole seconds before formatting; for example, 65,400 ms of 180,000
        // ms passes 65 and 180 to secToTime.
        tvTime.setText(OtherTools.secToTime((int) (ctrl.getCurrentPosition() / 1000))
                + "/" + OtherTools.secToTime((int) (ctrl.getDuration() / 1000)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_toolbar_iv_play:
                if (isPause) {
                    ctrl.play();
                    imgPlay.setImageResource(R.drawable.click_video_pause_selector);
                } else {
                    ctrl.pause();
                    imgPlay.setImageResource(R.drawable.click_video_play_selector);
                }
                isPause = !isPause;
                break;
            case R.id.video_toolbar_tv_gyro:
                // Reading isGyroEnabled back after setting it makes the button show whatever state
                // the player actually holds.
                ctrl.setGyroEnabled(!ctrl.isGyroEnabled());
                tvGyro.setSelected(ctrl.isGyroEnabled());
                break;
            case R.id.video_toolbar_tv_dualscreen:
                setDualScreenEnabled(!ctrl.isDualScreenEnabled());
                break;
            case R.id.video_toolbar_tv_fullscreen:
                ctrl.toFullScreen();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // In the player page this cancels the toolbar's pending hide while the thumb is dragged.
        ctrl.toolbarTouch(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens once, on release, with the thumb's value in milliseconds, since
        // onProgressChanged ignores moves during the drag.
        ctrl.seekTo(seekBar.getProgress());
        ctrl.toolbarTouch(false);
    }
}
