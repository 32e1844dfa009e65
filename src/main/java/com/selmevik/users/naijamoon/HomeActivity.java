/*
 * Shows a fixed web page in a portrait-locked WebView, with a progress bar tracking each load.
 * onCreate finds the views, enables JavaScript and geolocation, starts the load, then installs two
 * clients: one drives the bar and window title, the other keeps http(s) links in the WebView and
 * hands other schemes to the system. Back walks WebView history before leaving.
 */
package com.selmevik.users.naijamoon;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity{

    private WebView web;
    private ProgressBar spinner;

    String myUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //setting up our loading progress bar

        spinner = findViewById(R.id.progressBar);
        web = findViewById(R.id.webView);

        myUrl = "https://news-portal.example";

        //allow JavaScript

        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSupportMultipleWindows(false);

        web.loadUrl(myUrl);

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                HomeActivity.this.getWindow().setTitle(title); // Set Activity title to page title.
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {

                spinner.setProgress(progress);

                    // Exact equality, so the toast shows only when a callback reports exactly 60;
                    // a load that skips past 60 shows none.
                    if (progress == 60) {

                        //Display toast when loading reaches 60 percent

                        Toast.makeText(getApplicationContext(), "Hmmm...network wahala",Toast.LENGTH_LONG).show();
                    } else if (progress == 100) {

                        //hides the progress bar once the page is loaded

                        spinner.setVisibility(View.GONE);
                    } else {

                        // Any other value re-shows the bar, so a later navigation brings back a
                        // bar hidden at 100.
                        spinner.setVisibility(View.VISIBLE);

                    }



            }
        });

        web.setWebViewClient(new WebViewClient() {

            //open clicked web links inside the WebView

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // The prefix matches both http and https; a link such as "mailto:x" takes the else
                // branch.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app handles the scheme, the exception is swallowed and the click
                        // does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                // True tells the WebView the URL was handled here, so it does not load it a second
                // time.
                return true;
            }
        });


    }

    //event for back navigation
    //if canGoBack returns true, goBack fires
    // and returns to previous page

    @Override
    public void onBackPressed() {
        // Back closes the activity only once the first page in history is reached.
        if(web.canGoBack()){
            web.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
