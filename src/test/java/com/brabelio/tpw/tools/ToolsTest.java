package com.brabelio.tpw.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.util.GMZSharedPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Base of the offline tools' tests: a user stored as the login code stores it. */
public abstract class ToolsTest extends AppTest {

    static final String[][] USERS = {
            {}, {"张同学", "13800000001", "110101199805120011"}, {"李老师", "13800000002", "130102198203150024"},
            {"王管理员", "13800000003", ""}, {"刘同学", "13800000004", "110108199903030022"}};

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void login(int uid, int role) {
        GMZSharedPreference.setUserId(uid, app());
        GMZSharedPreference.setUserRole(role, app());
        GMZSharedPreference.setUserName(USERS[uid][0], app());
        GMZSharedPreference.setUserTel(USERS[uid][1], app());
        GMZSharedPreference.setIdNumber(USERS[uid][2], app());
        GMZSharedPreference.setIsAuthentication(1, app());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Row i of a list (after its header views), laid out as the list would. */
    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }
}
