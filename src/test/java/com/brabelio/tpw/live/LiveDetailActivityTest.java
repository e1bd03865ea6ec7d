/*
 * Tests the live detail screen in its two states. For an upcoming live it books and then cancels
 * through the bottom button and the reused tv_biji view, and sends a logged-out user to the role
 * choice screen. For an ended live it opens the replay and the notes screen, downloads all replay
 * videos, and posts a comment that then shows in the comments tab. The page field holds the screen
 * each test starts, and text() and pager() read from it, so they work only after a test has set
 * it.
 */
package com.brabelio.tpw.live;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.LiveDetailActivity;
import com.brabelio.tpw.activity.LiveDetailUpdateCommentActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.adapter.LiveDetailPagerAdapter;
import com.brabelio.tpw.cclive.activity.LiveReplayActivity;
import com.brabelio.tpw.fragment.LiveCatalogFragment;
import com.brabelio.tpw.fragment.LiveCommentFragment;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live detail page: booking an upcoming live; replay, downloads, notes and comments of an ended one. */
public class LiveDetailActivityTest extends LiveTestBase {

    /**
     * Set by each test before text() or pager() is used.
     */
    private LiveDetailActivity page;

    private TextView text(int id) {
        return page.findViewById(id);
    }

    private LiveDetailPagerAdapter pager() {
        // The pager's adapter owns the catalog and comment fragments read below.
        return (LiveDetailPagerAdapter) ((ViewPager) page.findViewById(R.id.detail_viewpager)).getAdapter();
    }

    private void openEnded() throws Exception {
        login(1);
        page = start(LiveDetailActivity.class, detail("end", 3, "ROOM03", "课堂观察与评价"));
        // The ended live is ready once its catalog has collected both replay download addresses.
        waitUntil(() -> pager().getLiveCatalogFragment().getList_downloadurls().size() == 2);
    }

    @Test
    public void anUpcomingLiveIsBookedAndCancelled() throws Exception {
        login(1);
        page = start(LiveDetailActivity.class, detail("unstart", 2, "ROOM02", "微课制作实战"));
        // the join state (not booked) has arrived once the introduction leaves room for the button
        waitUntil(() -> page.findViewById(R.id.layout_unstart).findViewById(R.id.scrollview_liveintroduce).getPaddingBottom() > 0);
        // Cleared so that an earlier toast cannot satisfy the wait.
        ShadowToast.reset();
        text(R.id.tv_join_bottom).performClick();
        waitUntil(() -> "预约报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // After booking, tv_download shows the booked label and the join button is hidden; tv_biji
        // then cancels, which restores the booking label.
        assertEquals("已报名", text(R.id.tv_download).getText().toString());
        assertEquals(View.GONE, text(R.id.tv_join_bottom).getVisibility());

        text(R.id.tv_biji).performClick();
        waitUntil(() -> "取消预约报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("预约报名", text(R.id.tv_join_bottom).getText().toString());
    }

    @Test
    public void bookingAsksALoggedOutUserToLogIn() throws Exception {
        // uid 0 stores a logged-out session, so booking leads to the role choice screen.
        login(0);
        page = start(LiveDetailActivity.class, detail("unstart", 2, "ROOM02", "微课制作实战"));
        text(R.id.tv_join_bottom).performClick();
        assertEquals(SelectCharacterActivity.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void anEndedLiveOpensItsReplayAndSavesNotesUnderItsOwnId() throws Exception {
        openEnded();
        assertEquals(2, ((ListView) pager().getLiveCatalogFragment().getListViewCatalog()).getAdapter().getCount());
        text(R.id.tv_join_bottom).performClick();
        // The replay screen is launched asynchronously, so the test waits for a started activity
        // first.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent replay = next(page);
        assertEquals(LiveReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("课堂观察与评价", replay.getStringExtra("live_title"));

        text(R.id.tv_biji).performClick();
        Intent notes = next(page);
        assertEquals(AnswerOrReplayActivity.class.getName(), notes.getComponent().getClassName());
        // Notes open with which 5 and lineId 3, the live id given to detail().
        assertEquals(5, notes.getIntExtra("which", 0));
        assertEquals(3, notes.getIntExtra("lineId", 0));
    }

    @Test
    public void allReplayVideosDownload() throws Exception {
        openEnded();
        text(R.id.tv_download).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.download_rl).getVisibility());
        ListView rows = page.findViewById(R.id.xlistView_download);
        assertEquals("课堂观察与评价2", ((TextView) adapter(rows).getView(1, null, rows).findViewById(R.id.tv_content)).getText().toString());

        text(R.id.tv_download_all).performClick();
        // The download key joins the room id, live title, recording id, video title and extension
        // with the "<flag>" separator. The second video is waited on until it finishes, and then
        // its file size is checked.
        String key = "ROOM03<flag>课堂观察与评价<flag>REC0302<flag>课堂观察与评价2<flag>.mp4";
        waitUntil(() -> DownloadManager.getInstance().getDownloadInfo(key) != null
                && DownloadManager.getInstance().getDownloadInfo(key).getState() == DownloadInfo.FINISH);
        assertEquals(2048, new File(DownloadManager.getInstance().getTargetFolder(), key).length());
    }

    @Test
    public void aPostedCommentShowsInTheCommentsTab() throws Exception {
        openEnded();
        text(R.id.tv_pinglun).performClick();
        Intent write = next(page);
        assertEquals("3", write.getStringExtra("liveId"));

        LiveDetailUpdateCommentActivity editor = start(LiveDetailUpdateCommentActivity.class, write);
        editor.findViewById(R.id.tv_right).performClick();
        // An empty comment is refused before anything is sent.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.edit_content)).setText("回放很有帮助");
        editor.findViewById(R.id.tv_right).performClick();
        waitUntil(editor::isFinishing);
        // The editor finishes with result code 11 after posting.
        assertEquals(11, shadowOf(editor).getResultCode());

        // Feeding that result back to the page switches the pager to tab 2, the comments page,
        // which must then list the new comment first.
        shadowOf(page).receiveResult(write, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(2, ((ViewPager) page.findViewById(R.id.detail_viewpager)).getCurrentItem());
        LiveCommentFragment comments = pager().getLiveCommentFragment();
        waitUntil(() -> {
            ListView lv = comments.getXlistViewComment();
            return adapter(lv).getCount() > 0 && ((TextView) adapter(lv).getView(0, null, lv)
                    .findViewById(R.id.tv_content)).getText().toString().equals("回放很有帮助");
        });
    }
}
