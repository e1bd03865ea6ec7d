/*
 * Drives the offline course's test screens under Robolectric against the test server's data for
 * offline 1 and paper 1. Each test sets a user with login, starts an activity from an intent,
 * waits for its load with waitUntil, clicks, and reads the intent the click started, starting the
 * next activity from it by hand. The paper helpers go in order: openPaper, then choose for each
 * question, then submit.
 */
package com.brabelio.tpw.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailTestListActivity;
import com.brabelio.tpw.activity.TestAnalysisActivity;
import com.brabelio.tpw.activity.TestDetailActivity;
import com.brabelio.tpw.activity.TestResultActivity;
import com.brabelio.tpw.activity.TestResultStudentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The test list, taking a test, the marked result, the analysis and the teacher's ranking. */
public class OfflineTestsTest extends ToolsTest {

    /**
     * For a student (role 1) the second of the two tests is locked and only shows a toast, while
     * the first starts the paper screen with paperId 1.
     */
    @Test
    public void lockedTestToastsAndOpenTestOpensForStudent() throws Exception {
        login(1, 1);
        OfflineDetailTestListActivity a = start(OfflineDetailTestListActivity.class, new Intent().putExtra("offlineId", "1"));
        ListView lv = (ListView) a.findViewById(R.id.xlv_student);
        waitUntil(() -> rows(lv) == 2);
        row(lv, 1).performClick();
        assertEquals("测验暂未解锁，请稍后", toast());
        row(lv, 0).performClick();
        Intent i = next(a);
        assertEquals(TestDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("paperId"));
    }

    /**
     * For a teacher (role 2) the same first row starts the result screen with the ranking instead
     * of the paper to answer.
     */
    @Test
    public void teacherSeesTheRanking() throws Exception {
        login(2, 2);
        OfflineDetailTestListActivity a = start(OfflineDetailTestListActivity.class, new Intent().putExtra("offlineId", "1"));
        ListView lv = (ListView) a.findViewById(R.id.xlv_student);
        waitUntil(() -> rows(lv) == 2);
        row(lv, 0).performClick();
        Intent i = next(a);
        assertEquals(TestResultActivity.class.getName(), i.getComponent().getClassName());
        TestResultActivity r = start(TestResultActivity.class, i);
        ListView ranking = (ListView) r.findViewById(R.id.xlistView_testresult);
        // The header values are read once ranking rows have arrived: paper 1 is worth 30 points
        // over three questions.
        waitUntil(() -> rows(ranking) > 0);
        assertEquals("总分值：30分", text(r, R.id.score_tvTest));
        assertEquals("共3道题", text(r, R.id.count_tvTest));
        assertEquals("信息化教学基础测验", text(r, R.id.title_tvTest));
    }

    /**
     * Waits for one pager item per question, so choose and submit can index list_vp_item 0 to 2.
     */
    private static TestDetailActivity openPaper() throws Exception {
        TestDetailActivity a = start(TestDetailActivity.class, new Intent().putExtra("offlineId", "1").putExtra("paperId", "1"));
        waitUntil(() -> a.list_vp_item.size() == 3);
        return a;
    }

    /**
     * option is the child position inside the page's options layout, 0 being the first option.
     */
    private static void choose(TestDetailActivity a, int page, int option) throws Exception {
        ViewPager vp = (ViewPager) a.findViewById(R.id.viewpager);
        vp.setCurrentItem(page, false);
        waitUntil(() -> true);
        ((LinearLayout) a.list_vp_item.get(page).findViewById(R.id.ll_options)).getChildAt(option).performClick();
    }

    /**
     * The submit button is on the last of the three pages, so the helper waits for three pager
     * children before clicking it.
     */
    private static void submit(TestDetailActivity a) throws Exception {
        ViewPager vp = (ViewPager) a.findViewById(R.id.viewpager);
        vp.setCurrentItem(2, false);
        waitUntil(() -> vp.getChildCount() == 3);
        a.list_vp_item.get(2).findViewById(R.id.tv_submit).performClick();
    }

    /**
     * Only one of three questions is answered, so submit asks for confirmation and counts the two
     * left open.
     */
    @Test
    public void unansweredQuestionsAreCountedBeforeSubmit() throws Exception {
        login(1, 1);
        TestDetailActivity a = openPaper();
        choose(a, 0, 0);
        submit(a);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertEquals("您还有2道题没答完，确定提交吗？",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void submittedAnswersAreMarkedAgainstTheKey() throws Exception {
        login(1, 1);
        TestDetailActivity a = openPaper();
        // first use: the guide shows until confirmed
        View guide = a.findViewById(R.id.rl_bg);
        assertEquals(View.VISIBLE, guide.getVisibility());
        a.findViewById(R.id.iv_sure_bg).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals("(1/3)", text(a, R.id.tv_title));

        choose(a, 0, 0);        // right
        choose(a, 1, 0);        // half of the key: wrong
        choose(a, 2, 0);        // right
        submit(a);
        // With every question answered no confirmation appears, and submitting closes the paper
        // screen and starts the student result.
        waitUntil(() -> a.isFinishing());
        Intent i = next(a);
        assertEquals(TestResultStudentActivity.class.getName(), i.getComponent().getClassName());

        TestResultStudentActivity r = start(TestResultStudentActivity.class, i);
        // Two of three answers are right, yet the answer count below still includes the wrong one.
        waitUntil(() -> text(r, R.id.tv_right_answer).startsWith("2"));
        assertEquals("3\n总题数", text(r, R.id.tv_question_sum));
        assertEquals("3\n答题数", text(r, R.id.tv_answer_count));
        r.findViewById(R.id.tv_check).performClick();
        Intent check = next(r);
        assertEquals(TestAnalysisActivity.class.getName(), check.getComponent().getClassName());

        TestAnalysisActivity an = start(TestAnalysisActivity.class, check);
        waitUntil(() -> an.list_vp_item.size() == 3);
        assertEquals("答案解析(1/3)", text(an, R.id.tv_title));
        // The key for question 2 lists both options, so choosing only the first was marked wrong.
        assertTrue(((TextView) an.list_vp_item.get(1).findViewById(R.id.tv_true_answer)).getText().toString().endsWith("A.、B."));
    }
}
