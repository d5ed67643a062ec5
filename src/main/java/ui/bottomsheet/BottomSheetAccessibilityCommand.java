/*
 * Accessibility command that hands a fixed target state to the bottom-sheet behavior's k method
 * each time it is performed. It always reports the action as handled.
 */
package ui.bottomsheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAccessibilityCommand implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int targetState;

    public BottomSheetAccessibilityCommand(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public boolean perform(@NonNull View view, @Nullable AccessibilityViewCommand.CommandArguments arguments) {
        this.behavior.k(this.targetState);
        // Returning true tells the accessibility framework the action was consumed, whatever k did
        // with the state.
        return true;
    }
}
