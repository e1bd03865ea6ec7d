/*
 * Checks the question detail screen from three viewpoints: a user reading someone else's question,
 * the question's owner, and the author of an answer. Each test seeds rows in the in-process server
 * store, opens the detail list by qid and waits for its adapter. Row 0 of the list is the question
 * header and later rows are answers. Clicks on header and answer controls are then checked through
 * view state, toasts, started intents and the store.
 */
package com.brabelio.tpw.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;

public class QuestionDetailsTest extends QaTestBase {

    /**
     * Opens question qid and waits for the list adapter, which is set once the details have
     * loaded.
     */
    private static QuestionDetailsActivity open(int qid) throws Exception {
        QuestionDetailsActivity a = start(QuestionDetailsActivity.class, new Intent().putExtra("qid", qid));
        ListView xlv = a.findViewById(R.id.xlv);
        waitUntil(() -> adapter(xlv) != null);
        return a;
    }

    /**
     * Parses lenient JSON (unquoted keys, single quotes) with Gson and inserts it; returns the
     * stored row, whose id the store assigns.
     */
    private static JsonObject insert(String table, String json) {
        return server.store().insert(table, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
    }

    /** Another user's question: its answers, praise, follow, report, an avatar, and the answer button. */
    @Test
    public void anotherUsersQuestionWithItsAnswers() throws Exception {
        login(1, 1);
        // A reply by user 4 with parentCommentId 1, giving that answer one more reply.
        insert("qaComments", "{qaId:1,uid:4,content:'同意',parentCommentId:1,parentUid:1,draftState:1,commentTime:'2026-12-10T12:00:00+08:00'}");
        QuestionDetailsActivity a = open(1);
        ListView xlv = a.findViewById(R.id.xlv);
        View head = row(xlv, 0);
        // Not the owner: the header shows follow and hides delete.
        assertEquals("如何提高课堂提问的有效性？", text(head, R.id.tv1));
        assertEquals(View.VISIBLE, head.findViewById(R.id.rl_attention).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.rl_delete).getVisibility());
        // newest answer first; only one's own answer offers edit and delete
        assertEquals("可以多用开放性的问题。", text(row(xlv, 1), R.id.tv_content));
        assertEquals(View.GONE, row(xlv, 1).findViewById(R.id.tv_bianji).getVisibility());
        // Row 2 is user 1's own answer, the only one of the two offering edit.
        assertEquals(View.VISIBLE, row(xlv, 2).findViewById(R.id.tv_bianji).getVisibility());
        // two replies: the first, and the row that expands them
        ListView replies = row(xlv, 2).findViewById(R.id.lv_comment);
        // The reply list starts with two entries, a first reply and an expand row; clicking
        // iv_more in the expand row raises the count from 2 to 3.
        assertEquals(View.VISIBLE, replies.getVisibility());
        assertEquals(2, replies.getAdapter().getCount());
        replies.getAdapter().getView(1, null, replies).findViewById(R.id.iv_more).performClick();
        assertEquals(3, replies.getAdapter().getCount());

        // Praising row 1, which is comment 2, shows a count of 1 and stores exactly one praise by
        // user 1.
        row(xlv, 1).findViewById(R.id.iv_praise).performClick();
        waitUntil(() -> "1".equals(text(row(xlv, 1), R.id.tv_praise)));
        assertEquals(1, server.store().count("qaPraises", p -> Store.num(p, "commentId") == 2 && Store.num(p, "uid") == 1));

        // Waits until the follow icon has a click listener, which is attached asynchronously, then
        // follows question 1.
        waitUntil(() -> row(xlv, 0).findViewById(R.id.iv_attention).hasOnClickListeners());
        row(xlv, 0).findViewById(R.id.iv_attention).performClick();
        waitUntil(() -> server.store().count("qaFollows", f -> Store.num(f, "qaId") == 1 && Store.num(f, "userId") == 1) == 1);

        int reports = server.store().table("accusations").size();
        // Reporting opens a dialog of reasons; choosing rl_boy sends the report, and the
        // accusations table grows by one.
        row(xlv, 0).findViewById(R.id.tv_jubao).performClick();
        dialog().findViewById(R.id.rl_boy).performClick();
        waitUntil(() -> "已举报".equals(toast()));
        assertEquals(reports + 1, server.store().table("accusations").size());

        // The answerer's avatar opens that user's page with followUserId 4.
        row(xlv, 1).findViewById(R.id.civ_top).performClick();
        Intent they = next(a);
        assertEquals("com.brabelio.tpw.activity.TheyActivity", they.getComponent().getClassName());
        assertEquals(4, they.getIntExtra("followUserId", 0));

        // The title-bar button starts the editor with which 1 to answer question 1.
        a.findViewById(R.id.tv_right).performClick();
        Intent answer = next(a);
        assertEquals(1, answer.getIntExtra("which", 0));
        assertEquals(1, answer.getIntExtra("qaId", 0));
    }

