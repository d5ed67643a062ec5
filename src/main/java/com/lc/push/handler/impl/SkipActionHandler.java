/*
 * Opens the target a push message points to on the top activity. doHandler reads the skip target,
 * leaves absolute targets as they are and puts the app scheme in front of the rest, after
 * appendParams has added query parameters, then dispatches through ActionHelper.
 */
package com.lc.push.handler.impl;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import android.net.Uri;
import android.text.TextUtils;

import app.download.callback.LiveDownloadCallback;
import app.home.dispatch.DispatchConfig;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.push.bean.PushMessage;
import event.PushEvent;
import app.ActivityStack;

public final class SkipActionHandler implements PushEvent {
    public final PushMessage pushMessage;

    public SkipActionHandler(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

    @Override // event.PushEvent
    public final void doHandler() {
        PushMessage pushMessage = this.pushMessage;
        if (pushMessage == null) {
            return;
        }
        String skip = pushMessage.skip();
        if (TextUtils.isEmpty(skip)) {
            return;
        }
        // These are plain startsWith tests, so "https..." matches "http", and any target starting
        // with "lc" or "imou" goes out without the scheme prefix.
        if (skip.startsWith("http") || skip.startsWith("lc") || skip.startsWith("imou")) {
            ActionHelper.doAction(ActivityStack.getTopActivity(), appendParams(skip));
            return;
        }
        // Relative skip targets get the app's scheme prefix
        ActionHelper.doAction(ActivityStack.getTopActivity(), DispatchConfig.getInstance().schemeProvider.getScheme() + appendParams(skip));
    }

    /**
     * Adds parameters only when the message has a notification and the URL already has a query:
     * "page?a=1" gets the URL-encoded title, msgTime and the language value appended, while "page"
     * comes back unchanged. It reads pushMessage without a null check, so callers must rule out
     * null first, as doHandler does.
     */
    public final String appendParams(String url) {
        PushMessage pushMessage = this.pushMessage;
        if (pushMessage.getNotification() != null && url.contains("?")) {
            return TransitionInterpolator.newBuilderWithTwo(TransitionInterpolator.newBuilderWithTwo(TransitionInterpolator.newBuilderWithTwo(url, "&title=").append(Uri.encode(pushMessage.title())).toString(), "&msgTime=").append(pushMessage.time()).toString(), "&language=").append(LiveDownloadCallback.uaTimeZone).toString();
        }
        return url;
    }
}
