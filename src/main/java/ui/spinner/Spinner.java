/*
 * Draws an indeterminate progress spinner as twelve rounded bars spaced 30 degrees apart, each one
 * a step more opaque than the last. The animator counts from 30 to 3600 over ten seconds and
 * repeats forever. SpinnerUpdateListener turns each value into a multiple of 30 in rotation, so
 * the ring turns in whole-bar steps at roughly one turn per second.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public final class Spinner extends Drawable implements Animatable {
  
  public final ValueAnimator animator;
  public int rotation;
  public final Path path = new Path();
  public final Paint paint = new Paint();
  
  private static final int INITIAL_ROTATION = 30;
  private static final int FINAL_ROTATION = INITIAL_ROTATION * 120;
  private static final int SEGMENT_COUNT = 12;
  private static final int ANIMATION_DURATION = 10000;
  private static final int ALPHA_STEP = 17;
  
  public Spinner() {
    rotation = 0;
    
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setColor(0xFFAAAAAA);
    
    animator = ValueAnimator.ofInt(INITIAL_ROTATION, FINAL_ROTATION);
    animator.addUpdateListener(new SpinnerUpdateListener(this));
    animator.setDuration(ANIMATION_DURATION);
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
  }
  
  public final void setColor(int color) {
    this.paint.setColor(color);
  }
  
  @Override
  public final void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    int width = bounds.width();
    int height = bounds.height();
    
    canvas.save();
    canvas.rotate((float) rotation, (float) (width / 2), (float) (height / 2));
    
    // Bar thickness scales with width. A width of 100 gives radius 5, so each bar runs from x 70
    // to 100 along the vertical center: a cap circle at 95, a rectangle from 75 to 95 and a cap
    // circle at 75.
    int radius = Math.max(1, width / 20);
    
    for (int i = 0; i < SEGMENT_COUNT; i++) {
      Path segment = this.path;
      // One Path is reused for every bar and frame; without reset, the shapes would pile up.
      segment.reset();
      
      float centerY = height / 2;
      
      segment.addCircle((float) (width - radius), centerY, (float) radius, Path.Direction.CW);
      segment.addRect((float) (width - radius * 5), centerY - radius, (float) (width - radius), centerY + radius, Path.Direction.CW);
      segment.addCircle((float) (width - radius * 5), centerY, (float) radius, Path.Direction.CW);
      
      Paint segmentPaint = this.paint;
      int alpha = (i + 5) * ALPHA_STEP;
      segmentPaint.setAlpha(alpha);
      
      // Rotations accumulate, so bar i sits (i + 1) * 30 degrees past the current rotation. Twelve
      // bars close the circle, and restore undoes all of the rotations.
      canvas.rotate(30.0f, (float) (width / 2), (float) (height / 2));
      canvas.drawPath(segment, segmentPaint);
    }
    
    canvas.restore();
  }
  
  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
  
  @Override
  public final boolean isRunning() {
    return animator.isRunning();
  }
  
  @Override
  public final void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }
  
  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }
  
  @Override
  public final void start() {
    // Guarded so a second start call does not restart the animation from 30.
    if (!animator.isRunning()) {
      animator.start();
    }
  }
  
  @Override
  public final void stop() {
    if (animator.isRunning()) {
      animator.cancel();
    }
  }
}
