/*
 * Covers the training screens an administrator reaches for training 1: the detail page and its
 * links, the class schedule, the check-in list with one trainee's details, and the QR poster saved
 * as an image. Each test starts its screen with the training id extra and waits until the server's
 * data shows in the views before clicking. It then checks the launched intent, or, for the poster,
 * the toast and the broadcast announcing the saved file.
 */
package com.brabelio.tpw.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AdminClassListActivity;
import com.brabelio.tpw.activity.AdminOfflineDetailActivity;
import com.brabelio.tpw.activity.AdminQrActivity;
import com.brabelio.tpw.activity.AdminScheduleActivity;
import com.brabelio.tpw.activity.AdminUserInfoActivity;
import com.brabelio.tpw.activity.QRCodeActivity;
import com.brabelio.tpw.activity.ScheduleDetailActivity;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class AdminTrainingTest extends AdminAppTest {

    @Test
    public void detailShowsTheTrainingAndOpensItsScreens() throws Exception {
        loginAdmin();
        AdminOfflineDetailActivity d = start(AdminOfflineDetailActivity.class,
                new Intent().putExtra("offlineId", "1").putExtra("endstate", "C002_001"));
        // The detail has loaded once the training's name shows.
        waitUntil(() -> text(d, R.id.tv_name).equals("2026年骨干教师信息化教学能力提升培训"));
        assertEquals("限额：50人", text(d, R.id.tv_xiane));
        assertEquals("进行中", text(d, R.id.tv_state));
        // links and screens are parallel arrays: each click must launch the screen at the same
        // index, carrying offlineId 1.
        int[] links = {R.id.iv_schedule, R.id.ll_baodaolist, R.id.ll_admin_qr};
        Class<?>[] screens = {AdminScheduleActivity.class, AdminClassListActivity.class, AdminQrActivity.class};
        for (int i = 0; i < links.length; i++) {
            d.findViewById(links[i]).performClick();
            Intent opened = next(d);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals("1", opened.getStringExtra("offlineId"));
        }
        // Camera permission is granted first so the code icon opens the scanner screen.
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        d.findViewById(R.id.iv_code).performClick();
        assertEquals(QRCodeActivity.class.getName(), next(d).getComponent().getClassName());
    }

    @Test
    public void scheduleListsTheClassSessionsAndOpensOne() throws Exception {
        loginAdmin();
        AdminScheduleActivity s = start(AdminScheduleActivity.class,
                new Intent().putExtra("offlineId", "1").putExtra("offline_title", "培训"));
        ListView lv = s.findViewById(R.id.lv_schedule);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // Each schedule item is a day whose sessions are children of content_ll; the first session
        // of the first day opens its detail with courseId 1.
        View day = lv.getAdapter().getView(0, null, lv);
        View row = ((ViewGroup) day.findViewById(R.id.content_ll)).getChildAt(0);
        assertEquals("开班仪式", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        row.performClick();
        Intent opened = next(s);
        assertEquals(ScheduleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("courseId"));
    }

    @Test
    public void checkinListShowsWhoCheckedInAndOpensTheirDetails() throws Exception {
        loginAdmin();
        AdminClassListActivity list = start(AdminClassListActivity.class, new Intent().putExtra("offlineId", "1"));
        ListView lv = list.findViewById(R.id.lv);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        // Row 1 is the checked-in trainee, user 4, and clicking it passes userId and joinState as
        // strings.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("刘同学", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已报到", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        row.performClick();
        Intent opened = next(list);
        assertEquals("4", opened.getStringExtra("userId"));
        assertEquals("1", opened.getStringExtra("joinState"));

        AdminUserInfoActivity info = start(AdminUserInfoActivity.class, opened);
        // The info screen loads the same trainee and shows the checked-in banner and the trainee's
        // phone number.
        waitUntil(() -> text(info, R.id.tv_name).equals("刘同学"));
        assertEquals("已报到!", text(info, R.id.tv_success));
        assertEquals("13800000004", text(info, R.id.tv_phone));
    }

    @Test
    public void qrPosterShowsTheTrainingAndSavesTheImage() throws Exception {
        // No login is set up; the poster is opened with only the training id.
        AdminQrActivity qr = start(AdminQrActivity.class, new Intent().putExtra("offlineId", "1"));
        waitUntil(() -> text(qr, R.id.train_name).equals("2026年骨干教师信息化教学能力提升培训"));
        shadowOf(qr.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.save).performClick();
        assertEquals("二维码保存成功", toast());
        // The last broadcast sent is the media scan of the saved image, whose file must not be
        // empty.
        List<Intent> sent = shadowOf(qr.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }
}
