/*
 * Hosts the online home fragment in a bare FragmentActivity and checks its banner pager, its
 * category tiles and its four section rows, then refreshes. Each click is followed by next(host)
 * to read the Intent the fragment launched through its host. A refresh after a change to the
 * server's store shows that the sections are reloaded.
 */
package com.brabelio.tpw.online;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AllCategoryActivity;
import com.brabelio.tpw.activity.CourseListActivity;
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.activity.OnlineHtmlDetailActivity2;
import com.brabelio.tpw.activity.VrListActivity;
import com.brabelio.tpw.fragment.OnlineFragment;
import com.brabelio.tpw.utovr.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The online home tab in a plain host: banner, tiles, the four sections opening their screens, refresh. */
public class OnlineFragmentTest extends OnlineTestBase {

    @Test
    public void homeShowsSectionsAndOpensTheirScreens() throws Exception {
        // commitNow attaches the fragment at once, so fields such as xlistViewOnline are set
        // before they are read.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final OnlineFragment f = new OnlineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        final ListView list = f.xlistViewOnline;
        // iv_onloading going GONE marks the end of the first load.
        waitUntil(() -> f.iv_onloading.getVisibility() == View.GONE);

        // 3 banners: the pager; 2 tiles from the server, the other two read "全部"
        assertEquals(View.VISIBLE, f.vpOnline.getVisibility());
        // instantiateItem builds banner 2 directly so its image can be clicked; it links to a web
        // page.
        View link = (View) f.vpOnline.getAdapter().instantiateItem(f.vpOnline, 2);
        link.findViewById(R.id.vpager_image).performClick();
        Intent page = next(host);
        assertEquals(OnlineHtmlDetailActivity2.class.getName(), page.getComponent().getClassName());
        assertEquals("http://portal.example/guide.html", page.getStringExtra("url"));
        assertEquals("信息技术", f.zuqiu_tv.getText().toString());
        // Only two tiles come from the server, so this later tile falls back to 全部.
        assertEquals("全部", f.paiqiu_tv.getText().toString());
        f.rl_lanqiu.performClick();
        Intent tile = next(host);
        assertEquals(CourseListActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals("4", tile.getStringExtra("projectId"));
        f.rl_all.performClick();
        assertEquals(AllCategoryActivity.class.getName(), next(host).getComponent().getClassName());

        // sections live, commend, vr, hot
        assertEquals(4, adapter(list).getCount());
        // Rows 0 to 3 are live, commend, vr and hot, in the list's order.
        View live = row(list, 0), commend = row(list, 1), vr = row(list, 2);
        assertEquals("直播课程", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        live.findViewById(R.id.tv_more).performClick();
        assertEquals("com.brabelio.tpw.activity.LiveListActivity", next(host).getComponent().getClassName());
        vr.findViewById(R.id.tv_more).performClick();
        assertEquals(VrListActivity.class.getName(), next(host).getComponent().getClassName());
        child(commend, 0).performClick();
        Intent course = next(host);
        assertEquals(OnlineDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("onlineId"));
        // A VR course opens the VR PlayerActivity with its onlineId instead of the regular detail.
        child(vr, 0).performClick();
        Intent vrCourse = next(host);
        assertEquals(PlayerActivity.class.getName(), vrCourse.getComponent().getClassName());
        assertEquals("5", vrCourse.getStringExtra("onlineId"));
        assertNotNull(withText(child(row(list, 3), 0), "师德修养十讲"));

        // pull to refresh reloads the sections
        server.store().get("onlines", 5).addProperty("count", 500);
        // After course 5's count is raised to 500, onRefresh and a 1.6 s idle reload the sections.
        // The hot row's first entry then becomes VR地理：走进地球.
        f.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil(() -> withText(child(row(list, 3), 0), "VR地理：走进地球") != null);
        // Setting the count back to 40 returns the store entry to its earlier value for later
        // tests.
        server.store().get("onlines", 5).addProperty("count", 40);
    }

    private static View child(View section, int i) {
        return ((ViewGroup) section.findViewById(R.id.ll_content)).getChildAt(i);
    }
}
