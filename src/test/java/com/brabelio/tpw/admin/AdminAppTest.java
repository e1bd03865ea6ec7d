package com.brabelio.tpw.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.util.GMZSharedPreference;

/** Base of the admin screens' tests: the admin (user 3) is logged in as the login code stores it. */
public abstract class AdminAppTest extends AppTest {

    protected static void loginAdmin() {
        GMZSharedPreference.setUserId(3, app());
        GMZSharedPreference.setUserName("王管理员", app());
        GMZSharedPreference.setUserTel("13800000003", app());
    }

    /** The next screen the activity opens, once a response has made it open one. */
    protected static Intent opened(Activity a) throws Exception {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }
}
