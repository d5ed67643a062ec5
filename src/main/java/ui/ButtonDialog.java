/*
 * Dialog base that lays out one or two bottom buttons from the buttons array, choosing a
 * horizontal or vertical ViewStub by label width. bindView stores the four stubs, and
 * afterViewBind needs them. afterViewBind supplies default Cancel and Confirm buttons when none
 * are set, then inflates exactly one stub. It wires each button so a click runs execute, then
 * cancels for a CancelButton or dismisses otherwise, and finally reports the click to Sensors Data
 * tracking.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;

import app.AppContext;
import app.download.callback.LiveDownloadCallback;
import app.html.HtmlUtils;

import com.lc.base.R;
import com.lc.lib.ui.widget.GDButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 底部带有一个或两个按钮的对话框，按钮文字过长时使用竖直排列。
 */
public abstract class ButtonDialog extends MvpDialog {

    /**
     * 仅在一个按钮/水平 的视图中进行查看
     */
    public ViewStub singleBtnViewStub;

    /**
     * 仅在一个按钮/竖直 的视图中进行查看
     */
    public ViewStub singleBtnVerticalViewStub;

    /**
     * 两个按钮/水平 的视图
     */
    public ViewStub twoBtnViewStub;

    /**
     * 双按钮/垂直 的视图
     */
    public ViewStub twoBtnVerticalViewStub;

    /**
     * 按钮
     */
    public DialogButton[] buttons;

    public ButtonDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @CallSuper
    @Override
    public void bindView(View createView) {
        super.bindView(createView);
        singleBtnViewStub = (ViewStub) createView.findViewById(R.id.singleBtnViewStub);
        singleBtnVerticalViewStub = (ViewStub) createView.findViewById(R.id.singleBtnVerticalViewStub);
        twoBtnViewStub = (ViewStub) createView.findViewById(R.id.twoBtnViewStub);
        twoBtnVerticalViewStub = (ViewStub) createView.findViewById(R.id.twoBtnVerticalViewStub);
    }

    @CallSuper
    @Override
    public void afterViewBind(View contentView, Bundle savedInstanceState) {
        super.afterViewBind(contentView, savedInstanceState);
        // Subclasses can set buttons before this runs to replace the default Cancel and Confirm
        // pair.
        if (buttons == null) {
            this.buttons = new DialogButton[]{
                    new CancelButton(R.string.common_cancel),
                    new ConfirmButton(R.string.common_confirm)
            };
        }
        View viewRoot;
        // Every element must be a LabeledButton or the casts throw. A length other than 1 or 2
        // inflates no stub and binds nothing.
        if (buttons.length == 1) {
            LabeledButton singleButton = (LabeledButton) buttons[0];
            // A measured width above 13 picks the vertical stub, and 13 or less picks the
            // horizontal one. A ViewStub can be inflated only once, so this must not run twice on
            // the same view.
            viewRoot = LiveDownloadCallback.measureWidth(singleButton.label) > 13
                    ? singleBtnVerticalViewStub.inflate() : singleBtnViewStub.inflate();
            this.bindButton(singleButton, viewRoot);
        } else if (buttons.length == 2) {
            // One label over 13 switches both buttons to the vertical pair; for example, widths 10
            // and 14 give the vertical layout.
            viewRoot = LiveDownloadCallback.measureWidth(((LabeledButton) buttons[0])
                    .label) > 13 || LiveDownloadCallback
                    .measureWidth(((LabeledButton) buttons[1]).label) > 13
                    ? twoBtnVerticalViewStub.inflate() : twoBtnViewStub.inflate();

            this.bindButton1((LabeledButton) buttons[0], viewRoot);
            this.bindButton2((LabeledButton) buttons[1], viewRoot);
        }
    }

    /**
     * The inflated single-button layout must contain dialog_btn. execute runs before the dialog
     * closes, and for a CancelButton, cancel rather than dismiss is used so any cancel listener is
     * also notified.
     */
    private void bindButton(final LabeledButton labeledButton, View view) {
        final DialogButton dialogButton = labeledButton;
        GDButton button = view.findViewById(R.id.dialog_btn);
        button.setText(HtmlUtils.toSpanned(labeledButton.label));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View clickedView) {
                dialogButton.execute();
                ButtonDialog dialog = ButtonDialog.this;
                if (labeledButton instanceof CancelButton) {
                    dialog.cancel();
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
    }

    /**
     * Same as bindButton, but for dialog_btn_left in the two-button layouts, holding buttons[0].
     */
    private void bindButton1(final LabeledButton labeledButton, View view) {
        final DialogButton dialogButton = labeledButton;
        GDButton button = view.findViewById(R.id.dialog_btn_left);
        button.setText(HtmlUtils.toSpanned(labeledButton.label));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View clickedView) {
                dialogButton.execute();
                ButtonDialog dialog = ButtonDialog.this;
                if (labeledButton instanceof CancelButton) {
                    dialog.cancel();
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
    }

    /**
     * Same as bindButton, but for dialog_btn_right, holding buttons[1].
     */
    private void bindButton2(final LabeledButton labeledButton, View view) {
        final DialogButton dialogButton = labeledButton;
        GDButton button = view.findViewById(R.id.dialog_btn_right);
        button.setText(HtmlUtils.toSpanned(labeledButton.label));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View clickedView) {
                dialogButton.execute();
                ButtonDialog dialog = ButtonDialog.this;
                if (labeledButton instanceof CancelButton) {
                    dialog.cancel();
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
    }

    public static interface DialogButton {
        /**
         * 在点击后执行
         */
        public void execute();
    }

    /**
     * Resolves the string resource into label once, when the button is constructed.
     */
    public abstract static class LabeledButton implements DialogButton {

        public final String label;

        public LabeledButton(@StringRes int resId) {
            this.label = AppContext.getStringById(resId);
        }
    }

    /**
     * execute does nothing, so a click only closes the dialog through cancel.
     */
    public static final class CancelButton extends LabeledButton {
        @Override
        public final void execute() {
        }

        public CancelButton(int i) {
            super(i);
        }
    }

    /**
     * execute does nothing, so a click only dismisses the dialog.
     */
    public static final class ConfirmButton extends LabeledButton {
        @Override
        public final void execute() {
        }

        public ConfirmButton(int i) {
            super(i);
        }
    }
}
