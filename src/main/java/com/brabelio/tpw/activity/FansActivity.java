/*
 * Shows either the user's fans or the users they follow, chosen by the "which" intent extra.
 * initView picks the endpoint and title, sets paging to page 1 with 10 items, and calls getData. A
 * successful reply with a non-empty list goes to a new adapter on the list view. Pull-to-refresh
 * is turned off, and only this first page is requested here.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.FansActivityAdapter;
import com.brabelio.tpw.bean.GetFansBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的粉丝 / 我的关注
 */
public class FansActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.xlv)
	XListView xlv;
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.tv_right)
	TextView tvRight;
	/**
	 * Read from shared preferences and sent as the uid parameter.
	 */
	private int uid;
	/**
	 * A value of 1 means fans. Any other value, including the default 0 when the extra is missing,
	 * means follows. The value is also passed to the adapter.
	 */
	private int which;
	private List<GetFansBean.ResultEntity> result;
	private int limitNum;
	private int limitPage;
	private GetRequest request;
	private FansActivityAdapter fansActivityAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fans;
	}

	@Override
	protected void initView() {
		xlv.setPullRefreshEnable(false);
		ivBack.setOnClickListener(this);
		uid = GMZSharedPreference.getUserId(this);
		which = getIntent().getIntExtra("which", 0);
		if (which == 1) {
			tvTitle.setText("我的粉丝");
			request = OkGo.get("http://api.example/user/getFans").tag(this).params("uid", uid);
		} else {
			tvTitle.setText("我的关注");
			request = OkGo.get("http://api.example/user/getMyFollows").tag(this).params("uid", uid);
		}
		limitPage = 1;
		limitNum = 10;
		getData();
	}

	private void getData() {
		// Paging parameters are added to the request built in initView. A reply that is not
		// SUCCESS, or has an empty list, leaves the list unchanged. Parse errors, including a null
		// code, are caught and only printed.
		request.params("limitNum", limitNum).params("limitPage", limitPage).execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				try {
					GetFansBean getFansBean = new Gson().fromJson(s, GetFansBean.class);

					if (getFansBean.getCode().equals("SUCCESS")) {
						result = getFansBean.getResult();
						if (result != null && result.size() > 0) {
							bindData();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void bindData() {
		// A new adapter is built on each call, replacing any earlier one on the list.
		fansActivityAdapter = new FansActivityAdapter(FansActivity.this, result, which);
		xlv.setAdapter(fansActivityAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}
}
