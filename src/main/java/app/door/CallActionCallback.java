/*
 * Result callback whose onSuccess and onFailure both switch on kind, so kind must agree with
 * target's runtime type or the cast in the chosen branch throws ClassCastException. Presenter
 * branches reach the screen through getView() at each step and skip that step when the reference
 * or its referent is null. The other branch works on the live preview's door control: success
 * hides it, and failure shows a notice and resets it. Every onFailure branch returns true.
 */
package app.door;

import android.animation.ValueAnimator;

import errors.ErrorMessages;
import app.lifecycle2.DelegatingCallback;
import app.live.view.LiveViewHolder;
import com.tellaza.pad.base.LoadingListener;
import com.tellaza.pad.iot.response.IOTEnableStartResponse;
import com.tellaza.pad.ui.OpenDoorView;
import com.lc.stl.http.ResultResponse;
import com.callevex.module.R;
import contract.ViewContract;
import livepreview.LivePreviewController;
import task2.NetworkTaskCallback;

import java.lang.ref.Reference;

public final class CallActionCallback extends NetworkTaskCallback {
    // 0 and 1: target is a VideoResolutionPresenter; otherwise a LivePreviewController
    public final int kind;
    /**
     * Held as Object and cast, in each callback branch, to the type that kind selects.
     */
    public final Object target;

    public CallActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Same as CallActionCallback(0, presenter).
     */
    public CallActionCallback(VideoResolutionPresenter presenter, long time) {
        this.kind = 0;
        this.target = presenter;
    }

