/*
 * Connects a web page's browser events to its hosting fragment. Geolocation prompts become a
 * runtime coarse-location request through the fragment's lazily created `PermissionHelper`, and
 * the user's answer is passed back to the page's callback. Load progress drives the fragment's
 * progress bar and, once it reaches 100, the visibility of the back button. Received page titles
 * are shown in the title bar.
 */
package app.callback

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView

import app.permission.ClickCallback
import app.permission.PermissionHelper

import com.tellaza.pad.mine.webview.BaseWebViewFragment

class WebViewChromeClient(private val fragment: BaseWebViewFragment) : WebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        with(fragment) {
            // The helper is created on first use and reused for later prompts.
            if (serviceHelper == null) {
                serviceHelper = PermissionHelper(this);
            }

            serviceHelper?.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                object : ClickCallback() {
                    override fun onGranted() {
                        // Grants location for this origin and retains the decision. A denial is
                        // not retained, so the page can ask again.
                        callback.invoke(origin, true, true)
                    }

                    override fun onDenied(): Boolean {
                        callback.invoke(origin, false, false)
                        return true
                    }
                })
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        with(fragment) {
            if (newProgress == 100) {
                progressBar?.visibility = View.GONE
            } else {
                // Re-shows a bar hidden by an earlier completed load as soon as a new load reports
                // partial progress.
                if (null != progressBar && View.GONE == progressBar?.getVisibility() || progressBar != null && View.INVISIBLE == progressBar?.getVisibility()) {
                    progressBar?.setVisibility(View.VISIBLE)
                }
                progressBar?.setProgress(newProgress)
            }

            super.onProgressChanged(webView, newProgress)
            progressBar?.progress = newProgress
            //当加载完成的时候 根据webview能否返回设置返回按钮是否显示
            if (newProgress == 100) {
                val currentWebView = webView
                // The back button shows when the WebView has history or rootCanBack is true.
                titleView.setTitleLeftVisiable(currentWebView != null && currentWebView.canGoBack() || rootCanBack == true)
            }
        }
    }

    override fun onReceivedTitle(webView: WebView, title: String) {
        super.onReceivedTitle(webView, title)
        // Empty or null titles are skipped so the current title stays in place.
        if (!TextUtils.isEmpty(title)) {
            with(fragment) {
                if (!TextUtils.isEmpty(title)) {
                    titleView.setTitleCenter(title)
                }
            }
        }
    }
}
