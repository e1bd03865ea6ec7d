/*
 * Covers VR courses from list to playback: the VR list narrowed by a category, the VR detail with
 * its intro, catalogue, play, join and notes, and the full-screen player's time label. Loads are
 * asynchronous, so each step waits on a list count or a text before clicking. The full-screen test
 * steps the main looper by fixed amounts and compares the elapsed-time label.
 */
package com.brabelio.tpw.online;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.VrListActivity;
import com.brabelio.tpw.adapter.VrDetailPagerAdapter;
import com.brabelio.tpw.utovr.PlayerActivity;
import com.brabelio.tpw.utovr.PlayerFragmentAcivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VR courses: the list with its categories, the VR detail, and full-screen play. */
public class VrTest extends OnlineTestBase {

    /**
     * The category panel's right list holds one group. Its grid's first category narrows the list
     * from two courses to VR实验室安全, whose row opens PlayerActivity for course 4.
     */
    @Test
    public void listFiltersByCategoryAndOpensDetail() throws Exception {
        VrListActivity a = start(VrListActivity.class, new Intent());
        final ListView list = (ListView) a.findViewById(R.id.xlistView_vrlist);
        waitUntil(() -> adapter(list).getCount() == 2);
        a.findViewById(R.id.fenlei_rl).performClick();
        final ListView right = (ListView) a.findViewById(R.id.lv_fenlei_right);
        waitUntil(() -> right.getAdapter() != null && right.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, right.getVisibility());
        GridView grid = (GridView) right.getAdapter().getView(0, null, right).findViewById(R.id.gridview_category);
        grid.getAdapter().getView(0, null, grid).performClick();
        waitUntil(() -> adapter(list).getCount() == 1);
        assertEquals("VR实验室安全", ((TextView) adapter(list).getView(0, null, list).findViewById(R.id.vrlist_name)).getText().toString());
        adapter(list).getView(0, null, list).performClick();
        Intent next = next(a);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("onlineId"));
    }

    @Test
    public void detailPlaysFullScreenAndWritesNotes() throws Exception {
        login(1);
        final PlayerActivity a = start(PlayerActivity.class, new Intent().putExtra("onlineId", "4"));
        final VrDetailPagerAdapter pages = (VrDetailPagerAdapter) ((ViewPager) a.findViewById(R.id.detail_viewpager)).getAdapter();
        // The wait covers both the introduction and the one-item catalogue, so the clicks that
        // follow act on loaded data.
        waitUntil(() -> "VR实验室安全".equals(((TextView) pages.getVrIntroduceFragment().getView().findViewById(R.id.tv_title)).getText().toString())
                && pages.getVrCatalogFragment().getListViewCatalog().getAdapter().getCount() == 1);
        // The histories size is read first so the +1 check holds however many rows exist.
        final int before = server.store().table("histories").size();
        // zhanwei_iv_bg launches the full-screen player with the video path and records one
        // history row.
        a.findViewById(R.id.zhanwei_iv_bg).performClick();
        Intent play = next(a);
        assertEquals(PlayerFragmentAcivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("path").endsWith("files/online-video1.mp4"));
        waitUntil(() -> server.store().table("histories").size() == before + 1);
        a.tvJoinBottom.performClick();
        waitUntil(() -> "课程加入成功".equals(toast()));
        a.findViewById(R.id.tv_biji).performClick();
        Intent note = next(a);
        assertEquals("com.brabelio.tpw.activity.AnswerOrReplayActivity", note.getComponent().getClassName());
        // The notes screen receives course 4 as the int extra lineId.
        assertEquals(4, note.getIntExtra("lineId", 0));
    }

    @Test
    public void fullScreenPlaysAndPauses() throws Exception {
        PlayerFragmentAcivity p = start(PlayerFragmentAcivity.class, new Intent().putExtra("path", "http://courses.example/files/online-video1.mp4"));
        TextView time = (TextView) p.findViewById(R.id.video_toolbar_tv_time);
        // After 2.1 s of looper time the label reads 00:02 elapsed, with 00:00 as its second part.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02/00:00", time.getText().toString());
        // Worked trace: 2 s played, then 3 s paused, then 1 s resumed gives 00:03, so the paused
        // span is not counted.
        p.findViewById(R.id.video_toolbar_iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        p.findViewById(R.id.video_toolbar_iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("00:03/00:00", time.getText().toString());
    }
}
