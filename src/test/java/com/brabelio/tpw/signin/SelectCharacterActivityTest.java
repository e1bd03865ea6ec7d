/*
 * Tests the login screen SelectCharacterActivity. It covers matching the chosen tab to the
 * account's role, the six-character rule for the login button, the server's error text, and the
 * detour on an admin's first login. It also checks where the phone, WeChat and agreement links
 * lead. A successful login is judged by what it leaves behind: the stored id, role, name and
 * token, the same token as an OkGo common header, and two EventBus events. The login helper fills
 * the form on a fresh instance and returns it without waiting, so each test waits for the outcome
 * it expects.
 */
package com.brabelio.tpw.signin;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AdminChangePasswordActivity;
import com.brabelio.tpw.activity.MainActivity;
import com.brabelio.tpw.activity.OnlineHtmlDetailActivity;
import com.brabelio.tpw.activity.RegistActivity3;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SelectCharacterActivityTest extends SignInTestBase {

    public static class Events {
        /**
         * Read only after unregister, so the list holds just what one login posted.
         */
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(Event.MineFragmentGetUserInfoEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(Event.StudyFragmentRefreshEvent e) {
            got.add(e);
        }
    }

    /**
     * tab is a view id such as R.id.tab_stu or R.id.tab_tea, clicked before typing so that the
     * role is chosen first.
     */
    private SelectCharacterActivity login(int tab, String tel, String password) {
        SelectCharacterActivity a = Robolectric.setupActivity(SelectCharacterActivity.class);
        click(a, tab);
        type(a, R.id.et_phone, tel);
        type(a, R.id.et_password, password);
        click(a, R.id.tv1);
        return a;
    }

    @Test
    public void studentLoginStoresTheSessionAndPostsTheEvents() throws Exception {
        List<String> urls = sentUrls();
        Events events = new Events();
        EventBus.getDefault().register(events);
        int id = addUser("13911110001", 1, "冯同学").get("id").getAsInt();
        SelectCharacterActivity a = login(R.id.tab_stu, "13911110001", "123456");
        waitUntil(a::isFinishing);
        // Unregistering right after the screen finishes keeps later posts out of the list, so
        // exactly two events come from this login.
        EventBus.getDefault().unregister(events);
        assertEquals(id, GMZSharedPreference.getUserId(a));
        assertEquals(1, GMZSharedPreference.getUserRole(a));
        assertEquals("冯同学", GMZSharedPreference.getUserName(a));
        String token = GMZSharedPreference.getTooken(a);
        assertFalse(token.isEmpty());
        // The stored token must also be installed as OkGo's common token header, so later requests
        // carry it without adding it on each call.
        assertEquals(token, OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
        assertEquals(2, events.got.size());
        assertFalse(urls.toString().contains("password=")); // sent in the body
    }

    /** The teacher, like a student, signs in on 学员 from the Mine tab, which then shows them. */
    @Test
    public void teacherSignsInOnTheStudentTabFromTheMineTab() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.tab_setting);
        assertEquals("请登录", text(main, R.id.my_text_name));
        click(main, R.id.iv_cir);
        SelectCharacterActivity a = start(SelectCharacterActivity.class, next(main));
        click(a, R.id.tab_stu);
        // This account is not added in the test, so the server already holds it. It has role 2,
        // yet it logs in on the student tab, and the Mine tab then shows its name.
        type(a, R.id.et_phone, "13800000002");
        type(a, R.id.et_password, "123456");
        click(a, R.id.tv1);
        waitUntil(a::isFinishing);
        assertEquals(2, GMZSharedPreference.getUserRole(a));
        waitUntil(() -> "李老师".equals(text(main, R.id.my_text_name)));
    }

    @Test
    public void loginButtonNeedsSixCharactersEachAndTheIconsClear() {
        SelectCharacterActivity a = Robolectric.setupActivity(SelectCharacterActivity.class);
        // admin1 is six characters, so a non-numeric login name counts. Here only the password's
        // length flips the button.
        type(a, R.id.et_phone, "admin1");
        type(a, R.id.et_password, "12345");
        assertFalse(a.findViewById(R.id.tv1).isClickable());
        type(a, R.id.et_password, "123456");
        assertTrue(a.findViewById(R.id.tv1).isClickable());
        // Clearing both fields with their delete icons empties the phone field and disables the
        // button again.
        click(a, R.id.iv_pw_delete);
        click(a, R.id.iv_phone_delete);
        assertEquals("", ((EditText) a.findViewById(R.id.et_phone)).getText().toString());
        assertFalse(a.findViewById(R.id.tv1).isClickable());
    }

    @Test
    public void roleAndTabMustMatch() throws Exception {
        addUser("13911110002", 1, "陈同学");
        addUser("13911110004", 3, "褚管理员");
        // A student account on the teacher tab and an admin account on the student tab are each
        // turned away with a toast. The stored user id stays 0, so nothing was saved.
        SelectCharacterActivity a = login(R.id.tab_tea, "13911110002", "123456");
        waitUntil(() -> "学生账号请切换身份登录".equals(ShadowToast.getTextOfLatestToast()));
        a = login(R.id.tab_stu, "13911110004", "123456");
        waitUntil(() -> "管理员账号请切换身份登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(0, GMZSharedPreference.getUserId(a));
    }

    @Test
    public void serverFailureShowsItsMsg() throws Exception {
        addUser("13911110005", 1, "卫同学");
        // With a wrong password the toast shows the server's message text, and the screen stays
        // open.
        SelectCharacterActivity a = login(R.id.tab_stu, "13911110005", "654321");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    /** The README's admin account, which the form takes. */
    @Test
    public void adminFirstLoginMustChangeThePassword() throws Exception {
        // The first admin login does not end the screen; it opens AdminChangePasswordActivity with
        // the login name and the serialized login bean.
        SelectCharacterActivity a = login(R.id.tab_tea, "admin1", "123456");
        Intent i = waitForNext(a);
        assertEquals(AdminChangePasswordActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("admin1", i.getStringExtra("tel"));
        assertNotNull(i.getSerializableExtra("loginBean"));
    }

    @Test
    public void phoneLoginOpensRegistActivity3() {
        SelectCharacterActivity a = Robolectric.setupActivity(SelectCharacterActivity.class);
        // Phone login opens RegistActivity3 and closes this screen.
        click(a, R.id.phone_login);
        assertEquals(RegistActivity3.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void weChatAbsentShowsTheDownloadDialog() {
        SelectCharacterActivity a = Robolectric.setupActivity(SelectCharacterActivity.class);
        // With WeChat absent in the test environment, tapping weixin must show a dialog instead of
        // starting a login.
        click(a, R.id.weixin);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
    }

    @Test
    public void agreementOpensTheHtmlPage() {
        SelectCharacterActivity a = Robolectric.setupActivity(SelectCharacterActivity.class);
        click(a, R.id.tv4);
        Intent i = next(a);
        assertEquals(OnlineHtmlDetailActivity.class.getName(), i.getComponent().getClassName());
        // Only the end of the url is checked, so the base address is left out of the assertion.
        assertTrue(i.getStringExtra("url").endsWith("/education/H5/agreement.html"));
    }
}
