/*
 * Opens the personal data screen for user 2. The user is fetched directly from the server's
 * user/loadUserInfo with OkHttp and parsed with Gson into the same bean the screen expects as its
 * extra. The test checks the shown fields, picks a title in the professional-title dialog, edits
 * the phone, saves, and then reads user 2's row in the store to confirm that both changes were
 * sent.
 */
package com.brabelio.tpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.brabelio.tpw.activity.PersonalActivity;
import com.brabelio.tpw.bean.LoadUserInfoBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PersonalActivityTest extends AppTest {

    @Test
    public void showsTheUserFromMineAndSavesATitleAndPhone() throws Exception {
        // The stored id matches the fetched user, so the save updates the same store row that is
        // checked at the end.
        GMZSharedPreference.setUserId(2, RuntimeEnvironment.getApplication());
        // MineFragment passes the user/loadUserInfo result on as "resultEntity".
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/user/loadUserInfo?uid=2&type=1").build()).execute().body().string();
        LoadUserInfoBean.ResultEntity user = new Gson().fromJson(body, LoadUserInfoBean.class).getResult();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("resultEntity", user);
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();

        assertEquals("李老师", text(activity, R.id.et_name));
        assertEquals("女", text(activity, R.id.tv_sex));
        assertEquals("河北省石家庄市长安区", text(activity, R.id.tv_address));
        assertEquals("河北师范大学附属中学", text(activity, R.id.et_school));
        assertEquals("13800000002", text(activity, R.id.et_phone));

        activity.findViewById(R.id.rl_professional).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm handler's posted work runs on the main looper, so the looper is idled before
        // the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正高级教师", text(activity, R.id.tv_professional));

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000022");
        assertTrue(activity.findViewById(R.id.tv_right).isShown());
        // The save request is asynchronous, and the screen finishes after its response, so the
        // test waits for that before checking the toast and the store.
        activity.findViewById(R.id.tv_right).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("保存成功", toast());
        // The store names the fields teachingLevel and tel, which differ from the view ids.
        assertEquals("正高级教师", server.store().get("users", 2).get("teachingLevel").getAsString());
        assertEquals("13800000022", server.store().get("users", 2).get("tel").getAsString());
    }
}
