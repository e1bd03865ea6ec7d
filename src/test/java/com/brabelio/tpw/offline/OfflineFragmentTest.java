/*
 * A host FragmentActivity is set up with the training list fragment, and the test waits for the
 * list, filter and category adapters to load from the test server. It then covers the newest-first
 * order, a load-more past the end, the ended filter and a row click. Time is pushed forward on the
 * main Looper so that delayed work from load-more runs.
 */
package com.brabelio.tpw.offline;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.fragment.OfflineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list of all trainings: newest first, a filter, a row opening the detail. */
public class OfflineFragmentTest extends OfflineTest {

    /**
     * Builds the row view for one position and reads its name text, so titles can be checked
     * without the ListView laying out.
     */
    static String title(ListView list, int position) {
        return ((TextView) adapter(list).getView(position, null, list).findViewById(R.id.offline_name)).getText().toString();
    }

    @Test
    public void listsFiltersAndOpensTrainings() throws Exception {
        final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        OfflineFragment f = new OfflineFragment();
        // commitNow attaches the fragment at once, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        final View root = f.getView();
        final ListView list = (ListView) root.findViewById(R.id.xlistView_offline);
        final ListView filters = (ListView) root.findViewById(R.id.lv_shaixuan);
        // Three trainings, three filter groups and one category all arrive asynchronously, so all
        // three counts are awaited together.
        waitUntil(() -> adapter(list).getCount() == 3 && adapter(filters).getCount() == 3
                && adapter((ListView) root.findViewById(R.id.lv_fenlei_left)).getCount() == 1);
        assertEquals("2027年班主任工作能力专题培训", title(list, 0));

        // pulling up past the last training: the list lays out with the "no more" row
        f.onLoadMore();
        // Advances the main Looper clock by 1.6 s so that posted, delayed load-more work runs. The
        // adapter then holds 4 entries: the 3 trainings plus one more row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil(() -> adapter(list).getCount() == 4);
        // A further 100 ms lets the list lay out. Subtracting header and footer views from the
        // ListView count must then leave the adapter's 4 entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        root.findViewById(R.id.shaixuan_rl).performClick();
        assertTrue(filters.isShown());
        ViewGroup chips = null;
        // Scans up to the three filter groups for the ended chip and clicks it. The outer loop
        // stops after the group where it was found.
        for (int i = 0; i < 3 && chips == null; i++) {
            ViewGroup row = (ViewGroup) adapter(filters).getView(i, null, filters).findViewById(R.id.flowlayout_content);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (((TextView) row.getChildAt(c).findViewById(R.id.tv_title)).getText().toString().equals("已结束")) {
                    row.getChildAt(c).performClick();
                    chips = row;
                }
            }
        }
        // The filter only applies on confirm. Afterwards just training 3, the one ended training,
        // is left.
        root.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> adapter(list).getCount() == 1 && title(list, 0).equals("2026年新教师入职培训"));

        adapter(list).getView(0, null, list).performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(OfflineDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("offlineId"));
        // The row hands its endstate code on to the detail screen. "C002_002" is the code that the
        // detail tests use for the ended training.
        assertEquals("C002_002", i.getStringExtra("endstate"));
    }
}
