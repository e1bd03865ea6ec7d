/*
 * Starts the live room and the replay screen with their extras and checks that each begins
 * playing, seen as the play button showing the pause label. It then checks that pauseLiveVideo
 * switches the button to the start label. The replay needs DWLiveReplay's login parameters set on
 * its singleton before the screen starts.
 */
package com.brabelio.tpw.live;

import android.content.Intent;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.brabelio.tpw.R;
import com.brabelio.tpw.cclive.activity.LiveReplayActivity;
import com.brabelio.tpw.cclive.activity.LiveRoomActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The live room and the replay screens play what they were opened for; pauseLiveVideo pauses it. */
public class LiveRoomActivityTest extends LiveTestBase {

    /**
     * Reads the play button's label, which the tests use as the playing state.
     */
    private static String play(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.play_btn)).getText().toString();
    }

    @Test
    public void theRoomPlaysAndPauses() throws Exception {
        LiveRoomActivity room = start(LiveRoomActivity.class, new Intent().putExtra("live_title", "信息化教学设计直播课")
                .putExtra("live_teachername", "李老师").putExtra("live_count", "12").putExtra("live_introduce", ""));
        assertEquals("信息化教学设计直播课", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        waitUntil(() -> play(room).equals("暂停"));
        room.pauseLiveVideo();
        assertEquals("开始", play(room));
    }

    @Test
    public void theReplayPlaysTheLoggedInRecordingAndPauses() throws Exception {
        // The login parameters name room ROOM03 and recording REC0301 for the trainee, giving the
        // replay screen a recording to play.
        DWLiveReplay.getInstance().setLoginParams(null, true, "YOUR_CC_USER_ID", "ROOM03", "REC0301", "张同学");
        LiveReplayActivity replay = start(LiveReplayActivity.class, new Intent().putExtra("live_title", "课堂观察与评价"));
        waitUntil(() -> play(replay).equals("暂停"));
        replay.pauseLiveVideo();
        assertEquals("开始", play(replay));
    }
}
