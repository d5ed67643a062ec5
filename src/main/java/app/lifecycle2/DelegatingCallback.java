/*
 * One adapter implements several listener interfaces and forwards each call to the single target,
 * casting it to the type that interface needs, so the interface used decides what target must be.
 * handleNavigationAction drives a web view fragment's back, help and close actions; onMenuClick
 * starts a photo capture for the feedback page; accept invokes a Kotlin function;
 * onDoorStateChanged updates a live view's unlock prompt and sends the remote open request;
 * request hands a URL to a log uploader. Calling a method whose cast does not match target throws
 * ClassCastException.
 */
package app.lifecycle2;

import function.ThrowingConsumer;

import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.door.CallActionCallback;
import app.live.preview.LivePreviewPresenter;
import app.live.view.LiveViewHolder;
import app.logupload.LogUploader;
import app.base.ChannelContext;
import livepreview.LivePluginState;
import livepreview.LivePreviewController;

import com.common.view.view.common_view.CommonWebViewActivity;
import com.common.view.view.common_view.dialog.BottomMenuDialog;
import com.common.view.view.common_view.widget.CommonMenu4Lc;
import com.tellaza.pad.mine.feedback.ProductSuggestFragment;
import com.tellaza.pad.mine.takephoto.model.CropOptions;
import com.common.view.view.common_view.widget.WebTitleView;
import com.tellaza.pad.mine.webview.BaseWebViewFragment;
import com.tellaza.pad.ui.OpenDoorView;
import com.lc.lib.http.bean.IOTServiceParam;
import com.lc.lib.http.bean.IotManager;
import com.callevex.module.R;
import com.sensorsdata.analytics.android.sdk.IRequestData;
import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;

import kotlin.NoWhenBranchMatchedException;
import reflect2.MiscHelpers;

public final class DelegatingCallback implements IRequestData, WebTitleView.TitleListener, OpenDoorView.StateListener, ThrowingConsumer,
        BottomMenuDialog.OnMenuClickListener {
    /**
     * Fixed at construction; its runtime type must match whichever interface method is called.
     */
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    /**
     * Action 0 goes back in the web view history when it can and otherwise releases the web view;
     * 1 opens the HELP_URL argument in a CommonWebViewActivity that does not follow the page
     * title, doing nothing if the arguments or URL are missing; 2 releases the web view; any other
     * value is ignored.
     */
    @Override
    public void handleNavigationAction(int action) {
        BaseWebViewFragment fragment = (BaseWebViewFragment) target;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) return;
                fragment.releaseWebView();
                return;
            }
            BaseBundle bundle = fragment.getArguments();
            if (bundle != null) {
                String helpUrl = bundle.getString("HELP_URL");
                if (helpUrl != null) {
                    Intent intent = new Intent();
                    intent.putExtra("url", helpUrl);
                    intent.putExtra("isTitleFollowHTML", false);
                    intent.setClass(fragment.requireActivity(), CommonWebViewActivity.class);
                    fragment.startActivity(intent);
                }
            }
        } else {
            WebView webView = fragment.webView;
            if (webView == null || !webView.canGoBack()) {
                fragment.releaseWebView();
            } else {
                WebView webViewSecond = fragment.webView;
                if (webViewSecond != null) {
                    webViewSecond.goBack();
                }
            }
        }
    }

    /**
     * The feedback page's photo menu: 0 takes a picture, 1 picks one from the album (each cropped
     * square into the cache's takephoto folder), anything else (cancel) only closes the menu.
     */
    @Override
    public void onMenuClick(CommonMenu4Lc menu, int position) {
        ProductSuggestFragment fragment = (ProductSuggestFragment) target;
        // Positions above 1 and a fragment with no context return early, so requireContext below
        // cannot throw.
        if (position > 1 || fragment.getContext() == null) {
            return;
        }
        // The millisecond timestamp gives each capture its own file name under the cache
        // directory's takephoto folder.
        String path = new java.io.File(fragment.requireContext().getCacheDir(),
                "takephoto/feedback_" + System.currentTimeMillis() + ".jpg").getPath();
        CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).create();
        if (position == 0) {
            new ProductSuggestFragment.CameraPhotoAction(fragment, path, options).onAction();
        } else {
            new ProductSuggestFragment.AlbumPhotoAction(fragment, path, options).onAction();
        }
    }

    /**
     * target must be a Kotlin Function1; its return value is dropped.
     */
    @Override
    public void accept(Object t) {
        ((kotlin.jvm.functions.Function1<Object, Object>) target).invoke(t);
    }

    @Override
    public void onDoorStateChanged(OpenDoorView.OpenState state) {
        int caseIndex;
        // A null state maps to -1, which matches no case and ends in the exception below.
        if (state == null) {
            caseIndex = -1;
        } else {
            // Cases 1 to 4 follow the enum's order: default (the long-press prompt), can open,
            // opening (the request), opened.
            caseIndex = state.ordinal() + 1;
        }

        LiveViewHolder holder = (LiveViewHolder) target;
        if (caseIndex != 1) {
            if (caseIndex != 2) {
                if (caseIndex != 3) {
                    // Any index outside 1 to 4 throws, so a new enum constant needs a branch here.
                    if (caseIndex != 4) throw new NoWhenBranchMatchedException();
                    TextView lockText = holder.lockText;
                    MiscHelpers.show(lockText);
                    // Case 4 shows the success text.
                    Resources resources = holder.inflater.getContext().getResources();
                    lockText.setText(resources.getString(R.string.play_call_unlock_success));
                    return;
                }
                // Case 3 sends the remote open request for the channel being previewed when a
                // plugin state and channel info exist, then shows the in-progress text either way.
                LivePluginState pluginState = holder.pluginState;
                if (pluginState != null) {
                    LivePreviewController controller = pluginState.controller;

                    LivePreviewPresenter livePreviewPresenter = controller.getPresenter3();

                    controller.getVideoView();

                    ChannelContext info = livePreviewPresenter.getChannelInfo();
                    if (info != null) {

                        // The service call is keyed by device id and serial, with the channel
                        // number passed as a string, for example channel 1 as "1".
                        IOTServiceParam param = new IOTServiceParam.Builder(info.getDeviceId(), info.getDeviceSerial()).channelId(String.valueOf(info.getChannelNo())).service("remoteOpenDoor").builder();

                        new IotManager().doService(param, new CallActionCallback(2, controller));
                    }
                }
                TextView lockText = holder.lockText;
                MiscHelpers.show(lockText);
                lockText.setText(holder.inflater.getContext().getResources().getString(R.string.play_call_toast_mic_unlock_ing));
                return;
            }
            // Case 2 sets no text and only makes the prompt invisible.
            MiscHelpers.setInvisible(holder.lockText);
            return;
        }
        // Case 1 shows the long-press prompt.
        TextView lockText = holder.lockText;
        MiscHelpers.show(lockText);
        lockText.setText(holder.inflater.getContext().getResources().getString(R.string.play_call_long_click_to_unlock));
    }

    /**
     * Forwards to LogUploader; its three checked exceptions propagate unchanged.
     */
    @Override
    public void request(String url) throws ConnectErrorException, InvalidDataException, ResponseErrorException {
        ((LogUploader) target).request(url);

    }
}
