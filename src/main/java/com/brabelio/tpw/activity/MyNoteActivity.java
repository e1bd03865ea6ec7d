/*
 * Lists the signed-in user's notes with a manage mode for selecting and deleting them. initView
 * registers on EventBus, fills the header, reads the user id and calls getData. getData fetches
 * the notes over HTTP, parses them with Gson and passes them to bindData, which installs a fresh
 * adapter. The right header text toggles the adapter's manage flag and the bottom bar, and a
 * refresh event repeats the fetch.
 */
package com.brabelio.tpw.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MyNoteActivityAdapter;
import com.brabelio.tpw.bean.GetNotesBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public class MyNoteActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.lv)
	ListView lv;
	@Bind(R.id.tv_all)
	TextView tvAll;
	@Bind(R.id.tv_delete)
	TextView tvDelete;
	@Bind(R.id.ll_manage)
	LinearLayout llManage;

	private int uid;
	private int limitNum, limitPage;
	private MyNoteActivityAdapter myNoteActivityAdapter;
	private List<GetNotesBean.ResultEntity> resultEntities;

	@Override
	protected void initView() {
		// Registered before the first fetch, matching the unregister in onDestroy.
		EventBus.getDefault().register(this);
		ivBack.setOnClickListener(this);
		tvTitle.setText("我的笔记");
		tvRight.setText("管理");
		tvRight.setVisibility(View.VISIBLE);
		uid = GMZSharedPreference.getUserId(this);
		// Page 1 with a page size of Integer.MAX_VALUE (2147483647) asks for the notes as a single
		// page.
		limitNum = Integer.MAX_VALUE;
		limitPage = 1;
		getData();
	}

	private void getData() {
		OkGo.get("http://tpw.example/user/getNotes")
				.tag(this)
				.params("uid", uid)
				.params("limitPage", limitPage)
				.params("limitNum", limitNum)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						// Parse errors, or a null bean whose getResult throws, land here and are
						// only logged, so the previous list stays on screen.
						try {
							GetNotesBean getNotesBean = new Gson().fromJson(s, GetNotesBean.class);
							resultEntities = getNotesBean.getResult();
							bindData();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
					}
				});
	}

	// Each load replaces the adapter, which drops any previous selection. Hiding the bar and
	// resetting the header text here takes the screen out of manage mode after every load.
	// Listeners are attached only after a load, so myNoteActivityAdapter is non-null whenever
	// onClick reaches the adapter cases.
	private void bindData() {
		myNoteActivityAdapter = new MyNoteActivityAdapter(this, resultEntities);
		lv.setAdapter(myNoteActivityAdapter);
		llManage.setVisibility(View.GONE);
		tvRight.setText("管理");
		tvAll.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
		tvRight.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mynote;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_all:
				myNoteActivityAdapter.selectAll();
				break;
			case R.id.tv_right:
				// The branch follows the adapter's own flag, keeping bar visibility and the 管理/取消
				// text in step with it.
				if (myNoteActivityAdapter.getManage()) {
					myNoteActivityAdapter.setManage(false);
					llManage.setVisibility(View.GONE);
					tvRight.setText("管理");
				} else {
					myNoteActivityAdapter.setManage(true);
					llManage.setVisibility(View.VISIBLE);
					tvRight.setText("取消");
				}
				break;
			case R.id.tv_delete:
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("删除后将不可恢复，是否确认删除?");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Runs only after the positive button. The adapter's deleteAll decides
						// which notes are removed.
						myNoteActivityAdapter.deleteAll();
						llManage.setVisibility(View.GONE);
						tvRight.setText("管理");
					}
				});
				builder.show();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// Posting this event reloads the notes. MAIN delivery keeps the resulting UI work on the main
	// thread.
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refresh(Event.MyNoteActivityRefreshEvent event) {
		getData();
	}
}
