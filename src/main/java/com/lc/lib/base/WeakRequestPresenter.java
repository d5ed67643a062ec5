/*
 * Base for presenters that run a request through doRequest and turn its failures into handler
 * messages. The view or handler is held only weakly, so the presenter does not keep the screen
 * alive. Subclasses supply doRequest, callers invoke execute, and release clears the reference.
 */
package com.lc.lib.base;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.message2.BaseMessageHandler;
import app.util.Logger;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.stl.exception.BusinessException;
import app.ActivityStack;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public abstract class WeakRequestPresenter implements ActivityPresenter {
    public final WeakReference viewRef;

    public WeakRequestPresenter(BaseView view) {
        this.viewRef = new WeakReference(view);
    }

    public WeakRequestPresenter(BaseMessageHandler handler) {
        this.viewRef = new WeakReference(handler);
    }

    /**
     * Returns null unless the held object is a Handler, which covers a released or collected one
     * and, in most cases, one built from a view.
     */
    public Handler getHandler() {
        Object target = this.viewRef.get();
        return target instanceof Handler ? (Handler) target : null;
    }

    public void execute() {
        try {
            this.doRequest();
        } catch (BusinessException e) {
            Handler handler = this.getHandler();
            if (handler != null) {
                // Errors go out as message what 2, with errorCode as arg1, expandCode as arg2 and
                // the exception as obj.
                handler.obtainMessage(2, e.errorCode, e.expandCode, e).sendToTarget();
            }

            if (!TextUtils.isEmpty(e.errorReminder)) {
                // Separately from the message, a non-empty reminder opens an alert dialog over the
                // top activity through an encoded action link.
                ActionHelper.doAction(ActivityStack.getTopActivity(), "lc://common/alertErrorDialog?errorReminder=" + URLEncoder.encode(e.errorReminder));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("TelberenResponse Exception saas", e.getMessage());
            Handler handler = this.getHandler();
            if (handler != null) {
                // Any other failure is reported the same way, with code 1 in both arguments and an
                // empty BusinessException.
                handler.obtainMessage(2, 1, 1, new BusinessException(1, "")).sendToTarget();
            }
        }
    }

    public abstract void doRequest() throws BusinessException;

    /**
     * A request takes nothing from an intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Drops the held view or handler, so nothing is delivered after release.
     */
    @Override
    public void release() {
        this.viewRef.clear();
    }
}
