/*
 * Shows a full-screen web page for the URL passed in the "url" extra, using the project's
 * X5WebView. The back key steps back through the page's own history before closing the screen,
 * while the title-bar button closes it at once. It extends Activity directly, so onCreate sets up
 * the layout and listeners itself.
 */
package com.brabelio.tpw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.X5WebView;

/**
 * 轮播图（type 3）的网页：显示 "url" 传来的页面，返回键先在网页历史里后退。
 */
public class OnlineHtmlDetailActivity2 extends Activity implements View.OnClickListener {

    private X5WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinedetail_html);
        ((TextView) findViewById(R.id.tv_title)).setText("详情");
        findViewById(R.id.backBtn_rl).setOnClickListener(this);
        webview = (X5WebView) findViewById(R.id.webview_maiyatv);
        // Without a url extra nothing is loaded and the view stays blank.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("url") != null) {
            webview.loadUrl((String) getIntent().getExtras().get("url"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open until the web history runs
        // out.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the superclass call.
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn_rl) {
            finish();
        }
    }
}
