/*
 * Floating action button behavior for Lollipop and later that relies on the platform's own
 * elevation, translation Z and RippleDrawable rather than drawn shadows. g builds the background:
 * a state-aware shape drawable, optionally layered under a border stroke, wrapped in a ripple and
 * stored in both c and e. k installs a StateListAnimator whose per-state animations mostly come
 * from r. f and o share one padding test. m recolors the ripple that g built, so g must have run
 * first for the platform ripple path in m to be taken.
 */
package fab.style;

import com.google.android.material.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.MaterialShapeDrawable;

import ripple.ColorStateUtils;

import java.util.ArrayList;
import java.util.List;

/** Floating action button implementation that uses platform elevation and ripples. */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class LollipopFabImpl extends com.google.android.material.floatingactionbutton.b_2 {

    public LollipopFabImpl(FloatingActionButton view, FloatingActionButton.b_2 shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final float e() {
        // Reads the elevation straight from v; any translation Z on v is not added in.
        return v.getElevation();
    }

    @Override
    public final void f(@NonNull Rect rect) {
        // When w.this$0.n is set, the superclass rule decides the padding. Otherwise padding is
        // added only when f is set and v's size is below k, which is the same test o uses.
        if (w.this$0.n) {
            super.f(rect);
        } else if (f && v.getSizeDimension() < k) {
            // If the FAB's content size is less than the minimum size, and we're going to add
            // padding, return the amount of padding needed to increase the clickable view
            // to the minimum size.
            int padding = (k - v.getSizeDimension()) / 2;
            // Integer division splits the shortfall evenly on all sides. For example, k = 48 and a
            // size of 40 give 4 on every side, while an odd shortfall of 7 gives 3 per side and
            // drops one pixel.
            rect.set(padding, padding, padding, padding);
        } else {
            // Otherwise we'll just set the Rect to be all 0
            rect.set(0, 0, 0, 0);
        }
    }

    /**
     * Rebuilds the whole background on each call instead of updating it: the shape drawable goes
     * in b, the border in d (or null), and the ripple in c and e. A null a makes
     * Preconditions.checkNotNull throw before b is replaced.
     */
    @Override
    public final void g(ColorStateList backgroundTint,
                             @Nullable PorterDuff.Mode backgroundTintMode,
                             ColorStateList rippleColor,
                             int borderWidth) {
        // Tint the shape drawable used as the background
        com.google.android.material.shape.b_2 shapeAppearance = Preconditions.checkNotNull(a);
        b = new StatefulShapeDrawable(shapeAppearance);
        b.setTintList(backgroundTint);
        // A null mode leaves the new drawable's default tint mode in place.
        if (backgroundTintMode != null) {
            b.setTintMode(backgroundTintMode);
        }

        b.k(v.getContext());

        Drawable rippleContent;
        // A positive border width layers the stroke drawable under the shape. A width of zero or
        // less skips the stroke and clears d.
        if (borderWidth > 0) {
            Context context = v.getContext();
            FabStrokeDrawable borderDrawable = new FabStrokeDrawable(Preconditions.checkNotNull(a));
            // The four stroke colors are resolved from the Material resources and written directly
            // into the stroke drawable's fields.
            int strokeTopOuterColor =
                    ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
            int strokeTopInnerColor =
                    ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
            int strokeEndInnerColor =
                    ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
            int strokeEndOuterColor =
                    ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
            borderDrawable.topOuterColor = strokeTopOuterColor;
            borderDrawable.topInnerColor = strokeTopInnerColor;
            borderDrawable.endInnerColor = strokeEndInnerColor;
            borderDrawable.endOuterColor = strokeEndOuterColor;
            float width = borderWidth;
            // The stroke width and shader are touched only when the width actually changes. For
            // example, a border width of 3 gives a stroke of about 4.0.
            if (borderDrawable.borderWidth != width) {
                borderDrawable.borderWidth = width;
                // The stroke is drawn a third wider than the border width
                borderDrawable.paint.setStrokeWidth(width * 1.3333F);
                borderDrawable.shaderDirty = true;
                borderDrawable.invalidateSelf();
            }
            // The tint resolves against the stroke drawable's current state and falls back to its
            // previous tintColor when the list has no match. A null list leaves tintColor
            // unchanged but is still stored as borderTint.
            if (backgroundTint != null) {
                borderDrawable.tintColor =
                        backgroundTint.getColorForState(borderDrawable.getState(), borderDrawable.tintColor);
            }
            borderDrawable.borderTint = backgroundTint;
            // The shader is marked dirty again because the tint may have changed even when the
            // width did not.
            borderDrawable.shaderDirty = true;
            borderDrawable.invalidateSelf();

            d = borderDrawable;

            // LayerDrawable draws in array order, so the border is painted first and the shape is
            // drawn on top of it.
            rippleContent = new LayerDrawable(
                    new Drawable[]{Preconditions.checkNotNull(d), Preconditions.checkNotNull(b)});
        } else {
            d = null;
            rippleContent = b;
        }

        // Wrap the content in a RippleDrawable
        RippleDrawable rippleDrawable =
                new RippleDrawable(ColorStateUtils.toRippleColor(rippleColor), rippleContent, null);
        // With a null mask, the ripple is clipped to the combined content layers. c and e hold the
        // same instance, and m checks c to find it.
        c = rippleDrawable;
        e = rippleDrawable;
    }

    @Override
    public final void h() {}

    /**
     * Calls q unconditionally, unlike k, which calls it only when o() is true.
     */
    @Override
    public final void i() {
        q();
    }

    @Override
    public final void j(int[] state) {}

    /**
     * Builds a fresh StateListAnimator on each call. The platform plays the first added state set
     * that matches, so the order of the addState calls sets their priority.
     */
    @Override
    public final void k(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        StateListAnimator stateListAnimator = new StateListAnimator();

        // Animate the Z translation for the pressed state
        stateListAnimator.addState(
                com.google.android.material.floatingactionbutton.b_2.D,
                r(elevation, pressedTranslationZ));

        stateListAnimator.addState(
                com.google.android.material.floatingactionbutton.b_2.E,
                r(elevation, hoveredFocusedTranslationZ));

        stateListAnimator.addState(
                com.google.android.material.floatingactionbutton.b_2.F,
                r(elevation, hoveredFocusedTranslationZ));

        stateListAnimator.addState(
                com.google.android.material.floatingactionbutton.b_2.G,
                r(elevation, hoveredFocusedTranslationZ));

        // The H state runs its animators one after another: elevation snaps to its value, then
        // translation Z settles to 0 over 100 ms.
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(v, "elevation", elevation).setDuration(0));
        // On API 24 and below, an extra 100 ms step animates to the translation Z read now, when k
        // runs, before settling to 0. That makes this state take 200 ms there.
        if (Build.VERSION.SDK_INT <= 24) {
            // Start from the current translation Z before settling back to 0
            animators.add(
                    ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, v.getTranslationZ())
                            .setDuration(100));
        }
        animators.add(
                ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, 0f).setDuration(100));
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(com.google.android.material.floatingactionbutton.b_2.C);
        stateListAnimator.addState(
                com.google.android.material.floatingactionbutton.b_2.H, set);

        stateListAnimator.addState(
                com.google.android.material.floatingactionbutton.b_2.I, r(0f, 0f));

        v.setStateListAnimator(stateListAnimator);

        if (o()) {
            q();
        }
    }

    @Override
    public final void m(@Nullable ColorStateList rippleColor) {
        // Recolors the existing ripple in place when g built one; otherwise the superclass handles
        // the color.
        if (c instanceof RippleDrawable) {
            ((RippleDrawable) c).setColor(ColorStateUtils.toRippleColor(rippleColor));
        } else {
            super.m(rippleColor);
        }
    }

    @Override
    public final boolean o() {
        // Same test as the first two branches of f, so o is true exactly when f does not take its
        // all-zero branch.
        return w.this$0.n || (f && v.getSizeDimension() < k);
    }

    @Override
    public final void p() {
        // no-op
    }

    /**
     * Returns a set that jumps v's elevation to translationZ at once and, in parallel, animates
     * translation Z to translationZDuringAnimation over 100 ms, both using interpolator C. For
     * example, r(6, 8) gives elevation 6 immediately and moves translation Z toward 8.
     */
    @NonNull
    public final AnimatorSet r(float translationZ, float translationZDuringAnimation) {
        AnimatorSet set = new AnimatorSet();
        Animator elevationAnimator = ObjectAnimator.ofFloat(v, "elevation", translationZ)
                .setDuration(0);
        Animator translationZAnimator =
                ObjectAnimator.ofFloat(
                                v,
                                View.TRANSLATION_Z,
                                translationZDuringAnimation)
                        .setDuration(100);

        set.play(elevationAnimator).with(translationZAnimator);
        set.setInterpolator(com.google.android.material.floatingactionbutton.b_2.C);
        return set;
    }

    /**
     * Reports itself stateful so the platform passes view state changes to it, letting the tint
     * list set in g pick a color per state.
     */
    public static final class StatefulShapeDrawable extends MaterialShapeDrawable {
        @Override
        public boolean isStateful() {
            return true;
        }

        public StatefulShapeDrawable(com.google.android.material.shape.b_2 shapeStateDrawable) {
            super(shapeStateDrawable);
        }
    }
}
