/*
 * Checks the own sign-ups, trainings and record screens of user 1 against the test server's data.
 * Each test starts a list screen, waits for its asynchronously loaded rows and reads the texts of
 * a row; the first two then click row 0 and check the intent the screen starts. The sign-up detail
 * is also started from that intent to check its state and info texts.
 */
package com.brabelio.tpw.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.ArchivesActivity;
import com.brabelio.tpw.activity.MineCheckinActivity;
import com.brabelio.tpw.activity.MineCheckinDetailActivity;
import com.brabelio.tpw.activity.MineTrainActivity;
import com.brabelio.tpw.activity.OfflineDetailActivity;

import org.junit.Test;

/** My sign-ups with their detail, my trainings, the student record. */
public class MineTest extends ToolsTest {

    @Test
    public void signUpOpensItsDetail() throws Exception {
        login(1, 1);
        MineCheckinActivity a = start(MineCheckinActivity.class, new Intent());
        ListView lv = (ListView) a.findViewById(R.id.xlv);
        // At least two sign-ups, not an exact count; row 0 must be a successful one.
        waitUntil(() -> rows(lv) >= 2);
        android.view.View first = row(lv, 0);
        assertEquals("报名成功", ((TextView) first.findViewById(R.id.project_state)).getText().toString());
        first.performClick();
        Intent i = next(a);
        assertEquals(MineCheckinDetailActivity.class.getName(), i.getComponent().getClassName());
        MineCheckinDetailActivity d = start(MineCheckinDetailActivity.class, i);
        // The state is shown at once from the intent, while the info text loads later, hence the
        // wait before the contains checks.
        assertEquals("报名成功", text(d, R.id.tv_state));
        waitUntil(() -> text(d, R.id.tv_info).length() > 0);
        assertTrue(text(d, R.id.tv_info).contains("姓名：张同学"));
        assertTrue(text(d, R.id.tv_info).contains("培训内容：2026年骨干教师信息化教学能力提升培训"));
    }

    @Test
    public void trainingOpensItsDetail() throws Exception {
        login(1, 1);
        MineTrainActivity a = start(MineTrainActivity.class, new Intent());
        ListView lv = (ListView) a.findViewById(R.id.xlv);
        // Exactly two trainings; row 0 is the one whose name is checked.
        waitUntil(() -> rows(lv) == 2);
        android.view.View first = row(lv, 0);
        assertEquals("2026年骨干教师信息化教学能力提升培训", ((TextView) first.findViewById(R.id.train_name)).getText().toString());
        first.performClick();
        Intent i = next(a);
        assertEquals(OfflineDetailActivity.class.getName(), i.getComponent().getClassName());
        // The training id goes to the detail screen as the String "1".
        assertEquals("1", i.getStringExtra("offlineId"));
    }

    @Test
    public void recordShowsFinishedTrainings() throws Exception {
        login(1, 1);
        ArchivesActivity a = start(ArchivesActivity.class, new Intent());
        ListView lv = (ListView) a.findViewById(R.id.xlv);
        // Exactly one finished training is listed.
        waitUntil(() -> rows(lv) == 1);
        assertEquals("2026年新教师入职培训", ((TextView) row(lv, 0).findViewById(R.id.tv_title)).getText().toString());
        // tv1 and tv2 must read "1" and "2" once the list has loaded.
        assertEquals("1", text(a, R.id.tv1));
        assertEquals("2", text(a, R.id.tv2));
    }
}
