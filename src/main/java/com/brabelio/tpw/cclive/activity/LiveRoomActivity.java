/*
 * Shows a CC live room. initView fills the title, teacher, sign-up count, time and HTML
 * introduction from the intent extras, then creates an IjkMediaPlayer bound to the SurfaceView. It
 * sets the data source from the title extra and prepares asynchronously. onPrepared starts
 * playback. The play button and pauseLiveVideo switch between playing and paused, with the button
 * text tracking the state, and onDestroy releases the player.
 */
package com.brabelio.tpw.cclive.activity;

import android.text.Html;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.BaseActivity;
import com.brabelio.tpw.util.URLImageParser;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播间：登录CC直播间后打开，显示直播信息并播放直播画面
 */
public class LiveRoomActivity extends BaseActivity implements View.OnClickListener, IMediaPlayer.OnPreparedListener {

    private IjkMediaPlayer player;
    private Button playBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveroom;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("live_title"));
        ((TextView) findViewById(R.id.tv_teacher_name)).setText(getIntent().getStringExtra("live_teachername"));
        ((TextView) findViewById(R.id.tv_count)).setText(getIntent().getStringExtra("live_count") + "人报名");
        ((TextView) findViewById(R.id.tv_time)).setText("直播时间：" + getIntent().getStringExtra("live_time"));
        TextView tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        // The introduction is HTML; URLImageParser supplies drawables for its img tags and draws
        // them into tvIntroduce.
        tvIntroduce.setText(Html.fromHtml(getIntent().getStringExtra("live_introduce"), new URLImageParser(tvIntroduce, activity), null));
        playBtn = (Button) findViewById(R.id.play_btn);
        playBtn.setOnClickListener(this);
        SurfaceView sv = (SurfaceView) findViewById(R.id.sv);
        // A fresh player per screen; it is used by onPrepared, the button and pauseLiveVideo, and
        // is released in onDestroy.
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        sv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player renders only while the surface exists and is detached again when the
                // surface is destroyed.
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
        player.setDataSource("cc-live://" + getIntent().getStringExtra("live_title"));
        // prepareAsync returns at once; onPrepared is called when the stream is ready and starts
        // it.
        player.prepareAsync();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        player.start();
        playBtn.setText("暂停");
    }

    /**
     * 非wifi网络下由 ConnectionChangeReceiver 调用，暂停直播画面
     */
    public void pauseLiveVideo() {
        // Guards against calls before initView has created the player; the button changes only
        // when a pause actually happens.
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
                // A tap pauses a playing stream through pauseLiveVideo, or otherwise resumes it
                // and relabels the button.
                if (player.isPlaying()) {
                    pauseLiveVideo();
                } else {
                    player.start();
                    playBtn.setText("暂停");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only the player is released here; this screen opens no SDK session of its own to stop.
        player.release();
        super.onDestroy();
    }
}
