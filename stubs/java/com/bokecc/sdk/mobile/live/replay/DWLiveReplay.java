/**
 * Stand-in for the CC live SDK (not served by any registry; its servers cannot be had): replay
 * login and playback. startLogin answers on the main thread from the parameters alone (every
 * panel shown), or with onException when the user, room or live id is missing. start hands the
 * replay's address to the given player and prepares it, then tells the listener there are no
 * recorded chat or Q&A messages and that init finished.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveReplayLoginListener loginListener;
    private DWLiveReplayListener replayListener;
    private IjkMediaPlayer player;
    private String userId, roomId, liveId;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, boolean isSecure, String userId,
                               String roomId, String liveId, String viewerName) {
        this.loginListener = listener;
        this.userId = userId;
        this.roomId = roomId;
        this.liveId = liveId;
    }

    private boolean missingParams() {
        return isEmpty(userId) || isEmpty(roomId) || isEmpty(liveId);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public void startLogin() {
        final DWLiveReplayLoginListener l = loginListener;
        final boolean missing = missingParams();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (missing) {
                    l.onException(new DWLiveException("登录失败：缺少用户、直播间或回放ID"));
                } else {
                    l.onLogin(new TemplateInfo("1", "1", "1"));
                }
            }
        });
    }

    /** docView: where the replay's slides would be drawn; none are drawn here. */
    public void setReplayParams(DWLiveReplayListener listener, IjkMediaPlayer player, View docView) {
        this.replayListener = listener;
        this.player = player;
    }

    public void start(Surface surface) {
        final DWLiveReplayListener l = replayListener;
        if (player == null) {
            return;
        }
        if (missingParams()) {
            if (l != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onException(new DWLiveException("回放未登录"));
                    }
                });
            }
            return;
        }
        player.setSurface(surface);
        player.setDataSource("cc-replay://" + roomId + "/" + liveId);
        player.prepareAsync();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onChatMessage(new TreeSet<ReplayChatMsg>());
                    l.onQuestionAnswer(new TreeSet<ReplayQAMsg>());
                    l.onInitFinished();
                }
            }
        });
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /** Lets go of the player and the listener; the login parameters stay. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        player = null;
        replayListener = null;
    }
}
