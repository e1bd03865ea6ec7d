package com.brabelio.tpw.live;

import android.content.Intent;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.util.GMZSharedPreference;

/** Base of the home-tab and live tests: a session as the login code stores it, screens, rows. */
public abstract class LiveTestBase extends AppTest {

    /** uid 0 logs out. */
    protected static void login(int uid) {
        GMZSharedPreference.setUserId(uid, app());
        GMZSharedPreference.setUserName(uid == 0 ? "" : "13800000001", app());
    }

    /** The live detail screen as the lists open it. */
    protected static Intent detail(String state, int liveId, String roomId, String title) {
        return new Intent().putExtra("live_state", state).putExtra("live_roomId", roomId)
                .putExtra("live_liveId", "" + liveId).putExtra("live_image", "files/live.png")
                .putExtra("live_title", title).putExtra("live_teachername", "赵老师")
                .putExtra("live_count", "30").putExtra("live_time", "2026-12-01 09：00")
                .putExtra("live_introduce", "<p>课堂观察量表的使用方法。</p>");
    }
}
