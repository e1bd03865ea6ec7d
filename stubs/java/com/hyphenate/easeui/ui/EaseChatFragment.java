/**
 * Stand-in for the app's customised EaseUI chat screen (no registry serves it): lists the
 * in-memory messages of the conversation with the "userId" argument and has an input with a send
 * button, all built in code. Sending posts MyMessage on EventBus with the "attributeMessage"
 * argument, for the hosting activity to send through EMClient with the users' attributes; with no
 * subscriber (or no attributes) the fragment sends the text itself.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    /** Posted when the user sends text. */
    public static class MyMessage {
        public String content;
        public EaseConversationAdapter.AttributeMessage attributeMessage;
    }

    protected String toChatUsername;
    protected EMMessage.ChatType chatType = EMMessage.ChatType.Chat;
    protected EaseConversationAdapter.AttributeMessage attributeMessage;
    protected ListView listView;
    protected EditText inputView;
    protected Button sendButton;
    private final List<EMMessage> messages = new ArrayList<>();
    private final BaseAdapter adapter = new MessageAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString("userId");
            Object type = args.getSerializable("chatType");
            if (type instanceof EMMessage.ChatType) {
                chatType = (EMMessage.ChatType) type;
            }
            attributeMessage = (EaseConversationAdapter.AttributeMessage) args.getSerializable("attributeMessage");
        }
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(context);
        inputView.setHint("请输入消息");
        bar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(inputView.getText().toString());
            }
        });
        bar.addView(sendButton);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Blank text is not sent. */
    protected void sendTextMessage(String content) {
        if (content == null || content.trim().isEmpty()) {
            return;
        }
        if (attributeMessage != null && EventBus.getDefault().hasSubscriberForEvent(MyMessage.class)) {
            MyMessage myMessage = new MyMessage();
            myMessage.content = content;
            myMessage.attributeMessage = attributeMessage;
            EventBus.getDefault().post(myMessage);
        } else {
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            message.setChatType(chatType);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        inputView.setText("");
        // a MAIN-thread subscriber posted to from the main thread has already sent it
        refresh();
    }

    /** Reloads the conversation's messages into the list and scrolls to the last. */
    protected void refresh() {
        if (listView == null) {
            return;
        }
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad / 2, pad, pad / 2);
            }
            EMMessage message = messages.get(position);
            boolean mine = toChatUsername == null || !toChatUsername.equals(message.getFrom());
            String name = mine
                    ? message.getStringAttribute("user_name", attributeMessage != null ? attributeMessage.user_name : message.getFrom())
                    : (attributeMessage != null ? attributeMessage.other_user_name : message.getFrom());
            tv.setText((name == null ? "" : name) + "\n" + message.getBody().getMessage());
            tv.setGravity(mine ? Gravity.END : Gravity.START);
            tv.setTextColor(mine ? Color.rgb(40, 120, 200) : Color.DKGRAY);
            return tv;
        }
    }
}
