/*
 * Follows a training sign-up across four screens: the project page, whose button depends on
 * whether the user has signed up, then the form, the confirmation and the result. Each click's
 * started intent is read with next and started by hand. The form's pickers come up as
 * AlertDialogs, which pickFirst answers, and the fields must be filled in order, the place before
 * the subject.
 */
package com.brabelio.tpw.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AffirmSubmitActivity;
import com.brabelio.tpw.activity.RegistInformationActivity;
import com.brabelio.tpw.activity.RegistResultActivity;
import com.brabelio.tpw.activity.RegistResultActivity2;
import com.brabelio.tpw.activity.TrainingNoticeActivity;
import com.brabelio.tpw.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing up for a training through the campaign page, the form, the confirmation and the result. */
public class SignUpTest extends ToolsTest {

    /**
     * Confirms the latest picker dialog with its current first choices, then waits for it to close
     * so that the next call cannot take the same dialog again.
     */
    private static void pickFirst() throws Exception {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void newSignUpGoesThroughTheFormToTheResult() throws Exception {
        // User 4 has not signed up for project 1, so the page offers signing up.
        login(4, 1);
        RegistInformationActivity page = start(RegistInformationActivity.class, new Intent().putExtra("projectId", 1));
        waitUntil(() -> "我要报名".equals(text(page, R.id.bt)));
        page.findViewById(R.id.bt).performClick();
        Intent form = next(page);
        assertEquals(TrainingNoticeActivity.class.getName(), form.getComponent().getClassName());

        TrainingNoticeActivity t = start(TrainingNoticeActivity.class, form);
        t.findViewById(R.id.rl_subject).performClick();
        assertEquals("请选择地点", toast());
        t.findViewById(R.id.rl_address).performClick();
        // The address takes three picker dialogs in a row, each adding one part to the field,
        // joined with spaces.
        pickFirst();
        pickFirst();
        pickFirst();
        assertEquals("北京市 北京市 东城区", text(t, R.id.tv_address));
        ((EditText) t.findViewById(R.id.et_school)).setText("北京市第二中学");
        t.findViewById(R.id.rl_subject).performClick();
        pickFirst();
        assertEquals("2027年班主任工作能力专题培训", text(t, R.id.tv_subject));
        ((EditText) t.findViewById(R.id.et_name)).setText("刘同学");
        ((EditText) t.findViewById(R.id.et_nation)).setText("汉族");
        ((EditText) t.findViewById(R.id.et_number)).setText("110108199913030022");
        // Validation runs as the number is set, with no button press: a malformed ID shows a toast
        // and leaves the submit button unclickable.
        assertEquals("身份证格式填写错误", toast());
        assertFalse(t.findViewById(R.id.bt).isClickable());
        ((EditText) t.findViewById(R.id.et_number)).setText("110108199903030022");
        // An accepted number fills the birth-date field from itself and makes the button
        // clickable.
        assertEquals("1999年03月03日", text(t, R.id.tv_date));
        assertTrue(t.findViewById(R.id.bt).isClickable());
        t.findViewById(R.id.bt).performClick();
        Intent affirm = next(t);
        assertEquals(AffirmSubmitActivity.class.getName(), affirm.getComponent().getClassName());

        AffirmSubmitActivity s = start(AffirmSubmitActivity.class, affirm);
        s.findViewById(R.id.bt2).performClick();
        // Submission answers asynchronously, so the test waits until an activity has been started.
        waitUntil(() -> shadowOfNext(s) != null);
        Intent result = next(s);
        assertEquals(RegistResultActivity2.class.getName(), result.getComponent().getClassName());
        // The server's store now holds a join row for uid 4 and offline 2 with state 2; get(0)
        // throws if no such row was written.
        assertEquals(2, Store.num(server.store().filter("offlineJoins", j -> Store.num(j, "uid") == 4 && Store.num(j, "offlineId") == 2).get(0), "state"));

        RegistResultActivity2 r = start(RegistResultActivity2.class, result);
        assertEquals("2027年班主任工作能力专题培训", text(r, R.id.tv_subject));

        // while under review the information can be changed: the form comes back filled in
        r.findViewById(R.id.bt).performClick();
        // Its button is clickable without any new input, and resubmitting leads to the same result
        // screen.
        TrainingNoticeActivity edit = start(TrainingNoticeActivity.class, next(r));
        assertTrue(edit.findViewById(R.id.bt).isClickable());
        edit.findViewById(R.id.bt).performClick();
        AffirmSubmitActivity again = start(AffirmSubmitActivity.class, next(edit));
        again.findViewById(R.id.bt2).performClick();
        waitUntil(() -> shadowOfNext(again) != null);
        assertEquals(RegistResultActivity2.class.getName(), next(again).getComponent().getClassName());

        r.findViewById(R.id.iv_back).performClick();
        assertEquals("refresh", next(r).getStringExtra("refresh"));
    }

    /**
     * peekNextStartedActivity does not remove the intent, so next can still take it after the
     * wait.
     */
    private static Intent shadowOfNext(android.app.Activity a) {
        return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
    }

    /**
     * User 1 has already signed up for project 2, so the page offers the stored information, which
     * the result screen shows with the user's name and subject.
     */
    @Test
    public void submittedSignUpShowsItsInformation() throws Exception {
        login(1, 1);
        RegistInformationActivity page = start(RegistInformationActivity.class, new Intent().putExtra("projectId", 2));
        waitUntil(() -> "查看报名信息".equals(text(page, R.id.bt)));
        page.findViewById(R.id.bt).performClick();
        Intent info = next(page);
        assertEquals(RegistResultActivity.class.getName(), info.getComponent().getClassName());
        RegistResultActivity r = start(RegistResultActivity.class, info);
        assertEquals("报名信息已提交", text(r, R.id.tv1));
        assertEquals("张同学", text(r, R.id.et_name));
        assertEquals("2026年骨干教师信息化教学能力提升培训", text(r, R.id.tv_subject));
    }
}
