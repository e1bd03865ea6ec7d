/*
 * Plays a CC replay. initView creates an IjkMediaPlayer, hands it with a listener to the shared
 * DWLiveReplay instance, and starts the replay on the SurfaceView's surface. When the player
 * reports it is prepared, playback begins and the button reads 暂停. The button and pauseLiveVideo
 * then switch between playing and paused, keeping the button text (开始 or 暂停) in step with the
 * player. onDestroy releases the player and then stops the replay session.
 */
package com.brabelio.tpw.cclive.activity;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.BaseActivity;

import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播回放：DWLiveReplay 登录成功后打开，播放登录时指定的回放
 */
public class LiveReplayActivity extends BaseActivity implements View.OnClickListener, IMediaPlayer.OnPreparedListener {

    private IjkMediaPlayer player;
    private Button playBtn;
    /**
     * One shared replay instance, obtained once from getInstance and used both to start the
     * session in initView and to stop it in onDestroy.
     */
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();

    /**
     * Only exceptions get a reaction; question/answer lists, chat lists and the init-finished
     * notice are received and ignored.
     */
    private DWLiveReplayListener replayListener = new DWLiveReplayListener() {
        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {
        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs) {
        }

        @Override
        public void onInitFinished() {
        }

        @Override
        public void onException(DWLiveException exception) {
            // Concatenating with "" turns a null exception message into the text "null", so Log.e
            // always gets a string.
            Log.e("LiveReplayActivity", "" + exception.getMessage());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveroom;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("live_title"));
        playBtn = (Button) findViewById(R.id.play_btn);
        playBtn.setOnClickListener(this);
        SurfaceView sv = (SurfaceView) findViewById(R.id.sv);
        // The player is created here and passed to setReplayParams below, so the replay drives
        // this same object that onPrepared, the button and onDestroy act on.
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        sv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player draws only while the surface exists; it is attached on creation and
                // detached on destruction, so it never holds a dead surface.
                player.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setSurface(null);
            }
        });
        // 设置参数，这里需要将SDK原有的播放器player作为入参传入
        dwLiveReplay.setReplayParams(replayListener, player, null);
        // start takes the holder's surface directly; playback itself begins in onPrepared once the
        // player is ready.
        dwLiveReplay.start(sv.getHolder().getSurface());
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Runs once the player is ready, so the replay starts without a tap and the button offers
        // pausing.
        player.start();
        playBtn.setText("暂停");
    }

    /**
     * 非wifi网络下由 ConnectionChangeReceiver 调用，暂停回放
     */
    public void pauseLiveVideo() {
        // The null check covers calls from outside before initView has run; pausing only when
        // playing keeps the button label correct.
        if (player != null && player.isPlaying()) {
            player.pause();
            playBtn.setText("开始");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.play_btn:
                if (player.isPlaying()) {
                    pauseLiveVideo();
                } else {
                    // Resumes a paused player and relabels the button, the reverse of
                    // pauseLiveVideo.
                    player.start();
                    playBtn.setText("暂停");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released first, then the replay session is stopped, before the base class
        // finishes destruction.
        player.release();
        dwLiveReplay.stop();
        super.onDestroy();
    }
}
