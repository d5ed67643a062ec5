/*
 * Drives a loading overlay: an LCAboveView holding a lazily created loading view and error view,
 * switched by setState. showLoading, showNetworkError and showOtherError move to a state and then
 * fill in the view; their retry actions resubmit the stored TaskAction, which must be a
 * SubmitTaskAction. View classes come from the static loadingViewClass and errorViewClass, with
 * no-op fallbacks, and are created on first need through instantiateView. aboveView must be
 * assigned before the first loading or error state, since creating a view reads its context.
 */
package app.loading2;

import com.lc.btl.R;
import app.action.Action;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.AppContext;
import app.threads.ThreadNames;
import com.lc.base.ui.LCAboveView;
import com.lc.stl.exception.EmptyException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.http.ResultResponse;
import ui.placeholder.NoOpLoadingView;
import ui.placeholder.NoOpPlayerListener;
import task.TaskAction;

public class LoadingStateManager extends BaseLoadingView {

    /**
     * setState treats 1 as loading shown, 2 as error shown and 3 as overlay visible with both
     * children hidden; 0 and any other value hide the overlay and both children.
     */
    public static final int 状态_正常 = 0;
    public static final int 状态_正在加载 = 1;
    public static final int 状态_异常 = 2;
    public static final int 状态_取消 = 3;

    /**
     * Shared by every instance and read only when a view is first created, so changing them later
     * leaves views already built as they are.
     */
    public static Class<? extends LoadingView2> loadingViewClass;
    public static Class<? extends ErrorView> errorViewClass;

    public LCAboveView aboveView;
    public ErrorView errorView;
    public LoadingView2 loadingView;

    /**
     * Drawable id shown for empty data in showOtherError, 0 unless assigned; retryCount counts
     * network-error retries and nothing in this class resets it.
     */
    public int emptyIcon;
    public int state;
    public int retryCount;

