/*
 * Base for the offline tools' tests: login writes a user into GMZSharedPreference, and rows counts
 * a list's data rows.
 */
package com.brabelio.tpw.tools;

import android.widget.ListView;

import com.brabelio.tpw.AppTest;
import com.brabelio.tpw.util.GMZSharedPreference;

/** Base of the offline tools' tests: a user stored as the login code stores it. */
public abstract class ToolsTest extends AppTest {

    /**
     * Indexed by uid, each row holds name, phone and ID number; row 0 is empty, so uids start at
     * 1.
     */
    static final String[][] USERS = {
            {}, {"张同学", "13800000001", "110101199805120011"}, {"李老师", "13800000002", "130102198203150024"},
            {"王管理员", "13800000003", ""}, {"刘同学", "13800000004", "110108199903030022"}};

    static void login(int uid, int role) {
        GMZSharedPreference.setUserId(uid, app());
        GMZSharedPreference.setUserRole(role, app());
        GMZSharedPreference.setUserName(USERS[uid][0], app());
        GMZSharedPreference.setUserTel(USERS[uid][1], app());
        GMZSharedPreference.setIdNumber(USERS[uid][2], app());
        GMZSharedPreference.setIsAuthentication(1, app());
    }

    /**
     * No adapter counts as 0; header and footer views are subtracted, since the adapter's count
     * includes them.
     */
    static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }
}
