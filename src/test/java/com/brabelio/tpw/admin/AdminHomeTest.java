/*
 * Exercises the administrator home screen after a stored admin login: its list of trainings,
 * paging, opening a training's detail, the side menu with logout, and the two ways the screen
 * closes. Each test starts a fresh screen and waits on the list adapter or the main looper
 * wherever data arrives asynchronously.
 */
package com.brabelio.tpw.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AdminActivity2;
import com.brabelio.tpw.activity.AdminOfflineDetailActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.util.GMZSharedPreference;

import org.junit.Test;

import java.time.Duration;

public class AdminHomeTest extends AdminAppTest {

    @Test
    public void listsTheAdminsTrainingsPagesToTheEndAndOpensOne() throws Exception {
        loginAdmin();
        AdminActivity2 home = start(AdminActivity2.class, new Intent());
        ListView lv = home.findViewById(R.id.content_xlv);
        // Two trainings are expected for the admin; row 0 is built detached through the adapter so
        // its texts can be read and it can be clicked.
        waitUntil(() -> adapter(lv).getCount() == 2);
        View row = adapter(lv).getView(0, null, lv);
        assertEquals("2027年班主任工作能力专题培训", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("地点：北京市东城区", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());

        // The footer count is noted first, because reaching the end of the pages shows up as an
        // extra footer view. The row count stays at 2, so the next page adds nothing.
        int footers = lv.getFooterViewsCount();
        home.onLoadMore();
        // Advances the main looper's clock by 1.6 seconds so that delayed work posted by
        // onLoadMore runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil(() -> lv.getFooterViewsCount() > footers);
        assertEquals(2, adapter(lv).getCount());

        row.performClick();
        Intent detail = next(home);
        assertEquals(AdminOfflineDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is training 2, and the intent carries its end state.
        assertEquals("2", detail.getStringExtra("offlineId"));
        assertEquals("C002_003", detail.getStringExtra("endstate"));
    }

    @Test
    public void menuShowsTheAdminAndLogsOut() {
        loginAdmin();
        AdminActivity2 home = start(AdminActivity2.class, new Intent());
        assertEquals("王管理员", text(home, R.id.tv_name));
        assertEquals("13800000003", text(home, R.id.tv_phone));
        // Logging out opens the role choice screen, resets the stored user id to 0 and finishes
        // home.
        home.findViewById(R.id.iv_out).performClick();
        assertEquals(SelectCharacterActivity.class.getName(), next(home).getComponent().getClassName());
        assertEquals(0, GMZSharedPreference.getUserId(app()));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceOrTheExitBroadcastCloses() {
        loginAdmin();
        AdminActivity2 home = start(AdminActivity2.class, new Intent());
        // The first back only shows the exit toast; the second back finishes the screen.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit), toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        AdminActivity2 other = start(AdminActivity2.class, new Intent());
        // A second instance closes on the "action.exit" broadcast once the main looper has been
        // idled to deliver it.
        other.sendBroadcast(new Intent("action.exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }
}
