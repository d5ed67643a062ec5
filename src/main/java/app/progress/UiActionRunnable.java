/*
 * Runs one of many unrelated UI actions chosen by an integer type, casting the single target to
 * the class that case expects. A target of the wrong class throws ClassCastException. ElapsedTimer
 * posts type 0 through a main-looper Handler. Any unmatched type, including 12 and values above
 * 19, falls to the default branch, which treats the target as a point-to-point view.
 */
package app.progress;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.common.view.common_view.LCTvAlertDialog;
import com.common.view.view.common_view.base.DeclarePolicyDialog;
import com.tellaza.pad.home.R;
import com.tellaza.pad.home.TvHomeFragment;
import com.tellaza.pad.mine.fragment.SettingFragment;
import com.tellaza.pad.mine.fragment.file.GridPhotoFragment;
import com.lc.base.BaseActivity;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.media.components.ui.LCPointToPointView;
import com.lorreno.common.utils.MediaProcessor;
import com.lorreno.lcsdk.LCSDK_Login;

import app.cloud.pwd.CommonUtils;
import app.util.ViewUtil;
import app.log.LogChunker;
import app.lifecycle.TaskDispatcher;
import app.live.view.LiveViewHolder;
import app.http.impl.CostRemoveTask;
import app.player4.EventDispatchTask;
import app.player4.PlayListener;
import livecall.view.LiveCallAdapter;
import timer.CountdownTimer;
import task.Task;
import task.TaskCallback;

/**
 * 根据 type 对 target 执行对应的动作
 */

public final class UiActionRunnable implements Runnable {

    public final int type;
    public final Object target;

