/*
 * Covers the launch path. WelcomeUI picks the next screen from the stored session. MainActivity
 * shows four tab fragments in a NoScrollViewPager. A server version newer than the app raises an
 * update dialog. Push hints reach their task screens both through MainActivity's "hint" extra and
 * through a JPush notification-opened broadcast. launch() only sets up WelcomeUI and returns the
 * intent it started; callers that need MainActivity build it themselves with main().
 */
package com.brabelio.tpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brabelio.tpw.activity.AdminActivity2;
import com.brabelio.tpw.activity.HintActivity;
import com.brabelio.tpw.activity.MainActivity;
import com.brabelio.tpw.activity.OfflineDetailSignInActivity;
import com.brabelio.tpw.activity.WelcomeUI;
import com.brabelio.tpw.fragment.MineFragment;
import com.brabelio.tpw.fragment.OnlineFragment;
import com.brabelio.tpw.fragment.QuestionFragment;
import com.brabelio.tpw.fragment.StudyFragment;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.widget.NoScrollViewPager;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    private Intent launch() {
        Robolectric.setupActivity(WelcomeUI.class);
        // Started from the application, so the intent is read from the application shadow, not the
        // activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private MainActivity main(Intent intent) throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return c.get();
    }

    private static Fragment page(MainActivity activity, int position) {
        NoScrollViewPager vp = (NoScrollViewPager) activity.findViewById(R.id.vp);
        // Asserts the pager's current item first, then takes the fragment at the same index, which
        // assumes the fragment manager lists pages in pager order.
        assertEquals(position, vp.getCurrentItem());
        return activity.getSupportFragmentManager().getFragments().get(position);
    }

    @Test
    public void guestReachesTheHomeTab() throws Exception {
        Intent next = launch();
        // With no stored user, the welcome screen goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = main(next);
        assertTrue(page(activity, 0) instanceof StudyFragment);
    }

    @Test
    public void storedStudentSessionRestoresTheToken() {
        GMZSharedPreference.setUserId(1, RuntimeEnvironment.getApplication());
        GMZSharedPreference.setUserRole(1, RuntimeEnvironment.getApplication());
        GMZSharedPreference.setTooken("token-of-1", RuntimeEnvironment.getApplication());
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Restoring a stored student session copies the token into OkGo's common headers before
        // the main screen opens.
        assertEquals("token-of-1", OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
    }

    @Test
    public void storedAdminSessionOpensTheAdminScreen() {
        GMZSharedPreference.setUserId(3, RuntimeEnvironment.getApplication());
        GMZSharedPreference.setUserRole(3, RuntimeEnvironment.getApplication());
        // Role 3 sends the stored user to the admin screen instead of MainActivity.
        assertEquals(AdminActivity2.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        // An empty intent carries no "hint" extra, so MainActivity just shows its tabs.
        MainActivity activity = main(new Intent());
        activity.findViewById(R.id.tab_category).performClick();
        assertTrue(page(activity, 1) instanceof OnlineFragment);
        activity.findViewById(R.id.tab_hot).performClick();
        assertTrue(page(activity, 2) instanceof QuestionFragment);
        activity.findViewById(R.id.tab_setting).performClick();
        assertTrue(page(activity, 3) instanceof MineFragment);
    }

    @Test
    public void aNewerVersionAsksToUpdate() throws Exception {
        JsonObject version = server.store().table("versions").get(0);
        String old = version.get("version").getAsString();
        // Edits the store's version row in place; the finally restores it so that other tests see
        // the original version.
        version.addProperty("version", "9.9.9");
        try {
            main(new Intent());
            // The check needs a server response, so the test waits for a dialog to appear.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("新版本上线啦，现在更新么？",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            version.addProperty("version", old);
        }
    }

    @Test
    public void aPushHintOpensItsTask() throws Exception {
        Bundle hint = new Bundle();
        // The bundle carries the task type, title, offline id and an end time, as a push hint
        // does.
        hint.putString("taskType", "C018_0002");
        hint.putString("taskTitle", "第一次签到");
        hint.putString("offlineId", "1");
        hint.putString("endTime", "2099-01-01 00:00:00");
        MainActivity activity = main(new Intent().putExtra("hint", hint));
        // MainActivity opens the hint screen after it starts, so the test waits for that intent to
        // appear.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HintActivity.class.getName(), intent.getComponent().getClassName());

        HintActivity hintActivity = Robolectric.buildActivity(HintActivity.class, intent).setup().get();
        // With this task type, the hint's button opens the offline sign-in detail and passes on
        // the offline id.
        hintActivity.findViewById(R.id.iv_bt).performClick();
        Intent task = shadowOf(hintActivity).getNextStartedActivity();
        assertEquals(OfflineDetailSignInActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("1", task.getStringExtra("offlineId"));
    }

    @Test
    public void anOpenedPushNotificationOpensItsTaskOrTheApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{taskType:'C018_0004',offlineId:'1',taskTime:'10:00'}");
        app.sendBroadcast(opened);
        // Idling lets the broadcast reach its receiver before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // An opened notification that names a task reopens MainActivity with the task in its
        // "hint" bundle.
        assertEquals("C018_0004", main.getBundleExtra("hint").getString("taskType"));

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, ""));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(WelcomeUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
