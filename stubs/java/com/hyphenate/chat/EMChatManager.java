/** Stand-in for the Hyphenate chat SDK (the IM server cannot be had): keeps every sent message in memory, in the conversation with its receiver. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    public synchronized void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            conversations.put(message.getTo(), conversation);
        }
        conversation.add(message);
    }

    /** The conversation with that user, or null when no message was sent to them. */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }
}
