/*
 * Checks four rows of the settings screen. Logout clears the stored user id, the token and OkGo's
 * token header, then finishes the screen. The push switch flips a stored "isNotice" flag, JPush's
 * stopped state and the switch icon together. Clearing the cache deletes the files in the external
 * cache dir and resets the size shown. The about row opens AboutUsActivity, whose title and
 * version text are checked.
 */
package com.brabelio.tpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.activity.AboutUsActivity;
import com.brabelio.tpw.activity.SettingActivity;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.lzy.okgo.OkGo;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SettingActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logoutClearsTheSession() {
        GMZSharedPreference.setUserId(1, app);
        GMZSharedPreference.setTooken("old-token", app);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

        // tv5 is the logout row.
        activity.findViewById(R.id.tv5).performClick();

        assertEquals(0, GMZSharedPreference.getUserId(app));
        assertEquals("", GMZSharedPreference.getTooken(app));
        assertEquals("", OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushSwitchStopsAndResumesPush() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // Read with the same default of true, so the test starts from whatever state the screen
        // read.
        boolean on = GMZSharedPreference.getBoolean(app, "isNotice", true);
        ImageView icon = activity.findViewById(R.id.iv1);
        // Two clicks test both directions and leave the flag at its starting value.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.rl1).performClick();
            on = !on;
            // The default is the opposite value, so a missing key fails the assertion instead of
            // passing by chance.
            assertEquals(on, GMZSharedPreference.getBoolean(app, "isNotice", !on));
            // Push is stopped exactly when the switch is off.
            assertEquals(!on, JPushInterface.isPushStopped(app));
            // getCreatedFromResId shows which mipmap the icon was set from.
            assertEquals(on ? R.mipmap.setting_on : R.mipmap.setting_off,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsSize() throws Exception {
        File cached = new File(app.getExternalCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // The file is written before the screen is set up because the size is read when the
            // screen is created: 2048 bytes / 1024 gives "2.0KB".
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        TextView size = activity.findViewById(R.id.tv4);
        assertEquals("2.0KB", size.getText().toString());

        activity.findViewById(R.id.rl2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the confirm button finish before the file and label are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(cached.exists());
        assertEquals("0.0B", size.getText().toString());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.rl3).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        // The started intent is launched as a real activity, so its own title and version text can
        // be checked.
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("教师培训 V2.1.5", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
    }
}
