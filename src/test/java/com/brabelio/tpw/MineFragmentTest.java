/*
 * Shows MineFragment in a bare FragmentActivity and checks its labels and the screen each row
 * opens, for a logged-out user, a loaded user, and a user whose authentication flag is 0. show()
 * stores the user id and flag before the fragment is committed, so the fragment sees them when it
 * starts. opens() and click() idle the main looper before each click, then read the next started
 * activity from the application shadow. tearDown unregisters the fragment from the default
 * EventBus, a process-wide singleton that would otherwise keep delivering events to it.
 */
package com.brabelio.tpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.brabelio.tpw.bean.LoadUserInfoBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.fragment.MineFragment;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab in a plain FragmentActivity host. */
public class MineFragmentTest extends AppTest {

    /**
     * Used both for preferences and for reading started activities, because the fragment starts
     * screens through the application shadow seen here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private MineFragment fragment;

    private void show(int uid, int authentication) {
        GMZSharedPreference.setUserId(uid, app);
        GMZSharedPreference.setIsAuthentication(authentication, app);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is applied before the fragment is added, so the fragment's views inflate under
        // the app theme.
        host.setTheme(R.style.AppTheme);
        fragment = new MineFragment();
        // commitNow attaches the fragment synchronously, so its views exist as soon as show()
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String text(int id) {
        // Looks up views through the host's window, which contains the fragment's views under
        // android.R.id.content.
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the class name of the screen it opens. */
    private String opens(int id) {
        click(id);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns null when the click started nothing, so an assertion reports the mismatch
        // instead of throwing a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** ButterKnife ignores a click until the looper has run after the previous one. */
    private void click(int id) {
        // Idling before the click, not after it, means each click also flushes the work queued by
        // the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(id).performClick();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife re-enable clicks, which it does in a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();
        // The bus outlives the test, so a fragment left registered would also receive events
        // posted by later tests.
        if (EventBus.getDefault().isRegistered(fragment)) {
            EventBus.getDefault().unregister(fragment);
        }
    }

    @Test
    public void loggedOutShowsPleaseLoginAndEveryRowGoesToRoleChoice() {
        // User id 0 is the logged-out case: the name row asks the user to log in, and every listed
        // row leads to the role choice.
        show(0, 0);
        assertEquals("请登录", text(R.id.my_text_name));
        assertEquals("0", text(R.id.tv_fansnum));
        String select = "com.brabelio.tpw.activity.SelectCharacterActivity";
        for (int id : new int[]{R.id.rl_dangan, R.id.iv_cir, R.id.rl_fankui, R.id.tv_fans, R.id.rl_mine_train}) {
            // Each call consumes one started intent, so each iteration checks only the screen its
            // own click opened.
            assertEquals(select, opens(id));
        }
    }

    @Test
    public void loadsTheUserAndReloadsOnTheEvent() throws Exception {
        show(1, 1);
        // The user loads asynchronously, so the test waits for the name before checking the fan
        // and follow counts from the server's data.
        waitUntil(() -> text(R.id.my_text_name).equals("张同学"));
        assertEquals("0", text(R.id.tv_fansnum));
        assertEquals("1", text(R.id.tv_attentionnum));

        // Someone follows user 1; the event makes the tab load the user again.
        JsonObject follow = new JsonObject();
        follow.addProperty("uid", 2);
        follow.addProperty("followUserId", 1);
        // A follow whose followUserId is 1 raises user 1's fan count from 0 to 1 the next time the
        // user is loaded.
        server.store().insert("follows", follow);
        try {
            EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
            waitUntil(() -> text(R.id.tv_fansnum).equals("1"));
        } finally {
            // Removed in finally, so later tests see the original table even if the wait times
            // out.
            server.store().table("follows").remove(follow);
        }
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        show(1, 1);
        String a = "com.brabelio.tpw.activity.";
        assertEquals(a + "ArchivesActivity", opens(R.id.rl_dangan));
        assertEquals(a + "MyAnswerActivity", opens(R.id.rl_wenda));
        assertEquals(a + "MyNoteActivity2", opens(R.id.rl_biji));
        assertEquals(a + "MyDraftActivity", opens(R.id.rl_caogao));
        assertEquals(a + "MyDownloadActivity", opens(R.id.rl_xiazai));
        assertEquals(a + "MyMessageActivity", opens(R.id.rl_xiaoxi));
        assertEquals(a + "SettingActivity", opens(R.id.rl_shezhi));
        assertEquals(a + "FeedBackActivity", opens(R.id.rl_fankui));
        assertEquals(a + "QRReportListActivity", opens(R.id.rl_saoyisao));
        assertEquals(a + "MineCheckinActivity", opens(R.id.rl_mine_checkin));
        assertEquals(a + "MineTrainActivity", opens(R.id.rl_mine_train));
        click(R.id.tv_fans);
        // The default 0 makes a missing "which" extra fail; fans use 1 and follows use 2.
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("which", 0));
        click(R.id.tv_attention);
        Intent follows = shadowOf(app).getNextStartedActivity();
        assertEquals(a + "FansActivity", follows.getComponent().getClassName());
        assertEquals(2, follows.getIntExtra("which", 0));
        // Granted before the click, so the check-in scan row goes straight to its scanner screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(a + "CheckinQRCodeActivity", opens(R.id.rl_sao_checkin));

        // The avatar opens the personal data once the user is loaded.
        waitUntil(() -> text(R.id.my_text_name).equals("张同学"));
        click(R.id.iv_cir);
        Intent personal = shadowOf(app).getNextStartedActivity();
        assertEquals(a + "PersonalActivity", personal.getComponent().getClassName());
        // The avatar hands the loaded user on as a serializable extra; the school shows it is the
        // server's user 1.
        LoadUserInfoBean.ResultEntity user = (LoadUserInfoBean.ResultEntity) personal.getSerializableExtra("resultEntity");
        assertEquals("北京市第一中学", user.getSchool());
    }

    @Test
    public void withoutRealNameTheAvatarAndTrainingsGoToTheGates() throws Exception {
        // Logged in, but with authentication 0: the avatar and the training row go to the identify
        // screens instead of the normal ones.
        show(1, 0);
        waitUntil(() -> text(R.id.my_text_name).equals("张同学"));
        String a = "com.brabelio.tpw.activity.";
        assertEquals(a + "PersonInfoWeiXinIdentifyActivity", opens(R.id.iv_cir));
        assertEquals(a + "WeiXinIdentifyActivity", opens(R.id.rl_mine_train));
    }

    @Test
    public void logoutClearsTheSessionAndGoesToRoleChoice() throws Exception {
        show(1, 1);
        // The token and last role are set after show(), so the logout can be seen to clear values
        // that were not empty.
        GMZSharedPreference.setTooken("old-token", app);
        GMZSharedPreference.setLastRole(2, app);
        waitUntil(() -> text(R.id.my_text_name).equals("张同学"));

        click(R.id.tv_change);

        assertEquals(0, GMZSharedPreference.getUserId(app));
        assertEquals("", GMZSharedPreference.getTooken(app));
        assertEquals(0, GMZSharedPreference.getLastRole(app));
        // OkGo's common "token" header is emptied as well, so later requests no longer carry the
        // old token.
        assertEquals("", OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.brabelio.tpw.activity.SelectCharacterActivity", next.getComponent().getClassName());
        // The logout finishes the host as well as starting the role choice.
        assertTrue(host.isFinishing());
        // The event showed the logged-out state.
        assertEquals("请登录", text(R.id.my_text_name));
    }
}
