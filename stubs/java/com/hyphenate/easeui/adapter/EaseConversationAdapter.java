/**
 * Stand-in for the app's customised EaseUI kit (no registry serves it): only the nested
 * AttributeMessage the app uses, the two sides of a private chat. It goes into Intents and is
 * posted on EventBus.
 */
package com.hyphenate.easeui.adapter;

import java.io.Serializable;

public class EaseConversationAdapter {

    public static class AttributeMessage implements Serializable {
        private static final long serialVersionUID = 1L;
        public String user_id;
        public String user_name;
        public String user_avatar;
        public String other_user_id;
        public String other_user_name;
        public String other_user_avatar;

        public AttributeMessage(String user_id, String user_name, String user_avatar,
                                String other_user_id, String other_user_name, String other_user_avatar) {
            this.user_id = user_id;
            this.user_name = user_name;
            this.user_avatar = user_avatar;
            this.other_user_id = other_user_id;
            this.other_user_name = other_user_name;
            this.other_user_avatar = other_user_avatar;
        }
    }
}
