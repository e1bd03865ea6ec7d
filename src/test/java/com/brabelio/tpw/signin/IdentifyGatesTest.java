/*
 * Checks that three real-name screens share one behaviour through opensMiniProgram: each shows its
 * own title and closes itself when identify_btn is tapped. The login gate also has a right button
 * that opens MainActivity and closes the gate.
 */
package com.brabelio.tpw.signin;

import android.app.Activity;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.CheckinQRWeiXinIdentityActivity;
import com.brabelio.tpw.activity.LoginWeiXinIdentifyActivity;
import com.brabelio.tpw.activity.MainActivity;
import com.brabelio.tpw.activity.PersonInfoWeiXinIdentifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The real-name gates hand the mini program request to WeChat and close. */
public class IdentifyGatesTest extends SignInTestBase {

    /**
     * Starts a fresh instance with no intent extras. isFinishing is true right after the click, so
     * the screen calls finish within the click handler itself.
     */
    private static void opensMiniProgram(Class<? extends Activity> screen, String title) {
        Activity a = Robolectric.setupActivity(screen);
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        click(a, R.id.identify_btn);
        assertTrue(a.isFinishing());
    }

    @Test
    public void personInfoGate() {
        opensMiniProgram(PersonInfoWeiXinIdentifyActivity.class, "个人信息");
    }

    @Test
    public void checkinGate() {
        opensMiniProgram(CheckinQRWeiXinIdentityActivity.class, "扫码报到");
    }

    @Test
    public void loginGateOpensTheMiniProgramOrSkipsToMain() {
        opensMiniProgram(LoginWeiXinIdentifyActivity.class, "实名认证");
        // A new instance is set up because the one inside opensMiniProgram has already finished.
        LoginWeiXinIdentifyActivity a = Robolectric.setupActivity(LoginWeiXinIdentifyActivity.class);
        click(a, R.id.tv_right);
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
