/*
 * Draws eight dots orbiting the view centre on top of the image. Attaching starts an endlessly
 * repeating animator that sweeps angle from 0 to 740 over 3500ms; detaching cancels it. Each dot
 * trails the first by a further 50 degrees and is drawn only while its own angle lies in 0–360, so
 * the dots set off one after another and fade and shrink as they complete a turn.
 */
package com.lc.lib.ui.widget;

import com.lc.lib.ui.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;


public class ProgressImage extends AppCompatImageView {
    /**
     * Default to 1.5dp and 3.67dp when the attributes are absent.
     */
    public float minRadius, maxRadius;
    public int pointColor = Color.BLACK;
    public ValueAnimator animator;
    public float angle;
    public Dot[] dots = null;

    public final class Dot {
        public final float radius;
        // 偏移位置
        public final float offset;

        /**
         * The offset is a negative lag in degrees, stored as a float.
         */
        public Dot(float radius, int offset) {
            this.radius = radius;
            this.offset = offset;
        }
    }

    public ProgressImage(Context context) {
        super(context);
        init(null, 0);
    }

    public ProgressImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProgressImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public final void init(AttributeSet attrs, int defStyle) {
        float minDefault;
        float maxDefault;
        float stepDefault;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        minDefault = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, dm);
        maxDefault = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.67f, dm);


        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ProgressImage, defStyle, 0);

        minRadius = a.getDimension(R.styleable.ProgressImage_minRadius, minDefault);
        maxRadius = a.getDimension(R.styleable.ProgressImage_maxRadius, maxDefault);
        pointColor = a.getColor(R.styleable.ProgressImage_pointColor, Color.BLACK);
        a.recycle();

        // Seven steps give eight dots evenly spaced from minRadius to maxRadius; for example, min
        // 3 and max 10 give radii 3, 4, … 10.
        stepDefault = (maxRadius - minRadius) / 7;

        dots = new Dot[]{
                new Dot(minRadius, 0),
                new Dot(stepDefault + minRadius, -50),
                new Dot(2 * stepDefault + minRadius, -100),
                new Dot(3 * stepDefault + minRadius, -150),
                new Dot(4 * stepDefault + minRadius, -200),
                new Dot(5 * stepDefault + minRadius, -250),
                new Dot(6 * stepDefault + minRadius, -300),
                new Dot(7 * stepDefault + minRadius, -350)
        };
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dot i is visible for angles 50i to 50i+360. The last dot's window ends at 710, so from
        // 710 to 740 no dot is drawn before the sweep repeats.
        animator = ValueAnimator.ofFloat(0, 740);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) (animation.getAnimatedValue());
                postInvalidate();
            }
        });
        animator.setDuration(3500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling stops the update callbacks. A new animator is created on each attach.
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        canvas.save();
        // Moves the origin to the centre, so each dot is placed by rotation alone.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        Paint paint = new Paint();
        paint.setColor(pointColor);
        paint.setAntiAlias(true);
        for (Dot dot : dots) {
            float tempAngel = angle + dot.offset;
            // Skips dots that have not started yet or have already finished their turn.
            if (tempAngel < 0 || tempAngel > 360) continue;
            canvas.save();
            float tempalpha = 360 - tempAngel;
            // Alpha falls linearly from 255 at the start of a turn to 75 at its end; for example,
            // at 180 degrees it is 75 + 90 = 165.
            paint.setAlpha((int) (75 + (tempalpha * 180) / 360));
            float radius = dot.radius;
            canvas.rotate(angle + dot.offset);
            // The orbit radius is half the height minus maxRadius, which keeps the largest dot
            // inside the view. The drawn size shrinks from the full radius to 30% of it; for
            // example, radius 10 at 180 degrees gives 3.5 + 3 = 6.5.
            canvas.drawCircle(0, -(getHeight() / 2 - maxRadius), radius * 0.7f * tempalpha / 360 + 0.3f * radius, paint);
            canvas.restore();
        }
        canvas.restore();
        // The image is drawn after the dots, so it paints over them where they overlap.
        super.onDraw(canvas);
    }
}