    public UiActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // Type 0 delivers the timer's current elapsed count, read at the moment this runs.
                ElapsedTimer timer = (ElapsedTimer) target;
                timer.listener.onElapsed(timer.elapsed);
                break;
            }
            case 1: {
                ((Activity) target).reportFullyDrawn();
                break;
            }
            case 2: {
                ActivityCompat.recreate((Activity) target);
                break;
            }
            case 3: {
                // Type 3 passes the target string to the login SDK singleton's addDevices.
                LCSDK_Login.getInstance().addDevices((String) target);
                break;
            }
            case 4: {
                // Type 4 moves focus to the dialog's focusView. For a CardView it also calls that
                // view's focus listener directly with hasFocus true.
                DeclarePolicyDialog dialog = (DeclarePolicyDialog) target;
                dialog.focusView.requestFocus();
                if (dialog.focusView instanceof CardView) {
                    View.OnFocusChangeListener listener = ((CardView) dialog.focusView).getOnFocusChangeListener();
                    if (listener != null) {
                        listener.onFocusChange(dialog.focusView, true);
                    }
                }
                break;
            }
            case 5: {
                // Type 5 points down-navigation from the update text to the no-remind-today view,
                // and skips this when the text view is null.
                if (((TvHomeFragment) target).nowUpdateText != null) {
                    ((TvHomeFragment) target).nowUpdateText.setNextFocusDownId(R.id.tv_no_remind_today);
                }
                break;
            }
            case 6: {
                LCTvAlertDialog dialog = (LCTvAlertDialog) target;
                // Type 6 focuses the left button when the dialog marks it focusable, otherwise the
                // right one. A null button is skipped instead of falling back to the other button.
                if (dialog.getLeftButtonFocusable()) {
                    if (dialog.getLeftButton() != null) {
                        dialog.getLeftButton().requestFocus();
                    }
                } else {
                    if (dialog.getRightButton() != null) {
                        dialog.getRightButton().requestFocus();
                    }
                }
                break;
            }
            case 7: {
                BaseActivity activity = (BaseActivity) target;
                // Type 7 makes the status bar light with dark icons in day mode and clears that in
                // night mode.
                boolean isNight = CommonUtils.isNightMode(activity);
                Window window = activity.getWindow();
                if (window != null) {
                    int sdkInt = Build.VERSION.SDK_INT;

                    // The branch follows the app's target SDK, not the device's. Targeting
                    // UPSIDE_DOWN_CAKE or later uses only the AndroidX controller. Otherwise the
                    // R+ insets controller, when present, and the legacy system UI flags are both
                    // set.
                    if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                        insetsController.setAppearanceLightStatusBars(!isNight);
                    } else {
                        if (sdkInt >= Build.VERSION_CODES.R) {
                            WindowInsetsController controller = window.getInsetsController();
                            if (controller != null) {
                                if (!isNight) {
                                    // The mask limits the change to the light-status-bar bit: a
                                    // value equal to the mask sets it, and 0 clears it.
                                    controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                                } else {
                                    controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                                }
                            }
                        }
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            int option = decorView.getSystemUiVisibility();
                            if (!isNight) {
                                // The legacy light-status-bar flag only takes effect when the
                                // window draws the system bar background. This window flag is not
                                // removed in night mode.
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                            } else {
                                option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            }
                            decorView.setSystemUiVisibility(option);
                        }
                    }
                }
                break;
            }
            case 8: {
                // Type 8 calls onBeforeCall unless the callback is null or cancelled. Any
                // throwable, including one from isCancel, goes to onCallbackError tagged
                // "onBeforeCall" instead of escaping run.
                Task task = (Task) target;
                TaskCallback callback = task.callback;
                if (callback != null) {
                    try {
                        if (!callback.isCancel()) {
                            callback.onBeforeCall();
                        }
                    } catch (Throwable e) {
                        task.onCallbackError("onBeforeCall", e);
                    }
                }
                break;
            }
            // Type 9 invokes a Kotlin no-argument function such as SetSizeAction and discards its
            // result.
            case 9: {
                ((Function0) target).invoke();
                break;
            }
            case 10: {
                // Type 10 runs the task and only prints the stack trace of any throwable, so no
                // failure escapes the posted runnable.
                CostRemoveTask task = (CostRemoveTask) target;
                try {
                    task.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Type 11 sets the getYuntaiIcon view to GONE, which removes it from layout.
            case 11: {
                ((LiveCallAdapter.ViewHolder) target).getYuntaiIcon().setVisibility(View.GONE);
                break;
            }
            // Type 13 stores the root view's height in currentPage, then posts a type-11
            // TaskDispatcher through the video container's post, so it runs on a later main-thread
            // pass.
            case 13:
                LiveViewHolder holder = (LiveViewHolder) target;
                holder.currentPage = holder.rootView.getHeight();
                holder.rootView.getWidth();
                TaskDispatcher dispatcher = new TaskDispatcher(11, holder);
                holder.videoContainer.post(dispatcher);
            break;
            // Type 14 sets the same down-navigation target as type 5, on the TextView itself.
            case 14: {
                ((TextView) target).setNextFocusDownId(R.id.tv_no_remind_today);
            }
            break;
            case 15: {
                ActionHelper.notifySuccess((Callback) target);
            }
            break;
            case 16: {
                ((CountdownTimer) target).stop();
                break;
            }
            case 17: {
                PlayListener playListener = (PlayListener) target;
                // Type 17 uses the file's duration when it is positive. Otherwise it uses the
                // seconds since getPlayerTime when that time is positive, so 5000 ms ago gives 5.
                // Without a file path the duration is 0.
                int duration = 0;
                if (playListener.getFilePath() != null) {
                    int fileDuration = MediaProcessor.getFileDuration(playListener.getFilePath(), 0);
                    android.support.v4.media.OneLineHelpers.logInfo(fileDuration, "duration:", "BasePlayListener getFileDuration");
                    Number result = fileDuration > 0 ? fileDuration : null;
                    if (result != null) {
                        duration = result.intValue();
                    } else if (playListener.getPlayerTime() > 0) {
                        // Falls back to the time since the recording started.
                        duration = (int) ((System.currentTimeMillis() - playListener.getPlayerTime()) / 1000);
                    }
                }

                // The path is captured before it is cleared on the listener, so the event still
                // carries it while later reads of getFilePath return null.
                String path = playListener.getFilePath();
                playListener.setFilePath(null);
                EventDispatchTask dispatchTask = new EventDispatchTask(playListener, path, duration, 1);
                reflect2.MiscHelpers.runOnMainThread(playListener.getHandler(), () -> {
                    dispatchTask.invoke();
                    return kotlin.Unit.INSTANCE;
                });
                break;
            }
            case 18: {
                // Type 18 swaps the cache progress view for the cache text, null-checking each
                // view separately.
                SettingFragment settingFragment = (SettingFragment) target;
                if (settingFragment.totalCacheProgress != null) {
                    settingFragment.totalCacheProgress.setVisibility(View.GONE);
                }
                if (settingFragment.totalCacheText != null) {
                    settingFragment.totalCacheText.setVisibility(View.VISIBLE);
                }

                if (settingFragment.totalCacheText != null) {
                    // Shown as the raw cacheSize followed by "MB", for example "12.0MB".
                    settingFragment.totalCacheText.setText(settingFragment.cacheSize + "MB");
                }
                break;
            }
            case 19: {
                GridPhotoFragment gridFragment = (GridPhotoFragment) target;
                // Type 19 scales grid padding and spacing by the density cut down to an int. For
                // example, 2.75 becomes 2, giving 16 px side padding and 10 px spacing, and the
                // column width is then recomputed.
                float density = ViewUtil.updateDensity(gridFragment.getActivity());
                int unit = (int) density;
                gridFragment.gridView.setPadding(8 * unit, 0, 8 * unit, 0);
                gridFragment.gridView.setHorizontalSpacing(unit * 5);
                gridFragment.gridView.setVerticalSpacing(unit * 5);
                gridFragment.updateColumnWidth();
                break;
            }

            default: {
                // The default branch logs the old point, then moves it to half the parent width
                // and three quarters of the parent height. For example, a 1920x1080 parent gives
                // (960, 810), and invalidate redraws the view.
                LCPointToPointView view = (LCPointToPointView) target;
                LogChunker.sendByLevel(Log.INFO, "LCPointToPointView-----------", "windowPoint: initPointFull pointX:" + view.pointX + " pointY" + view.pointY);
                view.pointX = view.getParentWidth() / 2;
                view.pointY = view.getParentHeight() * 3 / 4;
                view.invalidate();
            }

        }
    }

}
