/*
 * Tests location sign-in for one session in each of its states (inside the window, far away, not
 * started, over, not needed, awaiting classes, already signed, blocked settings) and then the
 * history screen. Before each test, setUp logs in, takes deep copies of the session rows, grants
 * fine location and enables GPS. tearDown writes the copies back and deletes sign-ins added by the
 * tests. Each test first moves a session relative to the current time with session, then opens the
 * screen with signIn. Where needed, it feeds a location fix straight into the screen's listener
 * with locate before pressing the sign-in button.
 */
package com.brabelio.tpw.offline;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailSignInActivity;
import com.brabelio.tpw.activity.SignInHistoryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location sign-in of user 1 (class 1 of training 1), each state, and the history. */
public class OfflineSignInTest extends OfflineTest {

    /**
     * Deep copies of every session row, taken before each test. session and the catelogType edit
     * change the stored objects in place, so the copies are what tearDown restores.
     */
    private final List<JsonObject> saved = new ArrayList<>();

    @Before
    public void setUp() {
        login(1, 1);
        // deepCopy is needed because the store hands back its own objects, and later edits would
        // otherwise change the copies too.
        for (JsonObject c : server.store().table("offlineCatelogs")) saved.add(c.deepCopy());
        // Granting fine location and enabling GPS make the screen locatable by default. Tests that
        // need other conditions undo these settings themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // Restores each session's times and type by id, so other tests and classes see the
        // original schedule.
        for (JsonObject c : saved) server.store().update("offlineCatelogs", c.get("id").getAsInt(), c);
        // Keeps sign-in row 1, which the already-signed test depends on. Every row the tests added
        // has a higher id.
        server.store().delete("offlineSignins", r -> r.get("id").getAsInt() > 1);
    }

    /** Moves a session to start and end these many minutes from now. */
    static JsonObject session(int id, int startMin, int endMin) {
        // Edits the stored row in place, so the next request for this session already sees the new
        // times.
        JsonObject c = server.store().get("offlineCatelogs", id);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        // Minutes are multiplied by a long 60000, so the sum with currentTimeMillis is done in
        // long. session(2, -10, 60) gives a start 10 minutes ago and an end in an hour, with the
        // offset written as, for example, +08:00.
        c.addProperty("startTime", iso.format(new Date(System.currentTimeMillis() + startMin * 60000L)));
        c.addProperty("endTime", iso.format(new Date(System.currentTimeMillis() + endMin * 60000L)));
        return c;
    }

    static OfflineDetailSignInActivity signIn(String catelogId) throws Exception {
        Intent i = extras("offlineId", "1");
        // Without catelogId the screen chooses the session itself. With it, the given session is
        // used, as it is when sign-in is opened from the schedule.
        if (catelogId != null) i.putExtra("catelogId", catelogId);
        final OfflineDetailSignInActivity a = start(OfflineDetailSignInActivity.class, i);
        // The default layout hides once the session has loaded, and the no-network view shows when
        // loading fails, so either one ends the wait.
        waitUntil(() -> !shown(a, R.id.rl_default) || shown(a, R.id.tv_nodata_nonet));
        return a;
    }

    /** The device's fix as the AMap client hands it to the screen's listener. */
    static void locate(OfflineDetailSignInActivity a, double longitude, double latitude) throws Exception {
        AMapLocation loc = new AMapLocation("lbs");
        loc.setLongitude(longitude);
        loc.setLatitude(latitude);
        // The screen's listener is read from its private field through reflection. The fix then
        // reaches the screen without any real location client running.
        Field f = OfflineDetailSignInActivity.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        ((AMapLocationListener) f.get(a)).onLocationChanged(loc);
    }

