/*
 * Opens a questionnaire URL from the intent inside an in-app WebView with JavaScript and DOM
 * storage enabled, and keeps followed links in that WebView. The hardware back key steps back
 * through the WebView history before leaving the screen, while the toolbar back icon finishes at
 * once. onDestroy destroys the WebView before the activity is torn down.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;

/**
 * 填写问卷：在网页中打开传入的问卷地址 url
 */
public class FillQuestionActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    /**
     * Stays empty when the intent has no url extra, because the null check in initView skips the
     * assignment.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fillquestion;
    }

    @Override
    protected void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        ivBack.setOnClickListener(this);
        tvTitle.setText("问卷调查");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //问卷内的跳转仍在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps it in this WebView instead of
                // letting the system open it elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is consumed while the WebView has history. Only when canGoBack is false
        // does back reach the default handling and close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the view hierarchy still exists.
        webView.destroy();
        super.onDestroy();
    }
}
