/*
 * Reacts to connectivity broadcasts, acting only when mobile data is connected and Wi-Fi is not.
 * It then resets the play icon and checks the VR toggle. It pauses the VR player after two seconds
 * and pauses both live activities. Without a JCVideoPlayer it shows a network dialog; with one, it
 * starts a thread that sends message 2 to the handler once the player reports playing. Each source
 * given as null is skipped. The exit flag is shared by onReceive, the polling thread and setExit.
 */
package com.brabelio.tpw.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.cclive.activity.LiveReplayActivity;
import com.brabelio.tpw.cclive.activity.LiveRoomActivity;
import com.brabelio.tpw.video.JCVideoPlayer;
import com.utovr.player.UVMediaPlayer;

/**
 * <p>功能描述：监听网络状态的广播接收者</p>
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    boolean connect=true;
    /**
     * Volatile so the polling thread sees writes made by onReceive or setExit from other threads;
     * otherwise the loop might never stop.
     */
    private volatile boolean exit = false;
    /**
     * Kept so that repeated broadcasts start a new poller only when no earlier one is still alive.
     */
    private Thread thread;
    Handler handler;
    VideoView videoView;
    UVMediaPlayer vrMediaplayer;
    ToggleButton vrPlaypauseBtn;
    private JCVideoPlayer jcVideoPlayer;
    private ImageView jcIstart;
    private LiveRoomActivity liveRoomActivity;
    private LiveReplayActivity liveReplayActivity;

    /**
     * Any argument except handler may be null, because onReceive checks the others before use but
     * posts to handler unconditionally.
     */
    public ConnectionChangeReceiver(Handler handler, UVMediaPlayer vrMediaplayer,ToggleButton vrPlaypauseBtn,JCVideoPlayer jcVideoPlayer,ImageView jcIstart,LiveRoomActivity liveRoomActivity,LiveReplayActivity liveReplayActivity) {
        this.handler = handler;
        this.vrMediaplayer = vrMediaplayer;
        this.vrPlaypauseBtn=vrPlaypauseBtn;
        this.jcIstart=jcIstart;
        this.jcVideoPlayer=jcVideoPlayer;
        this.liveRoomActivity = liveRoomActivity;
        this.liveReplayActivity = liveReplayActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //获得ConnectivityManager对象
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取wifi连接状态
        NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //获取移动数据连接的信息
        NetworkInfo mobNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // With both Wi-Fi and mobile connected the test fails and nothing happens; only
        // mobile-without-Wi-Fi takes this branch.
        if (mobNetInfo != null && mobNetInfo.isConnected()
                && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {//移动数据已连接且WiFi未连接
            if(jcIstart!=null){
                jcIstart.setImageResource(R.drawable.click_video_play_selector);
            }
            if (jcVideoPlayer!=null){
                // Reset before starting so that an earlier setExit(true) or a finished poll does
                // not stop the new thread at once; if a thread is still alive, this also keeps it
                // running.
                exit=false;
                // Spins until the player reports it is playing, then sends message 2 once and ends. It
                // ends early only through setExit(true).
                if (thread == null || !thread.isAlive()) {
                thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // 等待播放器进入状态2后通知handler
                        while(!exit){
                            // The loop checks the state with no pause between passes and logs on
                            // every pass until the player reaches the playing state.
                            if(jcVideoPlayer.getCURRENT_STATE()==JCVideoPlayer.CURRENT_STATE_PLAYING){
                                Log.e("ConnectionChangeRece","jcVideoPlayer.getCURRENT_STATE()=====================22222222222");
                                // Setting exit before sending ends the loop after this pass, so
                                // message 2 is sent at most once per thread.
                                exit=true;
                                handler.sendEmptyMessage(2);
                            }else{
                                Log.e("ConnectionChangeRece","jcVideoPlayer.getCURRENT_STATE()!!!!!!!!!!!!!!!!!!!!!!!==22222222222");
                            }
                        }
                    }
                });
                thread.start();
                }
            }
            if (vrPlaypauseBtn!=null){
                vrPlaypauseBtn.setChecked(true);
            }


            if (jcVideoPlayer==null){
                Log.e("ConnectionChangeRece","jcVideoPlayer =========== null");
                OtherTools.showDialog(context,"网络提示","正在非wifi网络下播放",handler,"继续观看","取消观看");
            }

            // The pause runs on the handler's thread 2000 ms later, whether or not the dialog
            // above was answered.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (vrMediaplayer!=null){
                        vrMediaplayer.pause();
                        Log.e("mediaplayer","非空");
                    }else{
                        Log.e("mediaplayer","空");
                    }
                }
            },2000);
            if (liveRoomActivity!=null){
                liveRoomActivity.pauseLiveVideo();
            }
            if (liveReplayActivity!=null){
                liveReplayActivity.pauseLiveVideo();
            }
        }
    }

    /**
     * Lets the owner end the polling thread before the player ever starts playing.
     */
    public void setExit(boolean exit){
        // Passing true stops the loop after its current pass; it has no effect on a thread that
        // has already ended.
        this.exit=exit;
    }

}
