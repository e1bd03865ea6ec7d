package com.brabelio.tpw.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Base of the online-course tests: a session as the login code stores it, screens, rows, toasts. */
public abstract class OnlineTestBase extends AppTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** uid 0 logs out. */
    protected static void login(int uid) {
        GMZSharedPreference.setUserId(uid, app());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** The list's own adapter, under any header/footer wrapper. */
    protected static ListAdapter adapter(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Row i of the list's own adapter, laid out in the list. */
    protected static View row(ListView lv, int i) {
        return adapter(lv).getView(i, null, lv);
    }

    /** The next screen the activity started, or null. */
    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Forgets every download task and deletes its file. */
    protected static void noDownloads() {
        for (DownloadInfo info : DownloadManager.getInstance().getAllTask()) {
            DownloadManager.getInstance().removeTask(info.getTaskKey(), true);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
