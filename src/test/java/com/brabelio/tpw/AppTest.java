package com.brabelio.tpw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brabelio.tpw.server.StubServer;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
