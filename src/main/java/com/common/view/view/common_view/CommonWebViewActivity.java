/*
 * Hosts a bridge web view: it reads title, URL, text zoom and help options from intent extras,
 * configures the web settings, attaches CommonWebChromeClient and CommonWebViewClient, registers
 * two JavaScript handlers and loads the URL. newIntent builds the extras this screen reads. The
 * lifecycle methods pause, resume and tear down the web view, and the back key or left title
 * button steps back through page history before closing. Without extras only the layout is shown
 * and webView stays null, which the lifecycle and key handlers check.
 */
package com.common.view.view.common_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.callback.LoginInfoHandler;
import app.permission.PermissionHelper;
import app.util.Logger;
import app.web.AppVersionHandler;
import app.web.CommonWebViewClient;

import com.common.view.view.common_view.widget.CommonTitle;
import com.common.view.view.common_view.widget.jsbridge.BridgeWebView;
import com.tellaza.base.R;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

@Route(path = "/LCBridgeModule/activity/CommonWebActivity")
public class CommonWebViewActivity extends FragmentActivity implements CommonTitle.TitleClickListener {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Intent extras, also read by CommonWebChromeClient; null when the intent has none.
     */
    public Bundle extras;
    public ProgressBar progressBar;
    public CommonTitle titleBar;
    public String url;
    public BridgeWebView webView;
    /**
     * Permission helper that CommonWebChromeClient uses for geolocation requests.
     */
    public PermissionHelper webViewHelper;

    /**
     * The intent shows webTitle, loads url, keeps the title fixed and uses 100 percent text zoom;
     * HELP is not set, so no help icon appears.
     */
    public static Intent newIntent(Context context, String webTitle, String url) {
        Intent intent = new Intent();
        intent.putExtra("WEBTITLE", webTitle);
        intent.putExtra("url", url);
        intent.putExtra("isTitleFollowHTML", Boolean.FALSE);
        intent.putExtra("webview_textsize", 100);
        intent.setClass(context, CommonWebViewActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        this.webViewHelper = new PermissionHelper(this);
        setContentView(R.layout.mobile_common_webview);
        // With no extras nothing below runs, leaving webView, titleBar and progressBar null.
        if (this.extras != null) {
            this.titleBar = (CommonTitle) findViewById(R.id.common_webview_title);
            // A missing WEBTITLE gives an empty title.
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
            // Text zoom in percent: 100 leaves text unscaled, while 120 enlarges it by a fifth.
            int textZoom = this.extras.containsKey("webview_textsize") ? this.extras.getInt("webview_textsize") : 100;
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
            // Appends a marker to the default user agent so pages can recognise this screen's web
            // view.
            settings.setUserAgentString(settings.getUserAgentString() + " imou PAD");
            settings.setTextZoom(textZoom);
            this.webView.setWebChromeClient(new CommonWebChromeClient(this));
            this.webView.setWebViewClient(new CommonWebViewClient(this, this.webView, this));
            // Exposes native handlers that page JavaScript calls by the names getAppVersion and
            // noticeNative.
            this.webView.registerHandler("getAppVersion", new AppVersionHandler(this, 0));
            this.webView.registerHandler("noticeNative", new LoginInfoHandler(1, this));
            if (!TextUtils.isEmpty(this.url)) {
                Logger.debug("CommonWebViewFragment", "url:" + this.url);
            }
            // Passes the view and URL to the analytics SDK's JS-hook helper before the actual load
            // on the next line.
            JSHookAop.loadUrl(this.webView, this.url);
            this.webView.loadUrl(this.url);
            this.progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // Stops loading and clears the cache, including disk files, before destroy; detaching
            // both clients and nulling the field keeps later callbacks, lifecycle calls and key
            // events away from the destroyed view.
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
        // Back steps through page history and closes only when there is none; returning true for
        // every key keeps key-ups from the default handling.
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
            this.webView.onPause();
            // pauseTimers pauses JavaScript timers for every web view in the process and is undone
            // by resumeTimers in onResume.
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
        // Id 0 behaves like the back key, id 2 closes directly, and id 3 opens HELP_URL in a new
        // instance of this screen; other ids do nothing.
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
            // HELP and WEBTITLE are not passed on, so the help page has an empty title and no help
            // icon.
            intent.putExtra("url", this.extras.getString("HELP_URL"));
            intent.putExtra("isTitleFollowHTML", false);
            intent.setClass(this, CommonWebViewActivity.class);
            startActivity(intent);
        }
    }
}
