/*
 * Covers password login on LoginActivity2 and LoginActivity, and sign-up on RegistActivity2, all
 * against user records the test server holds. Each test checks which screen opens next, or which
 * result is handed back. The login tests also check that the user id is stored in
 * GMZSharedPreference.
 */
package com.brabelio.tpw.signin;

import android.content.Intent;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.FillInfActivity;
import com.brabelio.tpw.activity.LoginActivity;
import com.brabelio.tpw.activity.LoginActivity2;
import com.brabelio.tpw.activity.MainActivity;
import com.brabelio.tpw.activity.RegistActivity2;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The password login screens and the older register screen. */
public class PasswordLoginTest extends SignInTestBase {

    @Test
    public void loginActivity2ChecksRealNameAndOpensMain() throws Exception {
        List<String> urls = sentUrls();
        JsonObject u = addUser("13933330003", 2, "蒋老师");
        // authentication 1 on the server record must be copied into the local flag read by
        // getIsAuthentication after login.
        u.addProperty("authentication", 1);
        LoginActivity2 a = Robolectric.buildActivity(LoginActivity2.class,
                new Intent().putExtra("tel", "13933330003")).setup().get();
        type(a, R.id.et1, "12345");
        assertFalse(a.findViewById(R.id.tv1).isClickable()); // too short
        // Retyping the same field to six characters makes the button clickable, so six is the
        // shortest password it accepts.
        type(a, R.id.et1, "123456");
        click(a, R.id.tv1);
        assertEquals(MainActivity.class.getName(), waitForNext(a).getComponent().getClassName());
        assertEquals(u.get("id").getAsInt(), GMZSharedPreference.getUserId(a));
        assertEquals(1, GMZSharedPreference.getIsAuthentication(a));
        assertFalse(urls.toString().contains("password=")); // sent in the body
    }

    @Test
    public void loginActivityLogsInWhatRegistrationHandsIt() throws Exception {
        List<String> urls = sentUrls();
        GMZSharedPreference.setLastRole(1, RuntimeEnvironment.getApplication());
        addUser("13933330001", 1, null);
        // Last role 1 is stored before the screen starts. The registration hand-off then arrives
        // through newIntent on an already set-up activity, so LoginActivity handles these extras
        // on a new intent and not only in onCreate.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        c.newIntent(new Intent().putExtra("isRegist", true).putExtra("tel", "13933330001")
                .putExtra("password", "123456").putExtra("customValue", 3));
        LoginActivity a = c.get();
        // The user was added without a name, and with customValue 3 this login ends on
        // FillInfActivity and closes LoginActivity.
        assertEquals(FillInfActivity.class.getName(), waitForNext(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(user("13933330001").get("id").getAsInt(), GMZSharedPreference.getUserId(a));
        assertFalse(urls.toString().contains("password=")); // sent in the body
    }

    @Test
    public void registActivity2RegistersAndHandsBackTheAccount() throws Exception {
        List<String> urls = sentUrls();
        RegistActivity2 a = Robolectric.setupActivity(RegistActivity2.class);
        type(a, R.id.et_code, captcha(a, R.id.iv_code));
        type(a, R.id.et_phone, "13933330002");
        click(a, R.id.tv2);
        waitUntil(() -> server.smsCode("13933330002") != null);
        type(a, R.id.et_verification, server.smsCode("13933330002"));
        type(a, R.id.et_password, "abc123");
        click(a, R.id.tv1);
        waitUntil(a::isFinishing);
        // Result code 1 and the tel extra hand the new account back to the caller, and the typed
        // password is stored on the new user.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("13933330002", shadowOf(a).getResultIntent().getStringExtra("tel"));
        assertEquals("abc123", user("13933330002").get("password").getAsString());
        assertFalse(urls.toString().contains("password=")); // sent in the body
    }
}
