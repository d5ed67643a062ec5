/*
 * Creates or obtains a host's root view and runs the host's binding hooks on it. inflate2 tries
 * three sources in turn: the host's ViewBinding root, then its root layout id, then a
 * ViewSupplier. Activity hosts receive setContentView, and ContentAttacher hosts receive
 * attachContent. After that, beforeViewBind and bindView run, and afterViewBind also runs unless
 * the host is a Fragment.
 */
package ui.binding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.log2.LogCategories;

public final class ViewBinder {

    /**
     * Last fallback, used only when there is neither a binding root nor a positive layout id.
     */
    public interface ViewSupplier {
        View provideView();
    }

    /**
     * Called instead of setContentView for hosts that are not Activities, once the root exists.
     */
    public interface ContentAttacher {
        void attachContent();
    }

    public static View inflate2(Context context, @Nullable ViewGroup container, ViewBindingHost host, Bundle savedInstanceState) {
        View result = null;
        View root = null;
        final int rootLayoutId = host.getRootLayoutId();
        if (host.getViewBinding() != null) {
            result = host.getViewBinding().getRoot();
        }
        if (result != null) {
            if (host instanceof Activity) {
                ((Activity) host).setContentView(result);
            } else if (host instanceof ContentAttacher) {
                ((ContentAttacher) host).attachContent();
            }
        } else if (rootLayoutId > 0) {
            // A ViewGroup host has the layout inflated directly into itself and returns itself. No
            // attach call follows, because the content is already inside the host.
            if (host instanceof ViewGroup) {
                // The host is itself the container the layout is inflated into
                result = root = (ViewGroup) host;
                View.inflate(context, rootLayoutId, (ViewGroup) root);
            } else {
                // With attachToRoot set to false, the container only supplies layout parameters.
                // Attaching is left to setContentView or attachContent.
                result = root = LayoutInflater.from(context).inflate(rootLayoutId, container, false);
                if (host instanceof Activity) {
                    ((Activity) host).setContentView(root);
                } else if (host instanceof ContentAttacher) {
                    ((ContentAttacher) host).attachContent();
                }
            }
        } else if (host instanceof ViewSupplier) {
            // A layout id of 0 or less counts as unset, so such a host ends up here.
            result = ((ViewSupplier) host).provideView();
        }
        if (result != null) {
            host.beforeViewBind(result);
            host.bindView(result);
            // Fragment hosts do not receive afterViewBind from this method.
            if (!(host instanceof Fragment)) {
                host.afterViewBind(result, savedInstanceState);
            }
        } else {
            // The method then returns null, and none of the three hooks has run.
            LogCategories.frameworkLog.info("layout id not defined");
        }
        return result;
    }
}
