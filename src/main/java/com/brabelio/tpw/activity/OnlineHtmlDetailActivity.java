/*
 * Shows a web page from the Intent's url in an X5WebView, and switches to a full-screen landscape
 * player when the page presents a custom view such as a video. The WebViewClient keeps every link
 * inside the same view. The WebChromeClient swaps the custom view into videoview while hiding
 * web_frame, and restores both on hide. The lifecycle callbacks inject JavaScript that plays or
 * pauses the page's first video element. The back key walks the page history only while islandport
 * says the screen is portrait.
 */
package com.brabelio.tpw.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.X5WebView;

public class OnlineHtmlDetailActivity extends Activity implements View.OnClickListener {
    X5WebView webview;
    int onlineId;
    private String title;/////标题
    private TextView tv_title;
    /**
     * Updated in onConfigurationChanged; onKeyDown swallows the back key while it is false.
     */
    private Boolean islandport = true;///是否处于竖屏状态
    boolean login_false;
    String url;
    int userId;
    /**
     * Held at activity level so that onHideCustomView can tell the web view its custom view is
     * gone.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private Activity context;
    private FrameLayout videoview;//显示视频用
    private FrameLayout web_frame;//显示网页用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinedetail_html);
        // quitFullScreen reaches the window through this reference to the activity.
        context = this;
        initView();
    }

    private void initView() {
        if(getIntent().getExtras()!= null){
            if( getIntent().getExtras().get("url") !=  null){
                url = (String) getIntent().getExtras().get("url");
                Log.e("OnlineHtmlDetailAct",url);
            }
            // The title view is looked up and filled only when a title extra is present.
            if( getIntent().getExtras().get("title") !=  null){
                title = (String) getIntent().getExtras().get("title");
                tv_title = (TextView) findViewById(R.id.tv_title);
                tv_title.setText(title);
            }
        }
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.backBtn_rl);
        backBtn.setOnClickListener(this);
        videoview = (FrameLayout) findViewById(R.id.video);
        web_frame = (FrameLayout) findViewById(R.id.web_frame);
        webview = (X5WebView) findViewById(R.id.webview_maiyatv);
        webview.setWebViewClient(new xWebViewClientent());
        webview.setWebChromeClient(new xWebChromeClient());
        initData();
    }

    private void initData() {
        webview.loadUrl(url);
    }

    public class xWebViewClientent extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }
        /**
         * Every navigation loads in this same view, and returning true marks it as handled, so no
         * other app is asked to open the link.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("啊xWebViewClientent", "啊shouldOverrideUrlLoading: " + url);
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView webView, String s) {
            Log.e("啊webviewtest", "啊: " + s);
        }
        /**
         * Sends the form data again without asking the user when a page that came from a POST is
         * reloaded.
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }
    }
    public class xWebChromeClient extends WebChromeClient {
        private View xprogressvideo;
        private View xCustomView;
        private Bitmap xdefaltvideo;
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            System.out.println("progress" + newProgress);
        }
        @Override
        public void onShowCustomView(View view,
                                     CustomViewCallback customViewCallback) {
            // Full screen and landscape are requested before the check; if a custom view is
            // already showing, the new one is declined at once through its callback.
            setFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (xCustomView != null) {
                customViewCallback.onCustomViewHidden();
            } else {
                // The custom view goes into videoview and the web content frame is hidden; the
                // view and its callback are kept for onHideCustomView.
                videoview.addView(view);
                xCustomView = view;
                xCustomViewCallback = customViewCallback;
                web_frame.setVisibility(View.INVISIBLE);
                videoview.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onHideCustomView() {
            // Acts only while a custom view is shown: it clears videoview, returns to portrait,
            // notifies the stored callback, shows the web frame again and leaves full screen.
            if (xCustomView != null) {
                xCustomView.setVisibility(View.GONE);
                videoview.removeAllViews();
                videoview.setVisibility(View.INVISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                xCustomView = null;
                xCustomViewCallback.onCustomViewHidden();
                web_frame.setVisibility(View.VISIBLE);
                quitFullScreen();
            }
        }
    }

    @Override
    protected void onResume() {
        // The injected script plays only the first video element on the page.
        String js = "var aA = document.getElementsByTagName('video');";
        js = js + "var b = aA[0];";
        js = js + "b.play();";
        webview.loadUrl("javascript:" + js);
        super.onResume();
    }
    @Override
    protected void onPause() {
        // Pauses that same first video so that playback stops while the activity is in the
        // background.
        String js = "var aA = document.getElementsByTagName('video');";
        js = js + "var b = aA[0];";
        js = js + "b.pause();";
        webview.loadUrl("javascript:" + js);
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        String js = "var aA = document.getElementsByTagName('video');";
        js = js + "var b = aA[0];";
        js = js + "b.pause();";
        webview.loadUrl("javascript:" + js);
        // The video is paused by script before the web view is destroyed.
        if (webview != null)
            webview.destroy();
        super.onDestroy();
    }
    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
        // Clearing the full-screen bit through the attributes, then clearing LAYOUT_NO_LIMITS,
        // undoes setFullScreen.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context.getWindow().setAttributes(attrs);
        context.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    /****
     * 横竖屏状态标识
     ****/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the manifest says the activity handles orientation changes
        // itself; it records the new orientation in islandport.
        Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("啊webview", "   啊现在是横屏1");
            islandport = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("啊webview", "   啊现在是竖屏1");
            islandport = true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape the back key is consumed and does nothing. In portrait it steps back
            // through the page history, and only on the first page does it pause the view and
            // finish.
            if (islandport) {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    webview.onPause();
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The on-screen back button finishes at once, without walking the page history.
            case R.id.backBtn_rl://返回键
                finish();
                break;
            default:
                break;
        }
    }
}
