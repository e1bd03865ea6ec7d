/*
 * Exercises the course detail screen: the introduction tab and join button, the catalogue's video,
 * test and page items, comment posting, and the download panel. open() starts the detail for a
 * course id and blocks until the introduction fragment shows a title. Each test therefore begins
 * with the pager's fragments created and the first load done. Tabs are reached through the pager's
 * OnlineDetailPagerAdapter. The user id set by login decides whether join calls the server or
 * opens the login flow.
 */
package com.brabelio.tpw.online;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.MyDownloadActivity;
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.activity.OnlineDetailUpdateCommentActivity;
import com.brabelio.tpw.activity.OnlineHtmlDetailActivity;
import com.brabelio.tpw.adapter.OnlineDetailPagerAdapter;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course detail: introduction and join, catalogue, comments, downloads. */
public class OnlineDetailTest extends OnlineTestBase {

    /**
     * Waiting on a non-empty tv_title means the introduction fragment's view exists and has been
     * filled before a test reads it.
     */
    private static OnlineDetailActivity open(String onlineId) throws Exception {
        final OnlineDetailActivity a = start(OnlineDetailActivity.class, new Intent().putExtra("onlineId", onlineId));
        waitUntil(() -> text(pages(a).getIntroduceFragment().getView(), R.id.tv_title).length() > 0);
        return a;
    }

    /**
     * As user 2, course 2 shows the join button. A successful join hides it and shows the
     * ll_bottom bar.
     */
    @Test
    public void introduceThenJoin() throws Exception {
        login(2);
        final OnlineDetailActivity a = open("2");
        assertEquals("微课设计与制作", text(pages(a).getIntroduceFragment().getView(), R.id.tv_title));
        assertEquals(View.VISIBLE, a.tvJoinBottom.getVisibility());
        a.tvJoinBottom.performClick();
        waitUntil(() -> "课程加入成功".equals(toast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, a.tvJoinBottom.getVisibility());
    }

    @Test
    public void joinLoggedOutOpensLogin() throws Exception {
        // User 0 counts as logged out, so join opens SelectCharacterActivity instead.
        login(0);
        OnlineDetailActivity a = open("2");
        a.tvJoinBottom.performClick();
        assertEquals("com.brabelio.tpw.activity.SelectCharacterActivity", next(a).getComponent().getClassName());
    }

    /**
     * Course 1's catalogue has two rows. In the first row, item 0 is a video whose click adds one
     * histories row, and item 1 is a test carrying paperId 1. The second row's first item is a web
     * page.
     */
    @Test
    public void catalogPlaysTestsAndOpensPages() throws Exception {
        login(1);
        OnlineDetailActivity a = open("1");
        final ListView catalog = pages(a).getCatalogFragment().getListViewCatalog();
        waitUntil(() -> catalog.getAdapter().getCount() == 2);
        ViewGroup first = (ViewGroup) catalog.getAdapter().getView(0, null, catalog).findViewById(R.id.ll_content);
        ViewGroup second = (ViewGroup) catalog.getAdapter().getView(1, null, catalog).findViewById(R.id.ll_content);
        // The histories size is read before the click, so the +1 check holds whatever rows already
        // exist.
        final int before = server.store().table("histories").size();
        first.getChildAt(0).findViewById(R.id.tv_content).performClick();
        waitUntil(() -> server.store().table("histories").size() == before + 1);
        first.getChildAt(1).findViewById(R.id.tv_content).performClick();
        Intent test = next(a);
        assertEquals("com.brabelio.tpw.activity.TestDetailActivity", test.getComponent().getClassName());
        assertEquals("1", test.getStringExtra("paperId"));
        second.getChildAt(0).findViewById(R.id.tv_content).performClick();
        Intent page = next(a);
        assertEquals(OnlineHtmlDetailActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("files/model3d.html"));
    }

    @Test
    public void postedCommentShowsInTheList() throws Exception {
        login(1);
        final OnlineDetailActivity a = open("1");
        // pinglun_rl switches to the comment tab, whose list then loads two existing comments.
        a.findViewById(R.id.pinglun_rl).performClick();
        final ListView comments = pages(a).getCommentFragment().getXlistViewComment();
        waitUntil(() -> adapter(comments).getCount() == 2);
        a.findViewById(R.id.tv_pinglun).performClick();
        Intent write = next(a);
        OnlineDetailUpdateCommentActivity w = start(OnlineDetailUpdateCommentActivity.class, write);
        ((EditText) w.findViewById(R.id.edit_content)).setText("  案例很实用  ");
        w.findViewById(R.id.tv_right).performClick();
        waitUntil(w::isFinishing);
        assertEquals("评论发布成功", toast());
        // Result code 11 is what the writing screen returns on success. Robolectric does not pass
        // results between separately started activities, so receiveResult hands it to the detail
        // screen, which then reloads to three comments.
        assertEquals(11, shadowOf(w).getResultCode());
        shadowOf(a).receiveResult(write, 11, shadowOf(w).getResultIntent());
        waitUntil(() -> adapter(comments).getCount() == 3);
        // The new comment appears at position 0, ahead of the two older ones.
        assertEquals("案例很实用", text(adapter(comments).getView(0, null, comments), R.id.tv_content));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        login(1);
        // Whitespace-only content is refused with a toast, and the writing screen stays open.
        OnlineDetailUpdateCommentActivity w = start(OnlineDetailUpdateCommentActivity.class, new Intent().putExtra("onlineId", "1"));
        ((EditText) w.findViewById(R.id.edit_content)).setText("   ");
        w.findViewById(R.id.tv_right).performClick();
        assertEquals("评论内容不能为空", toast());
        assertTrue(!w.isFinishing());
    }

    @Test
    public void downloadOneAndAll() throws Exception {
        login(1);
        OnlineDetailActivity a = open("1");
        a.findViewById(R.id.tv_download).performClick();
        final ListView panel = (ListView) a.findViewById(R.id.xlistView_download);
        waitUntil(() -> adapter(panel).getCount() == 2);
        ViewGroup rows = (ViewGroup) adapter(panel).getView(0, null, panel).findViewById(R.id.ll_content);
        rows.getChildAt(0).findViewById(R.id.icon_download).performClick();
        assertEquals("加入离线下载", toast());
        final DownloadInfo info = DownloadManager.getInstance().getAllTask().get(0);
        // The key begins with course 1, its title and 2 taken from the first video row; the
        // remaining fields are not checked.
        assertTrue(info.getTaskKey().startsWith("1<flag>信息化教学设计入门<flag>2<flag>"));
        waitUntil(() -> info.getState() == DownloadInfo.FINISH);
        // A second click on a finished video only reports 视频已存在.
        rows.getChildAt(0).findViewById(R.id.icon_download).performClick();
        assertEquals("视频已存在", toast());
        a.findViewById(R.id.tv_download_all).performClick();
        assertEquals("已加入离线下载列表", toast());
        // Download-all ends at two tasks, not three, so the video already queued is not added
        // again.
        waitUntil(() -> DownloadManager.getInstance().getAllTask().size() == 2);
        a.findViewById(R.id.tv_download_content).performClick();
        assertEquals(MyDownloadActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /**
     * The ViewPager's adapter is where the tests reach the tab fragments.
     */
    static OnlineDetailPagerAdapter pages(Activity a) {
        return (OnlineDetailPagerAdapter) ((ViewPager) a.findViewById(R.id.detail_viewpager)).getAdapter();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
