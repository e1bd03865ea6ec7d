package com.brabelio.tpw.offline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.server.Store;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.JsonObject;

/** Shared steps of the offline-training tests: a stored session, screens, list rows. */
public abstract class OfflineTest extends AppTest {

    /** Stores the session as the login does (user 0 = logged out). */
    static void login(int userId, int role) {
        GMZSharedPreference.setUserId(userId, app());
        GMZSharedPreference.setUserRole(role, app());
    }

    static Intent extras(String... keyValues) {
        Intent i = new Intent();
        for (int k = 0; k < keyValues.length; k += 2) i.putExtra(keyValues[k], keyValues[k + 1]);
        return i;
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** A row as the list builds it, clicked. */
    static View clickRow(ListView list, int position) {
        View row = row(list, position);
        row.performClick();
        return row;
    }

    /** The record of the stand-in server's table with both fields equal to the values, or null. */
    static JsonObject record(String table, String f1, int v1, String f2, int v2) {
        for (JsonObject r : server.store().where(table, f1, v1)) if (Store.num(r, f2) == v2) return r;
        return null;
    }
}
