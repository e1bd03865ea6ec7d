package com.brabelio.tpw.qa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.util.GMZSharedPreference;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Base of the Q&A tests: a session as the login code stores it, screens, rows and dialogs. */
public abstract class QaTestBase extends AppTest {

    /** uid 0 logs out. */
    protected static void login(int uid, int role) {
        GMZSharedPreference.setUserId(uid, app());
        GMZSharedPreference.setUserRole(role, app());
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent.setClass(app(), screen));
        started.add(c);
        return c.setup().get();
    }

    /** Destroys this test's screens, so none stays subscribed to the next test's events. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed
            }
        }
        started.clear();
    }

    /** The fragment with these arguments, shown in a plain host activity. */
    protected static <F extends Fragment> F host(F fragment, Bundle args) {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        started.add(c);
        AppCompatActivity a = c.setup().get();
        fragment.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Lets the screens' 500 ms refresh/load-more delays pass. */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the latest (support) AlertDialog. */
    protected static void confirm() {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
