/*
 * Tints a color toward the theme's elevation overlay color as elevation grows, using Material
 * theme attributes read once in the constructor. compositeOverlayIfNeeded is the gate: it applies
 * compositeOverlay only when the overlay is enabled and the color, taken as opaque, equals the
 * theme surface color.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

import ui.attr.ThemeAttrs;
import ui.theme.ThemeColors;

public final class ElevationOverlayProvider {
  
  public final float density;
  public final boolean elevationOverlayEnabled;
  public final int elevationColor;
  public final int accentColor;
  public final int surfaceColor;
  
  public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
  
  public ElevationOverlayProvider(@NonNull Context context) {
    boolean elevationOverlayEnabled;
    int elevationColor;
    int accentColor;
    int surfaceColor;
    float density;
    
    TypedValue attr = ThemeAttrs.resolveAttribute(R.attr.elevationOverlayEnabled, context);
    // Data type 18 is TypedValue.TYPE_INT_BOOLEAN; a missing attribute or any other type leaves
    // the overlay disabled.
    elevationOverlayEnabled = (attr != null && attr.type == 18 && attr.data != 0);
    elevationColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0);
    accentColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
    surfaceColor = ThemeColors.resolveColor(context, R.attr.colorSurface, 0);
    density = context.getResources().getDisplayMetrics().density;
    
    this.elevationOverlayEnabled = elevationOverlayEnabled;
    this.elevationColor = elevationColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }
  
  @ColorInt
  public final int compositeOverlay(float elevation, @ColorInt int backgroundColor) {
    // Alpha is (2 + 4.5 * ln(1 + elevation / density)) / 100, capped at 1. With elevation 8 and
    // density 2 that is (2 + 4.5 * ln 5) / 100 ≈ 0.092. Zero or negative elevation or density
    // gives 0 and avoids dividing by zero.
    float overlayAlpha = (density <= 0 || elevation <= 0.0f) ? 0.0f : Math.min((((2.0f + ((float) Math.log1p(elevation / density) * 4.5f)) / 100.0f)), 1.0f);
    int base = Color.alpha(backgroundColor);
    // Blending works on an opaque copy; the original alpha saved just above is put back at the
    // end.
    int resultColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    resultColor = ThemeColors.blendColor(overlayAlpha, resultColor, elevationColor);
    if (overlayAlpha > 0.0f && accentColor != 0) {
      int accentOverlay = ColorUtils.setAlphaComponent(accentColor, OVERLAY_ALPHA);
      int composite = ColorUtils.compositeColors(accentOverlay, resultColor);
      resultColor = composite;
    }
    return ColorUtils.setAlphaComponent(resultColor, base);
  }
  
  @ColorInt
  public final int compositeOverlayIfNeeded(float elevation, @ColorInt int backgroundColor) {
    int overlaidColor = backgroundColor;
    if (elevationOverlayEnabled) {
      int alphaRemoved = ColorUtils.setAlphaComponent(overlaidColor, 255);
      if (alphaRemoved == surfaceColor) {
        overlaidColor = compositeOverlay(elevation, overlaidColor);
      }
    }
    return overlaidColor;
  }
}
