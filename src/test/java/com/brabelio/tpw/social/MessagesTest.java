/*
 * Drives the message and chat screens under Robolectric against the test server, seeding a
 * question and a comment in its store and checking which intent each click or event starts. find
 * walks a view tree to reach the chat fragment's input, send button and message list, which the
 * test handles without ids. The chat test then reaches into the chat client's private fields by
 * reflection to clear the current user and fire the activity's own connection listeners, and waits
 * for the client to report the user logged in again.
 */
package com.brabelio.tpw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.ChatActivity;
import com.brabelio.tpw.activity.MyMessageActivity;
import com.brabelio.tpw.activity.NoticeDetailActivity;
import com.brabelio.tpw.activity.PrivateMessageDetailActivity;
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.fragment.MyEaseChatFragment;
import com.brabelio.tpw.fragment.NoticeFragment;
import com.brabelio.tpw.fragment.ReplayFragment;
import com.brabelio.tpw.server.Store;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.JsonObject;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class MessagesTest extends SocialTestBase {

    /**
     * Pre-order depth-first search: the view itself is tested before its children, and children go
     * in index order, so the first match in layout order wins. A leaf that doesn't match skips the
     * loop and gives null, as does a tree with no view of that type.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void noticesAndRepliesOpenTheirDetail() throws Exception {
        login(4, 1);
        // The user type is stored before the activity starts, so the lists are built for that
        // type; the notice assertion below depends on it.
        GMZSharedPreference.setUserType("1", app());
        // The question belongs to the logged-in user 4, and the comment below is by user 2 on it,
        // so it is what the replies list is expected to show.
        JsonObject q = insert("questions", "uid", 4, "title", "回复测试问题", "content", "内容", "teacherId", 0, "topState", 0,
                "anyState", 0, "draftState", 1, "createTime", "2026-12-16T08:00:00+08:00");
        // Store.num(q, "id") is the id the store gave the question on insert; it links the comment
        // to the question and is checked again as the "qid" extra.
        insert("qaComments", "qaId", Store.num(q, "id"), "uid", 2, "content", "给你的回答", "parentCommentId", 0,
                "parentUid", 0, "draftState", 1, "commentTime", "2026-12-16T09:00:00+08:00");
        MyMessageActivity a = start(MyMessageActivity.class, new Intent());
        // list returns the ListView of the first fragment of each class (nth 0) in the activity's
        // fragment manager.
        ListView notices = list(a, NoticeFragment.class, 0, R.id.xlv), replies = list(a, ReplayFragment.class, 0, R.id.xlv);
        // Both lists load asynchronously, so the test waits until each shows its row. The notice
        // row comes from the store's own data, since the test inserts no notice.
        waitUntil(() -> rowWith(notices, R.id.tv_title, "系统通知") != null && rowWith(replies, R.id.tv_content, "给你的回答") != null);
        assertNull(rowWith(notices, R.id.tv_title, "培训通知")); // for teachers only

        // next(a) below gives the intent this click started, so the click must come first.
        click(rowWith(replies, R.id.tv_content, "给你的回答"));
        Intent i = next(a);
        assertEquals(QuestionDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Store.num(q, "id"), i.getIntExtra("qid", 0));

        click(rowWith(notices, R.id.tv_title, "系统通知"));
        // The detail screen is started from the very intent the notice row produced, so the text
        // checked comes through that intent.
        NoticeDetailActivity d = start(NoticeDetailActivity.class, next(a));
        assertEquals("平台将于本周六晚进行维护。", text(d.getWindow().getDecorView(), R.id.tv_message));
    }

    @Test
    public void aConversationOpensTheChatWithTheUserFirst() throws Exception {
        login(1, 1);
        MyMessageActivity a = start(MyMessageActivity.class, new Intent());
        // The event names user 2 first and the logged-in user 1 second; the asserts below require
        // the chat intent to carry them with user 1 as user_id and user 2 as the other user.
        EventBus.getDefault().post(new EaseConversationAdapter.AttributeMessage("2", "李老师", "", "1", "张同学", ""));
        Intent i = next(a);
        assertEquals(ChatActivity.class.getName(), i.getComponent().getClassName());
        EaseConversationAdapter.AttributeMessage m = (EaseConversationAdapter.AttributeMessage) i.getSerializableExtra("attributeMessage");
        assertEquals("1", m.user_id);
        assertEquals("2", m.other_user_id);
        assertEquals("李老师", m.other_user_name);
    }

    @Test
    public void aSentMessageCarriesTheUsersAndADisconnectLogsInAgain() throws Exception {
        login(1, 1);
        ChatActivity a = start(ChatActivity.class, new Intent().putExtra("attributeMessage",
                new EaseConversationAdapter.AttributeMessage("1", "张同学", "a.png", "2", "李老师", "b.png")));
        // The chat activity's first fragment must be MyEaseChatFragment, which owns the input, the
        // button and the message list used below.
        Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        assertEquals(MyEaseChatFragment.class, f.getClass());
        // find takes the first EditText and the first Button in layout order, so another input or
        // button placed before them would change what is typed into and clicked.
        find(f.getView(), EditText.class).setText("老师好");
        click(find(f.getView(), Button.class));
        // The conversation is keyed by the other user's id "2"; the last message in it is the one
        // just sent.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("2").getAllMessages();
        EMMessage m = sent.get(sent.size() - 1);
        assertEquals("老师好", m.getBody().getMessage());
        // The sent message carries the own name and the other user's avatar, both taken from the
        // intent's AttributeMessage.
        assertEquals("张同学", m.getStringAttribute("user_name", null));
        assertEquals("b.png", m.getStringAttribute("other_user_avatar", null));
        ListView shown = find(f.getView(), ListView.class);
        // The last row is built fresh with no convertView and must be a TextView whose text ends
        // with the sent text.
        View last = shown.getAdapter().getView(shown.getAdapter().getCount() - 1, null, shown);
        assertTrue(((android.widget.TextView) last).getText().toString().endsWith("老师好"));

        // Clearing currentUser by reflection makes the client report no user, so the later log-in
        // is observable.
        Field user = EMClient.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(EMClient.getInstance(), null);
        Field listeners = EMClient.class.getDeclaredField("connectionListeners");
        listeners.setAccessible(true);
        // Only listeners whose class name starts with ChatActivity's name, the activity and its
        // nested or anonymous classes, receive onDisconnected(206); other listeners are not
        // called.
        for (Object l : (List<?>) listeners.get(EMClient.getInstance())) {
            if (l.getClass().getName().startsWith(ChatActivity.class.getName())) ((EMConnectionListener) l).onDisconnected(206);
        }
        // The activity's reaction to the disconnect must log user "1" in again; the wait times out
        // otherwise.
        waitUntil(() -> "1".equals(EMClient.getInstance().getCurrentUser()));
        assertNotNull(start(PrivateMessageDetailActivity.class, new Intent()));
    }
}
