/*
 * Hosts a one-to-one chat with the user described by the attributeMessage extra. onCreate
 * registers for EventBus, asks for microphone access and puts a single MyEaseChatFragment in a
 * ViewPager. Each MyMessage posted on the bus becomes a text message sent through the chat client.
 * A connection listener calls MyApplication.loginMob at most once per activity after a disconnect,
 * and onDestroy removes both the bus registration and the listener.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.brabelio.tpw.R;
import com.brabelio.tpw.fragment.MyEaseChatFragment;
import com.brabelio.tpw.global.MyApplication;
import com.brabelio.tpw.util.ToastUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.NetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends AppCompatActivity {
    private ViewPager vp;
    private EaseConversationAdapter.AttributeMessage attributeMessage;
    /**
     * One-shot guard: it starts true and is only ever set false, so only the first disconnect
     * handled by this activity triggers a login.
     */
    private boolean couldLogin = true;
    private MyConnectionListener connectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        EventBus.getDefault().register(this);
        getPermission();
        // The intent must carry this extra, because getItem reads other_user_id from it and a null
        // value would throw there.
        attributeMessage = (EaseConversationAdapter.AttributeMessage) getIntent()
                .getSerializableExtra("attributeMessage");
        vp = (ViewPager) findViewById(R.id.vp);
        // getCount returns 1, so the pager holds exactly one page, the chat fragment.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a new fragment whose arguments are the single-chat type, the
                // other user's id as the conversation id, and the whole attributeMessage.
                EaseChatFragment easeChatFragment = new MyEaseChatFragment();
                Bundle args = new Bundle();
                // 会话类型可以设置为群聊GROUP，聊天室CHATROOM，单聊CHAT三种。
                args.putSerializable("chatType", EMMessage.ChatType.Chat);
                // username（本次要触发的会话的用户id）：如果是单聊，为要聊天用户的id；如果是群聊，为群id；如果是聊天室，为聊天室id；
                args.putSerializable("userId", attributeMessage.other_user_id);
                args.putSerializable("attributeMessage", attributeMessage);
                easeChatFragment.setArguments(args);
                return easeChatFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };

        vp.setAdapter(adapter);

        connectionListener = new MyConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Runs on the main thread for every MyMessage posted to the default bus while this activity is
     * registered. The text goes to other_user_id, and the six identity fields for both sides go
     * along as message attributes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessage(EaseChatFragment.MyMessage myMessage) {
        EMMessage message = EMMessage.createTxtSendMessage(myMessage.content,
                myMessage.attributeMessage.other_user_id);
        message.setAttribute("user_id", myMessage.attributeMessage.user_id);// id
        message.setAttribute("user_name", myMessage.attributeMessage.user_name);// 名字
        message.setAttribute("user_avatar", myMessage.attributeMessage.user_avatar);// 头像
        message.setAttribute("other_user_id", myMessage.attributeMessage.other_user_id);// 她的id
        message.setAttribute("other_user_name", myMessage.attributeMessage.other_user_name);// 她的名字
        message.setAttribute("other_user_avatar", myMessage.attributeMessage.other_user_avatar);// 她的头像

        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with register in onCreate. Without it, the destroyed activity would stay
        // subscribed and referenced by the bus, just as the connection listener would stay
        // referenced by the chat client without the removal below.
        EventBus.getDefault().unregister(this);
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
    }

    //set permission
    private void getPermission() {
        // Asks at runtime only on Android 6.0 and later, and only when recording audio is not yet
        // granted. Request code 1 is matched in onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // A cancelled request returns an empty array and shows no toast; only an explicit
            // denial of the first permission does.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast("权限未授予，部分功能可能无法使用");
            }
        }
    }


    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // The work is posted to the UI thread, so couldLogin is read and written on one thread
            // only.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // All four branches do the same thing: if the guard still allows it, clear the
                    // guard and call loginMob. The error code and network state only decide which
                    // branch runs.
                    if (error == 207) {
                        // 帐号已经被移除
                        if (couldLogin) {
                            couldLogin = false;
                            MyApplication.loginMob();
                        }
                    } else if (error == 206) {
                        // 帐号在其他设备登录
                        if (couldLogin) {
                            couldLogin = false;
                            MyApplication.loginMob();
                        }
                    } else {
                        if (NetUtils.hasNetwork(ChatActivity.this)) {
                            //连接不到聊天服务器
                            if (couldLogin) {
                                couldLogin = false;
                                MyApplication.loginMob();
                            }
                        } else {
                            //当前网络不可用
                            if (couldLogin) {
                                couldLogin = false;
                                MyApplication.loginMob();
                            }
                        }
                    }
                }

            });
        }
    }

}
