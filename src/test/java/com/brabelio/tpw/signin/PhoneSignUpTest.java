/*
 * Follows the phone-number route. RegistActivity3 checks the captcha and SMS code in signIn, then
 * routes by account state: a new number goes to RegistPasswordActivity and a number that already
 * has a password goes to LoginActivity2. Setting the password logs the user in and opens
 * FillInfActivity, which uploads an avatar and saves the name and sex. A guest on MainActivity's
 * Mine tab goes through the whole chain and returns signed in.
 */
package com.brabelio.tpw.signin;

import android.content.Intent;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.FillInfActivity;
import com.brabelio.tpw.activity.LoginActivity2;
import com.brabelio.tpw.activity.MainActivity;
import com.brabelio.tpw.activity.RegistActivity3;
import com.brabelio.tpw.activity.RegistPasswordActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up by phone and SMS code, setting the password, completing the profile. */
public class PhoneSignUpTest extends SignInTestBase {

    /** Phone, captcha and SMS code on RegistActivity3; answers the screen it opens. */
    private Intent signIn(RegistActivity3 a, String tel) throws Exception {
        // The captcha is typed before the SMS code is requested. The code is read from the server
        // only once the server has issued it.
        type(a, R.id.et_code, captcha(a, R.id.iv_code));
        type(a, R.id.et_phone, tel);
        click(a, R.id.tv2);
        waitUntil(() -> server.smsCode(tel) != null);
        type(a, R.id.et_verification, server.smsCode(tel));
        click(a, R.id.tv1);
        return waitForNext(a);
    }

    @Test
    public void newPhoneSignsUpAndGoesOnToSetThePassword() throws Exception {
        Intent i = signIn(Robolectric.setupActivity(RegistActivity3.class), "13922220001");
        assertEquals(RegistPasswordActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("13922220001", i.getStringExtra("tel"));
        assertEquals(3, i.getIntExtra("customValue", 0));
        // No user was added for this number, yet user(...) finds one, so verification creates the
        // record. Its id is passed on as userId, together with tel and customValue 3.
        assertEquals(user("13922220001").get("id").getAsInt(), i.getIntExtra("userId", 0));
    }

    @Test
    public void phoneWithAPasswordGoesToPasswordLogin() throws Exception {
        // addUser gives the number a password, so verification sends it to password login instead
        // of to setting one.
        addUser("13922220002", 1, "钱同学");
        Intent i = signIn(Robolectric.setupActivity(RegistActivity3.class), "13922220002");
        assertEquals(LoginActivity2.class.getName(), i.getComponent().getClassName());
        assertEquals("13922220002", i.getStringExtra("tel"));
    }

    /** Back on MainActivity after a phone sign-in, the Mine tab shows the user at once. */
    @Test
    public void guestOnTheMineTabSignsInByPhone() throws Exception {
        addUser("13922220005", 1, "周同学");
        // A controller is kept so that the same MainActivity can receive the login's final intent
        // through newIntent, like a return to an activity that is already running.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_setting);
        assertEquals("请登录", text(main.get(), R.id.my_text_name));
        click(main.get(), R.id.iv_cir);
        // Each screen is started from the intent the previous screen launched, so extras pass
        // along exactly as the app sets them.
        SelectCharacterActivity select = start(SelectCharacterActivity.class, next(main.get()));
        click(select, R.id.phone_login);
        LoginActivity2 login = start(LoginActivity2.class, signIn(start(RegistActivity3.class, next(select)), "13922220005"));
        type(login, R.id.et1, "123456");
        click(login, R.id.tv1);
        // The Mine tab's name is polled after newIntent because the user info loads
        // asynchronously.
        main.newIntent(waitForNext(login));
        waitUntil(() -> "周同学".equals(text(main.get(), R.id.my_text_name)));
    }

    @Test
    public void settingThePasswordLogsInAndOpensTheProfile() throws Exception {
        List<String> urls = sentUrls();
        JsonObject u = addUser("13922220003", 1, null);
        // An empty password leaves the account in the state a new sign-up has. The start intent
        // carries tel, userId and customValue 3, as RegistActivity3 hands them over in the first
        // test.
        u.addProperty("password", "");
        Intent start = new Intent().putExtra("tel", "13922220003")
                .putExtra("userId", u.get("id").getAsInt()).putExtra("customValue", 3);
        RegistPasswordActivity a = Robolectric.buildActivity(RegistPasswordActivity.class, start).setup().get();
        type(a, R.id.et1, "12345");
        assertFalse(a.findViewById(R.id.tv1).isClickable()); // too short
        type(a, R.id.et1, "abc123");
        click(a, R.id.tv1);
        assertEquals(FillInfActivity.class.getName(), waitForNext(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("abc123", u.get("password").getAsString());
        assertEquals(u.get("id").getAsInt(), GMZSharedPreference.getUserId(a));
        assertFalse(urls.toString().contains("password=")); // sent in the body
    }

    @Test
    public void profileSendsAvatarNameAndSex() throws Exception {
        JsonObject u = addUser("13922220004", 1, null);
        GMZSharedPreference.setUserId(u.get("id").getAsInt(), RuntimeEnvironment.getApplication());
        FillInfActivity a = Robolectric.setupActivity(FillInfActivity.class);
        click(a, R.id.tv_iv);
        Intent pick = next(a);
        // Simulates the image picker: a small temp file is wrapped in an ImageItem and returned
        // with RESULT_CODE_ITEMS for the pick request, so the screen uploads it as the avatar.
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        type(a, R.id.et_name, "孙同学");
        click(a, R.id.iv_male);
        click(a, R.id.tv1);
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's headPic must equal the locally stored url, and that url starts with files/,
        // so both sides hold the path the upload returned.
        waitUntil(() -> u.get("headPic").getAsString().equals(GMZSharedPreference.getUrl(a)));
        assertEquals("孙同学", u.get("name").getAsString());
        assertEquals(1, u.get("sex").getAsInt()); // 1 男, as the other screens read it
        assertEquals("孙同学", GMZSharedPreference.getUserName(a));
        assertTrue(GMZSharedPreference.getUrl(a).startsWith("files/"));
    }
}