    @Override
    public final void onSuccess(ResultResponse iotResponseResultResponse) {
        OpenDoorView openDoorView;
        OpenDoorView openDoorView2;
        ValueAnimator valueAnimator;
        switch (this.kind) {
            case 0:
                // The base onSuccess runs first in every branch, before any view work.
                super.onSuccess(iotResponseResultResponse);
                VideoResolutionPresenter videoResolutionPresenter = (VideoResolutionPresenter) this.target;
                Reference weakReference = videoResolutionPresenter.getView();
                if (weakReference != null) {
                    LoadingListener viewContract = (ViewContract) weakReference.get();
                    if (viewContract != null) {
                        // Loading ends on any success of kinds 0 and 1, whether or not the
                        // response carries data.
                        viewContract.onLoadFinish();
                    }
                }
                if (!(iotResponseResultResponse == null || (IOTEnableStartResponse) iotResponseResultResponse.data() == null)) {
                    System.currentTimeMillis();
                    Reference weakReference2 = videoResolutionPresenter.getView();
                    if (weakReference2 != null) {
                        ViewContract viewContract2 = (ViewContract) weakReference2.get();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                super.onSuccess(iotResponseResultResponse);
                // Kind 1 repeats kind 0's loading step and then differs only in the message it
                // shows.
                VideoResolutionPresenter videoResolutionPresenter2 = (VideoResolutionPresenter) this.target;
                Reference weakReference3 = videoResolutionPresenter2.getView();
                if (weakReference3 != null) {
                    LoadingListener viewContract3 = (ViewContract) weakReference3.get();
                    if (viewContract3 != null) {
                        viewContract3.onLoadFinish();
                    }
                }
                Reference weakReference4 = videoResolutionPresenter2.getView();
                if (weakReference4 != null) {
                    LoadingListener viewContract4 = (ViewContract) weakReference4.get();
                    if (viewContract4 != null) {
                        // Kind 1 reports success through onErrorCode, passing the
                        // stop_sound_success string id.
                        viewContract4.onErrorCode(R.string.stop_sound_success);
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onSuccess(iotResponseResultResponse);
                // The default kind needs no presenter view: success acts directly on the live
                // preview's bottom bar.
                LivePreviewController livePreviewController = (LivePreviewController) this.target;
                LiveViewHolder liveViewHolder = livePreviewController.bottomBar;
                // Each link from bottomBar to openDoorView to openAnimator may be null. A missing
                // link skips the cancel, and the hide step below runs its own checks.
                if (!(liveViewHolder == null || (openDoorView2 = liveViewHolder.openDoorView) == null || (valueAnimator = openDoorView2.openAnimator) == null)) {
                    valueAnimator.cancel();
                }
                LiveViewHolder liveViewHolder2 = livePreviewController.bottomBar;
                if (!(liveViewHolder2 == null || (openDoorView = liveViewHolder2.openDoorView) == null)) {
                    reflect2.MiscHelpers.hide(openDoorView);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onFailure(ResultResponse iotResponseResultResponse) {
        LoadingListener viewContract;
        OpenDoorView openDoorView;
        switch (this.kind) {
            case 0:
                VideoResolutionPresenter videoResolutionPresenter = (VideoResolutionPresenter) this.target;
                Reference weakReference = videoResolutionPresenter.getView();
                if (weakReference != null && (viewContract = (ViewContract) weakReference.get()) != null) {
                    // Loading ends before any error message is shown, in both kind 0 and kind 1.
                    viewContract.onLoadFinish();
                }
                // Worked case: a null response gives -1000, which matches neither special code, so
                // common_open_failed is shown. Code 23030 instead shows
                // ErrorMessages.toResId(23030).
                int code = iotResponseResultResponse != null ? iotResponseResultResponse.code() : -1000;
                // codes 12 and 23030 have their own messages
                if (code == 12 || code == 23030) {
                    Reference weakReference2 = videoResolutionPresenter.getView();
                    if (weakReference2 != null) {
                        LoadingListener viewContract2 = (ViewContract) weakReference2.get();
                        if (viewContract2 != null) {
                            viewContract2.onErrorCode(ErrorMessages.toResId(code));
                        }
                    }
                } else {
                    Reference weakReference3 = videoResolutionPresenter.getView();
                    if (weakReference3 != null) {
                        LoadingListener viewContract3 = (ViewContract) weakReference3.get();
                        if (viewContract3 != null) {
                            viewContract3.onErrorCode(R.string.common_open_failed);
                        }
                    }
                }
                return true;
            case 1:
                VideoResolutionPresenter videoResolutionPresenter2 = (VideoResolutionPresenter) this.target;
                Reference weakReference4 = videoResolutionPresenter2.getView();
                if (weakReference4 != null) {
                    LoadingListener viewContract4 = (ViewContract) weakReference4.get();
                    if (viewContract4 != null) {
                        viewContract4.onLoadFinish();
                    }
                }
                Reference weakReference5 = videoResolutionPresenter2.getView();
                if (weakReference5 != null) {
                    LoadingListener viewContract5 = (ViewContract) weakReference5.get();
                    if (viewContract5 != null) {
                        // Kind 1 passes every code to ErrorMessages.toResId, including -1000 for a
                        // null response, with no generic fallback string.
                        viewContract5.onErrorCode(ErrorMessages.toResId(iotResponseResultResponse != null ? iotResponseResultResponse.code() : -1000));
                    }
                }
                return true;
            default:
                LivePreviewController livePreviewController = (LivePreviewController) this.target;
                // The unlock-failed notice appears even when bottomBar or its door view is null.
                livePreviewController.showNotice(R.string.play_call_unlock_failed);
                LiveViewHolder liveViewHolder = livePreviewController.bottomBar;
                if (!(liveViewHolder == null || (openDoorView = liveViewHolder.openDoorView) == null)) {
                    OpenDoorView.OpenState openState = OpenDoorView.OpenState.OPEN_DEFUALT;
                    // The state is stored on the view before the listener is told, so a listener
                    // reading openDoorView.state sees OPEN_DEFUALT.
                    openDoorView.state = openState;
                    OpenDoorView.StateListener stateListener = openDoorView.stateListener;
                    if (stateListener != null) {
                        ((DelegatingCallback) stateListener).onDoorStateChanged(openState);
                    }
                    // The redraw picks up the reset state; any running open animation is cancelled
                    // after it.
                    openDoorView.invalidate();
                    ValueAnimator valueAnimator = openDoorView.openAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                }
                return true;
        }
    }
}
