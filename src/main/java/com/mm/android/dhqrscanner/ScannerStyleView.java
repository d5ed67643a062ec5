/*
 * Custom view that draws the scanner overlay: a translucent mask outside a scan rectangle, four
 * corner brackets, and a moving scan line. Styling starts from initDefaults, is overridden by any
 * ScannerStyleView XML attributes in applyAttributes, and can be changed through the setters.
 * onSizeChanged builds scanRect and resets the line, and onDraw dereferences scanRect, so drawing
 * depends on a size pass having run. Each onDraw draws the line, advances scanLineY by
 * scanLineSpeed and posts a redraw of only the scan rectangle after frameDelay ms, so the
 * animation keeps rescheduling itself. scaleRect hands the rectangle to the decoder in camera
 * pixels.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import util.ScanUtils;

public class ScannerStyleView extends View {
    //遮罩的默认颜色
    public int maskColor;
    //扫描区边境的默认颜色
    public int cornerColor;
    //扫描线的默认颜色
    public int scanLineColor;
    //扫描区边境的线宽
    public int cornerStrokeSize;
    // 扫描框扫描边角长度
    public int cornerLength;
    //扫描线的笔刷宽度
    public int scanLineStrokeSize;
    //扫描矩形的高度和宽度
    public int scanRectHeight;
    public int scanRectWidth;
    //扫描框到屏幕的距离
    public int scanRectMarginTop;
    //扫描线的时间控制变量
    public int frameDelay;
    /**
     * Half the corner stroke width. Corner arms and the scan line are offset by it so they sit
     * inside the stroke; when it is zero, no corners are drawn.
     */
    public float strokeHalf;
    /**
     * Top edge of the scan line in view pixels; onSizeChanged resets it and each onDraw moves it.
     */
    public float scanLineY;
    /**
     * Pixels moved per frame. In reverse mode its sign flips to send the line back up.
     */
    public float scanLineSpeed;
    public int scanTime;

    public Drawable scanLineDrawable;
    public Bitmap scanLineBitmap;

    /**
     * When true, onSizeChanged overwrites scanRectMarginTop so the rectangle is centered
     * vertically.
     */
    public boolean scanRectInCenter = true;

    /**
     * Null until the first onSizeChanged; onDraw and scaleRect both require it.
     */
    public Rect scanRect;
    public Paint paint;
    /**
     * Grid mode shows the bitmap growing from the rectangle's top down to scanLineY and then
     * restarting, instead of a moving band.
     */
    public boolean gridScanLineMode = false;
    /**
     * In band mode, chooses between bouncing the line back up at the bottom and jumping it back to
     * the top.
     */
    public boolean scanLineNeedReverse = true;

    public ScannerStyleView(Context context) {
        super(context);
        initDefaults(context);
        // The line crosses scanRectHeight in scanRectHeight/scanLineSpeed frames, so scanTime is
        // spread over that many frames. For example, with scanLineSpeed 6 px: 2000*6/500 = 24 ms
        // per frame, and 500/6 ≈ 83 frames take about 2000 ms.
        frameDelay = (int) (scanTime * 1.0f * scanLineSpeed / scanRectHeight);
        strokeHalf = cornerStrokeSize / 2f;
    }

    public ScannerStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public ScannerStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public final void initDefaults(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        new TextPaint().setAntiAlias(true);
        maskColor = Color.parseColor("#33FFFFFF");
        cornerColor = Color.parseColor("#0000FF");
        scanLineColor = Color.parseColor("#0000FF");
        cornerStrokeSize = ScanUtils.dpToPx(context, 3.0f);
        cornerLength = ScanUtils.dpToPx(context, 20.0f);
        scanLineStrokeSize = ScanUtils.dpToPx(context, 1.0f);
        scanLineSpeed = ScanUtils.dpToPx(context, 2.0f);
        // 顶部到扫描框的距离
        scanRectMarginTop = ScanUtils.dpToPx(context, 150.0f);
        // 扫描框高度
        scanRectHeight = 500;
        // Square by default. The height is a fixed 500 pixels, while the other sizes are converted
        // from dp.
        scanRectWidth = scanRectHeight;
        // 扫描线一个周期的时间
        scanTime = 2000;
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        initDefaults(context);
        // The getIndexCount loop visits only attributes actually set, so absent ones keep their
        // initDefaults values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScannerStyleView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.ScannerStyleView_dhscanner_scanRectWidth) {
                scanRectWidth = typedArray.getDimensionPixelSize(attr, scanRectWidth);
            }  else if (attr == R.styleable.ScannerStyleView_dhscanner_scanRectHeight) {
                scanRectHeight = typedArray.getDimensionPixelSize(attr, scanRectHeight);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_scanRectMarginTop) {
                scanRectMarginTop = typedArray.getDimensionPixelSize(attr, scanRectMarginTop);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_scanRectInCenter) {
                scanRectInCenter = typedArray.getBoolean(attr, scanRectInCenter);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_cornerColor) {
                cornerColor = typedArray.getColor(attr, cornerColor);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_cornerStrokeSize) {
                cornerStrokeSize = typedArray.getDimensionPixelSize(attr, cornerStrokeSize);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_cornerLineLength) {
                cornerLength = typedArray.getDimensionPixelSize(attr, cornerLength);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_scanMaskColor) {
                maskColor = typedArray.getColor(attr, maskColor);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_scanLineColor) {
                scanLineColor = typedArray.getColor(attr, scanLineColor);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_scanLineStrokeSize) {
                scanLineStrokeSize = typedArray.getDimensionPixelSize(attr, scanLineStrokeSize);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_scanLineMoveTime) {
                scanTime = typedArray.getInteger(attr, scanTime);
            } else if (attr == R.styleable.ScannerStyleView_dhscanner_scanLineDrawable) {
                scanLineDrawable = typedArray.getDrawable(attr);
            }else if ( attr== R.styleable.ScannerStyleView_dhscanner_scanLineNeedReverse){
                scanLineNeedReverse = typedArray.getBoolean(attr, scanLineNeedReverse);
            }else if ( attr == R.styleable.ScannerStyleView_dhscanner_scanLineIsGrid){
                gridScanLineMode = typedArray.getBoolean(attr, gridScanLineMode);
            }

            // Evaluated on every pass of the loop. The drawable has to be a BitmapDrawable for
            // this cast to succeed.
            if (scanLineDrawable != null) {
                scanLineBitmap = ((BitmapDrawable) scanLineDrawable).getBitmap();
            }
        }

        //更新帧时间
        //scanTime是一个周期的时间，因此这里是scanRectHeight/scanLineSpeed*frameDelay = scanTime
        frameDelay = (int) (scanTime * 1.0f * scanLineSpeed / scanRectHeight);
        // Derived here and in the single-argument constructor. Later calls to setCornerStrokeSize, setScanTime or setScanRectHeight
        // do not update strokeHalf or frameDelay.
        strokeHalf = cornerStrokeSize / 2f;

        // After recycle the TypedArray must not be read, so all values are taken out above first.
        typedArray.recycle();
    }


    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    public void setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
    }

    public int getCornerStrokeSize() {
        return cornerStrokeSize;
    }

    public void setCornerStrokeSize(int cornerSize) {
        this.cornerStrokeSize = cornerSize;
    }

    public int getCornerlength() {
        return cornerLength;
    }

    public void setCornerlength(int cornerlength) {
        this.cornerLength = cornerlength;
    }

    public int getScanLineStrokeSize() {
        return scanLineStrokeSize;
    }

    public void setScanLineStrokeSize(int scanLineSize) {
        this.scanLineStrokeSize = scanLineSize;
    }

    public int getScanRectHeight() {
        return scanRectHeight;
    }

    /**
     * Like the width, margin and centering setters, this takes effect only when onSizeChanged next
     * rebuilds scanRect.
     */
    public void setScanRectHeight(int scanRectHeight) {
        this.scanRectHeight = scanRectHeight;
    }

    public int getScanRectWidth() {
        return this.scanRectWidth;
    }

    public void setScanRectWidth(int scanRectWidth) {
        this.scanRectWidth = scanRectWidth;
    }

    public int getScanRectMarginTop() {
        return scanRectMarginTop;
    }

    public void setScanRectMarginTop(int scanRectMarginTop) {
        this.scanRectMarginTop = scanRectMarginTop;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    /**
     * Returns null before the first size pass.
     */
    public Rect getRect() {
        return scanRect;
    }

    public int getScanTime() {
        return scanTime;
    }

    public void setScanTime(int scanTime) {
        this.scanTime = scanTime;
    }

    public Drawable getScanLineDrawable() {
        return scanLineDrawable;
    }

    public void setScanLineDrawable(Drawable scanLineDrawable) {
        this.scanLineDrawable = scanLineDrawable;
        // Passing null clears the bitmap, so onDraw falls back to the solid colored bar.
        this.scanLineBitmap = scanLineDrawable != null ? ((BitmapDrawable) scanLineDrawable).getBitmap() : null;
    }


    public void setScanRectCenter(boolean scanRectCenter) {
        this.scanRectInCenter = scanRectCenter;
    }

    /**
     * Scales scanRect from view pixels with the axes crossed: x uses resolution.y over view width
     * and y uses resolution.x over view height. For example, a 540x960 view with resolution (1920,
     * 1080) gives ratios 1080/540 = 2 and 1920/960 = 2, so left 20 becomes 40.
     */
    public final Rect scaleRect(Point screenResolution) {
        Rect myRect = new Rect(this.scanRect);
        float widthRatio  = screenResolution.y*1.0f/getWidth();
        float heightRatio = screenResolution.x * 1.0f / getHeight();

        // Each compound assignment truncates the float product back to int.
        myRect.left *= widthRatio ;
        myRect.right *= widthRatio;
        myRect.top *= heightRatio;
        myRect.bottom *= heightRatio;
        return myRect;
    }

    public void setScanLineNeedReverse(boolean reverse) {
        this.scanLineNeedReverse = reverse;
    }

    public void setGridScanLineMode(boolean mode) {
        this.gridScanLineMode = mode;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Always centered horizontally. For example, width 1080 and scanRectWidth 500 give left
        // 290 and right 790.
        int left = (getWidth() - scanRectWidth) / 2;
        if(scanRectInCenter){
            // For example, height 1920 and scanRectHeight 500 give top 710; this replaces any
            // margin set earlier.
            scanRectMarginTop = (getHeight() - scanRectHeight) / 2;
        }

        scanRect = new Rect(
                left,
                scanRectMarginTop,
                left + scanRectWidth,
                scanRectMarginTop + scanRectHeight);
        // Puts the line just below the top corner stroke, where both the grid and band animations
        // restart.
        scanLineY = scanRect.top + strokeHalf + 0.5f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        //绘制背景
        if (maskColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(maskColor);
            // Four bands cover the areas above, left of, right of and below the rectangle. The +1
            // offsets leave the rectangle plus one extra pixel column and row unmasked; a
            // maskColor of 0 skips the mask entirely.
            canvas.drawRect(0, 0, width, scanRect.top, paint);
            canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom + 1, paint);
            canvas.drawRect(scanRect.right + 1, scanRect.top, width, scanRect.bottom + 1, paint);
            canvas.drawRect(0, scanRect.bottom + 1, width, height, paint);
        }

        //绘制四个角
        if (strokeHalf > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(cornerColor);
            // Horizontal arms start strokeHalf outside the corner so they cover the vertical arm's
            // width and the corner comes out square.
            paint.setStrokeWidth(cornerStrokeSize);

            //左上角向右：
            canvas.drawLine(scanRect.left - strokeHalf, scanRect.top, scanRect.left - strokeHalf + cornerLength, scanRect.top, paint);
            //左上角向下：
            canvas.drawLine(scanRect.left, scanRect.top - strokeHalf, scanRect.left, scanRect.top - strokeHalf + cornerLength, paint);
            //右上角向左：
            canvas.drawLine(scanRect.right + strokeHalf, scanRect.top, scanRect.right + strokeHalf - cornerLength, scanRect.top, paint);
            //右上角向下：
            canvas.drawLine(scanRect.right, scanRect.top - strokeHalf, scanRect.right, scanRect.top - strokeHalf + cornerLength, paint);
            //左下角向右：
            canvas.drawLine(scanRect.left - strokeHalf, scanRect.bottom, scanRect.left - strokeHalf + cornerLength, scanRect.bottom, paint);
            //左下角向上：
            canvas.drawLine(scanRect.left, scanRect.bottom + strokeHalf, scanRect.left, scanRect.bottom + strokeHalf - cornerLength, paint);
            //右下角向左：
            canvas.drawLine(scanRect.right + strokeHalf, scanRect.bottom, scanRect.right + strokeHalf - cornerLength, scanRect.bottom, paint);
            //右下角向上：
            canvas.drawLine(scanRect.right, scanRect.bottom + strokeHalf, scanRect.right, scanRect.bottom + strokeHalf - cornerLength, paint);
        }


        if (scanLineBitmap != null) {
            if (gridScanLineMode) {
                // The destination runs from just below the top stroke down to scanLineY, and the
                // source takes the bitmap's bottom rows of the same height. For example, a 300 px
                // bitmap with a 120 px destination draws rows 180 to 300.
                RectF scanLineRect = new RectF(scanRect.left + strokeHalf + 0f, scanRect.top + strokeHalf + 0.5f, scanRect.right - strokeHalf - 0f, scanLineY);
                Rect cropRect = new Rect(0, (int) (scanLineBitmap.getHeight() - scanLineRect.height()), scanLineBitmap.getWidth(), scanLineBitmap.getHeight());

                // When the destination is taller than the bitmap, the whole bitmap is used and the
                // destination is shortened to end at scanLineY, so the bitmap is never stretched
                // vertically.
                if (cropRect.top < 0) {
                    cropRect.top = 0;
                    scanLineRect.top = scanLineRect.bottom - cropRect.height();
                }
                canvas.drawBitmap(scanLineBitmap, cropRect, scanLineRect, paint);
            } else {
                // Band mode stretches the bitmap across the inner width at its own height,
                // starting at scanLineY.
                RectF scanLineRect = new RectF(scanRect.left + strokeHalf + 0f, scanLineY, scanRect.right - strokeHalf - 0f, scanLineY + scanLineBitmap.getHeight());
                //图片能全部显示
                canvas.drawBitmap(scanLineBitmap, null, scanLineRect, paint);
            }

        } else {
            // With no bitmap, a solid bar scanLineStrokeSize pixels thick is drawn.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(scanLineColor);
            canvas.drawRect(
                    scanRect.left + strokeHalf + 0f,
                    scanLineY,
                    scanRect.right - strokeHalf - 0f,
                    scanLineY + scanLineStrokeSize,
                    paint);
        }

        //扫描线移动
        if (gridScanLineMode) {
            scanLineY = scanLineY + scanLineSpeed;
            // Grid mode always moves downward and restarts at the top once the line passes the
            // bottom stroke.
            if (scanLineY > (scanRect.bottom - strokeHalf)) {
                scanLineY = scanRect.top + strokeHalf + 0.5f;
            }
        } else {
            scanLineY = scanLineY + scanLineSpeed;
            // The line's thickness for the bounds checks is the bitmap height or the stroke size.
            int scanLineSize = (null != scanLineBitmap ? scanLineBitmap.getHeight() : scanLineStrokeSize);

            if (scanLineNeedReverse) {
                // Only the sign flips and the position is not clamped, so the line can pass an
                // edge by one step before it turns.
                if ((scanLineY + scanLineSize > scanRect.bottom - strokeHalf) || (scanLineY) < scanRect.top + strokeHalf) {
                    scanLineSpeed = -scanLineSpeed;
                }
            } else {
                // Without reverse, the line jumps back to the top as soon as its lower edge passes
                // the bottom stroke.
                if ((scanLineY + scanLineSize) > (scanRect.bottom - strokeHalf)) {
                    scanLineY = scanRect.top + strokeHalf + 0.5f;
                }
            }
        }
        //仅此在扫描区更新
        postInvalidateDelayed(frameDelay, scanRect.left, scanRect.top, scanRect.right, scanRect.bottom);
    }

}
