package app.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.view.view.common_view.widget.jsbridge.BridgeWebView;

/**
 * Web view client of the common web page: bridge URLs ("yy://") go to the web view's JS bridge,
 * http(s) pages load in place, and other schemes (tel:, mailto:, market: ...) open in the app
 * that handles them.
 */
public class CommonWebViewClient extends WebViewClient {
    public final Context context;
    public final BridgeWebView webView;
    public final Activity host;

    public CommonWebViewClient(Context context, BridgeWebView webView, Activity host) {
        this.context = context;
        this.webView = webView;
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    /** True when the URL was handled here instead of loading it in the page. */
    public boolean handleUrl(String url) {
        if (BridgeWebView.isBridgeUrl(url)) {
            webView.handleBridgeUrl(url);
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                || url.startsWith("about:") || url.startsWith("javascript:")) {
            return false;
        }
        try {
            host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app for that scheme: the page stays as it is
        }
        return true;
    }
}
