/*
 * Drives check-in by scanning, the check-in info screen, the own QR code and the check-in list
 * against the test server. scan opens the scanner screen, hands a decoded text straight to its
 * CaptureFragment and returns the intent the screen starts as it finishes. checkIn grants location
 * and phone permissions, starts the info screen, only then writes a location fix into
 * MyApplication through locate, and presses check, so the fix arrives while the screen is already
 * open. badge identifies a row's state icon by the resource id its drawable was created from.
 */
package com.brabelio.tpw.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.CheckinFailedActivity;
import com.brabelio.tpw.activity.CheckinInfoActivity;
import com.brabelio.tpw.activity.CheckinQRCodeActivity;
import com.brabelio.tpw.activity.CheckinSuccessActivity;
import com.brabelio.tpw.activity.QRReportActivity;
import com.brabelio.tpw.activity.QRReportListActivity;
import com.brabelio.tpw.bean.SweepCodeForUserBean;
import com.brabelio.tpw.global.MyApplication;
import com.brabelio.tpw.widget.code.CaptureFragment;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Scanning to check in, the check-in list and the own check-in QR code. */
public class CheckinTest extends ToolsTest {

    /** A location fix as AMap delivers it to the application. */
    private static void locate(double lng, double lat) throws Exception {
        // A location built by hand with provider "gps", the given coordinates and a fixed address.
        AMapLocation loc = new AMapLocation("gps");
        loc.setLongitude(lng);
        loc.setLatitude(lat);
        loc.setAddress("北京市海淀区学院路37号");
        // Three fields are set: the location object, plus jingdu set to lng and weidu set to lat,
        // so all three hold the same fix.
        Object[][] fields = {{"mAMapLocation", loc}, {"jingdu", lng}, {"weidu", lat}};
        for (Object[] f : fields) {
            Field field = MyApplication.class.getDeclaredField((String) f[0]);
            // setAccessible lets the reflective write work whatever the field's access modifier.
            field.setAccessible(true);
            // The fields are written on the static MyApplication.application instance.
            field.set(MyApplication.application, f[1]);
        }
    }

