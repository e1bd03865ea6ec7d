/*
 * Drives the online course browsing screens through their UI and checks what they show against the
 * data the server returns. Each test starts an activity, waits for its asynchronous load to fill a
 * list, and clicks rows, sort options or filter chips. It then reads either the refreshed rows or
 * the Intent the screen launched. The filter tests share one layout: a filter list whose sections
 * hold chip rows, with the confirm button among the list's extra views. Project 3 has three
 * courses and project 99 has none.
 */
package com.brabelio.tpw.online;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AllCategoryActivity;
import com.brabelio.tpw.activity.CourseListActivity;
import com.brabelio.tpw.activity.OnlineDetailActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** All categories, and the course list with its sort, filters, paging and empty result. */
public class CourseListTest extends OnlineTestBase {

    /**
     * Walks the category tree. One top-level section appears, and clicking its title row fills its
     * third-level list with two entries. The second entry opens the course list for project 4.
     */
    @Test
    public void categoryLevelsOpenTheCourseList() throws Exception {
        AllCategoryActivity a = start(AllCategoryActivity.class, new Intent());
        final LinearLayout sections = (LinearLayout) a.findViewById(R.id.scroll_ll);
        waitUntil(() -> sections.getChildCount() == 1);
        View first = sections.getChildAt(0);
        assertEquals("中小学", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.rl_title).performClick();
        final ListView third = (ListView) first.findViewById(R.id.lv_category);
        // The third-level list gets an adapter only after the title click, so the wait checks for
        // null before counting.
        waitUntil(() -> third.getAdapter() != null && third.getAdapter().getCount() == 2);
        assertEquals("教学能力", ((TextView) first.findViewById(R.id.rb1)).getText().toString());
        third.getAdapter().getView(1, null, third).performClick();
        Intent next = next(a);
        assertEquals(CourseListActivity.class.getName(), next.getComponent().getClassName());
        // The project id travels as a String extra, so "4" is compared as text.
        assertEquals("4", next.getStringExtra("projectId"));
    }

    /**
     * Runs sort, filter and paging in turn on project 3. The default order puts 微课设计与制作 first,
     * sorting by 最热 puts 信息化教学设计入门 first, and the duration filter leaves one course.
     */
    @Test
    public void sortFilterAndPaging() throws Exception {
        CourseListActivity a = start(CourseListActivity.class, new Intent().putExtra("projectId", "3"));
        final ListView list = (ListView) a.findViewById(R.id.xlistView_courselist);
        waitUntil(() -> adapter(list).getCount() == 3);
        assertEquals("微课设计与制作", title(list, 0));
        // 最热: the most learners first
        a.findViewById(R.id.paixu_rl).performClick();
        ((ViewGroup) a.findViewById(R.id.ll_paixu)).getChildAt(1).performClick();
        // The sort reloads asynchronously, so the test waits for the new first title instead of
        // asserting at once.
        waitUntil(() -> "信息化教学设计入门".equals(title(list, 0)));
        // 时长 "1小时以上", then 确定
        a.findViewById(R.id.shaixuan_rl).performClick();
        ListView filters = (ListView) a.findViewById(R.id.lv_shaixuan);
        // Section 5 of the filter list holds the duration chips, and its chip row only exists once
        // the section's data is there.
        waitUntil(() -> adapter(filters).getView(5, null, filters).findViewById(R.id.flowlayout_content) != null);
        // The filter list has header or footer views, so the confirm button is reached through the
        // HeaderViewListAdapter. Its positions count those extra views, and position 6 holds
        // tv_sure.
        View durations = adapter(filters).getView(5, null, filters);
        ((ViewGroup) durations.findViewById(R.id.flowlayout_content)).getChildAt(1).performClick();
        ((HeaderViewListAdapter) filters.getAdapter()).getView(6, null, filters).findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> adapter(list).getCount() == 1);
        assertEquals("微课设计与制作", title(list, 0));
        // the next page is past the end: the "no more" row
        a.onLoadMore();
        // onLoadMore asks for a page past the single result. Idling the main looper 1.6 s lets the
        // delayed main-thread work run before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The count goes from 1 to 2 because the "no more" row is appended, not a second course.
        waitUntil(() -> adapter(list).getCount() == 2);
        // rl_nodata stays GONE, because a short last page is not the empty state.
        assertEquals(View.GONE, a.findViewById(R.id.rl_nodata).getVisibility());
        adapter(list).getView(0, null, list).performClick();
        assertEquals(OnlineDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** 难度级别 (初级) and 年级段 (低年级) each drop the course that has the other value. */
    @Test
    public void difficultyAndGradeFilterTheCourses() throws Exception {
        CourseListActivity a = start(CourseListActivity.class, new Intent().putExtra("projectId", "3"));
        final ListView list = (ListView) a.findViewById(R.id.xlistView_courselist);
        waitUntil(() -> adapter(list).getCount() == 3);
        a.findViewById(R.id.shaixuan_rl).performClick();
        ListView filters = (ListView) a.findViewById(R.id.lv_shaixuan);
        waitUntil(() -> adapter(filters).getView(1, null, filters).findViewById(R.id.flowlayout_content) != null);
        // Sections 1 and 3 each get their first chip selected before a single confirm, so both
        // filters apply in the same reload.
        for (int section : new int[]{1, 3}) {
            View chips = adapter(filters).getView(section, null, filters);
            ((ViewGroup) chips.findViewById(R.id.flowlayout_content)).getChildAt(0).performClick();
        }
        ((HeaderViewListAdapter) filters.getAdapter()).getView(6, null, filters).findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> adapter(list).getCount() == 1);
        assertEquals("VR实验室安全", title(list, 0));
    }

    /** 中学 matches none of the project's courses: the list empties and lays out. */
    @Test
    public void aFilterNoCourseMatchesEmptiesTheList() throws Exception {
        CourseListActivity a = start(CourseListActivity.class, new Intent().putExtra("projectId", "3"));
        final ListView list = (ListView) a.findViewById(R.id.xlistView_courselist);
        waitUntil(() -> adapter(list).getCount() == 3);
        a.findViewById(R.id.shaixuan_rl).performClick();
        ListView filters = (ListView) a.findViewById(R.id.lv_shaixuan);
        waitUntil(() -> adapter(filters).getView(2, null, filters).findViewById(R.id.flowlayout_content) != null);
        // Chip 1 of section 2 is 中学, which none of project 3's courses carries.
        View levels = adapter(filters).getView(2, null, filters);
        ((ViewGroup) levels.findViewById(R.id.flowlayout_content)).getChildAt(1).performClick();
        ((HeaderViewListAdapter) filters.getAdapter()).getView(6, null, filters).findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "无数据".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // ListView.getCount includes header and footer views, so subtracting both leaves only the
        // course rows, which must be zero. The 1.6 s idle before it lets the list lay out.
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void noCoursesShowsNoData() throws Exception {
        // Project 99 has no courses, so the first load alone yields the 无数据 toast.
        start(CourseListActivity.class, new Intent().putExtra("projectId", "99"));
        waitUntil(() -> "无数据".equals(toast()));
    }

    /**
     * Builds a fresh row view for position i from the adapter and reads its tv_title. This works
     * even when the row is not on screen.
     */
    private static String title(ListView list, int i) {
        return ((TextView) adapter(list).getView(i, null, list).findViewById(R.id.tv_title)).getText().toString();
    }
}
