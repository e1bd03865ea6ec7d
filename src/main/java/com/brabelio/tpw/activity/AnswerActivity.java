/*
 * Shows an online quiz page in a WebView. The URL is built from the offline id, paper id and user
 * id. The page reports back through the JavaScript object "jsObj": one call shows a success toast
 * and closes the screen, one asks for every question to be answered, and one reports a failed
 * submission. The back icon closes the screen.
 */
package com.brabelio.tpw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;

public class AnswerActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	private ImageView back;
	private int uid;
	private String offlineId = "";
	private String paperId = "";
	private TextView title_name;
	private String offidname;
	private String offidtime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_answer);
		uid = GMZSharedPreference.getUserId(this);
		// Each extra is cast to String. When it is absent the id stays "", so the URL carries an
		// empty value.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().get("offlineId") != null) {
			offlineId = (String) getIntent().getExtras().get("offlineId");
		}
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().get("paperId") != null) {
			paperId = (String) getIntent().getExtras().get("paperId");
		}
		initView();
	}

	private void initView() {
		View title_include = findViewById(R.id.title_include);
		back = (ImageView) title_include.findViewById(R.id.iv_back);
		title_name = (TextView) title_include.findViewById(R.id.tv_title);
		back.setOnClickListener(this);
		title_name.setText("在线测验");
		webView = (WebView) findViewById(R.id.wv);
		webView.requestFocus();
		webView.setWebChromeClient(new WebChromeClient() {
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// 允许执行页面中的Javascript脚本
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		bindData();
	}

	private void bindData() {
		// The bridge is added before loadUrl so the page's scripts can reach jsObj on the first
		// load.
		webView.addJavascriptInterface(getHtmlObject(), "jsObj");
		// The query string is built by plain concatenation, for example lineid=7&uid=3&paperId=12.
		webView.loadUrl("http://sports-edu.example/education/H5/examine.jsp?lineid="
				+ offlineId + "&uid=" + uid + "&paperId=" + paperId);
	}

	private Object getHtmlObject() {
		// Only the methods marked with @JavascriptInterface are callable from page script on
		// current Android versions.
		Object insertObj = new Object() {
			@JavascriptInterface
			public void HtmlcallJava() {
				// Bridge calls arrive off the UI thread, so the toast and finish are posted to it.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast("提交成功");
						finish();
					}
				});
			}

			@JavascriptInterface
			public void HtmlcallJava2() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast("请输入所有题目");
					}
				});
			}

			@JavascriptInterface
			public void HtmlcallJava3() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast("提交失败");
					}
				});
			}
		};
		return insertObj;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

}
