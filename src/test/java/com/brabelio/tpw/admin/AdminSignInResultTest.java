/*
 * Tests the administrator's sign-in result screen for training 1: the signed-in count, and
 * per-trainee rows with sign-in history and signing in on a trainee's behalf. It also covers
 * searching by name and exporting chosen classes and sessions to a spreadsheet that then appears
 * in the export history. Every test opens the screen through open(), which logs in and waits for
 * the totals line. Rows are read through row(), which returns views actually laid out in the list,
 * so later state changes are seen on that same view.
 */
package com.brabelio.tpw.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AdminExportActivity;
import com.brabelio.tpw.activity.AdminExportHistoryActivity;
import com.brabelio.tpw.activity.AdminExportResultActivity;
import com.brabelio.tpw.activity.AdminSignInResultActivity;
import com.brabelio.tpw.activity.FileDisplayActivity;
import com.brabelio.tpw.activity.SignInHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class AdminSignInResultTest extends AdminAppTest {

    /**
     * Waits until the sum label begins with its total prefix, the sign that the session's results
     * have loaded.
     */
    private static AdminSignInResultActivity open() throws Exception {
        loginAdmin();
        AdminSignInResultActivity a = start(AdminSignInResultActivity.class, new Intent().putExtra("offlineId", "1"));
        waitUntil(() -> text(a, R.id.sum_rb).startsWith("总人数："));
        return a;
    }

    /** The laid-out row of the trainee in the result list. */
    private static View row(ListView lv, String name) throws Exception {
        // A one-element array lets the polling lambda hand the found view out.
        View[] found = new View[1];
        waitUntil(() -> {
            // Idling the main looper for 20 ms on each poll lets the list lay out its children.
            // Only laid-out children are searched, so the returned view is the one the screen
            // later updates, unlike a detached view built by the adapter. If several rows match,
            // the last one wins.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < lv.getChildCount(); i++) {
                TextView tv = lv.getChildAt(i).findViewById(R.id.tv_name);
                if (tv != null && tv.getText().toString().equals(name)) found[0] = lv.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void showsTheSessionsSignInsAndSignsATraineeIn() throws Exception {
        AdminSignInResultActivity a = open();
        // The count is parsed after stripping its label prefix, e.g. "已签到：5" gives 5, and the wait
        // below then expects 6.
        int signed = Integer.parseInt(text(a, R.id.signin_rb).replace("已签到：", ""));
        View row = row(a.findViewById(R.id.xlistView_signinresult), "张同学");
        assertEquals("未签到", ((TextView) row.findViewById(R.id.tv_sigininstate)).getText().toString());
        row.findViewById(R.id.tv_history).performClick();
        assertEquals(SignInHistoryActivity.class.getName(), next(a).getComponent().getClassName());

        // Signing the trainee in must raise the count by one and change the state text on this
        // same row.
        row.findViewById(R.id.tv_daiqian).performClick();
        waitUntil(() -> text(a, R.id.signin_rb).equals("已签到：" + (signed + 1)));
        assertEquals("已签到", ((TextView) row.findViewById(R.id.tv_sigininstate)).getText().toString());
    }

    @Test
    public void emptySearchIsRefusedAndAFoundNameIsSignedIn() throws Exception {
        AdminSignInResultActivity a = open();
        // The search icon opens the search bar; tv_search then submits, and once results show its
        // label turns to cancel.
        a.findViewById(R.id.iv_search).performClick();
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", toast());
        ((EditText) a.findViewById(R.id.editText_search)).setText("刘");
        a.findViewById(R.id.tv_search).performClick();
        ListView found = a.findViewById(R.id.lv_search_result);
        waitUntil(() -> found.getAdapter().getCount() == 1);
        assertEquals("取消", text(a, R.id.tv_search));

        // signed in from the search result, the trainee counts as signed once the search is closed
        int signed = Integer.parseInt(text(a, R.id.signin_rb).replace("已签到：", ""));
        row(found, "刘同学").findViewById(R.id.tv_daiqian).performClick();
        waitUntil(() -> text(a, R.id.signin_rb).equals("已签到：" + (signed + 1)));
        // While results are showing, tv_search closes the search and returns to the main list,
        // where the row now reads signed in.
        a.findViewById(R.id.tv_search).performClick();
        View row = row(a.findViewById(R.id.xlistView_signinresult), "刘同学");
        assertEquals("已签到", ((TextView) row.findViewById(R.id.tv_sigininstate)).getText().toString());
    }

    @Test
    public void exportsTheChosenClassesAndSessionsToAnXlsKeptInTheHistory() throws Exception {
        AdminSignInResultActivity a = open();
        a.findViewById(R.id.tv_daochu).performClick();
        AdminExportActivity e = start(AdminExportActivity.class, next(a));
        // Write permission for storage is granted so the export gets past its permission check.
        shadowOf(e.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        e.findViewById(R.id.tv_daochu).performClick();
        // Export is refused until a class is chosen, and then again until the times are picked.
        assertEquals("请选择班级", toast());

        ((ViewGroup) e.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        e.findViewById(R.id.tv_daochu).performClick();
        assertEquals("请选择起始时间", toast());
        // Each time picker opens a dialog, and the first entry of its list is chosen.
        for (int id : new int[]{R.id.ll_time1, R.id.ll_time2}) {
            e.findViewById(id).performClick();
            ListView times = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
            times.getAdapter().getView(0, null, times).performClick();
        }
        e.findViewById(R.id.tv_daochu).performClick();
        Intent export = next(e);
        assertEquals(AdminExportResultActivity.class.getName(), export.getComponent().getClassName());
        assertEquals("一班", export.getStringExtra("classId_Name"));

        AdminExportResultActivity r = start(AdminExportResultActivity.class, export);
        // The result screen finishes itself and opens the file viewer with the written file's
        // path.
        waitUntil(r::isFinishing);
        Intent shown = next(r);
        assertEquals(FileDisplayActivity.class.getName(), shown.getComponent().getClassName());
        byte[] xls = Files.readAllBytes(new File(shown.getStringExtra("path")).toPath());
        // The first two bytes are compared with those a binary .xls workbook begins with.
        assertEquals((byte) 0xD0, xls[0]);
        assertEquals((byte) 0xCF, xls[1]);

        AdminExportHistoryActivity h = start(AdminExportHistoryActivity.class, new Intent().putExtra("offlineId", "1"));
        ListView lv = h.findViewById(R.id.lv);
        // The export history for training 1 now holds exactly this one file, and its row opens the
        // same path.
        assertEquals(1, lv.getAdapter().getCount());
        lv.getAdapter().getView(0, null, lv).performClick();
        assertEquals(shown.getStringExtra("path"), next(h).getStringExtra("path"));
        assertTrue(text(start(FileDisplayActivity.class, shown), R.id.tv_content).contains(".xls"));
    }
}