    static void clickDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main Looper runs the work the button click posted, so the settings Intent
        // exists before next reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInWithTheLocationInsideTheWindow() throws Exception {
        session(2, -10, 60);
        final OfflineDetailSignInActivity a = signIn(null);
        assertEquals("课程名称：信息化教学设计", text(a, R.id.signin_name_tv));
        assertFalse(shown(a, R.id.rl_nolocation));
        // These coordinates lie within a few ten-thousandths of a degree of training 1's place
        // (116.347, 39.981), so the fix counts as inside the range.
        locate(a, 116.3472, 39.9813);
        a.findViewById(R.id.signIn_logo).performClick();
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签到成功", text(a, R.id.signIn_success));
        // After success the button is no longer clickable, and a sign-in row exists for session 2
        // and user 1.
        assertFalse(a.findViewById(R.id.signIn_logo).isClickable());
        assertNotNull(record("offlineSignins", "catelogId", 2, "uid", 1));
    }

    @Test
    public void signInFromTheScheduleUsesItsSession() throws Exception {
        session(5, -10, 60);
        // Session 5 is passed explicitly, and the screen shows that session's name instead of
        // choosing one by the current time.
        final OfflineDetailSignInActivity a = signIn("5");
        assertEquals("课程名称：课堂观摩研讨", text(a, R.id.signin_name_tv));
        locate(a, 116.3472, 39.9813);
        a.findViewById(R.id.signIn_logo).performClick();
        waitUntil(() -> "签到成功".equals(text(a, R.id.signIn_success)));
        assertNotNull(record("offlineSignins", "catelogId", 5, "uid", 1));
    }

    @Test
    public void farFromThePlaceOrWithoutAFixItFails() throws Exception {
        session(2, -10, 60);
        final OfflineDetailSignInActivity a = signIn(null);
        // A click before any fix only shows the locate-failed toast. No request is sent and the
        // status text is not changed.
        a.findViewById(R.id.signIn_logo).performClick();
        assertEquals("定位失败，请重试", ShadowToast.getTextOfLatestToast());

        // This fix is about 5 degrees of longitude and 8 of latitude away, so the server answers
        // with a failure. The status then shows failed, the out-of-range toast appears and the
        // bottom block stays visible.
        locate(a, 121.47, 31.23);
        a.findViewById(R.id.signIn_logo).performClick();
        waitUntil(() -> "签到失败".equals(text(a, R.id.signIn_success)));
        assertEquals("不在签到范围内", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.bottom_rl));
    }

    @Test
    public void notStartedYet() throws Exception {
        // The session starts in 3 hours, so the screen shows not started and the button cannot be
        // clicked.
        session(2, 180, 300);
        OfflineDetailSignInActivity a = signIn(null);
        assertEquals("课程未开始", text(a, R.id.signIn_success));
        assertFalse(a.findViewById(R.id.signIn_logo).isClickable());
    }

    @Test
    public void missedWhenOver() throws Exception {
        // Session 5 ended 2 hours ago with no sign-in, so the screen reports it as missed and
        // disables the button.
        session(5, -180, -120);
        OfflineDetailSignInActivity a = signIn(null);
        assertEquals("此节课您未签到···", text(a, R.id.signIn_success));
        assertFalse(a.findViewById(R.id.signIn_logo).isClickable());
    }

    @Test
    public void notNeededOrWaitingForClasses() throws Exception {
        // Session 4 inside its window stands for the case where no sign-in is needed, so the
        // no-data block shows.
        session(4, -10, 60);
        OfflineDetailSignInActivity a = signIn(null);
        assertTrue(shown(a, R.id.rl_nodata));
        assertEquals("本时间段内不需要签到", text(a, R.id.tv_nodata));

        // Changing catelogType to "3" turns the same session into the wait-for-class-assignment
        // case, which also hides the history button. tearDown restores the type.
        server.store().get("offlineCatelogs", 4).addProperty("catelogType", "3");
        OfflineDetailSignInActivity b = signIn(null);
        assertEquals("待分班后才可签到", text(b, R.id.tv_nodata));
        assertFalse(shown(b, R.id.tv_right));
    }

    @Test
    public void alreadySigned() throws Exception {
        // Session 1 already has sign-in row 1, so the screen shows success with that row's time on
        // the button and disables it.
        session(1, -10, 60);
        OfflineDetailSignInActivity a = signIn(null);
        assertEquals("签到成功", text(a, R.id.signIn_success));
        assertEquals("签到\n2026-12-14 08:50", text(a, R.id.signIn_logo));
        assertFalse(a.findViewById(R.id.signIn_logo).isClickable());
    }

    @Test
    public void withoutPermissionItLeadsToTheAppSettings() throws Exception {
        // Undoes the grant from setUp, so the no-location block shows. Its button leads through
        // the dialog to this app's settings page.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        session(2, -10, 60);
        OfflineDetailSignInActivity a = signIn(null);
        assertTrue(shown(a, R.id.rl_nolocation));
        a.findViewById(R.id.tv_open_location).performClick();
        clickDialog();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(a).getAction());
    }

    @Test
    public void withoutNetworkOrLocationItLeadsToTheirSettings() throws Exception {
        session(2, -10, 60);
        OfflineDetailSignInActivity a = signIn(null);
        locate(a, 116.3472, 39.9813);
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // With the fix already delivered, both location providers are turned off before the click.
        // The dialog then leads to the location source settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        a.findViewById(R.id.signIn_logo).performClick();
        clickDialog();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(a).getAction());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both Wi-Fi and mobile network info makes the screen treat the device as
        // offline. The dialog then leads to the roaming settings and no sign-in row is written.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        a.findViewById(R.id.signIn_logo).performClick();
        clickDialog();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, next(a).getAction());
        assertEquals(null, record("offlineSignins", "catelogId", 2, "uid", 1));
    }

    @Test
    public void historyShowsTheCheckInAndEachSession() throws Exception {
        session(2, -10, 60);
        OfflineDetailSignInActivity a = signIn(null);
        // The history button passes its own Intent to the history screen, and the test starts that
        // screen with it.
        a.findViewById(R.id.tv_right).performClick();
        Intent i = next(a);
        assertEquals(SignInHistoryActivity.class.getName(), i.getComponent().getClassName());
        final SignInHistoryActivity h = start(SignInHistoryActivity.class, i);
        final LinearLayout rows = (LinearLayout) h.findViewById(R.id.ll_signinlist);
        // The history builds 4 rows for user 1. Row 1 shows a signed session and row 2 an unsigned
        // one.
        waitUntil(() -> rows.getChildCount() == 4);
        assertEquals("张同学", text(h, R.id.tv_name));
        assertEquals("已签到", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.tv_signin_result)).getText().toString());
        assertEquals("未签到", ((android.widget.TextView) rows.getChildAt(2).findViewById(R.id.tv_signin_result)).getText().toString());
    }
}
