/*
 * Shows download progress as a rounded bar whose filled width is progress out of 100 and, while
 * running, slides a shine bitmap across the filled part. The first onMeasure with enough room
 * creates the paints, an offscreen buffer and a worker thread, and onDraw draws nothing before
 * that. The worker, run, moves offset every 40 ms and posts a redraw; onDraw fills the buffer up
 * to the progress width, lays the shine over it and paints the buffer onto the bar through a
 * shader. setStop and setProgress switch the colour and stop or start the thread, and reaching 100
 * marks the bar finished and stopped.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lc.lib.ui.R;

public class FlikerProgressBar extends View implements Runnable {

    /**
     * In dp; only used when the height spec is AT_MOST, e.g. 20 dp at density 2 gives 40 px.
     */
    public final int defaultHeight = 20;
    public final int textSize;
    public final int loadingColor;
    public final int stopColor;
    public final int backgroundColor;
    public final int radius;
    public final int borderWidth;
    /**
     * SRC_ATOP keeps the shine only over pixels the buffer already has, so it shows on the filled
     * part.
     */
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    public final float maxProgress = 100;

    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public RectF rect;
    public Rect textBounds;

    public int currentColor;
    public float progress;
    /**
     * Horizontal position of the shine in the buffer, written by the worker thread and read by
     * onDraw.
     */
    public float offset;
    public boolean stopped;
    public boolean finished;

    public Thread thread;
    public Bitmap loadingBitmap;
    public Bitmap bufferBitmap;
    public Canvas bufferCanvas;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable
                .flikerProgressBar);
        try {
            // Attribute defaults are raw pixels, not dp: 12 px text, no corner radius and a 1 px
            // border.
            this.textSize = (int) attributes.getDimension(R.styleable.flikerProgressBar_textSize, 12f);
            this.loadingColor = attributes.getColor(R.styleable.flikerProgressBar_loadingColor, Color.parseColor(
                    "#ffeb94"));
            this.stopColor = attributes.getColor(R.styleable.flikerProgressBar_stopColor, Color.parseColor("#ff9800"));
            this.backgroundColor = attributes.getColor(R.styleable.flikerProgressBar_backgroundColor, Color.parseColor(
                    "#9cffffff"));
            this.radius = (int) attributes.getDimension(R.styleable.flikerProgressBar_radius, 0);
            this.borderWidth = (int) attributes.getDimension(R.styleable.flikerProgressBar_borderWidth, 1);
        } finally {
            // Recycled in finally so the array is returned even if reading an attribute throws.
            attributes.recycle();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        if (!this.stopped) {
            // Values below 100 are stored as given, e.g. 42.5; 100 or more is clamped to 100,
            // marks the bar finished and stops it, which also interrupts the shine thread. While
            // stopped, every call is ignored.
            if (progress < this.maxProgress) {
                this.progress = progress;
            } else {
                this.progress = this.maxProgress;
                this.finished = true;
                setStop(true);
            }
            invalidate();
        }
    }

    /**
     * The thread is first created in onMeasure; a stop before the first measure has no thread to
     * interrupt. Each resume starts a new thread.
     */
    public void setStop(boolean stop) {
        this.stopped = stop;
        if (stop) {
            // The stop colour replaces the loading colour for the fill.
            this.currentColor = this.stopColor;
            if (this.thread != null) {
                this.thread.interrupt();
            }
        } else {
            this.currentColor = this.loadingColor;
            this.thread = new Thread(this);
            this.thread.start();
        }
        invalidate();
    }

    private String getProgressText() {
        // Finished takes priority over stopped, so a completed bar never shows the resume text.
        if (!this.finished) {
            if (!this.stopped) {
                return "下载中" + this.progress + "%";
            } else {
                return "继续";
            }
        } else {
            return "下载完成";
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a measure has made the buffer.
        if (this.bufferBitmap == null) {
            return;
        }
        this.backgroundPaint.setColor(this.backgroundColor);
        canvas.drawRoundRect(this.rect, this.radius, this.radius, this.backgroundPaint);
        this.progressPaint.setColor(this.currentColor);
        // Fill width is the progress share of the measured width, e.g. 40 of 100 on a 300 px bar
        // gives 120 px.
        float width = this.progress / this.maxProgress * getMeasuredWidth();
        this.bufferCanvas.save();
        // The clip limits the colour fill to the progress part of the buffer.
        this.bufferCanvas.clipRect(0, 0, width, getMeasuredHeight());
        this.bufferCanvas.drawColor(this.currentColor);
        this.bufferCanvas.restore();
        if (!this.stopped) {
            this.progressPaint.setXfermode(this.xfermode);
            // Drawn 5 px down from the buffer top at the current offset; skipped while stopped, so
            // a stopped bar shows a plain fill.
            this.bufferCanvas.drawBitmap(this.loadingBitmap, this.offset, 5, this.progressPaint);
            this.progressPaint.setXfermode(null);
        }
        // A new shader wraps the buffer on each frame; CLAMP repeats the buffer's edge pixels
        // wherever the round rect reaches past it.
        this.progressPaint.setShader(new BitmapShader(this.bufferBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(this.rect, this.radius, this.radius, this.progressPaint);

        this.textPaint.setColor(Color.WHITE);
        int textWidth = this.textBounds.width();
        int textHeight = this.textBounds.height();
        float x = (getMeasuredWidth() - textWidth) / 2;
        float y = (getMeasuredHeight()) / 2;
        if (width > x) {
            canvas.save();
            canvas.clipRect(x, 0, Math.min(width, x + textWidth * 1.1f), getMeasuredHeight());
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST uses the default height instead of the offered size; EXACTLY and
                // UNSPECIFIED keep the spec size, and the width always comes from the spec.
                heightSize = (int) (defaultHeight * getContext().getResources().getDisplayMetrics().density);
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                heightSize = 0;
                break;
        }
        setMeasuredDimension(widthSize, heightSize);

        // Paints, buffer and thread are created on the first measure with room for the buffer
        // only. Later size changes keep the first buffer size.
        if (this.bufferBitmap == null && getMeasuredWidth() > this.borderWidth && getMeasuredHeight() > this.borderWidth) {
            this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            this.backgroundPaint.setStyle(Paint.Style.FILL);
            this.backgroundPaint.setStrokeWidth(this.borderWidth);

            this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.progressPaint.setStyle(Paint.Style.FILL);

            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextSize(this.textSize);

            this.textBounds = new Rect();

            // Inset by the border on every side, e.g. a 300 x 40 bar with a 1 px border gives (1,
            // 1, 299, 39).
            this.rect = new RectF(this.borderWidth, this.borderWidth, getMeasuredWidth() - this.borderWidth, getMeasuredHeight() - this.borderWidth);
            if (this.stopped) {
                this.currentColor = this.stopColor;
            } else {
                this.currentColor = this.loadingColor;
            }

            this.loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flicker);
            // Starting one bitmap width left of 0 lets the shine slide in from the left edge.
            this.offset = -this.loadingBitmap.getWidth();
            // E.g. 299 x 39 for a 300 x 40 bar with a 1 px border.
            this.bufferBitmap = Bitmap.createBitmap(getMeasuredWidth() - this.borderWidth, getMeasuredHeight() - this.borderWidth, Bitmap.Config.ARGB_8888);
            this.bufferCanvas = new Canvas(this.bufferBitmap);

            this.thread = new Thread(this);
            this.thread.start();
        }
    }


    /**
     * A bar that has its thread and is not stopped starts the shine again when it comes back to a
     * window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.thread != null && !this.stopped) {
            // The old thread is interrupted before setStop(false) starts a new one.
            this.thread.interrupt();
            setStop(false);
        }
    }

    /**
     * The shine thread ends when the bar leaves its window, so it holds neither view nor bitmaps.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.thread != null) {
            this.thread.interrupt();
        }
    }

    @Override
    public final void run() {
        // This local holds the bitmap width to reset to and shadows the offset field used below.
        int offset = this.loadingBitmap.getWidth();
        try {
            while (true) {
                // The loop ends once the bar is stopped or the thread held in the field is
                // flagged; an interrupt during the sleep ends it through the catch instead.
                if (!this.stopped && !this.thread.isInterrupted()) {
                    // Steps 5 dp per tick, cut to whole pixels, e.g. 10 px at density 2, which is
                    // 250 px per second at 40 ms per tick.
                    this.offset += (int) (5 * getContext().getResources().getDisplayMetrics().density);
                    float currentWidth = this.progress / this.maxProgress * getMeasuredWidth();
                    if (this.offset >= currentWidth) {
                        // Once the shine passes the end of the fill it restarts left of the
                        // buffer, e.g. progress 40 on 300 px puts the end at 120, and a 50 px
                        // bitmap resets offset to -50.
                        this.offset = -offset;
                    }
                    // postInvalidate is used because this runs off the UI thread.
                    postInvalidate();
                    Thread.sleep(40L);
                } else
                    break;
            }
        } catch (InterruptedException e) {
            // Reached when the thread is interrupted while sleeping; the thread then ends.
            e.printStackTrace();
        }
    }
}
