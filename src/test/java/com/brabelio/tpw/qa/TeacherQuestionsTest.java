/*
 * Drives QuestionListActivity, the list of questions addressed to one teacher, from both sides. A
 * student asks through the editor and sees the question in row 0, and it is stored with the
 * teacher's id. The teacher who owns the list deletes a question through the row's menu dialog
 * until the empty state shows. The screen is opened with teacherId and teacherName extras, and
 * server.store() is read or seeded directly so that what the server saved can be checked apart
 * from the UI.
 */
package com.brabelio.tpw.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.activity.QuestionListActivity;
import com.brabelio.tpw.server.Store;
import com.google.gson.JsonParser;

import org.junit.Test;

public class TeacherQuestionsTest extends QaTestBase {

    /**
     * Starts the list screen for one teacher; the first test expects the name to appear in the
     * title.
     */
    private static QuestionListActivity open(int teacherId, String name) throws Exception {
        QuestionListActivity a = start(QuestionListActivity.class, new Intent().putExtra("teacherId", teacherId).putExtra("teacherName", name));
        return a;
    }

    @Test
    public void aStudentAsksTheTeacher() throws Exception {
        // The logged-in user is not the teacher whose list is opened, so the title is built from
        // teacherName and the right button leads to the editor.
        login(4, 1);
        QuestionListActivity a = open(2, "李老师");
        ListView xlv = a.findViewById(R.id.xlv);
        waitUntil(() -> adapter(xlv) != null);
        assertEquals("向李老师提问", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        a.findViewById(R.id.tv_right).performClick();
        Intent ask = next(a);
        // The list starts the editor with which = 8, and that intent is passed on unchanged so the
        // editor gets every extra the list put on it.
        assertEquals(8, ask.getIntExtra("which", 0));
        AnswerOrReplayActivity e = start(AnswerOrReplayActivity.class, ask);
        ((TextView) e.findViewById(R.id.et_content)).setText("老师，听评课记录怎么写？");
        e.findViewById(R.id.tv_right).performClick();
        // The editor finishes once the submit succeeds, and later() then runs the pending work so
        // the list reloads with the new question in row 0.
        waitUntil(e::isFinishing);
        later();
        waitUntil(() -> "老师，听评课记录怎么写？".equals(text(row(xlv, 0), R.id.tv_content)));

        row(xlv, 0).performClick();
        Intent detail = next(a);
        assertEquals(QuestionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("teacherId", 0));
        int qid = detail.getIntExtra("qid", 0);
        // Checking the stored record, not only the details intent, shows that the submit attached
        // the question to teacher 2.
        assertEquals(2, Store.num(server.store().get("questions", qid), "teacherId"));

        // In this user's view, the row's menu dialog hides rl_girl, the entry the second test uses
        // to delete.
        row(xlv, 0).findViewById(R.id.iv_jubao).performClick();
        assertEquals(View.GONE, dialog().findViewById(R.id.rl_girl).getVisibility());
    }

    @Test
    public void theTeacherDeletesAQuestion() throws Exception {
        // Seeds a question for teacher 3 straight into the store; its far-future createTime lets
        // the test expect it in row 0.
        int qid = Store.num(server.store().insert("questions", JsonParser.parseString(
                "{uid:1,title:'',content:'想请教作文教学',teacherId:3,draftState:1,createTime:'2099-12-01T08:00:00+08:00'}")
                .getAsJsonObject()), "id");
        // For the teacher who owns the list, the title changes and the ask button is hidden.
        login(3, 2);
        QuestionListActivity a = open(3, "王老师");
        ListView xlv = a.findViewById(R.id.xlv);
        waitUntil(() -> adapter(xlv) != null);
        assertEquals("学员提问", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_right).getVisibility());

        row(xlv, 0).findViewById(R.id.iv_jubao).performClick();
        // rl_girl followed by confirm() deletes the question. Waiting on the store first separates
        // the server delete from the delayed reload that follows.
        dialog().findViewById(R.id.rl_girl).performClick();
        confirm();
        waitUntil(() -> server.store().get("questions", qid) == null);
        // The reply starts a delayed reload: the clock moves on until the empty list shows.
        waitUntil(() -> {
            later();
            return a.findViewById(R.id.rl_2).getVisibility() == View.VISIBLE;
        });
        // Once the list is empty, rl_1 is hidden, rl_2 is visible, and the empty state's iv_ask
        // still has a click handler.
        assertEquals(View.GONE, a.findViewById(R.id.rl_1).getVisibility());
        assertTrue(a.findViewById(R.id.iv_ask).hasOnClickListeners());
    }
}
