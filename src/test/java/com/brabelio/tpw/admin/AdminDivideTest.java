/*
 * Walks the class division screens for offline training 1: the class list, the trainees of one
 * class, a trainee's profile, and moving that trainee to the other class through a dialog. Trainee
 * 4's join row (offlineJoins 2) sets the class they start in, so the expected label, the source
 * row and the target row are all chosen from its classId.
 */
package com.brabelio.tpw.admin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AdminDivideActivity;
import com.brabelio.tpw.activity.AdminStudentInfoActivity;
import com.brabelio.tpw.activity.AdminToDivideActivity;
import com.brabelio.tpw.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdminDivideTest extends AdminAppTest {

    @Test
    public void movesATraineeOfAClassToAnother() throws Exception {
        JsonObject join = server.store().get("offlineJoins", 2);
        // The class id is also used as the row index in the class list: 1 shows the first class
        // with two trainees, otherwise the second with one.
        int from = Store.num(join, "classId");
        AdminDivideActivity d = start(AdminDivideActivity.class, new Intent().putExtra("offlineId", "1"));
        ListView classes = d.findViewById(R.id.lv);
        // The list loads asynchronously; the test waits for its three rows.
        waitUntil(() -> classes.getAdapter().getCount() == 3);
        View row = classes.getAdapter().getView(from, null, classes);
        assertEquals(from == 1 ? "一班 (2)" : "二班 (1)", ((TextView) row.findViewById(R.id.tv)).getText().toString());
        row.performClick();

        AdminToDivideActivity t = start(AdminToDivideActivity.class, next(d));
        ListView users = t.findViewById(R.id.lv);
        waitUntil(() -> users.getAdapter().getCount() > 0);
        int n = users.getAdapter().getCount(), at = -1;
        for (int i = 0; i < n; i++) {
            // Finds the trainee's row by name; at stays -1 if the name is absent.
            if (((TextView) users.getAdapter().getView(i, null, users).findViewById(R.id.tv1)).getText().toString().equals("刘同学")) at = i;
        }
        View user = users.getAdapter().getView(at, null, users);
        // The avatar opens the trainee's profile with uid 4.
        user.findViewById(R.id.civ).performClick();
        Intent profile = next(t);
        assertEquals(4, profile.getIntExtra("uid", 0));
        AdminStudentInfoActivity info = start(AdminStudentInfoActivity.class, profile);
        waitUntil(() -> text(info, R.id.tv1).equals("刘同学"));

        user.findViewById(R.id.iv).performClick();
        ListView target = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // Picks the other class in the dialog: row 1 when the trainee starts in class 1, otherwise
        // row 0.
        target.getAdapter().getView(from == 1 ? 1 : 0, null, target).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv2).performClick();
        // After the move, the source class lists one trainee fewer, and the join row holds the
        // other class id.
        waitUntil(() -> users.getAdapter().getCount() == n - 1);
        assertEquals(from == 1 ? 2 : 1, Store.num(join, "classId"));
    }
}
