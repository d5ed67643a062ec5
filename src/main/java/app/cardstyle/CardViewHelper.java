/*
 * Manages the drawables and padding of a MaterialCardView. It keeps a background shape drawable, a
 * content drawable, and a lazily built layer of ripple, content and checked icon.
 * setShapeAppearance pushes one shape model to every shape drawable that exists. The corner insets
 * derived from that model feed both the inset wrapper used by updateBackground and the padding set
 * by updateContentPadding. Both methods read the card's current compat padding, corner overlap and
 * maximum elevation at each call.
 */
package app.cardstyle;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import c2.ColorStateUtils;
import e2.PlaybackActionD;
import e2.CacheRequest;
import e2.RoundedCorner;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CardViewHelper {
    /**
     * About 0.7071; one minus it, about 0.293, is the factor applied to rounded corner radii
     * below.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    @NonNull
    public final MaterialCardView cardView;
    public boolean checkable;
    @Nullable
    public Drawable checkedIcon;
    @Dimension
    public int checkedIconMargin;
    @Dimension
    public int checkedIconSize;
    @Nullable
    public ColorStateList checkedIconTint;
    @NonNull
    public final MaterialShapeDrawable contentDrawable;
    @NonNull
    public final Rect contentPadding = new Rect();
    /**
     * While true, updateBackground leaves the card's background alone and replaces only the
     * foreground.
     */
    public boolean dragged = false;
    @Nullable
    public Drawable foregroundDrawable;
    @Nullable
    public MaterialShapeDrawable foregroundContent;
    @Nullable
    public LayerDrawable checkedLayer;
    @NonNull
    public final MaterialShapeDrawable backgroundShapeDrawable;
    @Nullable
    public ColorStateList rippleColor;
    @Nullable
    public RippleDrawable rippleDrawable;
    @Nullable
    public ShapeAppearanceModel shapeAppearanceModel;
    @Nullable
    public ColorStateList strokeColor;
    @Dimension
    public int strokeWidth;

    /**
     * A RoundedCorner insets by radius times one minus cos 45, so radius 10 gives about 2.93. A
     * CacheRequest insets by half the radius, 5 for radius 10. Any other treatment, null included,
     * gives 0.
     */
    public static float getCornerInset(PlaybackActionD cornerTreatment, float cornerRadius) {
        if (cornerTreatment instanceof RoundedCorner) {
            return (float) ((1.0d - COS_45) * ((double) cornerRadius));
        } else if (cornerTreatment instanceof CacheRequest) {
            return cornerRadius / 2.0f;
        } else {
            return 0.0f;
        }
    }

    public final float getMaxCornerInset() {
        // Largest inset over the model's four treatments a to d, each paired with a radius read
        // from the background drawable; needs shapeAppearanceModel set, which the constructor
        // ensures.
        return Math.max(Math.max(getCornerInset(shapeAppearanceModel.a, backgroundShapeDrawable.i()), getCornerInset(shapeAppearanceModel.b, backgroundShapeDrawable.c.a.f.a(backgroundShapeDrawable.g()))), Math.max(getCornerInset(shapeAppearanceModel.c, backgroundShapeDrawable.c.a.g.a(backgroundShapeDrawable.g())), getCornerInset(shapeAppearanceModel.d, backgroundShapeDrawable.c.a.h.a(backgroundShapeDrawable.g()))));
    }

    @NonNull
    public final LayerDrawable getCheckedLayer() {
        // Ripple and mask are built once with the ripple colour and shape model current then;
        // later shape changes reach the mask only through setShapeAppearance.
        if (this.rippleDrawable == null) {
            int[] stateSet = ColorStateUtils.STATE_SET;
            this.foregroundContent = new MaterialShapeDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.foregroundContent);
        }
        if (this.checkedLayer == null) {
            this.checkedLayer = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.contentDrawable, this.checkedIcon});
            // Index 2 is the checked icon; the id lets setCheckedIcon swap that layer later.
            this.checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.checkedLayer;
    }

    @NonNull
    public final MinSizeInsetDrawable wrapWithInsets(Drawable foregroundDrawable) {
        CardView materialCardView = this.cardView;
        int ceil = 0;
        float f = 0.0f;
        int ceil2 = 0;
        // Without compat padding all insets are 0. With it, top and bottom get ceil(1.5 × max
        // elevation + corner inset) and the sides get ceil(max elevation + corner inset).
        // Elevation 4 with no corner inset gives 6 and 4.
        if (materialCardView.getUseCompatPadding()) {
            float maxCardElevation = materialCardView.getMaxCardElevation();
            float maxCornerInset = hasCompatPadding() ? getMaxCornerInset() : 0.0f;
            ceil = (int) Math.ceil((double) ((maxCardElevation * 1.5f) + maxCornerInset));
            if (hasCompatPadding()) {
                f = getMaxCornerInset();
            }
            ceil2 = (int) Math.ceil((double) (materialCardView.getMaxCardElevation() + f));
        }
        return new MinSizeInsetDrawable(foregroundDrawable, ceil2, ceil, ceil2, ceil);
    }

    public final void setCheckedIcon(@Nullable Drawable checkedIcon) {
        this.checkedIcon = checkedIcon;
        if (checkedIcon != null) {
            // Wrapping and mutate let the tint change this card's copy without affecting other
            // users of the same drawable.
            this.checkedIcon = DrawableCompat.wrap(checkedIcon).mutate();
            DrawableCompat.setTintList(this.checkedIcon, this.checkedIconTint);
            boolean checked = this.cardView.f;
            Drawable drawable = this.checkedIcon;
            if (drawable != null) {
                // The icon stays in the layer but is fully opaque or fully transparent depending
                // on the card's f field.
                drawable.setAlpha(checked ? 255 : 0);
            }
        }
        LayerDrawable layerDrawable = this.checkedLayer;
        // Before getCheckedLayer has built the layer, the stored icon is picked up when it is
        // created.
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        this.backgroundShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        // y is set to the opposite of the same background check used by hasCompatPadding and
        // updateContentPadding.
        this.backgroundShapeDrawable.y = this.backgroundShapeDrawable.c.a.e(this.backgroundShapeDrawable.g()) ^ true;
        MaterialShapeDrawable materialShapeDrawable = this.contentDrawable;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
        // Null until getCheckedLayer creates it from the stored model.
        materialShapeDrawable = this.foregroundContent;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final boolean hasCompatPadding() {
        CardView materialCardView = this.cardView;
        // All three conditions must hold; without them wrapWithInsets adds no corner inset.
        return materialCardView.getPreventCornerOverlap() && this.backgroundShapeDrawable.c.a.e(this.backgroundShapeDrawable.g()) && materialCardView.getUseCompatPadding();
    }

    public final void updateBackground() {
        if (!this.dragged) {
            this.cardView.setBackgroundInternal(wrapWithInsets(this.backgroundShapeDrawable));
        }
        this.cardView.setForeground(wrapWithInsets(this.foregroundDrawable));
    }

    public final void updateContentPadding() {
        MaterialCardView materialCardView = this.cardView;
        // Corners are inset when the card prevents overlap and the background check fails, or when
        // hasCompatPadding holds; otherwise the extra is 0.
        boolean insetCorners = materialCardView.getPreventCornerOverlap() && !this.backgroundShapeDrawable.c.a.e(this.backgroundShapeDrawable.g());
        float maxCornerInset = !insetCorners && !hasCompatPadding() ? 0.0f : getMaxCornerInset();
        // Padding the card view itself already adds for its corners
        float cardViewPadding = materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding()
                ? (float) ((1.0d - COS_45) * materialCardView.getCardViewRadius()) : 0.0f;
        // The difference is truncated toward zero: 5.0 minus 2.93 gives 2, added to each side of
        // contentPadding.
        int padding = (int) (maxCornerInset - cardViewPadding);
        this.cardView.f(this.contentPadding.left + padding, this.contentPadding.top + padding, this.contentPadding.right + padding, this.contentPadding.bottom + padding);
    }

    public CardViewHelper(@NonNull MaterialCardView cardView, AttributeSet attrs, int defStyleAttr) {
        int i = MaterialCardView.k;
        this.cardView = cardView;
        this.backgroundShapeDrawable = new MaterialShapeDrawable(cardView.getContext(), attrs, defStyleAttr, i);
        this.backgroundShapeDrawable.k(cardView.getContext());
        this.backgroundShapeDrawable.p(-12303292);
        ShapeAppearanceModel.Builder builder = this.backgroundShapeDrawable.c.a.f();
        // Only the corner radius is read from these attributes; when it is absent the builder is
        // used as obtained.
        TypedArray obtainStyledAttributes = cardView.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, R.style.CardView);
        if (obtainStyledAttributes.hasValue(R.styleable.CardView_cardCornerRadius)) {
            builder.c(obtainStyledAttributes.getDimension(R.styleable.CardView_cardCornerRadius, 0.0f));
        }
        // Created before setShapeAppearance so it gets the same model as the background.
        this.contentDrawable = new MaterialShapeDrawable();
        setShapeAppearance(builder.a());
        obtainStyledAttributes.recycle();
    }
}
