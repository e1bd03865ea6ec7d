/*
 * Exercises the admin check-in flow for offline training 1. One path types a six-digit code into
 * the code input screen, another feeds a trainee's QR text to the capture fragment, and the report
 * result screen shows the trainee and assigns or changes their class. Each flow reads the next
 * started intent and, where it matters, the offlineCheckins or offlineJoins rows the server
 * changed in the store.
 */
package com.brabelio.tpw.admin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AdminCodeInputActivity;
import com.brabelio.tpw.activity.AdminReportResultActivity;
import com.brabelio.tpw.activity.QRCodeActivity;
import com.brabelio.tpw.server.Store;
import com.brabelio.tpw.widget.CheckCodeEditText;
import com.brabelio.tpw.widget.code.CaptureFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdminCheckinTest extends AdminAppTest {

    private static AdminCodeInputActivity typed(String code) {
        // Builds the input screen for offline training 1 and writes the whole code into the
        // EditText that is child 1 of the code view.
        AdminCodeInputActivity a = start(AdminCodeInputActivity.class, new Intent().putExtra("offlineId", "1"));
        ((EditText) ((CheckCodeEditText) a.findViewById(R.id.checkcode_view)).getChildAt(1)).setText(code);
        return a;
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        AdminCodeInputActivity a = typed("000000");
        a.findViewById(R.id.tv_sure).performClick();
        // The check is answered asynchronously, so the test waits for the refusal toast instead of
        // reading it at once.
        waitUntil(() -> "报到失败，请检查数字码".equals(toast()));
    }

    @Test
    public void codeChecksTheTraineeInAndOpensTheirResult() throws Exception {
        // In the server's data, this code belongs to user 1, whose result screen opens after the
        // screen finishes.
        AdminCodeInputActivity a = typed("135790");
        a.findViewById(R.id.tv_sure).performClick();
        waitUntil(a::isFinishing);
        Intent result = next(a);
        assertEquals(AdminReportResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("userId"));
        // Check-in row 1 now has checkinState 1, which shows the server recorded the check-in.
        assertEquals(1, Store.num(server.store().get("offlineCheckins", 1), "checkinState"));

        AdminReportResultActivity r = start(AdminReportResultActivity.class, result);
        waitUntil(() -> text(r, R.id.tv_name).equals("张同学"));
        assertEquals("报到验码", text(r, R.id.tv_title));
    }

    @Test
    public void scanningATraineesCodeOpensTheirResultAndManualEntryIsOffered() throws Exception {
        QRCodeActivity q = start(QRCodeActivity.class, new Intent().putExtra("offlineId", "1"));
        CaptureFragment scanner = (CaptureFragment) q.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // Calls handleDecode directly with the decoded text, so no camera frames are needed; the
        // raw bytes, points and second argument are null.
        scanner.handleDecode(new Result("246801", null, null, BarcodeFormat.QR_CODE), null);
        waitUntil(q::isFinishing);
        Intent result = next(q);
        assertEquals(AdminReportResultActivity.class.getName(), result.getComponent().getClassName());
        // The scanned code belongs to user 4.
        assertEquals("4", result.getStringExtra("userId"));

        QRCodeActivity manual = start(QRCodeActivity.class, new Intent().putExtra("offlineId", "1"));
        manual.findViewById(R.id.tv_shouxie).performClick();
        // Manual entry opens the code input and passes the offline id on.
        assertEquals("1", next(manual).getStringExtra("offlineId"));
    }

    /** A trainee without a class is put in one, then moved to the other. */
    @Test
    public void reportResultPutsTheTraineeInAClassAndMovesThem() throws Exception {
        JsonObject join = server.store().get("offlineJoins", 2);
        // Class id 0 marks the trainee as not in a class; the store row is edited directly before
        // the screen loads it.
        join.addProperty("classId", 0);
        AdminReportResultActivity r = start(AdminReportResultActivity.class,
                new Intent().putExtra("userId", "4").putExtra("offlineId", "1"));
        waitUntil(() -> text(r, R.id.tv_name).equals("刘同学"));
        // Row 0 of the dialog is the first class and row 1 the second; each change is waited for
        // through the class label.
        divide(r, 0);
        waitUntil(() -> text(r, R.id.tv_class).equals("一班"));
        divide(r, 1);
        waitUntil(() -> text(r, R.id.tv_class).equals("二班"));
        // The join row itself now holds class id 2, which shows the move reached the server.
        assertEquals(2, Store.num(join, "classId"));
    }

    private static void divide(AdminReportResultActivity r, int row) throws Exception {
        // Reset so that the wait below sees only the dialog this click opens, not the one from a
        // previous call.
        ShadowDialog.reset();
        r.findViewById(R.id.tv_fenban).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // getView builds the row and clicks it to select it; tv2 then confirms the selection.
        lv.getAdapter().getView(row, null, lv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv2).performClick();
    }
}
