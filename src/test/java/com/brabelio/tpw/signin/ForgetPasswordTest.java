/*
 * Runs the password-reset paths end to end against the test server. One path uses the
 * single-screen form reached from the teacher tab of SelectCharacterActivity, and another the
 * three steps reached from LoginActivity2. The remaining tests cover the rejection of a wrong SMS
 * code and the hotline screen. Each SMS path types the captcha read from the image view by
 * captcha(...) before requesting a code, then waits for server.smsCode(...) to hold one before
 * typing it. The new password is read back from the same JsonObject that addUser returned, so the
 * server's change shows up there.
 */
package com.brabelio.tpw.signin;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.ForgetPassword1Activity;
import com.brabelio.tpw.activity.ForgetPassword2Activity;
import com.brabelio.tpw.activity.ForgetPassword3Activity;
import com.brabelio.tpw.activity.ForgetPasswordPhoneActivity;
import com.brabelio.tpw.activity.LoginActivity2;
import com.brabelio.tpw.activity.RegistActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password by SMS (RegistActivity "forget", ForgetPassword1/2/3) and by hotline. */
public class ForgetPasswordTest extends SignInTestBase {

    @Test
    public void registActivityResetsThePasswordBySms() throws Exception {
        List<String> urls = sentUrls();
        JsonObject u = addUser("13944440001", 2, "周老师");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectCharacterActivity s = Robolectric.setupActivity(SelectCharacterActivity.class);
        // On the teacher tab, tv2 opens RegistActivity in its forgot-password form, as the title
        // assertion shows.
        click(s, R.id.tab_tea);
        click(s, R.id.tv2);
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class, next(s)).setup().get();
        assertEquals("忘记密码", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        type(a, R.id.et_code, captcha(a, R.id.iv_code));
        type(a, R.id.edit_phone, "13944440001");
        click(a, R.id.regist_get_verify);
        // The code request is asynchronous, so the test polls the server until it has issued a
        // code for this number.
        waitUntil(() -> server.smsCode("13944440001") != null);
        type(a, R.id.verify, server.smsCode("13944440001"));
        type(a, R.id.password, "new654321");
        click(a, R.id.finish_bt);
        // The activity finishing marks success, and the new password is then checked on the stored
        // user record itself.
        waitUntil(a::isFinishing);
        assertEquals("new654321", u.get("password").getAsString());
        assertFalse(urls.toString().contains("password=")); // sent in the body
    }

    @Test
    public void threeStepsFromLoginActivity2ResetThePasswordAndLogIn() throws Exception {
        List<String> urls = sentUrls();
        JsonObject u = addUser("13944440002", 1, "吴同学");
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class,
                new Intent().putExtra("tel", "13944440002")).setup().get();
        click(login, R.id.tv_right);
        // LoginActivity2's right button opens step one, which takes the phone number. Step two
        // asks for the captcha and SMS code, and step three for the new password.
        ForgetPassword1Activity one = Robolectric.buildActivity(ForgetPassword1Activity.class, next(login)).setup().get();
        type(one, R.id.et_phone, "13944440002");
        click(one, R.id.tv1);
        ForgetPassword2Activity two = Robolectric.buildActivity(ForgetPassword2Activity.class, next(one)).setup().get();
        type(two, R.id.et_code, captcha(two, R.id.iv_code));
        click(two, R.id.tv2);
        waitUntil(() -> server.smsCode("13944440002") != null);
        type(two, R.id.et_verification, server.smsCode("13944440002"));
        click(two, R.id.tv1);
        // Step three gets the number from step two's intent. The final assertions show that a
        // successful reset also logs the user in, because the user id is stored.
        Intent toThree = next(two);
        assertEquals("13944440002", toThree.getStringExtra("tel"));
        ForgetPassword3Activity three = Robolectric.buildActivity(ForgetPassword3Activity.class, toThree).setup().get();
        type(three, R.id.et1, "reset123");
        click(three, R.id.tv1);
        waitUntil(three::isFinishing);
        assertEquals("reset123", u.get("password").getAsString());
        assertEquals(u.get("id").getAsInt(), GMZSharedPreference.getUserId(three));
        assertFalse(urls.toString().contains("password=")); // sent in the body
    }

    @Test
    public void wrongSmsCodeGoesBackToStepTwo() throws Exception {
        addUser("13944440003", 1, "郑同学");
        // Step three is started directly with inputCode 000000, a code the server never sent in
        // this test. Submitting must return to step two with the same tel, show the wrong-code
        // toast, and leave the stored password at addUser's 123456.
        Intent start = new Intent().putExtra("tel", "13944440003").putExtra("inputCode", "000000");
        ForgetPassword3Activity a = Robolectric.buildActivity(ForgetPassword3Activity.class, start).setup().get();
        type(a, R.id.et1, "reset123");
        click(a, R.id.tv1);
        // waitForNext is used because the return to step two comes after a server reply, whereas
        // next(...) reads an activity started directly by a click.
        Intent back = waitForNext(a);
        assertEquals(ForgetPassword2Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("13944440003", back.getStringExtra("tel"));
        assertEquals("验证码有误！", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", user("13944440003").get("password").getAsString());
    }

    @Test
    public void hotlineShowsEveryDigitAndDials() throws Exception {
        ForgetPassword1Activity one = Robolectric.setupActivity(ForgetPassword1Activity.class);
        click(one, R.id.tv2);
        ForgetPasswordPhoneActivity a = Robolectric.buildActivity(ForgetPasswordPhoneActivity.class, next(one)).setup().get();
        TextView tel = (TextView) a.findViewById(R.id.tel);
        // The number appears only after the screen fills it in, so the test waits for non-empty
        // text; the display groups the digits with two spaces. The info text is also checked for a
        // literal backslash followed by n, which would show if an escaped line break were left as
        // it is.
        waitUntil(() -> tel.getText().length() > 0);
        assertEquals("400  600  1234", tel.getText().toString());
        String info = ((TextView) a.findViewById(R.id.tv)).getText().toString();
        assertTrue(info.startsWith("忘记密码请拨打客服电话"));
        assertFalse(info.contains("\\n"));
        // CALL_PHONE is granted before the tap. The dial intent's number must equal the displayed
        // digits once the spaces are removed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.tel);
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("4006001234", dial.getData().getSchemeSpecificPart().replace(" ", ""));
    }
}
