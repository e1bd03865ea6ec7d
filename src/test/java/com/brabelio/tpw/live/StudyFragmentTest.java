/*
 * Tests the home tab fragment hosted in a plain AppCompatActivity. It covers tab labels with
 * joined counts, the banner, opening a replay row from the lives page, deleting a joined live
 * after a confirmation, the empty-selection toast and the two top icons. open() logs in, builds
 * the host, adds the fragment synchronously and waits until its data has loaded twice. closeHost
 * tears the host down after each test, and label() and livePage() read the fragment's tabs and its
 * child lives page for the assertions.
 */
package com.brabelio.tpw.live;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.CheckinQRCodeActivity;
import com.brabelio.tpw.activity.LiveDetailActivity;
import com.brabelio.tpw.activity.MyMessageActivity;
import com.brabelio.tpw.activity.RegistInformationActivity;
import com.brabelio.tpw.fragment.StudyFragment;
import com.brabelio.tpw.fragment.StudyOnlineLiveFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (StudyFragment), in a plain host. */
public class StudyFragmentTest extends LiveTestBase {

    /**
     * Kept so that closeHost can drive the host through pause, stop and destroy.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;
    private StudyFragment study;

    private void open(int uid) throws Exception {
        login(uid);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        study = new StudyFragment();
        // commitNow adds the fragment at once, so its view exists for the waits below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        // Loading is done when tab 2 has a label and the empty placeholder is hidden.
        waitUntil(() -> label(2).length() > 0 && study.getView().findViewById(R.id.fl_empty).getVisibility() == View.GONE);
        // the tab is loaded twice (view created, then resumed): let the second load land too
        long loaded = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - loaded > 300);
    }

    /** The pages stay subscribed to the app-wide EventBus until their host is destroyed. */
    @After
    public void closeHost() {
        controller.pause().stop().destroy();
    }

    private String label(int tab) {
        // Returns an empty string while the tab or its custom view is not yet built, so the label
        // can be polled.
        TabLayout.Tab t = ((TabLayout) study.getView().findViewById(R.id.tab_title)).getTabAt(tab);
        return t == null || t.getCustomView() == null ? "" : ((TextView) t.getCustomView().findViewById(R.id.tv2)).getText().toString();
    }

    private StudyOnlineLiveFragment livePage() {
        // The lives page is a child fragment of the tab; if it is missing, the test fails with an
        // AssertionError.
        for (Fragment f : study.getChildFragmentManager().getFragments()) {
            if (f instanceof StudyOnlineLiveFragment) return (StudyOnlineLiveFragment) f;
        }
        throw new AssertionError("no live page");
    }

    @Test
    public void showsJoinedCountsBannerAndOpensRows() throws Exception {
        open(1);
        // Labels read "(done/total)", and user 1 has a total of 2 in tab 0.
        assertTrue(label(0).endsWith("/2)"));
        ViewPager banner = study.getView().findViewById(R.id.vp1);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent regist = next(host);
        assertEquals(RegistInformationActivity.class.getName(), regist.getComponent().getClassName());
        // The first banner page opens registration with a positive project id.
        assertTrue(regist.getIntExtra("projectId", 0) > 0);

        // the replay row of the lives page opens the ended live's detail
        ListView lv = livePage().getView().findViewById(R.id.lv);
        View row = null;
        // The last adapter position is not examined; the last row labelled as a replay is kept,
        // and the test needs at least one to exist.
        for (int i = 0; i < adapter(lv).getCount() - 1; i++) {
            View v = adapter(lv).getView(i, null, lv);
            if (((TextView) v.findViewById(R.id.tv_state)).getText().toString().equals("回放")) row = v;
        }
        row.findViewById(R.id.ll).performClick();
        Intent detail = next(host);
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("end", detail.getStringExtra("live_state"));
        assertEquals("3", detail.getStringExtra("live_liveId"));
    }

    @Test
    public void deletingAJoinedLiveAsksFirstThenRefreshesTheCounts() throws Exception {
        // A join record for user 2 and live 2, with delateState 0, is stored before opening, so
        // tab 2 counts one joined live.
        JsonObject join = new JsonObject();
        join.addProperty("uid", 2);
        join.addProperty("liveId", 2);
        join.addProperty("delateState", 0);
        server.store().insert("liveJoins", join);
        open(2);
        assertEquals("(0/1)", label(2));

        ListView lv = livePage().getView().findViewById(R.id.lv);
        // The first row's delete icon asks for confirmation; only the positive button deletes,
        // after which the count falls to 0 and the empty view shows.
        adapter(lv).getView(0, null, lv).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> label(2).equals("(0/0)")
                && livePage().getView().findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteWithNothingSelectedAsksForASelection() throws Exception {
        open(1);
        study.getView().findViewById(R.id.tv_delete).performClick();
        // The toolbar delete with nothing selected only shows a toast asking for a selection.
        assertEquals("请选择内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanAndMessageIconsOpenTheirScreens() throws Exception {
        open(1);
        // Camera permission lets the right icon open the check-in scanner; the left icon opens
        // messages.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        study.getView().findViewById(R.id.iv_right).performClick();
        assertEquals(CheckinQRCodeActivity.class.getName(), next(host).getComponent().getClassName());
        study.getView().findViewById(R.id.iv_left).performClick();
        assertEquals(MyMessageActivity.class.getName(), next(host).getComponent().getClassName());
    }
}
