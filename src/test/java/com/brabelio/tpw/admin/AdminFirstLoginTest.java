/*
 * Drives the administrator's first-login path through the password, phone-binding and
 * verification-code screens against the test server. It checks the screen each step launches and
 * what the server and shared preferences hold afterwards. A login result parsed from a fixed JSON
 * reply is carried into the first screens as the "loginBean" extra. Each later screen is started
 * from the intent the previous one returned, so the steps must run in order. Two shorter tests
 * cover refusing mismatched passwords and gating the next button on the phone number's length.
 */
package com.brabelio.tpw.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AdminActivity2;
import com.brabelio.tpw.activity.AdminBindCodeActivity;
import com.brabelio.tpw.activity.AdminBindPhoneActivity;
import com.brabelio.tpw.activity.AdminChangePasswordActivity;
import com.brabelio.tpw.bean.LoginBean;
import com.brabelio.tpw.server.Store;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;

public class AdminFirstLoginTest extends AdminAppTest {

    /**
     * Login reply for user 3, whose role and user type are both 3; its password 123456 is the one
     * the first test replaces.
     */
    private static final String LOGIN = "{\"code\":\"SUCCESS\",\"customValue\":\"tk3\",\"result\":{\"userId\":3,\"role\":3,"
            + "\"userType\":3,\"name\":\"王管理员\",\"password\":\"123456\",\"headPic\":\"\"}}";

    /**
     * Parses LOGIN with Gson into a LoginBean and attaches it to the given intent, returning that
     * same intent so the calls can be chained.
     */
    private static Intent withLogin(Intent i) {
        return i.putExtra("loginBean", new Gson().fromJson(LOGIN, LoginBean.class));
    }

    @Test
    public void changesPasswordBindsPhoneAndOpensHome() throws Exception {
        // Captured before any screen runs so the check at the end covers every request the flow
        // sends.
        List<String> urls = sentUrls();
        AdminChangePasswordActivity pw = start(AdminChangePasswordActivity.class, withLogin(new Intent().putExtra("tel", "13800000003")));
        ((EditText) pw.findViewById(R.id.et_password)).setText("654321");
        ((EditText) pw.findViewById(R.id.et_password_again)).setText("654321");
        pw.findViewById(R.id.tv_next).performClick();
        Intent bindPhone = opened(pw);
        // The new password must already be on the server's record for user 3 by the time the next
        // screen's intent is returned.
        assertEquals("654321", Store.str(server.store().get("users", 3), "password"));
        assertEquals(AdminBindPhoneActivity.class.getName(), bindPhone.getComponent().getClassName());

        AdminBindPhoneActivity phone = start(AdminBindPhoneActivity.class, bindPhone);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13900000003");
        phone.findViewById(R.id.tv_next).performClick();
        Intent bindCode = next(phone);
        assertEquals("13900000003", bindCode.getStringExtra("phoneNumber"));

        AdminBindCodeActivity code = start(AdminBindCodeActivity.class, bindCode);
        // The captcha image must have loaded before typing, since the value typed is the one the
        // server last issued.
        waitUntil(() -> ((ImageView) code.findViewById(R.id.iv_smscode2)).getDrawable() != null);
        ((EditText) code.findViewById(R.id.et_verification2)).setText(server.lastCaptcha());
        code.findViewById(R.id.tv_smscode).performClick();
        // The SMS code is read back from the server once it holds one for the new number.
        waitUntil(() -> server.smsCode("13900000003") != null);
        ((EditText) code.findViewById(R.id.et_verification)).setText(server.smsCode("13900000003"));
        code.findViewById(R.id.tv_finished).performClick();
        assertEquals(AdminActivity2.class.getName(), opened(code).getComponent().getClassName());
        assertTrue(code.isFinishing());
        // Completing the binding stores user id 3 and the new number both locally and on the
        // server.
        assertEquals(3, GMZSharedPreference.getUserId(app()));
        assertEquals("13900000003", GMZSharedPreference.getUserTel(app()));
        assertEquals("13900000003", Store.str(server.store().get("users", 3), "tel"));
        assertFalse(urls.toString().contains("password=")); // sent in the body
    }

    @Test
    public void passwordMismatchIsRefused() {
        AdminChangePasswordActivity pw = start(AdminChangePasswordActivity.class, withLogin(new Intent().putExtra("tel", "13800000003")));
        ((EditText) pw.findViewById(R.id.et_password)).setText("123456");
        ((EditText) pw.findViewById(R.id.et_password_again)).setText("1234567");
        // 123456 and 1234567 differ by one digit, which is enough to be refused with a toast.
        pw.findViewById(R.id.tv_next).performClick();
        assertEquals("密码不一致，请重新输入", toast());
    }

    @Test
    public void shortPhoneKeepsNextDisabled() {
        AdminBindPhoneActivity phone = start(AdminBindPhoneActivity.class, withLogin(new Intent()));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("1390000");
        // A 7-digit number leaves next unclickable; the full 11 digits make it clickable.
        assertFalse(phone.findViewById(R.id.tv_next).isClickable());
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13900000003");
        assertTrue(phone.findViewById(R.id.tv_next).isClickable());
    }
}
