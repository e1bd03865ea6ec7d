/*
 * Robolectric tests drive the training detail screen against the shared test server store, for a
 * joined student, an applicant, a logged-out user, a teacher of the training and users of an ended
 * training. Each test picks an account with login, starts the screen with an offlineId and
 * endstate, and polls with waitUntil until the asynchronous load has changed the views. Then it
 * checks which block is visible, or reads the Intent the screen fired through next. Tests that
 * change the store put it back afterwards, because the other test classes read the same rows.
 */
package com.brabelio.tpw.offline;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.MapActivity;
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.activity.OfflineDetailFeelingsActivity;
import com.brabelio.tpw.activity.OfflineDetailSignInActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfflineDetailActivityTest extends OfflineTest {

    /**
     * Every detail test passes both extras because the screen is opened that way from the training
     * list and the related-training list. For example, training 3 is opened with "C002_002" and
     * training 2 with "C002_003".
     */
    static OfflineDetailActivity detail(String offlineId, String endstate) {
        return start(OfflineDetailActivity.class, extras("offlineId", offlineId, "endstate", endstate));
    }

    /**
     * Counts the entries in the tools grid's adapter rather than its visible children, so the
     * count does not depend on layout having run.
     */
    static int tools(OfflineDetailActivity a) {
        return ((GridView) a.findViewById(R.id.gridview_tools)).getAdapter().getCount();
    }

    @Test
    public void joinedStudentGetsTheTenTools() throws Exception {
        login(1, 1);
        final OfflineDetailActivity a = detail("1", "C002_001");
        // The tools block appearing is the sign that the joined state has been loaded. Reading the
        // name or the count before that would race the request.
        waitUntil(() -> shown(a, R.id.rl_tools));
        assertEquals("2026年骨干教师信息化教学能力提升培训", text(a, R.id.tv_name));
        assertEquals(10, tools(a));
        assertFalse(shown(a, R.id.tv_join_bottom));
    }

    @Test
    public void applyingShowsUnderReviewAndStays() throws Exception {
        login(1, 1);
        // Training 2 under user 1 is the not-yet-applied case, so the join button shows its apply
        // text and the tools stay hidden.
        final OfflineDetailActivity a = detail("2", "C002_003");
        waitUntil(() -> shown(a, R.id.tv_join_bottom));
        assertEquals("申请报名", text(a, R.id.tv_join_bottom));
        assertFalse(shown(a, R.id.rl_tools));

        a.findViewById(R.id.tv_join_bottom).performClick();
        // The click sends the application and the button text changes only after the server
        // answers, hence the wait. The stored join row then has state 2.
        waitUntil(() -> text(a, R.id.tv_join_bottom).equals("审核中"));
        JsonObject join = record("offlineJoins", "offlineId", 2, "uid", 1);
        assertEquals(2, join.get("state").getAsInt());

        // A fresh screen must read the pending state back from the server. This proves the state
        // does not live only in the first screen.
        final OfflineDetailActivity again = detail("2", "C002_003");
        waitUntil(() -> text(again, R.id.tv_join_bottom).equals("审核中"));
        // Removes the join row so training 2 is unapplied again for other tests, such as the
        // logged-out and related-training ones.
        server.store().delete("offlineJoins", join.get("id").getAsInt());
    }

    @Test
    public void loggedOutApplyGoesToLogin() throws Exception {
        // With login(0, 0), clicking apply must not send a request. The test only checks that the
        // account-choice screen is started.
        login(0, 0);
        final OfflineDetailActivity a = detail("2", "C002_003");
        waitUntil(() -> shown(a, R.id.tv_join_bottom));
        a.findViewById(R.id.tv_join_bottom).performClick();
        assertEquals(SelectCharacterActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** A teacher found anywhere but last in "teachers" stays joined: the server (not joined) is not asked. */
    @Test
    public void teacherOfTheTrainingCountsAsJoined() throws Exception {
        // User 2 appears in the training's "teachers" list. A teacher sees 8 tools, against 10 for
        // a joined student.
        login(2, 2);
        JsonObject offline = server.store().get("offlines", 1);
        // "2,5" puts teacher 2 first rather than last, so a lookup that only matched the last
        // entry would fail here.
        offline.addProperty("teachers", "2,5");
        try {
            final OfflineDetailActivity a = detail("1", "C002_001");
            waitUntil(() -> shown(a, R.id.rl_tools));
            // The extra 800 ms gives any later server answer time to arrive. If the screen fell
            // back to the not-joined state, the join button would then show and the assertions
            // would fail.
            long until = System.currentTimeMillis() + 800;
            waitUntil(() -> System.currentTimeMillis() > until);
            assertEquals(8, tools(a));
            assertFalse(shown(a, R.id.tv_join_bottom));
        } finally {
            // Restores the single-teacher value in finally, so the shared store stays right even
            // when an assertion fails.
            offline.addProperty("teachers", "2");
        }
    }

    @Test
    public void addressOpensTheMapWithItsCoordinates() throws Exception {
        login(1, 1);
        final OfflineDetailActivity a = detail("1", "C002_001");
        waitUntil(() -> text(a, R.id.tv_address).length() > 0);
        a.findViewById(R.id.rl_address).performClick();
        Intent map = next(a);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen is started with the very Intent the detail screen fired. Its location
        // text therefore proves the coordinates travelled as extras and were formatted to three
        // decimals.
        MapActivity m = start(MapActivity.class, map);
        assertEquals("经度：116.347\n纬度：39.981", text(m, R.id.tv_location));
    }

    @Test
    public void signInTileAsksForTheLocationPermissionFirst() throws Exception {
        login(1, 1);
        final OfflineDetailActivity a = detail("1", "C002_001");
        waitUntil(() -> shown(a, R.id.rl_tools));
        GridView grid = (GridView) a.findViewById(R.id.gridview_tools);
        // Grid position 2 is the sign-in tile. getView builds the tile view and clicking it runs
        // its click handler without layout.
        grid.getAdapter().getView(2, null, grid).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(a).getAction());
        // Index 1 of the requested permissions is the fine location one. This matches the
        // coarse-then-fine order passed back in the result below.
        assertTrue(shadowOf(a).getLastRequestedPermission().requestedPermissions[1].equals(Manifest.permission.ACCESS_FINE_LOCATION));

        // Request code 2 with both permissions granted stands for the user's answer. The screen
        // must then go straight on to sign-in for training 1.
        a.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent signIn = next(a);
        assertEquals(OfflineDetailSignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("1", signIn.getStringExtra("offlineId"));

        // Once fine location is already granted, a second click skips the request and opens
        // sign-in directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        grid.getAdapter().getView(2, null, grid).performClick();
        assertEquals(OfflineDetailSignInActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void endedTrainingOffersFeelingsAndToTheJoinedTheEditor() throws Exception {
        // User 4 is not joined to ended training 3, so only the feelings button is offered and the
        // submit button stays hidden.
        login(4, 1);
        final OfflineDetailActivity other = detail("3", "C002_002");
        waitUntil(() -> text(other, R.id.tv_name).length() > 0);
        waitUntil(() -> shown(other, R.id.ll_bottom_endstate));
        assertFalse(shown(other, R.id.tv_tougao));
        other.findViewById(R.id.tv_xinde).performClick();
        Intent feelings = next(other);
        assertEquals(OfflineDetailFeelingsActivity.class.getName(), feelings.getComponent().getClassName());
        assertEquals("3", feelings.getStringExtra("offlineId"));

        login(1, 1);
        final OfflineDetailActivity joined = detail("3", "C002_002");
        // User 1 is joined to training 3, so the submit button appears. It opens the editor with
        // which = 7 and the training id.
        waitUntil(() -> shown(joined, R.id.tv_tougao));
        joined.findViewById(R.id.tv_tougao).performClick();
        Intent editor = next(joined);
        assertEquals(AnswerOrReplayActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(7, editor.getIntExtra("which", 0));
        assertEquals("3", editor.getStringExtra("offlineId"));
    }
}
