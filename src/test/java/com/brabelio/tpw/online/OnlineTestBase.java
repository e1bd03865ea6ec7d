package com.brabelio.tpw.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.util.GMZSharedPreference;

/** Base of the online-course tests: a session as the login code stores it, screens, rows, toasts. */
public abstract class OnlineTestBase extends AppTest {

    /** uid 0 logs out. */
    protected static void login(int uid) {
        GMZSharedPreference.setUserId(uid, app());
    }

    /** The first view under root whose text equals text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
