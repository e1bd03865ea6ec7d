package com.brabelio.tpw.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brabelio.tpw.qa.QaTestBase;
import com.brabelio.tpw.server.Store;
import com.google.gson.JsonObject;

import org.junit.After;

/** Base of the tests of my Q&A, profiles, fans, notes, drafts, messages and chat. */
public abstract class SocialTestBase extends QaTestBase {

    /** Idles the main looper first, so ButterKnife's debounced clicks are enabled again. */
    protected static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idleAtEnd() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first data row (not a "no more" footer) whose view shows this text in view id, or null. */
    protected static View rowWith(ListView lv, int id, String s) {
        BaseAdapter a = adapter(lv);
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItemViewType(i) != 0) continue;
            View v = a.getView(i, null, lv);
            if (s.equals(text(v, id).trim())) return v;
        }
        return null;
    }

    /** The list in the view of the pager's fragment of that class. */
    protected static ListView list(AppCompatActivity a, Class<? extends Fragment> type, int nth, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && nth-- == 0) return (ListView) f.getView().findViewById(id);
        }
        return null;
    }

    protected static JsonObject insert(String table, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return server.store().insert(table, o);
    }

    protected static boolean exists(String table, JsonObject rec) {
        return server.store().get(table, Store.num(rec, "id")) != null;
    }
}
