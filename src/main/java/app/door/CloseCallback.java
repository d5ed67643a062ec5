/*
 * Callback for a close request made for a VideoResolutionPresenter. Both outcomes first end the
 * view's loading state, and failure then shows an error. The view is reached through
 * presenter.getView(), and a null reference or a cleared referent skips that step. onFailure
 * always returns true.
 */
package app.door;

import errors.ErrorMessages;
import com.tellaza.pad.base.LoadingListener;
import com.lc.stl.http.ResultResponse;
import com.callevex.module.R;
import contract.ViewContract;
import task2.NetworkTaskCallback;

import java.lang.ref.Reference;

public final class CloseCallback extends NetworkTaskCallback<Void> {
    public final VideoResolutionPresenter presenter;

    public CloseCallback(VideoResolutionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(ResultResponse<Void> voidResultResponse) {
        // The base handling runs before the view is told that loading finished.
        super.onSuccess(voidResultResponse);
        Reference weakReference = presenter.getView();
        if (weakReference != null) {
            LoadingListener viewContract = (ViewContract) weakReference.get();
            if (viewContract != null) {
                viewContract.onLoadFinish();
            }
        }
        Reference weakReference2 = presenter.getView();
        if (weakReference2 != null) {
            ViewContract viewContract2 = (ViewContract) weakReference2.get();
        }
    }

    @Override
    public final boolean onFailure(ResultResponse resultResponse) {
        int code;
        // Worked cases for the check below: code 23030 shows ErrorMessages.toResId(23030), while
        // code 500 or a null response shows common_close_failed.
        VideoResolutionPresenter videoResolutionPresenter = this.presenter;
        Reference weakReference = videoResolutionPresenter.getView();
        if (weakReference != null) {
            LoadingListener viewContract = (ViewContract) weakReference.get();
            if (viewContract != null) {
                viewContract.onLoadFinish();
            }
        }
        // codes 23030 and 12 have their own messages
        if ((resultResponse == null || resultResponse.code() != 23030) && (resultResponse == null || resultResponse.code() != 12)) {
            Reference weakReference2 = videoResolutionPresenter.getView();
            if (weakReference2 != null) {
                LoadingListener viewContract2 = (ViewContract) weakReference2.get();
                if (viewContract2 != null) {
                    viewContract2.onErrorCode(R.string.common_close_failed);
                }
            }
        } else {
            Reference weakReference3 = videoResolutionPresenter.getView();
            if (weakReference3 != null) {
                LoadingListener viewContract3 = (ViewContract) weakReference3.get();
                if (viewContract3 != null) {
                    if (resultResponse != null) {
                        code = resultResponse.code();
                    } else {
                        code = -1000;
                    }
                    // ErrorMessages.toResId turns the special code into the string id that is
                    // shown.
                    viewContract3.onErrorCode(ErrorMessages.toResId(code));
                }
            }
        }
        return true;
    }
}