    /** The owner: anonymous on/off while it has answers; edit, and delete after asking, while it has none. */
    @Test
    public void theOwnersHeader() throws Exception {
        // User 2 owns question 1, which has answers, so the header's action reads 匿名 instead of
        // delete.
        login(2, 2);
        QuestionDetailsActivity a = open(1);
        ListView xlv = a.findViewById(R.id.xlv);
        assertEquals(View.VISIBLE, row(xlv, 0).findViewById(R.id.rl_delete).getVisibility());
        assertEquals("匿名", text(row(xlv, 0), R.id.tv_delete));
        row(xlv, 0).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> "取消匿名".equals(text(row(xlv, 0), R.id.tv_delete)));
        // While anonymous, the asker's name shows as 匿名 and the question's anyState is 1.
        assertEquals("匿名", text(row(xlv, 0), R.id.tv_name));
        assertEquals(1, Store.num(server.store().get("questions", 1), "anyState"));
        // opened while anonymous, 取消匿名 shows the asker's name at once
        ListView again = open(1).findViewById(R.id.xlv);
        assertEquals("匿名", text(row(again, 0), R.id.tv_name));
        row(again, 0).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> Store.num(server.store().get("questions", 1), "anyState") == 0);
        waitUntil(() -> "李老师".equals(text(row(again, 0), R.id.tv_name)));

        // A new question by user 2 with no answers; here the header offers edit and delete.
        int qid = Store.num(insert("questions", "{uid:2,title:'待删除的问题',content:'x',teacherId:0,draftState:1,"
                + "createTime:'2026-01-01T08:00:00+08:00'}"), "id");
        QuestionDetailsActivity own = open(qid);
        ListView list = own.findViewById(R.id.xlv);
        View head = row(list, 0);
        assertEquals(View.VISIBLE, head.findViewById(R.id.tv_editor).getVisibility());
        head.findViewById(R.id.tv_editor).performClick();
        Intent edit = next(own);
        // Edit opens the editor with which 9 and isHaveTitle 1.
        assertEquals(9, edit.getIntExtra("which", 0));
        assertEquals(1, edit.getIntExtra("isHaveTitle", 0));
        assertEquals("删除", text(head, R.id.tv_delete));
        head.findViewById(R.id.tv_delete).performClick();
        // Delete asks first: the row stays while the dialog is open, and after confirming the
        // screen finishes and the row is gone.
        assertTrue(dialog().isShowing());
        assertTrue(server.store().get("questions", qid) != null);
        confirm();
        waitUntil(own::isFinishing);
        assertTrue(server.store().get("questions", qid) == null);
    }

    /** One's own answer: deleted after asking. */
    @Test
    public void deletingOnesAnswerAsksFirst() throws Exception {
        // User 4 answers question 2, and the answer then appears as row 1.
        login(4, 1);
        int id = Store.num(insert("qaComments", "{qaId:2,uid:4,content:'我的回答',parentCommentId:0,parentUid:0,draftState:1,"
                + "commentTime:'2026-12-16T08:00:00+08:00'}"), "id");
        QuestionDetailsActivity a = open(2);
        ListView xlv = a.findViewById(R.id.xlv);
        assertEquals("我的回答", text(row(xlv, 1), R.id.tv_content));
        // Delete asks first; after confirming, the success toast shows, the row leaves the store,
        // and row 1 no longer shows that answer.
        row(xlv, 1).findViewById(R.id.tv_delete).performClick();
        assertTrue(server.store().get("qaComments", id) != null);
        confirm();
        waitUntil(() -> "操作成功".equals(toast()));
        assertTrue(server.store().get("qaComments", id) == null);
        assertFalse("我的回答".equals(text(row(xlv, 1), R.id.tv_content)));
    }
}
