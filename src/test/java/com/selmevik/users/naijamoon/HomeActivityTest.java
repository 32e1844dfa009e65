/*
 * Robolectric tests launch HomeActivity through the package's launch intent and check how it wires
 * its WebView: settings and start page, title and progress handling by the chrome client, link
 * routing by the view client, and back navigation. Each test gets a fresh activity from launch,
 * which also keeps the WebView and its shadow so tests can call the client callbacks directly and
 * read what the view recorded.
 */
package com.selmevik.users.naijamoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.*;
import android.widget.ProgressBar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    HomeActivity activity;
    WebView web;
    ShadowWebView shadowWeb;

    @Before
    public void launch() {
        // setup() drives the activity through create, start and resume, so the clients and the
        // first page load exist before any test reads them.
        activity = Robolectric.buildActivity(HomeActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("com.selmevik.users.naijamoon")).setup().get();
        web = activity.findViewById(R.id.webView);
        shadowWeb = shadowOf(web);
    }

    @Test
    public void opens() {
        assertNotNull(activity.getIntent().getCategories());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RoboWebSettings settings = (RoboWebSettings) web.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getGeolocationEnabled() && !settings.supportMultipleWindows());
        assertEquals("https://news-portal.example", shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void title() {
        shadowWeb.getWebChromeClient().onReceivedTitle(web, "News");
        assertEquals("News", shadowOf(activity.getWindow()).getTitle());
    }

    @Test
    public void progress() {
        WebChromeClient chrome = shadowWeb.getWebChromeClient();
        ProgressBar spinner = activity.findViewById(R.id.progressBar);
        // At 60 a toast is expected; at 100 the spinner hides; a later 30 must show it again with
        // that value, so hiding is undone by new progress.
        chrome.onProgressChanged(web, 60);
        assertEquals("Hmmm...network wahala", ShadowToast.getTextOfLatestToast());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, spinner.getVisibility());
        chrome.onProgressChanged(web, 30);
        assertEquals(30, spinner.getProgress());
        assertEquals(View.VISIBLE, spinner.getVisibility());
    }

    @Test
    public void links() {
        // An http URL stays in the web view and the callback returns true, while a tel: URL must
        // start another activity carrying it as data.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://a/"));
        assertEquals("http://a/", shadowWeb.getLastLoadedUrl());
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "tel:1");
        assertEquals("tel:1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void back() {
        // With history present, back steps the web view back once and keeps the activity open;
        // without history, back finishes it.
        shadowWeb.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowWeb.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
