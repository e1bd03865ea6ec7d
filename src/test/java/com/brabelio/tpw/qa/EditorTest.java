/*
 * Drives the answer, reply, note and post editor through Robolectric in each mode chosen by the
 * integer "which" extra, and checks both the screen (title, toasts, panel visibility) and the rows
 * left in the in-process server's store. Each test logs in, starts the editor or a detail screen
 * that opens it, fills fields with type, presses the title-bar button, and waits for the activity
 * to finish before reading the newest row of a table. Gallery answers the image picker's content
 * query with a real PNG file. Microphone, a recorder shadow, writes bytes on each start, so
 * picking a picture and recording voice both produce real files to upload.
 */
package com.brabelio.tpw.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class EditorTest extends QaTestBase {

    /**
     * Goes through the base class's start, which also registers the controller so the screen is
     * destroyed after the test; the intent's extras pick the mode.
     */
    private static AnswerOrReplayActivity editor(Intent intent) {
        return start(AnswerOrReplayActivity.class, intent);
    }

    /**
     * Sets the text directly, so no key events run; text watchers on the field still fire as they
     * would for typing.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Newest row of a store table, taken as the last element of the returned list; on an empty
     * table get(-1) throws, so call it only after the insert has been awaited.
     */
    private static JsonObject last(String table) {
        List<JsonObject> t = server.store().table(table);
        return t.get(t.size() - 1);
    }

    @Test
    public void postingAQuestionNeedsALoginAndATitle() throws Exception {
        // Logged out (uid 0), pressing send starts the character-selection screen instead of
        // posting the question.
        login(0, 1);
        AnswerOrReplayActivity a = editor(new Intent().putExtra("which", 4));
        assertEquals("发布问题", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.et_title, "怎样上好复习课？");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals(SelectCharacterActivity.class.getName(), next(a).getComponent().getClassName());

        // Logged in as user 1: a first submit with content but no title gets the title-required
        // toast, and the second submit succeeds after the title is added.
        login(1, 1);
        a = editor(new Intent().putExtra("which", 4));
        type(a, R.id.et_content, "复习课总是很枯燥。");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入问题标题", toast());
        type(a, R.id.et_title, "怎样上好复习课？");
        a.findViewById(R.id.tv_right).performClick();
        // Posting waits on the server, and the screen finishes only after the reply, so the toast
        // and the stored row are read after this wait.
        waitUntil(a::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject q = last("questions");
        assertEquals("怎样上好复习课？", Store.str(q, "title"));
        // The question is stored under the logged-in uid.
        assertEquals(1, Store.num(q, "uid"));
    }

    /** Serves one picture for the gallery's content Uri. */
    public static class Gallery extends ContentProvider {
        /**
         * Absolute path that every query answers with; the test sets it before registering the
         * provider, and the static field shares it with the provider instance.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection and selection and returns one row in the DATA column, so any
         * Uri under this authority resolves to the file in path.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void anAnswerWithAPictureAndEmptyTextRefused() throws Exception {
        login(1, 1);
        // Encodes a 60 by 40 solid red bitmap as a PNG in the app cache, so the picked Uri leads
        // to a real, decodable image.
        File png = new File(app().getCacheDir(), "pic.png");
        Bitmap bm = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = png.getAbsolutePath();
        // Registers Gallery under the "media" authority, which is the authority of the content Uri
        // returned as the pick result below.
        Robolectric.setupContentProvider(Gallery.class, "media");

        AnswerOrReplayActivity a = editor(new Intent().putExtra("which", 1).putExtra("qaId", 2));
        // which 1 with qaId 2 answers question 2; sending with nothing typed gives the
        // content-required toast.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入内容", toast());

        type(a, R.id.et_content, "先建班规。");
        ((EditText) a.findViewById(R.id.et_content)).setSelection(5);
        // The image button starts an activity for result; the shadow records that intent instead
        // of launching anything.
        a.findViewById(R.id.iv_right).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the gallery Uri as if image 1 was picked; the wait then polls the field until
        // an &&&http: marker has been inserted into the text.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        waitUntil(() -> ((EditText) a.findViewById(R.id.et_content)).getText().toString().contains("&&&http:"));

        a.findViewById(R.id.tv_right).performClick();
        waitUntil(a::isFinishing);
        JsonObject c = last("qaComments");
        assertEquals(2, Store.num(c, "qaId"));
        // Stored content is the typed text, a newline, then the picture marker.
        assertTrue(Store.str(c, "content").startsWith("先建班规。\n&&&http://"));
        // The marker's URL points into the test server's /files/ path, so the picture was uploaded
        // before the answer was sent.
        assertTrue(Store.str(c, "content").contains("/files/"));
    }

    /** A reply from an answer's row; the detail screen then shows it under that answer. */
    @Test
    public void aReplyShowsUnderItsAnswer() throws Exception {
        login(1, 1);
        // Opens question 2's detail list; row 0 is the header, so row 1 is the first answer, and
        // its reply list starts hidden.
        QuestionDetailsActivity d = start(QuestionDetailsActivity.class, new Intent().putExtra("qid", 2));
        ListView xlv = d.findViewById(R.id.xlv);
        waitUntil(() -> adapter(xlv) != null);
        assertEquals(View.GONE, row(xlv, 1).findViewById(R.id.lv_comment).getVisibility());
        // The comment icon on the answer row starts the editor; that intent is passed on
        // unchanged, so the editor gets the extras the detail screen set.
        row(xlv, 1).findViewById(R.id.iv_comment).performClick();
        AnswerOrReplayActivity a = editor(next(d));
        // The title shows reply mode.
        assertEquals("回复", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.et_content, "谢谢老师！");
        a.findViewById(R.id.tv_right).performClick();
        waitUntil(a::isFinishing);
        // The detail screen refreshes after the editor finishes, and the answer's reply list turns
        // visible once the new reply is loaded.
        waitUntil(() -> row(xlv, 1).findViewById(R.id.lv_comment).getVisibility() == View.VISIBLE);
        ListView replies = row(xlv, 1).findViewById(R.id.lv_comment);
        // The reply adapter's first view holds the typed reply.
        assertEquals("谢谢老师！", ((TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void editsAnAnswerAndAQuestion() throws Exception {
        login(1, 1);
        // Inserts an answer by user 1 on question 4 straight into the store; the returned object
        // is then read again after the edit to see the server's change.
        JsonObject c = server.store().insert("qaComments", com.google.gson.JsonParser.parseString(
                "{qaId:4,uid:1,content:'旧回答',parentCommentId:0,draftState:1,commentTime:'2026-12-15T08:00:00+08:00'}").getAsJsonObject());
        // which 6 edits the existing answer given by commentId; the content extra prefills the
        // field, as the next assertion checks.
        AnswerOrReplayActivity a = editor(new Intent().putExtra("which", 6).putExtra("commentId", Store.num(c, "id"))
                .putExtra("content", "旧回答").putExtra("title", "回答").putExtra("haveImg", 1));
        assertEquals("旧回答", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
        type(a, R.id.et_content, "新回答");
        a.findViewById(R.id.tv_right).performClick();
        waitUntil(a::isFinishing);
        assertEquals("新回答", Store.str(c, "content"));

        // which 9 edits question 4 with isHaveTitle 1; both title and content are typed, and the
        // saved title is read back from the questions table.
        AnswerOrReplayActivity q = editor(new Intent().putExtra("which", 9).putExtra("qid", 4).putExtra("isHaveTitle", 1));
        type(q, R.id.et_title, "怎样设计分层作业？（修改）");
        type(q, R.id.et_content, "按难度分三层。");
        q.findViewById(R.id.tv_right).performClick();
        waitUntil(q::isFinishing);
        assertEquals("怎样设计分层作业？（修改）", Store.str(server.store().get("questions", 4), "title"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aNoteRecordsVoiceAndPlaysAVoiceNote() throws Exception {
        login(1, 1);
        // Grants RECORD_AUDIO on the application shadow so the record panel opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Saves a 16-byte file on the server (6 header bytes plus 10 digits, matching the 16 B in
        // the marker) and builds its voice marker: an https URL to the file, a name ending in .amr
        // and the size, between &&& delimiters.
        String path = server.saveFile("v.amr", "#!AMR\n0123456789".getBytes());
        String marker = "&&&https:" + server.url().replace("http:", "") + "/" + path + "#2026年12月17日 10:00.amr#16 B&&&";
        // Every media source reports a duration of 5000 ms, which the player shows below as 00:05.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // which 5 edits a note with type 1 and lineId 1, prefilled with one line of text followed
        // by the existing voice marker.
        AnswerOrReplayActivity a = editor(new Intent().putExtra("which", 5).putExtra("type", 1).putExtra("lineId", 1)
                .putExtra("title", "第一课笔记").putExtra("content", "要点\n" + marker));

        // recording two segments counted on the panel; 完成 uploads the merged clip as a voice tile
        EditText et = a.findViewById(R.id.et_content);
        // Image spans before recording; the wait below expects exactly one more once the new clip
        // is uploaded.
        int tiles = et.getText().getSpans(0, et.length(), ImageSpan.class).length;
        a.findViewById(R.id.iv_voice).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_record).getVisibility());
        // Resets the shared counter so the two recordings write segments s1 and s2.
        Microphone.segments = 0;
        record(a, "00:02");
        record(a, "00:04");
        // Finishing closes the panel and uploads the recorded clip as a new voice tile.
        a.findViewById(R.id.tv_recordfinish).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_record).getVisibility());
        waitUntil(() -> et.getText().getSpans(0, et.length(), ImageSpan.class).length == tiles + 1);
        // Removing the prefilled marker leaves only the new marker's URL; the uploaded path runs
        // from just after the slash before files/ up to the first #, where the name part begins.
        String voice = et.getText().toString().replace(marker, "");
        String uploaded = voice.substring(voice.indexOf("/files/") + 1, voice.indexOf('#'));
        // The segments held "#!AMR\ns1" and "#!AMR\ns2"; the uploaded clip keeps one header
        // followed by both bodies, "#!AMR\ns1s2".
        assertEquals("#!AMR\ns1s2", new String(Files.readAllBytes(server.file(uploaded).toPath())));
        // No recording files remain in the local voice folder after the upload.
        assertEquals(0, new File(Api.Folder + "voice").list().length);

        // tapping the voice note downloads and plays it
        et.setSelection(5);
        et.performClick();
        // The note is fetched before it plays, so the player panel appears asynchronously.
        waitUntil(() -> a.findViewById(R.id.ll_player).getVisibility() == View.VISIBLE);
        assertEquals("00:05", ((TextView) a.findViewById(R.id.tv_time2)).getText().toString());
        a.findViewById(R.id.iv_stop).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_player).getVisibility());

        // Saving stores the note's title, type and lineId from the intent, and its content still
        // ends with the prefilled marker.
        a.findViewById(R.id.tv_right).performClick();
        waitUntil(a::isFinishing);
        JsonObject n = last("notes");
        assertEquals("第一课笔记", Store.str(n, "title"));
        assertEquals(1, Store.num(n, "type"));
        assertEquals(1, Store.num(n, "lineId"));
        assertTrue(Store.str(n, "content").endsWith(marker));
    }

    /** The microphone: Robolectric's recorder writes nothing, so each segment gets a sound here. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Counter shared by the shadow and the test; it is incremented before each write, so the
         * first start after a reset writes s1.
         */
        static int segments;

        @Implementation
        protected void start() {
            // Lets the shadow recorder move to its started state first, then writes a header and
            // the segment number to the output path.
            super.start();
            try {
                Files.write(new File(getOutputPath()).toPath(), ("#!AMR\ns" + ++segments).getBytes());
            } catch (IOException e) {
                // A failed write fails the recording step, so the test never goes on with an empty
                // segment.
                throw new IllegalStateException(e);
            }
        }
    }

    /** One segment of two seconds; the panel shows the total recorded. */
    private static void record(AnswerOrReplayActivity a, String total) throws Exception {
        // Two segments started in the same millisecond would get the same name, and the second
        // would overwrite the first.
        Thread.sleep(2); // a segment is named by the millisecond it starts
        a.findViewById(R.id.iv_recordstart).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.recording).getVisibility());
        // Advances the main looper 2050 ms, just past two seconds, so the shown total grows by
        // 00:02 per call: 00:02, then 00:04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2050));
        assertEquals(total, ((TextView) a.findViewById(R.id.tv_recordtime)).getText().toString());
        // A second press on the same button stops the segment; the indicator is then INVISIBLE,
        // not GONE.
        a.findViewById(R.id.iv_recordstart).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.recording).getVisibility());
    }

    @Test
    public void aTrainingFeeling() throws Exception {
        login(1, 1);
        // which 7 posts a training feeling for offline event 3; the id is passed as a string, and
        // the stored row holds it as the number 3.
        AnswerOrReplayActivity a = editor(new Intent().putExtra("which", 7).putExtra("offlineId", "3"));
        assertEquals("心得投稿", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.et_title, "第二次培训心得");
        type(a, R.id.et_content, "收获很多。");
        a.findViewById(R.id.tv_right).performClick();
        waitUntil(a::isFinishing);
        // The editor finishes with result code 2 for its caller.
        assertEquals(2, shadowOf(a).getResultCode());
        JsonObject f = last("feelings");
        assertEquals("第二次培训心得", Store.str(f, "title"));
        assertEquals(3, Store.num(f, "offlineId"));
        // A submitted feeling has draftState 1, while the draft saved on leaving in the next test
        // has 0.
        assertEquals(1, Store.num(f, "draftState"));
    }

    @Test
    public void leavingWithTextOffersADraft() throws Exception {
        login(1, 1);
        // Row count taken first, because the draft is saved in the background and is awaited by
        // table size, not by the screen finishing.
        int before = server.store().table("qaComments").size();
        AnswerOrReplayActivity a = editor(new Intent().putExtra("which", 1).putExtra("qaId", 1));
        type(a, R.id.et_content, "还没想好");
        // Back with unsaved text shows a dialog instead of leaving; confirming finishes the screen
        // at once and saves the text as a draft.
        a.onBackPressed();
        assertNotNull(dialog());
        confirm();
        assertTrue(a.isFinishing());
        waitUntil(() -> server.store().table("qaComments").size() == before + 1);
        JsonObject c = last("qaComments");
        // A draft is stored with draftState 0 and the typed content.
        assertEquals(0, Store.num(c, "draftState"));
        assertEquals("还没想好", Store.str(c, "content"));
    }
}
