/*
 * Updates a PrivateWebViewActivity's controls as the page reports events: geolocation prompts go
 * through the activity's permission helper, the progress bar is shown and filled during loads and
 * hidden at 100, and the page title may replace the bar's title. Every callback reads the
 * activity's public fields directly, so extras, progressBar, titleBar and webView must already be
 * set, as onCreate does when extras exist.
 */
package com.common.view.view.common_view;

import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.permission.ClickCallback;

import com.tellaza.base.R;

public final class PrivateWebChromeClient extends WebChromeClient {
    /**
     * Activity whose views and extras every callback reads.
     */
    public final PrivateWebViewActivity activity;

    public PrivateWebChromeClient(PrivateWebViewActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Requests coarse location; a grant gives the origin access and is retained, while a
        // denial is not retained, so the page may ask again later.
        this.activity.webViewHelper.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, new ClickCallback() {
            @Override
            public final void onAction() {
                callback.invoke(origin, true, true);
            }

            @Override
            public final boolean onDenied() {
                callback.invoke(origin, false, false);
                return true;
            }
        });
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        PrivateWebViewActivity privateWebViewActivity = this.activity;
        // At 100 the bar hides, and the right title area shows a close icon only when there is
        // back history.
        if (newProgress == 100) {
            privateWebViewActivity.progressBar.setVisibility(View.GONE);
            if (privateWebViewActivity.webView.canGoBack()) {
                privateWebViewActivity.titleBar.setTitleRight(R.drawable.mobile_common_title_close);
            } else {
                privateWebViewActivity.titleBar.setTitleTextRight("");
            }
        } else {
            // 8 and 4 are View.GONE and View.INVISIBLE, so the bar returns when a later load
            // starts reporting progress.
            if (8 == privateWebViewActivity.progressBar.getVisibility() || 4 == privateWebViewActivity.progressBar.getVisibility()) {
                privateWebViewActivity.progressBar.setVisibility(View.VISIBLE);
            }
            privateWebViewActivity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        PrivateWebViewActivity privateWebViewActivity = this.activity;
        // The title is copied only if the intent asked for it or the starting URL contains
        // agreementCenter, and only when it is non-empty, differs from the current URL and does
        // not start with http.
        if ((privateWebViewActivity.extras.getBoolean("isTitleFollowHTML", false) || privateWebViewActivity.extras.getString("url").contains("agreementCenter")) && !TextUtils.isEmpty(title) && !view.getUrl().equals(title) && !title.startsWith("http")) {
            privateWebViewActivity.titleBar.setTitleTextCenter(title);
        }
    }
}
