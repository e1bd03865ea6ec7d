package com.brabelio.tpw.fragment;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The private chat page. With an attributeMessage argument, a sent text goes to ChatActivity as
 * EaseChatFragment.MyMessage, which sends it with both users' names and avatars attached.
 */
public class MyEaseChatFragment extends EaseChatFragment {
}
