/*
 * Exercises the expert Q&A sessions: the session list fragment, the session detail screen with its
 * answer and question tabs, and the editor modes that screen opens for asking, answering and
 * editing. Tests log in as a student (uid 1, role 1) or as the expert (uid 2, role 2), open a
 * session by expertId, act on rows, and check both views and store tables. The tabs and lists load
 * asynchronously and are rebuilt on reload, so list and rowWith look views up again inside each
 * wait instead of keeping them.
 */
package com.brabelio.tpw.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.QuestionSessionDetailsActivity;
import com.brabelio.tpw.fragment.QuestionSessionFragment;
import com.brabelio.tpw.fragment.StudentAskFragment;
import com.brabelio.tpw.server.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class ExpertSessionTest extends QaTestBase {

    /**
     * Starts the detail screen for one session and waits until the tab bar has any tab, so callers
     * see a loaded screen.
     */
    private static QuestionSessionDetailsActivity open(int expertId) throws Exception {
        QuestionSessionDetailsActivity a = start(QuestionSessionDetailsActivity.class, new Intent().putExtra("expertId", expertId));
        TabLayout tabs = a.findViewById(R.id.tab_title);
        waitUntil(() -> tabs.getTabCount() > 0);
        return a;
    }

    /**
     * List of the first attached fragment of the given class whose view exists; returns null while
     * none has a view, which callers treat as not ready.
     */
    private static ListView list(QuestionSessionDetailsActivity a, Class<?> of) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (of.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.lv);
        }
        return null;
    }

    /**
     * Scans the adapter's rows by content text and throws AssertionError rather than returning
     * null, so a missing row fails with the content in the message.
     */
    private static View rowWith(ListView lv, String content) {
        for (int i = 0; i < adapter(lv).getCount(); i++) {
            View v = row(lv, i);
            if (content.equals(text(v, R.id.tv_content))) return v;
        }
        throw new AssertionError("no row " + content);
    }

    @Test
    public void theSessionListOpensASession() throws Exception {
        login(1, 1);
        // Hosts the session list fragment with empty arguments in a plain activity.
        QuestionSessionFragment f = host(new QuestionSessionFragment(), new Bundle());
        waitUntil(() -> f.getView().findViewById(R.id.xlv) != null);
        ListView xlv = f.getView().findViewById(R.id.xlv);
        View first = row(xlv, 0);
        assertEquals("新教师成长专场", text(first, R.id.tv_title));
        assertEquals("2026-12-01至2027-12-31", text(first, R.id.tv_time));
        // The time line joins start and end with 至, and the ask count ends with 人提问.
        assertTrue(text(first, R.id.tv_ask).endsWith("人提问"));
        first.performClick();
        // Tapping the first session starts the detail screen with expertId 1.
        assertEquals(1, next(f.getActivity()).getIntExtra("expertId", 0));
    }

    /** A student: the two tabs, following the expert, and asking (the questions tab then shows it). */
    @Test
    public void aStudentFollowsAndAsks() throws Exception {
        login(1, 1);
        QuestionSessionDetailsActivity a = open(1);
        TabLayout tabs = a.findViewById(R.id.tab_title);
        // A student sees both tabs, each label followed by further text after a space, plus the
        // scrolling area.
        assertEquals(2, tabs.getTabCount());
        assertTrue(tabs.getTabAt(0).getText().toString().startsWith("专家回答 "));
        assertTrue(tabs.getTabAt(1).getText().toString().startsWith("学员提问 "));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_scroll).getVisibility());

        // student 1 follows teacher 2 in the data: unfollow, then follow again
        a.findViewById(R.id.iv_attention).performClick();
        // The first press unfollows, because the seeded data already holds the follow of user 2 by
        // user 1; the count reaches 0 when the row is removed.
        waitUntil(() -> server.store().count("follows", x -> Store.num(x, "uid") == 1 && Store.num(x, "followUserId") == 2) == 0);
        // Waits until the button accepts clicks again before the second press, which restores the
        // follow.
        waitUntil(() -> a.findViewById(R.id.iv_attention).isClickable());
        a.findViewById(R.id.iv_attention).performClick();
        waitUntil(() -> server.store().count("follows", x -> Store.num(x, "uid") == 1 && Store.num(x, "followUserId") == 2) == 1);

        a.findViewById(R.id.rl_ask).performClick();
        Intent ask = next(a);
        // Asking opens the editor with which 3.
        assertEquals(3, ask.getIntExtra("which", 0));
        AnswerOrReplayActivity e = start(AnswerOrReplayActivity.class, ask);
        ((TextView) e.findViewById(R.id.et_content)).setText("怎样准备说课？");
        e.findViewById(R.id.tv_right).performClick();
        waitUntil(e::isFinishing);
        // Lets the screen's 500 ms refresh delay pass; the new question is then expected as the
        // first row of the student-questions tab.
        later();
        waitUntil(() -> list(a, StudentAskFragment.class) != null && adapter(list(a, StudentAskFragment.class)) != null
                && "怎样准备说课？".equals(text(row(list(a, StudentAskFragment.class), 0), R.id.tv_content)));
    }

    @Test
    public void anEndedSessionTakesNoQuestions() throws Exception {
        login(1, 1);
        QuestionSessionDetailsActivity a = open(2);
        // Session 2 has ended: the ask label reads 活动已结束, its icon is gone, and tapping the ask
        // area starts nothing.
        assertEquals("活动已结束", ((TextView) a.findViewById(R.id.tv_askper)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.iv_ask).getVisibility());
        a.findViewById(R.id.rl_ask).performClick();
        assertNull(next(a));
    }

    /** The expert: answers a question, edits and deletes the answer. */
    @Test
    public void theExpertAnswersEditsAndDeletes() throws Exception {
        // A question from user 4 in session 1, inserted before the expert opens the screen so it
        // shows in the list.
        JsonObject q = server.store().insert("expertQuestions", JsonParser.parseString(
                "{expertId:1,userId:4,content:'如何做好课后反思？',time:'2026-12-17T01:00:00+08:00'}").getAsJsonObject());
        login(2, 2);
        QuestionSessionDetailsActivity a = open(1);
        // The expert has no ask area and a single tab.
        assertEquals(View.GONE, a.findViewById(R.id.rl_ask).getVisibility());
        assertEquals(1, ((TabLayout) a.findViewById(R.id.tab_title)).getTabCount());
        ListView lv = a.findViewById(R.id.lv);
        waitUntil(() -> adapter(lv) != null);
        View row = rowWith(lv, "如何做好课后反思？");
        // The expert sees an answer area on the question row; its button starts the editor with
        // which 10 and the question's id.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_huida).getVisibility());
        row.findViewById(R.id.iv_huida).performClick();
        Intent answer = next(a);
        assertEquals(10, answer.getIntExtra("which", 0));
        assertEquals(Store.num(q, "id"), answer.getIntExtra("expertQuestionId", 0));
        AnswerOrReplayActivity e = start(AnswerOrReplayActivity.class, answer);
        ((TextView) e.findViewById(R.id.et_content)).setText("每节课后写三点。");
        e.findViewById(R.id.tv_right).performClick();
        waitUntil(e::isFinishing);
        // Answer row looked up by expertQuestionId; the later edit is checked on this same object.
        JsonObject ans = server.store().find("expertAnswers", "expertQuestionId", Store.num(q, "id"));
        assertEquals("每节课后写三点。", Store.str(ans, "content"));

        // the answers' list, found again as the screen reloads
        waitUntil(() -> adapter(a.findViewById(R.id.lv)) != null
                && ((ListView) rowWith(a.findViewById(R.id.lv), "如何做好课后反思？").findViewById(R.id.lv)).getAdapter().getCount() == 1);
        // Answers are a nested list inside the question row, fetched again after the wait because
        // the reload replaces the row views.
        ListView answers = rowWith(a.findViewById(R.id.lv), "如何做好课后反思？").findViewById(R.id.lv);
        View mine = answers.getAdapter().getView(0, null, answers);
        assertEquals("每节课后写三点。", text(mine, R.id.tv_content));
        // In the answer view, the tv_praise view opens the edit (which 11), and tv_comment below
        // asks for deletion.
        mine.findViewById(R.id.tv_praise).performClick();
        Intent edit = next(a);
        assertEquals(11, edit.getIntExtra("which", 0));
        AnswerOrReplayActivity e2 = start(AnswerOrReplayActivity.class, edit);
        ((TextView) e2.findViewById(R.id.et_content)).setText("每节课后写三点反思。");
        e2.findViewById(R.id.tv_right).performClick();
        waitUntil(e2::isFinishing);
        assertEquals("每节课后写三点反思。", Store.str(ans, "content"));

        // mine is the view made before the edit; after the confirm the answer's row disappears
        // from the store.
        mine.findViewById(R.id.tv_comment).performClick();
        confirm();
        waitUntil(() -> server.store().get("expertAnswers", Store.num(ans, "id")) == null);
    }
}
