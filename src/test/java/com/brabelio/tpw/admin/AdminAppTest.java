package com.brabelio.tpw.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.util.GMZSharedPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Base of the admin screens' tests: the admin (user 3) is logged in as the login code stores it. */
public abstract class AdminAppTest extends AppTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void loginAdmin() {
        GMZSharedPreference.setUserId(3, app());
        GMZSharedPreference.setUserName("王管理员", app());
        GMZSharedPreference.setUserTel("13800000003", app());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The next screen the activity opens, once a response has made it open one. */
    protected static Intent opened(Activity a) throws Exception {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }
}
