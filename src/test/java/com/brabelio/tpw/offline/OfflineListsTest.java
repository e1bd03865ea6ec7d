/*
 * Tests each list screen reached from a training's detail against the shared test server: sign-in
 * statistics, the unsigned-only fragment, related trainings, notices, classmates and feelings.
 * Each test starts a screen with offlineId (and courseId where needed), waits until the list
 * adapter holds the expected row count, then reads row views built straight from the adapter.
 * Click tests check the Intent the screen started, or start that screen with it. The follow test
 * also changes the follows table and checks the change through record.
 */
package com.brabelio.tpw.offline;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.activity.OfflineDetailCourseActivity;
import com.brabelio.tpw.activity.OfflineDetailFeelingsActivity;
import com.brabelio.tpw.activity.OfflineDetailFeelingsDetailActivity;
import com.brabelio.tpw.activity.OfflineDetailNoticeActivity;
import com.brabelio.tpw.activity.OfflineDetailNoticeBoardActivity;
import com.brabelio.tpw.activity.OfflineDetailStudentActivity;
import com.brabelio.tpw.activity.SignInResultActivity;
import com.brabelio.tpw.activity.TheyActivity;
import com.brabelio.tpw.fragment.SignInResultUnsigninFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The training's lists: sign-in statistics, related trainings, notices, classmates, feelings. */
public class OfflineListsTest extends OfflineTest {

    /**
     * Builds the view for one adapter position and returns the text of one child, so row contents
     * are read without layout.
     */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) adapter(list).getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void signInStatisticsCountAndSplitTheTrainees() throws Exception {
        login(2, 2);
        final SignInResultActivity a = start(SignInResultActivity.class, extras("offlineId", "1", "courseId", "1", "title", "开班仪式"));
        final ListView list = (ListView) a.findViewById(R.id.xlistView_signinresult);
        // Training 1, session 1 has 2 trainees, 1 signed in and 1 not. The summary texts must
        // match those counts.
        waitUntil(() -> adapter(list).getCount() == 2);
        assertEquals("总人数：2", text(a, R.id.sum_rb));
        assertEquals("已签到：1", text(a, R.id.signin_rb));
        assertEquals("未签到：1", text(a, R.id.unsignin_rb));
        // Clicking the unsigned tab narrows the same list to the one unsigned trainee. The row
        // shows that trainee's name and an unsigned status in place of a date.
        a.findViewById(R.id.unsignin_rl).performClick();
        assertEquals(1, adapter(list).getCount());
        assertEquals("刘同学", rowText(list, 0, R.id.comment_name));
        assertEquals("未签到", rowText(list, 0, R.id.comment_date));
    }

    @Test
    public void unsignedFragmentListsOnlyTheUnsigned() throws Exception {
        // The activity is only a host and is set up without extras. The fragment gets the training
        // and session ids from newInstance instead.
        AppCompatActivity host = Robolectric.setupActivity(SignInResultActivity.class);
        SignInResultUnsigninFragment f = SignInResultUnsigninFragment.newInstance("1", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The fragment's root view is the ListView itself, so it is cast directly.
        final ListView list = (ListView) f.getView();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("刘同学", rowText(list, 0, R.id.comment_name));
    }

    @Test
    public void relatedTrainingOpensItsDetail() throws Exception {
        // No login is made here. The related list for training 1 loads without an account.
        final OfflineDetailCourseActivity a = start(OfflineDetailCourseActivity.class, extras("offlineId", "1"));
        final ListView list = (ListView) a.findViewById(R.id.xlv_student);
        waitUntil(() -> adapter(list).getCount() == 1);
        assertEquals("2027年班主任工作能力专题培训", rowText(list, 0, R.id.tv_title));
        clickRow(list, 0);
        Intent i = next(a);
        assertEquals(OfflineDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("offlineId"));
        // The related training 2 carries the "C002_003" endstate, the same one the detail tests
        // use for the apply case.
        assertEquals("C002_003", i.getStringExtra("endstate"));
    }

    @Test
    public void noticeOpensTheNoticeBoard() throws Exception {
        final OfflineDetailNoticeActivity a = start(OfflineDetailNoticeActivity.class, extras("offlineId", "1"));
        final ListView list = (ListView) a.findViewById(R.id.xlv_student);
        waitUntil(() -> adapter(list).getCount() == 2);
        assertEquals("课堂观摩地点调整", rowText(list, 0, R.id.tv_title));
        clickRow(list, 0);
        Intent i = next(a);
        // The notice id goes on as an int extra, 2 for the first row. The board screen is then
        // started with that Intent to load the notice's title and body.
        assertEquals(2, i.getIntExtra("noticeId", 0));
        final OfflineDetailNoticeBoardActivity board = start(OfflineDetailNoticeBoardActivity.class, i);
        waitUntil(() -> text(board, R.id.tv_notice_title).equals("课堂观摩地点调整"));
        // trim removes surrounding whitespace the body view may carry, so only the notice text is
        // compared.
        assertEquals("12月22日的观摩课改在北京市第一中学进行。", text(board, R.id.tv_notice_content).trim());
    }

    @Test
    public void classmatesAreFollowedUnfollowedAndOpened() throws Exception {
        login(1, 1);
        final OfflineDetailStudentActivity a = start(OfflineDetailStudentActivity.class, extras("offlineId", "1"));
        final ListView list = (ListView) a.findViewById(R.id.xlv_student);
        waitUntil(() -> adapter(list).getCount() == 1);
        View row = adapter(list).getView(0, null, list);
        assertEquals("刘同学", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The first click creates a follows row for user 1 following user 4. The wait checks the
        // store, not the icon.
        row.findViewById(R.id.iv_attention).performClick();
        waitUntil(() -> record("follows", "uid", 1, "followUserId", 4) != null);
        // The second click is made only once the icon is clickable again. It must then remove the
        // follows row, which leaves the store as it was.
        waitUntil(() -> row.findViewById(R.id.iv_attention).isClickable());
        row.findViewById(R.id.iv_attention).performClick();
        waitUntil(() -> record("follows", "uid", 1, "followUserId", 4) == null);

        // Clicking the name area opens the classmate's page with followUserId 4.
        row.findViewById(R.id.ll_name).performClick();
        Intent they = next(a);
        assertEquals(TheyActivity.class.getName(), they.getComponent().getClassName());
        assertEquals(4, they.getIntExtra("followUserId", 0));
    }

    @Test
    public void feelingsListThePublishedAndOpenOne() throws Exception {
        // Training 3 has one published feeling. Clicking it passes title, author, date and body as
        // string extras, so the detail screen needs no request of its own.
        final OfflineDetailFeelingsActivity a = start(OfflineDetailFeelingsActivity.class, extras("offlineId", "3"));
        final ListView list = (ListView) a.findViewById(R.id.xlv_student);
        waitUntil(() -> adapter(list).getCount() == 1);
        clickRow(list, 0);
        Intent i = next(a);
        assertEquals(OfflineDetailFeelingsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("入职培训心得", i.getStringExtra("title"));
        assertEquals("张同学", i.getStringExtra("author"));
        assertEquals("2026-09-06", i.getStringExtra("time"));
        assertNotNull(i.getStringExtra("feeling"));
    }
}
