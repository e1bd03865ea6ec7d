/*
 * Exercises the own questions and answers, another user's profile, the follow list, notes and
 * drafts against the test server's store. Each test logs in, seeds or reads rows, starts a screen,
 * waits for its asynchronously loaded lists and clicks through SocialTestBase.click, which idles
 * the main looper around each click. Results are checked as text shown, as the intent started next
 * via next, or as a change in the store. follows counts matching rows, so the follow tests compare
 * counts before and after a click instead of assuming a starting state.
 */
package com.brabelio.tpw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.AnswerOrReplayActivity2;
import com.brabelio.tpw.activity.FansActivity;
import com.brabelio.tpw.activity.MyAnswerActivity;
import com.brabelio.tpw.activity.MyCourseNoteActivity;
import com.brabelio.tpw.activity.MyDraftActivity;
import com.brabelio.tpw.activity.MyNoteActivity;
import com.brabelio.tpw.activity.MyNoteActivity2;
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.activity.RegistActivity3;
import com.brabelio.tpw.activity.TheyActivity;
import com.brabelio.tpw.fragment.MyAskFragment;
import com.brabelio.tpw.fragment.TheySubjectFragment;
import com.brabelio.tpw.server.Store;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SocialTest extends SocialTestBase {

    /**
     * Counts rows, so duplicate follows each count; 0 means user uid follows nobody with id other.
     */
    private static int follows(int uid, int other) {
        return server.store().count("follows", f -> Store.num(f, "uid") == uid && Store.num(f, "followUserId") == other);
    }

    @Test
    public void myQuestionsAndAnswersOpenTheQuestion() throws Exception {
        login(1, 1);
        MyAnswerActivity a = start(MyAnswerActivity.class, new Intent());
        // The pager holds two MyAskFragment instances: index 0 lists the asked questions and index
        // 1 the answered ones, as the asserts below show.
        ListView asked = list(a, MyAskFragment.class, 0, R.id.xlv), answered = list(a, MyAskFragment.class, 1, R.id.xlv);
        // Both lists load asynchronously; if either stays empty the wait times out.
        waitUntil(() -> adapter(asked).getCount() > 0 && adapter(answered).getCount() > 0);
        // The same title must be missing from the asked list and present in the answered list, so
        // the two tabs must not show the same data.
        assertNull(rowWith(asked, R.id.tv1, "如何提高课堂提问的有效性？"));
        assertNotNull(rowWith(answered, R.id.tv1, "如何提高课堂提问的有效性？"));
        click(rowWith(asked, R.id.tv1, "怎样设计分层作业？"));
        Intent i = next(a);
        assertEquals(QuestionDetailsActivity.class.getName(), i.getComponent().getClassName());
        // qid 4 is the id of that question in the store's starting data, since this test inserts
        // no question.
        assertEquals(4, i.getIntExtra("qid", 0));
    }

    @Test
    public void aProfileFollowsUnfollowsListsCoursesAndOpensTheChat() throws Exception {
        login(4, 1);
        // A join of user 2 to online course 1 gives the profile's course tab at least that course.
        insert("onlineJoins", "uid", 2, "onlineId", 1);
        TheyActivity a = start(TheyActivity.class, new Intent().putExtra("followUserId", 2));
        waitUntil(() -> "李老师".equals(text(a.getWindow().getDecorView(), R.id.tv_name)));
        // was is the count before; the first click must change it either way and the second must
        // restore it, so the test holds whether or not user 4 already follows user 2.
        int was = follows(4, 2);
        click(a.findViewById(R.id.iv_attention));
        // It also waits until the follow view is clickable again, so the second click is not
        // dropped while the first is still pending.
        waitUntil(() -> follows(4, 2) != was && a.findViewById(R.id.iv_attention).isClickable());
        click(a.findViewById(R.id.iv_attention));
        waitUntil(() -> follows(4, 2) == was);

        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp)).setCurrentItem(2);
        // Page 2 is selected first; list then takes the list of the first TheySubjectFragment
        // among the activity's fragments.
        ListView courses = list(a, TheySubjectFragment.class, 0, R.id.xlv);
        // The title is read from the store, so the test follows whatever course 1 is called.
        String title = Store.str(server.store().get("onlines", 1), "title");
        waitUntil(() -> rowWith(courses, R.id.tv1, title) != null);
        click(rowWith(courses, R.id.tv1, title));
        Intent i = next(a);
        assertEquals(OnlineDetailActivity.class.getName(), i.getComponent().getClassName());
        // The course id travels as the String "1", unlike the int extras used elsewhere.
        assertEquals("1", i.getStringExtra("onlineId"));

        // tv_right opens the chat; the asserts require the logged-in user 4 as user_id and the
        // profile's user 2 as the other user.
        click(a.findViewById(R.id.tv_right));
        EaseConversationAdapter.AttributeMessage m = (EaseConversationAdapter.AttributeMessage) next(a).getSerializableExtra("attributeMessage");
        assertEquals("4", m.user_id);
        assertEquals("2", m.other_user_id);
        assertEquals("李老师", m.other_user_name);
    }

    @Test
    public void aProfileOfNoUserOrWhenLoggedOut() throws Exception {
        login(1, 1);
        // followUserId 0 matches no user, and the text is checked at once, without waitUntil.
        TheyActivity a = start(TheyActivity.class, new Intent().putExtra("followUserId", 0));
        assertEquals("用户不存在", text(a.getWindow().getDecorView(), R.id.tv_name));

        // Logging in as user 0 is the logged-out case of this test.
        login(0, 1);
        TheyActivity b = start(TheyActivity.class, new Intent().putExtra("followUserId", 2));
        waitUntil(() -> "李老师".equals(text(b.getWindow().getDecorView(), R.id.tv_name)));
        // Logged out, both the follow view and tv_right must start RegistActivity3 instead of
        // their normal action.
        click(b.findViewById(R.id.iv_attention));
        assertEquals(RegistActivity3.class.getName(), next(b).getComponent().getClassName());
        click(b.findViewById(R.id.tv_right));
        assertEquals(RegistActivity3.class.getName(), next(b).getComponent().getClassName());
    }

    @Test
    public void myFollowsUnfollowAndOpenTheProfile() throws Exception {
        login(4, 1);
        // Inserts only when no follow exists, so the followed user is listed at least once without
        // doubling a row.
        if (follows(4, 2) == 0) insert("follows", "uid", 4, "followUserId", 2);
        // which 2 selects the follow list, whose title is checked next.
        FansActivity a = start(FansActivity.class, new Intent().putExtra("which", 2));
        assertEquals("我的关注", text(a.getWindow().getDecorView(), R.id.tv_title));
        ListView lv = (ListView) a.findViewById(R.id.xlv);
        waitUntil(() -> rowWith(lv, R.id.tv_name, "李老师") != null);
        // The row view is fetched once and reused after the unfollow; its iv_cir must still open
        // the profile.
        View row = rowWith(lv, R.id.tv_name, "李老师");
        click(row.findViewById(R.id.iv_attention));
        // Waits for every follow of user 4 to user 2 to be gone, so the unfollow must remove all
        // matching rows.
        waitUntil(() -> follows(4, 2) == 0);
        click(row.findViewById(R.id.iv_cir));
        Intent i = next(a);
        assertEquals(TheyActivity.class.getName(), i.getComponent().getClassName());
        // The profile id is passed as an int extra here, while TheyActivity was started with an
        // int above too.
        assertEquals(2, i.getIntExtra("followUserId", 0));
    }

    @Test
    public void notesOfACourseOpenEditReadAndDeleteAfterAsking() throws Exception {
        login(4, 1);
        // Recording permission is granted before the reader starts; the media info provider gives
        // every data source a duration of 5000 ms, which the player later shows as 00:05.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The voice part of the note points at a file saved on the test server; its address is the
        // server's URL with the http: scheme replaced by https:.
        String voice = "&&&https:" + server.url().replace("http:", "") + "/" + server.saveFile("n.amr", "#!AMR\n0123".getBytes())
                + "#2026年12月16日 09:00.amr#10 B&&&";
        // Type 3 with lineId 1 ties the note to live 1, whose name is what the course list shows
        // below.
        JsonObject note = insert("notes", "uid", 4, "type", 3, "lineId", 1, "title", "直播笔记A", "content", "要点A\n" + voice,
                "time", "", "draftState", 1, "createTime", "2026-12-16T09:00:00+08:00");
        MyNoteActivity2 courses = start(MyNoteActivity2.class, new Intent());
        ListView lv = (ListView) courses.findViewById(R.id.lv);
        String live = Store.str(server.store().get("lives", 1), "name");
        waitUntil(() -> rowWith(lv, R.id.tv_title, live) != null);
        // The count reads 1 only if user 4 has no other notes on live 1.
        assertEquals("1条笔记", text(rowWith(lv, R.id.tv_title, live), R.id.tv_count));
        click(rowWith(lv, R.id.tv_title, live));
        Intent open = next(courses);
        // The type travels with the intent to the course notes screen.
        assertEquals(3, open.getIntExtra("type", 0));

        MyCourseNoteActivity a = start(MyCourseNoteActivity.class, open);
        ListView notes = (ListView) a.findViewById(R.id.xlv);
        waitUntil(() -> rowWith(notes, R.id.tv_title, "直播笔记A") != null);
        View row = rowWith(notes, R.id.tv_title, "直播笔记A");
        click(row.findViewById(R.id.tv_editor));
        Intent edit = next(a);
        assertEquals(AnswerOrReplayActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("type", 0)); // a live note stays a live note
        // Clicking the row itself, not its edit view, must open the read-only reader.
        click(row);
        Intent read = next(a);
        assertEquals(AnswerOrReplayActivity2.class.getName(), read.getComponent().getClassName());
        AnswerOrReplayActivity2 reader = start(AnswerOrReplayActivity2.class, read);
        EditText et = (EditText) reader.findViewById(R.id.et_content);
        assertTrue(et.getText().toString().startsWith("要点A"));
        // The cursor is put at the end of the text, where the voice part sits, before the field is
        // clicked; the player must then become visible.
        et.setSelection(et.length());
        click(et);
        waitUntil(() -> reader.findViewById(R.id.ll_player).getVisibility() == View.VISIBLE);
        // 5000 ms from the media info provider is 5 s, shown as 00:05.
        assertEquals("00:05", text(reader.getWindow().getDecorView(), R.id.tv_time2));

        // Deleting first shows a dialog and leaves the note in the store; only after confirm does
        // the success toast come and the note go.
        click(row.findViewById(R.id.tv_delete));
        assertTrue(dialog().isShowing());
        assertTrue(exists("notes", note));
        confirm();
        waitUntil(() -> "操作成功".equals(toast()));
        assertFalse(exists("notes", note));
    }

    @Test
    public void allNotesDeleteNothingWhenNothingIsSelectedThenAll() throws Exception {
        login(4, 1);
        // The two notes differ in type and lineId, so the all-notes list must show notes of
        // different kinds together.
        JsonObject n1 = insert("notes", "uid", 4, "type", 1, "lineId", 3, "title", "全部笔记1", "content", "一",
                "time", "", "draftState", 1, "createTime", "2026-12-16T10:00:00+08:00");
        JsonObject n2 = insert("notes", "uid", 4, "type", 2, "lineId", 1, "title", "全部笔记2", "content", "二",
                "time", "", "draftState", 1, "createTime", "2026-12-16T11:00:00+08:00");
        MyNoteActivity a = start(MyNoteActivity.class, new Intent());
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitUntil(() -> rowWith(lv, R.id.tv1, "全部笔记1") != null && rowWith(lv, R.id.tv1, "全部笔记2") != null);
        // tv_right turns on manage mode, which shows the manage bar checked next.
        click(a.findViewById(R.id.tv_right));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_manage).getVisibility());
        // Delete confirmed with nothing selected must remove neither note; this is checked at
        // once, without waiting.
        click(a.findViewById(R.id.tv_delete));
        confirm();
        assertTrue(exists("notes", n1) && exists("notes", n2));
        click(a.findViewById(R.id.tv_right));
        // With tv_all selecting every note, the confirmed delete must remove both.
        click(a.findViewById(R.id.tv_all));
        click(a.findViewById(R.id.tv_delete));
        confirm();
        waitUntil(() -> !exists("notes", n1) && !exists("notes", n2));
    }

    @Test
    public void draftsReopenInBothEditorsAndDelete() throws Exception {
        login(4, 1);
        // draftState 0 marks the feeling as a draft, unlike the draftState 1 of the notes above.
        JsonObject f = insert("feelings", "offlineId", 3, "uid", 4, "title", "草稿心得", "content", "心得草稿",
                "draftState", 0, "createTime", "2026-12-16T12:00:00+08:00");
        MyDraftActivity a = start(MyDraftActivity.class, new Intent());
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitUntil(() -> rowWith(lv, R.id.tv_title, "草稿心得") != null);
        View row = rowWith(lv, R.id.tv_title, "草稿心得");
        click(row.findViewById(R.id.iv_editor));
        Intent edit = next(a);
        assertEquals(AnswerOrReplayActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets which 7 and the id as the String "3", while the reader below gets it as
        // the int 3, so each screen reads its own type.
        assertEquals(7, edit.getIntExtra("which", 0));
        assertEquals("3", edit.getStringExtra("offlineId"));
        click(row.findViewById(R.id.ll_click));
        Intent read = next(a);
        assertEquals(AnswerOrReplayActivity2.class.getName(), read.getComponent().getClassName());
        assertEquals(3, read.getIntExtra("offlineId", -1));

        // As with notes, the row stays in the store until the dialog is confirmed and the success
        // toast shows.
        click(row.findViewById(R.id.iv_delete));
        assertTrue(exists("feelings", f));
        confirm();
        waitUntil(() -> "操作成功".equals(toast()));
        assertFalse(exists("feelings", f));
    }
}
