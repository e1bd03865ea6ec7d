package com.brabelio.tpw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.server.StubServer;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests: the app runs under Robolectric against the stand-in server, started once in
 * this JVM; the OkGo stand-in sends every request there through the "tpw.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Each test class gets a server fresh from the data file, so no class sees another's changes.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        System.setProperty("tpw.server", server.url());
    }

    /**
     * ButterKnife ignores clicks until a runnable it posted re-enables them; Robolectric drops
     * that runnable with the looper at a test's end, so it runs here.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Download tasks outlive a test in the download manager, but their files don't: each test
     * starts, as a fresh install does, with none.
     */
    @Before
    public void forgetDownloads() {
        for (DownloadInfo info : new ArrayList<>(DownloadManager.getInstance().getAllTask())) {
            DownloadManager.getInstance().removeTask(info.getTaskKey(), true);
        }
    }

    /**
     * Runs the main looper until the condition holds: responses arrive from the network threads.
     * A condition that throws (its view not built yet) counts as not holding.
     */
    protected static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        Exception last = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", last);
            }
            Thread.sleep(20);
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen, created and shown with this intent as its caller builds it. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** The next screen the activity started, or null. */
    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** From now on, the URL of each request the app sends, in a fresh cookie store. */
    protected static List<String> sentUrls() {
        List<String> urls = new CopyOnWriteArrayList<>();
        OkGo.getInstance().setCookieStore(new MemoryCookieStore() {
            @Override
            public synchronized List<Cookie> loadCookie(HttpUrl url) {
                urls.add(url.toString());
                return super.loadCookie(url);
            }
        });
        return urls;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list's own adapter, under any header/footer wrapper (XListView's). */
    protected static BaseAdapter adapter(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** Row i of the list's own adapter, laid out in the list. */
    protected static View row(ListView lv, int i) {
        return adapter(lv).getView(i, null, lv);
    }
}
