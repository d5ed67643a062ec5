/*
 * Contract for supplying an enter and an exit Animator for a view; either may be null.
 */
package ui.view;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewAnimatorFactory {
  @Nullable
  Animator createEnterAnimator(@NonNull View view);

  @Nullable
  Animator createExitAnimator(@NonNull View view);
}
