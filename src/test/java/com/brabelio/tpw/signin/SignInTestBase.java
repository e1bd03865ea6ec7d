package com.brabelio.tpw.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.brabelio.tpw.AppTest;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the sign-in tests: typing, the captcha shown, accounts made for one test. */
public abstract class SignInTestBase extends AppTest {

    /** Types into a field the user can see. */
    static void type(Activity a, int id, String text) {
        assertTrue("hidden: " + a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view the user can see, then lets ButterKnife's click debouncer enable clicks again. */
    static void click(Activity a, int id) {
        assertTrue("hidden: " + a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the captcha image, then answers the code the server drew on it. */
    static String captcha(Activity a, int imageId) throws Exception {
        waitUntil(() -> ((ImageView) a.findViewById(imageId)).getDrawable() != null);
        return server.lastCaptcha();
    }

    /** Runs the looper until the screen starts another, and answers its intent. */
    static Intent waitForNext(Activity a) throws Exception {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = next(a)) != null);
        return started[0];
    }

    static JsonObject user(String tel) {
        return server.store().find("users", "tel", tel);
    }

    /** A fresh account of this phone (password 123456, named unless name is null). */
    static JsonObject addUser(String tel, int role, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("tel", tel);
        u.addProperty("username", tel);
        u.addProperty("password", "123456");
        u.addProperty("role", role);
        u.addProperty("userType", role);
        u.addProperty("name", name == null ? "" : name);
        u.addProperty("sex", 1);
        u.addProperty("headPic", "");
        u.addProperty("firstLogin", 0);
        synchronized (server) {
            return server.store().insert("users", u);
        }
    }
}