    /**
     * Does nothing when newState equals the current state, so views are built and visibility
     * changes only on transitions; state is recorded after the views are updated.
     */
    public final void setState(final int newState) {
        Log.d("setState--", newState + "");
        if (state != newState) {
            final LCAboveView aboveView = this.aboveView;
            switch (newState) {
                case 状态_正在加载: {
                    if (loadingView == null) {
                        Class cls = loadingViewClass;
                        if (cls == null) {
                            cls = NoOpLoadingView.class;
                        }
                        // Built on first need, centred at its natural size, tagged with the
                        // LoadingView2 class and given a RetryTouchListener bound to this manager.
                        loadingView = (LoadingView2) instantiateView(aboveView.getContext(), cls);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER;
                        aboveView.addView(loadingView.getView(), lp);
                        loadingView.getView().setTag(LoadingView2.class);
                        loadingView.getView().setOnTouchListener(new RetryTouchListener(this));
                    }
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.VISIBLE);
                    }
                    if (errorView != null) {
                        errorView.getView().setVisibility(View.GONE);
                    }
                    if (aboveView != null) {
                        aboveView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 状态_异常: {
                    if (errorView == null) {
                        Class cls = errorViewClass;
                        if (cls == null) {
                            // Unlike the loading view, the error view is tagged and added only
                            // when reflection returned an object.
                            cls = NoOpPlayerListener.class;
                        }
                        errorView = (ErrorView) instantiateView(aboveView.getContext(), cls);
                        if (errorView != null) {
                            errorView.getView().setTag(ErrorView.class);
                            // The error view fills the overlay.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            lp.gravity = Gravity.CENTER;
                            aboveView.addView(errorView.getView(), lp);
                        }
                    }
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.getView().setVisibility(View.VISIBLE);
                    }
                    if (aboveView != null) {
                        aboveView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 状态_取消: {
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.getView().setVisibility(View.GONE);
                    }
                    if (aboveView != null) {
                        aboveView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                default: {
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.getView().setVisibility(View.GONE);
                    }
                    if (aboveView != null) {
                        aboveView.setVisibility(View.GONE);
                    }
                    break;
                }
            }
            state = newState;
        }
    }

    @Override
    public final void dismissLoading() {
        setState(状态_正常);
    }

    @Override
    public final void setTaskAction(TaskAction taskAction) {
        this.taskAction = taskAction;
    }

    @Override
    public final void showCancel() {

    }

    @Override
    public final void showLoading() {
        // The message is set on every call, even when setState returned early because loading was
        // already showing.
        setState(状态_正在加载);
        if (loadingView != null) {
            loadingView.setLoadingMsg("\u52a0\u8f7d\u4e2d...");
        }
    }

    @Override
    public final void showNetworkError(final Throwable tr) {
        AppContext.getStringById(R.string.lf_above_toast_network_error);
        if (tr != null && !TextUtils.isEmpty(tr.getMessage())) {
            tr.getMessage();
        }
        setState(状态_异常);

        if (errorView != null) {
            String errorMsg = AppContext.getStringById(R.string.lf_above_show_network_error);
            Action retry = new Action() {
                @Override
                public void invoke() {
                    // Counts the retry before resubmitting, so repeated network failures escalate
                    // to showEmpty below.
                    retryCount = retryCount + 1;
                    ((kotlinx.serialization.modules.SubmitTaskAction) taskAction).submit();
                }

                @Override
                public String getLabel() {
                    return AppContext.getStringById(R.string.lf_above_btn_retry);
                }
            };

            Action settings = new Action() {
                @Override
                public void invoke() {
                    // Started from the application context, which is not an Activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed.
                    if (AppContext.getAppContext() != null) {
                        Intent setting = new Intent(Settings.ACTION_SETTINGS);
                        setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getAppContext().startActivity(setting);
                    }
                }

                @Override
                public String getLabel() {
                    return AppContext.getStringById(R.string.lf_above_btn_set_network);
                }
            };
            
            // Example: the first failure has retryCount 0 and calls showError; after two retries
            // the next failure calls showEmpty with the same message and actions.
            if (retryCount >= 2) {
                errorView.showEmpty(errorMsg, R.drawable.ic_data_error, retry,settings);
            } else {
                errorView.showError(errorMsg, R.drawable.ic_data_error, retry,settings);
            }
        }
    }

    @Override
    public final void showOtherError(String eMsg, final Object exc) {
        // A null or empty message becomes the generic error text; the EmptyException and network
        // branches do not use it.
        if (TextUtils.isEmpty(eMsg)) {
            eMsg = AppContext.getStringById(R.string.lf_above_toast_other_error);
        }
        setState(状态_异常);
        if (errorView != null) {
            if (exc != null) {
                // An EmptyException shows the data-empty text with emptyIcon; the null argument
                // reaches the view as a null actions array, not an empty one.
                if (exc instanceof EmptyException) {
                    setState(状态_异常);
                    if (errorView != null) {
                        String emString = null;
                        if (TextUtils.isEmpty(emString)) {
                            emString = AppContext.getStringById(R.string.lf_above_data_empty);
                        }
                        errorView.showError(emString, emptyIcon, null);
                    }
                    return;
                } else if (exc instanceof NetworkNotAvailableException) {
                    // Delegated with null, so the network message, both actions and the retry
                    // counting apply.
                    showNetworkError(null);
                    return;
                } else if (exc instanceof Throwable) {
                    // Other throwables are logged and then fall through to the generic message; an
                    // exc that is not a Throwable is skipped.
                    ThreadNames.task.logThrowable((Throwable) exc);
                }
            }

            // Unlike the network retry, this one leaves retryCount unchanged.
            Action retry = new Action() {
                @Override
                public void invoke() {
                    ((kotlinx.serialization.modules.SubmitTaskAction) taskAction).submit();
                }

                @Override
                public String getLabel() {
                    return AppContext.getStringById(R.string.lf_above_btn_retry);
                }
            };
            
            errorView.showError(eMsg, R.drawable.ic_data_error, retry);
        }
    }

    /**
     * Always reports false, leaving remote results unhandled here.
     */
    @Override
    public final boolean showRemoteError(ResultResponse dataResult) {
        return false;
    }
}
