/**
 * Stand-in for the CC live SDK (not served by any registry; its servers cannot be had): the live
 * room login. startLogin answers on the main thread from the parameters alone: onLogin with every
 * panel shown, the viewer and the room (dvr 0), or onException when the user or room id is
 * missing.
 */
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener listener;
    private String userId, roomId, viewerName;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, boolean isSecure, String userId, String roomId, String viewerName) {
        this.listener = listener;
        this.userId = userId;
        this.roomId = roomId;
        this.viewerName = viewerName;
    }

    public void startLogin() {
        final DWLiveLoginListener l = listener;
        final String user = userId, room = roomId, viewer = viewerName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (user == null || user.isEmpty() || room == null || room.isEmpty()) {
                    l.onException(new DWLiveException("登录失败：缺少用户或直播间ID"));
                } else {
                    l.onLogin(new TemplateInfo("1", "1", "1"), new Viewer(user, viewer), new RoomInfo(room, 0), new PublishInfo());
                }
            }
        });
    }
}
