/*
 * Checks the two web page screens and the home presenter. OnlineHtmlDetailActivity must install
 * its own nested WebViewClient and WebChromeClient and close on back. OnlineHtmlDetailActivity2
 * must load its url extra. HomeFragmentPresenter, attached to a HomeFragment, must show an
 * AlertDialog from loadHomeDate.
 */
package com.brabelio.tpw.online;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OnlineHtmlDetailActivity;
import com.brabelio.tpw.activity.OnlineHtmlDetailActivity2;
import com.brabelio.tpw.fragment.HomeFragment;
import com.brabelio.tpw.presenter.HomeFragmentPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages (the catalogue's 3D items, the banner's links) and HomeFragmentPresenter's view. */
public class WebAndHomeTest extends OnlineTestBase {

    @Test
    public void pageLoadsWithItsOwnClients() {
        OnlineHtmlDetailActivity a = start(OnlineHtmlDetailActivity.class,
                new Intent().putExtra("url", "http://courses.example/files/model3d.html").putExtra("title", "用户协议"));
        WebView web = (WebView) a.findViewById(R.id.webview_maiyatv);
        assertTrue(shadowOf(web).getWebViewClient() instanceof OnlineHtmlDetailActivity.xWebViewClientent);
        assertTrue(shadowOf(web).getWebChromeClient() instanceof OnlineHtmlDetailActivity.xWebChromeClient);
        // The back button finishes the activity.
        a.findViewById(R.id.backBtn_rl).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerPageLoadsItsUrl() {
        // getLastLoadedUrl confirms the extra is loaded unchanged.
        OnlineHtmlDetailActivity2 a = start(OnlineHtmlDetailActivity2.class, new Intent().putExtra("url", "http://portal.example/guide.html"));
        assertEquals("http://portal.example/guide.html", shadowOf((WebView) a.findViewById(R.id.webview_maiyatv)).getLastLoadedUrl());
    }

    @Test
    public void homePresenterShowsTheTestDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment f = new HomeFragment();
        // The fragment is added without a container, since the test only checks the dialog.
        host.getSupportFragmentManager().beginTransaction().add(f, "home").commitNow();
        HomeFragmentPresenter presenter = new HomeFragmentPresenter();
        // attach runs before loadHomeDate so the presenter is bound to the fragment when it loads.
        presenter.attach(f);
        presenter.loadHomeDate();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
