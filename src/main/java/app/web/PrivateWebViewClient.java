package app.web;

import android.app.Activity;
import android.content.Context;

import com.common.view.view.common_view.widget.jsbridge.BridgeWebView;

/**
 * Web view client of the privacy pages (agreement, policy): the same handling as the common page.
 */
public class PrivateWebViewClient extends CommonWebViewClient {
    public PrivateWebViewClient(Context context, BridgeWebView webView, Activity host) {
        super(context, webView, host);
    }
}
