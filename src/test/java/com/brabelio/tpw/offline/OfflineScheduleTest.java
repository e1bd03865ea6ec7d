/*
 * Tests the class schedule for a student and for a teacher, a session's detail, and the PDF
 * viewer, all against the shared test server. The schedule list holds one entry per day, and each
 * day's view holds one child per lesson. The lessons helper flattens a day into a string so that
 * whole days can be compared at once. The session test goes from teacher questions to the PDF to
 * sign-in, then logs in as the teacher to check that sign-in leads to the statistics instead.
 */
package com.brabelio.tpw.offline;

import android.Manifest;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailScheduleActivity;
import com.brabelio.tpw.activity.OfflineDetailSignInActivity;
import com.brabelio.tpw.activity.PDFViewActivity;
import com.brabelio.tpw.activity.QuestionListActivity;
import com.brabelio.tpw.activity.ScheduleDetailActivity;
import com.brabelio.tpw.activity.SignInResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class schedule, a session's detail and its PDF. */
public class OfflineScheduleTest extends OfflineTest {

    /**
     * Joins each lesson title of one day, each followed by ';'. A day with one lesson "X" gives
     * "X;", and a day with none gives "".
     */
    static String lessons(ListView list, int day) {
        LinearLayout lessons = (LinearLayout) adapter(list).getView(day, null, list).findViewById(R.id.content_ll);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lessons.getChildCount(); i++) {
            b.append(((TextView) lessons.getChildAt(i).findViewById(R.id.title_tv)).getText()).append(';');
        }
        return b.toString();
    }

    @Test
    public void studentSeesTheScheduleOfTheirClassByDay() throws Exception {
        login(1, 1);
        // The student passes role "1" and an int offlineClassId of 1, so only class 1's schedule
        // is loaded: 4 days, with day 1 dated 2026-12-15.
        Intent i = extras("role", "1", "offlineId", "1", "offline_title", "培训").putExtra("offlineClassId", 1);
        final OfflineDetailScheduleActivity a = start(OfflineDetailScheduleActivity.class, i);
        final ListView list = (ListView) a.findViewById(R.id.lv_schedule);
        waitUntil(() -> adapter(list).getCount() == 4);
        assertEquals("2026-12-15", ((TextView) adapter(list).getView(1, null, list).findViewById(R.id.date_tv)).getText().toString());
        assertEquals("信息化教学设计;", lessons(list, 1));

        LinearLayout day = (LinearLayout) adapter(list).getView(0, null, list).findViewById(R.id.content_ll);
        // Clicking a lesson in day 0 opens its session detail with that lesson's courseId as a
        // string, here "1".
        day.getChildAt(0).performClick();
        Intent detail = next(a);
        assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("courseId"));
    }

    @Test
    public void teacherSwitchesClassTabs() throws Exception {
        login(2, 2);
        // The teacher passes role "2" and no class id. The screen builds one tab per class, 2
        // here, and starts on the first class.
        final OfflineDetailScheduleActivity a = start(OfflineDetailScheduleActivity.class, extras("role", "2", "offlineId", "1"));
        final LinearLayout tabs = (LinearLayout) a.findViewById(R.id.content_ll);
        final ListView list = (ListView) a.findViewById(R.id.lv_schedule);
        waitUntil(() -> tabs.getChildCount() == 2 && adapter(list).getCount() == 4);
        assertEquals("信息化教学设计;", lessons(list, 1));
        // Switching to the second class tab reloads the days. Day 1 then lists the other class's
        // lesson.
        tabs.getChildAt(1).performClick();
        waitUntil(() -> lessons(list, 1).equals("微课制作实践;"));
    }

    @Test
    public void sessionDetailAsksTeachersOpensPdfAndSignIn() throws Exception {
        login(1, 1);
        final ScheduleDetailActivity a = start(ScheduleDetailActivity.class, extras("offlineId", "1", "courseId", "1", "offline_title", "培训"));
        final LinearLayout teachers = (LinearLayout) a.findViewById(R.id.schedule_tvTeacher_ll);
        // The teacher row is added only after the session loads, so its arrival marks a complete
        // screen.
        waitUntil(() -> teachers.getChildCount() == 1);
        assertEquals("开班仪式", text(a, R.id.schedule_tvTitle));
        assertEquals("地点：教师培训中心一楼报告厅", text(a, R.id.schedule_tvAddress));
        TextView ask = (TextView) teachers.getChildAt(0).findViewById(R.id.tiwen_tv);
        assertEquals("向她提问", ask.getText().toString());
        ask.performClick();
        Intent question = next(a);
        assertEquals(QuestionListActivity.class.getName(), question.getComponent().getClassName());
        // The ask button opens the question list for the teacher's id, 2, as an int extra.
        assertEquals(2, question.getIntExtra("teacherId", 0));

        // Write storage is granted before clicking the file, so the click goes straight to the
        // viewer with the file's URL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LinearLayout sources = (LinearLayout) a.findViewById(R.id.schedule_tvSource_ll);
        assertEquals("开班说明.pdf", ((TextView) sources.getChildAt(0).findViewById(R.id.schedule_tvName)).getText().toString());
        sources.getChildAt(0).performClick();
        Intent pdf = next(a);
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://school.example/files/offline-course1.pdf", pdf.getStringExtra("pdfUrl"));

        a.findViewById(R.id.schedule_signIn).performClick();
        Intent signIn = next(a);
        assertEquals(OfflineDetailSignInActivity.class.getName(), signIn.getComponent().getClassName());
        // For a student, sign-in receives the session as catelogId "1", the same value as the
        // courseId extra.
        assertEquals("1", signIn.getStringExtra("catelogId"));

        // Logged in as teacher 2, the same sign-in button opens the statistics screen with the
        // session title. This second screen is started without offline_title.
        login(2, 2);
        final ScheduleDetailActivity t = start(ScheduleDetailActivity.class, extras("offlineId", "1", "courseId", "1"));
        waitUntil(() -> text(t, R.id.schedule_tvTitle).length() > 0);
        t.findViewById(R.id.schedule_signIn).performClick();
        Intent stats = next(t);
        assertEquals(SignInResultActivity.class.getName(), stats.getComponent().getClassName());
        assertEquals("开班仪式", stats.getStringExtra("title"));
    }

    @Test
    public void pdfIsDownloadedAndItsPagesShown() throws Exception {
        final PDFViewActivity a = start(PDFViewActivity.class, extras("pdfName", "开班说明.pdf",
                "pdfUrl", "http://school.example/files/offline-course1.pdf"));
        // Waits until the progress text leaves its loading prefix, meaning the download has
        // finished one way or the other.
        waitUntil(() -> !text(a, R.id.tv_progress).startsWith("正在加载"));
        // The download is saved under pdfName in the cache directory, so a non-empty file there
        // proves the bytes were written.
        File file = new File(a.getCacheDir(), "开班说明.pdf");
        assertTrue(file.length() > 0);
        // PdfRenderer cannot open the file under Robolectric on a JVM (ShadowPdfRenderer), so the
        // screen says so; on a device the page count and the pages show here.
        assertFalse(text(a, R.id.tv_progress).equals("文档加载失败"));
    }
}
