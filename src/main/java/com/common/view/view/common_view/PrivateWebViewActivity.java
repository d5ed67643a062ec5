/*
 * Hosts a bridge web view built from intent extras: title, URL, text zoom and help option set up
 * the title bar and web settings, PrivateWebChromeClient and PrivateWebViewClient are attached,
 * two JavaScript handlers are registered and the URL is loaded. Lifecycle methods pause, resume
 * and tear down the view, and back navigation walks page history before closing. Without extras
 * only the layout appears and webView stays null, which later handlers check.
 */
package com.common.view.view.common_view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import app.callback.LoginInfoHandler;
import app.permission.PermissionHelper;
import app.util.Logger;
import app.web.AppVersionHandler;
import app.web.PrivateWebViewClient;

import com.common.view.view.common_view.widget.CommonTitle;
import com.common.view.view.common_view.widget.jsbridge.BridgeWebView;
import com.tellaza.base.R;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class PrivateWebViewActivity extends FragmentActivity implements CommonTitle.TitleClickListener {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Intent extras, also read by PrivateWebChromeClient; null when the intent has none.
     */
    public Bundle extras;
    public ProgressBar progressBar;
    public CommonTitle titleBar;
    public String url;
    public BridgeWebView webView;
    /**
     * Permission helper that PrivateWebChromeClient uses for geolocation requests.
     */
    public PermissionHelper webViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        this.webViewHelper = new PermissionHelper(this);
        setContentView(R.layout.mobile_common_webview);
        // With no extras the rest is skipped, leaving webView, titleBar and progressBar null.
        if (this.extras != null) {
            this.titleBar = (CommonTitle) findViewById(R.id.common_webview_title);
            this.titleBar.setTitleTextCenter(this.extras.containsKey("WEBTITLE") ? this.extras.getString("WEBTITLE") : "");
            this.titleBar.setIconLeft(R.drawable.common_nav_back);
            this.titleBar.setOnTitleClickListener(this);
            // HELP true adds a second right icon; onTitleClick handles id 3 by opening HELP_URL.
            if (this.extras.getBoolean("HELP", false)) {
                this.titleBar.setVisibleRight2(0);
                this.titleBar.setIconRight2(R.drawable.common_nav_doubt);
            }
            this.webView = (BridgeWebView) findViewById(R.id.common_webview);
            this.url = this.extras.containsKey("url") ? this.extras.getString("url") : "";
            // Zoom comes from webview_textsize only when a url extra exists, defaulting to 100
            // percent; for example url plus webview_textsize 120 gives 120, while no url gives
            // 100.
            int textZoom = this.extras.containsKey("url") ? this.extras.getInt("webview_textsize", 100) : 100;
            WebSettings settings = this.webView.getSettings();
            settings.setBuiltInZoomControls(false);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            settings.setSavePassword(false);
            settings.setGeolocationEnabled(true);
            // LOAD_NO_CACHE fetches from the network each time instead of the HTTP cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);
            // Wide viewport plus overview mode lets pages lay out at their declared width and zoom
            // out to fit the screen.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // Appends the app's name resource to the default user agent so pages can recognise
            // this web view.
            settings.setUserAgentString(settings.getUserAgentString() + " " + getString(R.string.application_name));
            settings.setTextZoom(textZoom);
            this.webView.setWebChromeClient(new PrivateWebChromeClient(this));
            this.webView.setWebViewClient(new PrivateWebViewClient(this, this.webView, this));
            // Exposes native handlers that page JavaScript calls as getAppVersion and
            // noticeNative.
            this.webView.registerHandler("getAppVersion", new AppVersionHandler(this, 1));
            this.webView.registerHandler("noticeNative", new LoginInfoHandler(2, this));
            if (!TextUtils.isEmpty(this.url)) {
                Logger.debug("CommonWebViewFragment", "url:" + this.url);
            }
            // Passes the view and URL to the analytics SDK's JS-hook helper before the actual
            // load.
            JSHookAop.loadUrl(this.webView, this.url);
            this.webView.loadUrl(this.url);
            this.progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // Stops loading and clears the cache before destroy; detaching the clients and nulling
            // the field keeps later callbacks, lifecycle calls and key events off the destroyed
            // view.
            this.webView.stopLoading();
            this.webView.clearCache(true);
            this.webView.setVisibility(View.GONE);
            this.webView.destroy();
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back walks page history and finishes only at the first page; returning true consumes
        // every key-up.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                finish();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            // pauseTimers affects all web views in the process; onResume restores them with
            // resumeTimers.
            this.webView.onPause();
            this.webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
            this.webView.resumeTimers();
        }
    }

    @Override
    public void onTitleClick(int id) {
        // Id 0 acts like the back key, id 2 closes, and id 3 opens HELP_URL in a new instance of
        // this screen; other ids are ignored.
        if (id == 0) {
            if (this.webView != null) {
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                } else {
                    finish();
                }
            }
        } else if (id == 2) {
            finish();
        } else if (id == 3) {
            Intent intent = new Intent();
            // Neither HELP nor WEBTITLE is forwarded, so the help page has an empty title and no
            // help icon.
            intent.putExtra("url", this.extras.getString("HELP_URL"));
            intent.putExtra("isTitleFollowHTML", false);
            intent.setClass(this, PrivateWebViewActivity.class);
            startActivity(intent);
        }
    }
}
