/*
 * Drives the feedback screen with user 1 stored in shared preferences. It clicks send with no
 * text, then with text, and checks the toast, whether the activity finishes, and the one row the
 * server's "feedbacks" table gains. The list comes straight from the store, so its size taken
 * before the clicks is the index of the new row.
 */
package com.brabelio.tpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brabelio.tpw.activity.FeedBackActivity;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FeedBackActivityTest extends AppTest {

    @Test
    public void sendsTheFeedbackAndRefusesAnEmptyText() throws Exception {
        GMZSharedPreference.setUserId(1, RuntimeEnvironment.getApplication());
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        List<JsonObject> feedbacks = server.store().table("feedbacks");
        int before = feedbacks.size();

        activity.findViewById(R.id.tv_right).performClick();
        // An empty text must be refused with a toast, and the screen must stay open.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edit_content)).setText("视频加载有点慢");
        activity.findViewById(R.id.tv_right).performClick();
        // The send is answered asynchronously, so the toast and the table are read only after the
        // activity has finished.
        waitUntil(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, feedbacks.size());
        JsonObject sent = feedbacks.get(before);
        assertEquals("视频加载有点慢", sent.get("content").getAsString());
        assertTrue(sent.get("uid").getAsInt() == 1);
    }
}
