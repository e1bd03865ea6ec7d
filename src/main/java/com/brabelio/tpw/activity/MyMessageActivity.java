/*
 * Hosts the user's message screen as two tabs in a ViewPager and opens a chat when a conversation
 * event arrives. initView builds the pager adapter from the tab titles and links the TabLayout to
 * the pager. The activity registers on EventBus in onCreate and unregisters in onDestroy.
 * getMessage reorders the event's parties before starting ChatActivity.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MyMessageActivityPagerAdapter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"UnusedAssignment", "FieldCanBeLocal"})
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tab_title)
	TabLayout tabTitle;
	@Bind(R.id.vp)
	ViewPager vp;
	private String uid;

	@Override
	protected void initView() {
		ivBack.setOnClickListener(this);
		List<String> list_Title = new ArrayList<>(Arrays.asList("通知", "回复"));
		MyMessageActivityPagerAdapter myMessageActivityPagerAdapter = new MyMessageActivityPagerAdapter(getSupportFragmentManager(), list_Title);
		vp.setAdapter(myMessageActivityPagerAdapter);
		tabTitle.setupWithViewPager(vp);
		// The int id is turned into text because getMessage compares it to the event's user_id
		// with String.equals.
		uid = GMZSharedPreference.getUserId(activity) + "";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mymessage;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMessage(EaseConversationAdapter.AttributeMessage attributeMessage) {
		Intent intent = new Intent(activity, ChatActivity.class);
		// Swap the parties so that the current user is always the "user" side
		attributeMessage = uid.equals(attributeMessage.user_id) ?
				attributeMessage : new EaseConversationAdapter.AttributeMessage(attributeMessage.other_user_id, attributeMessage.other_user_name, attributeMessage.other_user_avatar, attributeMessage.user_id, attributeMessage.user_name, attributeMessage.user_avatar);
		// Example: with uid "7", an event whose user_id is "9" and other_user_id is "7" is rebuilt
		// with the other_* values passed first. The chat is therefore opened with the same two
		// parties in swapped order.
		intent.putExtra("attributeMessage", attributeMessage);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets conversation events reach getMessage for the whole life of the
		// activity, until onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