    private static Intent scan(String text) throws Exception {
        CheckinQRCodeActivity a = start(CheckinQRCodeActivity.class, new Intent());
        CaptureFragment f = (CaptureFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // The decode is called directly with a Result that has no raw bytes or result points, so
        // no camera is involved.
        f.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        // The scanner finishes after handling the code; next then gives the intent it started.
        waitUntil(() -> a.isFinishing());
        return next(a);
    }

    /** Checks in at the place of the fix that arrives while the screen is open. */
    private static Activity checkIn(Intent info, double lng, double lat) throws Exception {
        shadowOf(MyApplication.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CheckinInfoActivity a = start(CheckinInfoActivity.class, info);
        locate(lng, lat);
        // performClick is called directly, without the looper idling that the click helpers do.
        a.findViewById(R.id.check).performClick();
        waitUntil(() -> a.isFinishing());
        return a;
    }

    @Test
    public void scannedTrainingChecksInOnlyAtItsPlace() throws Exception {
        login(1, 1);
        // The check-in row with code "135790" is reset to state 0 so this test can check in even
        // after another test did.
        server.store().find("offlineCheckins", "code", "135790").addProperty("checkinState", 0);   // not yet checked in
        Intent info = scan("https://training.example/checkin?offlineId=1");
        assertEquals(CheckinInfoActivity.class.getName(), info.getComponent().getClassName());
        SweepCodeForUserBean.SweepCodeForUserEntity e = (SweepCodeForUserBean.SweepCodeForUserEntity) info.getSerializableExtra("sweepCodeForUserBean");
        assertEquals("135790", e.getCode());

        // Shanghai, far from the training; the first fix comes after the screen opened
        assertEquals(CheckinFailedActivity.class.getName(), next(checkIn(info, 121.47, 31.23)).getComponent().getClassName());
        // The same info intent is reused for a second check-in at the training's coordinates,
        // which must succeed where the first failed.
        assertEquals(CheckinSuccessActivity.class.getName(), next(checkIn(info, 116.347, 39.981)).getComponent().getClassName());
    }

    @Test
    public void scanningATrainingNotJoinedShowsTheServerMessage() throws Exception {
        login(1, 1);
        CheckinQRCodeActivity a = start(CheckinQRCodeActivity.class, new Intent());
        CaptureFragment f = (CaptureFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // a code that holds no web address is answered too, and scanning goes on
        f.handleDecode(new Result("mailto:office@training.example", null, null, BarcodeFormat.QR_CODE), null);
        // A text with no web address must still produce a toast; resetting the toasts makes the
        // next wait see only the toast of the second scan.
        waitUntil(() -> toast() != null);
        ShadowToast.reset();
        f.handleDecode(new Result("https://training.example/checkin?offlineId=2", null, null, BarcodeFormat.QR_CODE), null);
        // Training 2 is one user 1 has not signed up for, so the server's message is shown instead
        // of a screen.
        waitUntil(() -> "您未报名该培训".equals(toast()));
    }

    @Test
    public void qrScreenShowsTheOwnCode() throws Exception {
        login(1, 1);
        // endState goes as the String "1", offlineId as an int.
        QRReportActivity a = start(QRReportActivity.class, new Intent().putExtra("offlineId", 1).putExtra("endState", "1"));
        // The code loads asynchronously; waiting for any text keeps the equality check below from
        // racing.
        waitUntil(() -> text(a, R.id.tv6).length() > 0);
        assertEquals("135790", text(a, R.id.tv6));
        assertEquals("培训名称：2026年骨干教师信息化教学能力提升培训", text(a, R.id.tv1));
        // The QR image must be a BitmapDrawable holding a bitmap, or the cast or the assertion
        // fails.
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qr)).getDrawable()).getBitmap());
    }

    @Test
    public void listShowsTheNewStateAfterReturningFromTheQrScreen() throws Exception {
        login(1, 1);
        QRReportListActivity a = start(QRReportListActivity.class, new Intent());
        ListView lv = (ListView) a.findViewById(R.id.lv);
        // Row 1 is training 3, which has ended with no check-in, so it shows icon_outdate.
        waitUntil(() -> rows(lv) == 2);
        assertEquals(R.mipmap.icon_outdate, badge(lv, 1));     // the ended training, not checked in
        row(lv, 1).performClick();
        Intent qr = next(a);
        // The QR screen gets training 3's id as an int extra.
        assertEquals(3, qr.getIntExtra("offlineId", 0));

        // meanwhile the check-in of that training is recorded
        JsonObject c = new JsonObject();
        c.addProperty("offlineId", 3);
        c.addProperty("uid", 1);
        c.addProperty("code", "99990003");
        c.addProperty("checkinState", 1);
        // The check-in is recorded after the QR screen was opened and before the list gets its
        // result, so only a reload on return can show it.
        server.store().insert("offlineCheckins", c);
        try {
            // Even a cancelled result must make the list reload and show icon_end for that row.
            shadowOf(a).receiveResult(qr, Activity.RESULT_CANCELED, null);
            waitUntil(() -> badge(lv, 1) == R.mipmap.icon_end);
        } finally {
            // The inserted row is deleted in finally, so later tests start without it even when
            // the wait fails.
            server.store().delete("offlineCheckins", com.brabelio.tpw.server.Store.num(c, "id"));
        }
    }

    /**
     * The shadow of the drawable gives the resource id it was created from, so a badge compares as
     * an R.mipmap id.
     */
    private static int badge(ListView lv, int i) {
        return shadowOf(((ImageView) row(lv, i).findViewById(R.id.iv2)).getDrawable()).getCreatedFromResId();
    }
}
