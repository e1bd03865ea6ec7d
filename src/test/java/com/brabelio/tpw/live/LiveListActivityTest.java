/*
 * Tests the live hall list once the rows and the CC rooms' states have loaded. An on-air row logs
 * in to the live room and starts it, while upcoming and ended rows open the detail page with their
 * state. A logged-out user is sent to the role choice screen instead. The hall and lv fields are
 * set by open() and read through row().
 */
package com.brabelio.tpw.live;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.LiveDetailActivity;
import com.brabelio.tpw.activity.LiveListActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.cclive.activity.LiveRoomActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The live hall: paged lives with the CC rooms' states; a live room, or the detail page. */
public class LiveListActivityTest extends LiveTestBase {

    private LiveListActivity hall;
    private ListView lv;

    /**
     * Builds a fresh detached view for position i on each call; clicks work on it because the
     * adapter wires the listeners while building it.
     */
    private View row(int i) {
        return adapter(lv).getView(i, null, lv);
    }

    /**
     * Three rows are expected, the first being the on-air room.
     */
    private void open(int uid) throws Exception {
        login(uid);
        hall = start(LiveListActivity.class, new Intent());
        lv = hall.findViewById(R.id.xlv_student);
        // the rooms' states have arrived once the on-air room shows the playing icon
        waitUntil(() -> adapter(lv).getCount() == 3 && row(0).findViewById(R.id.iv_live_state).getBackground() != null
                && shadowOf(row(0).findViewById(R.id.iv_live_state).getBackground()).getCreatedFromResId() == R.mipmap.livelist_playing_icon);
    }

    @Test
    public void anOnAirRoomLogsInToTheLiveRoomAndOthersOpenTheDetail() throws Exception {
        open(1);
        row(0).performClick();
        // Entering the live room happens after an asynchronous login, so the test waits for the
        // started activity.
        waitUntil(() -> shadowOf(hall).peekNextStartedActivity() != null);
        Intent room = next(hall);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("信息化教学设计直播课", room.getStringExtra("live_title"));
        LiveRoomActivity r = start(LiveRoomActivity.class, room);
        // The introduction is compared after trimming surrounding whitespace.
        assertEquals("信息化教学设计的思路与案例。", text(r, R.id.tv_introduce).trim());

        row(1).performClick();
        Intent upcoming = next(hall);
        assertEquals(LiveDetailActivity.class.getName(), upcoming.getComponent().getClassName());
        assertEquals("unstart", upcoming.getStringExtra("live_state"));
        row(2).performClick();
        assertEquals("end", next(hall).getStringExtra("live_state"));
    }

    @Test
    public void anOnAirRoomAsksALoggedOutUserToLogIn() throws Exception {
        open(0);
        row(0).performClick();
        assertEquals(SelectCharacterActivity.class.getName(), next(hall).getComponent().getClassName());
    }
}
