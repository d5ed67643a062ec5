/*
 * Updates focus visuals for three kinds of control, chosen by kind, with target and owner cast to
 * match. Kind 0 swaps a play icon, kind 1 recolors a text, and any other kind restyles a
 * PlaybackSpeedDelegate definition item. Gaining focus applies the focused look and scaling, and
 * losing it restores the normal look and clears scaling. The casts depend on kind, so a mismatched
 * pair throws ClassCastException.
 */
package app.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellaza.pad.base.R;
import com.tellaza.pad.playback.ui.PlaybackSpeedDelegate;

import ui.focus.FocusHighlighter;

public final class SelectorFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public final Object owner;

    /**
     * General constructor: callers must pass a target and an owner whose types match kind, as cast
     * in onFocusChange.
     */
    public SelectorFocusListener(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ImageView imageView = (ImageView) target;
                LiveOperHolder liveOperHolder = (LiveOperHolder) owner;
                if (hasFocus) {
                    imageView.setImageResource(R.drawable.play_module_play_selector);
                    liveOperHolder.focusScaler.applyFocus(view);
                    return;
                } else {
                    imageView.setImageResource(R.drawable.play_module_play_pause_selector);
                    liveOperHolder.focusScaler.clearFocus(view);
                    return;
                }
            }
            case 1: {
                LiveOperHolder liveOperHolder = (LiveOperHolder) owner;
                TextView textView = (TextView) target;
                if (hasFocus) {
                    liveOperHolder.focusScaler.applyFocus(view);
                    // Focused text takes the fixed color c10 from another module's R. Unfocused
                    // text goes back to a ColorStateList, so its color follows the view's state
                    // again.
                    textView.setTextColor(textView.getResources().getColor(com.callevex.module.R.color.c10));
                    return;
                } else {
                    liveOperHolder.focusScaler.clearFocus(view);
                    textView.setTextColor(textView.getResources().getColorStateList(R.color.definition_color_selector));
                    return;
                }
            }
            default: {
                PlaybackSpeedDelegate.DefinitionHolder definitionHolder = (PlaybackSpeedDelegate.DefinitionHolder) target;
                PlaybackSpeedDelegate playbackSpeedDelegate = (PlaybackSpeedDelegate) owner;
                if (hasFocus) {
                    definitionHolder.backgroundImage.setImageResource(R.drawable.play_module_edit_shape_bg);
                    definitionHolder.iconImage.setImageResource(R.mipmap.play_module_define_focused);
                    definitionHolder.nameText.setTextColor(playbackSpeedDelegate.context.getResources().getColor(R.color.c43));
                    FocusHighlighter focusHighlighter = playbackSpeedDelegate.focusHighlighter;
                    // The delegate's focusHighlighter may be null; then only the images and text
                    // change and no scaling happens.
                    if (focusHighlighter != null) {
                        focusHighlighter.applyFocus(view);
                        return;
                    }
                    return;
                }
                definitionHolder.iconImage.setImageResource(R.mipmap.play_module_icon_define_seleted);
                definitionHolder.backgroundImage.setImageResource(R.drawable.play_module_define_shape_bg_disable);
                // The name color is reset to c61 only for a selected item; an unselected item
                // keeps its current text color.
                if (definitionHolder.itemView.isSelected()) {
                    definitionHolder.nameText.setTextColor(playbackSpeedDelegate.context.getResources().getColor(R.color.c61));
                }
                FocusHighlighter focusHighlighter = playbackSpeedDelegate.focusHighlighter;
                if (focusHighlighter != null) {
                    focusHighlighter.clearFocus(view);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Shortcut for kind 1, with a LiveOperHolder owner and a TextView target.
     */
    public SelectorFocusListener(LiveOperHolder owner, TextView target) {
        this.kind = 1;
        this.owner = owner;
        this.target = target;
    }
}
