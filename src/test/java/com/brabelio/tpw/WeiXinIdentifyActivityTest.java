/*
 * Opens the identify screen and presses its button, which hands the request to the WeChat SDK. The
 * SDK may send it as a broadcast or as an activity, so the test accepts either as long as one was
 * sent, and it also requires the screen to finish.
 */
package com.brabelio.tpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brabelio.tpw.activity.WeiXinIdentifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class WeiXinIdentifyActivityTest extends AppTest {

    @Test
    public void buttonOpensTheMiniProgramAndCloses() {
        WeiXinIdentifyActivity activity = Robolectric.setupActivity(WeiXinIdentifyActivity.class);
        // The title is checked before the click, while the screen is known to be showing.
        assertEquals("我的培训", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.identify_btn).performClick();

        // The WeChat SDK hands the request to the WeChat app with a broadcast or an activity.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Passes when either route was used; the test does not require one in particular.
        assertTrue(!sent.isEmpty() || started != null);
        assertTrue(activity.isFinishing());
    }
}
