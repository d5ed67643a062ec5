/*
 * Updates a CommonWebViewActivity's controls as the page reports events: it answers geolocation
 * prompts through the activity's permission helper, shows and fills the progress bar during loads,
 * and may copy the page title into the title bar. It reads the activity's public fields directly,
 * so extras, progressBar, titleBar and webView must already be set, as onCreate does when the
 * intent carries extras.
 */
package com.common.view.view.common_view;

import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.permission.ClickCallback;

import com.tellaza.base.R;

public final class CommonWebChromeClient extends WebChromeClient {
    public final CommonWebViewActivity activity;

    public CommonWebChromeClient(CommonWebViewActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Requests coarse location; on grant the page gets access and the decision is retained for
        // this origin, while on denial nothing is retained, so the page can ask again.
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
        CommonWebViewActivity commonWebViewActivity = this.activity;
        if (newProgress == 100) {
            commonWebViewActivity.progressBar.setVisibility(View.GONE);
            // With back history a close icon goes on the right; on the first page the right text
            // is cleared instead.
            if (commonWebViewActivity.webView.canGoBack()) {
                commonWebViewActivity.titleBar.setTitleRight(R.drawable.mobile_common_title_close);
            } else {
                commonWebViewActivity.titleBar.setTitleTextRight("");
            }
        } else {
            // 8 and 4 are View.GONE and View.INVISIBLE, so a bar hidden when an earlier load
            // finished reappears when the next load reports progress.
            if (8 == commonWebViewActivity.progressBar.getVisibility() || 4 == commonWebViewActivity.progressBar.getVisibility()) {
                commonWebViewActivity.progressBar.setVisibility(View.VISIBLE);
            }
            commonWebViewActivity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        CommonWebViewActivity commonWebViewActivity = this.activity;
        // Shows the page title only if the intent asked for it or the starting URL contains
        // agreementCenter, and only when the title is non-empty, differs from the current URL and
        // does not begin with http.
        if ((commonWebViewActivity.extras.getBoolean("isTitleFollowHTML", false) || commonWebViewActivity.extras.getString("url").contains("agreementCenter")) && !TextUtils.isEmpty(title) && !view.getUrl().equals(title) && !title.startsWith("http")) {
            commonWebViewActivity.titleBar.setTitleTextCenter(title);
        }
    }
}
