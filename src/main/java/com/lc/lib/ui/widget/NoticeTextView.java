/*
 * Draws a badge near the top right of a TextView. Nothing is drawn for a null, empty or "0" text.
 * A single character gets a circle of circleSize, two characters get a 16dp by 12dp rounded
 * rectangle, and three or more characters get a circle 3dp larger labelled "99+". showCircle adds
 * a smaller dot independently of the number. Each setter stores its value and rebuilds the paints
 * through updatePaints, and onDraw schedules another draw every time it runs.
 */
package com.lc.lib.ui.widget;

import com.lc.lib.ui.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;


/**
 * 带信息提示的TextView,显示的数字超过两位时显示为99+
 */
public class NoticeTextView extends AppCompatTextView {

    public float numberTextSize = 0; // 显示文字的大小
    public int numberTextColor = Color.WHITE; // 显示文字的颜色
    public float circleSize = 0; // 消息圆的半径
    public int circleColor = Color.RED; // 消息圆的颜色
    public String numberText; // 消息数量相关的文字输出
    /**
     * Set from font metrics in updatePaints and used in onDraw to centre the badge text
     * vertically.
     */
    public float textHeight;
    public float textBottom;
    public boolean showCircle= false;

    public TextPaint textPaint; // 文字画笔
    public Paint circlePaint; // 圆形背景画笔
    public Paint whitePaint; // 白色画笔

    /**
     * Without attributes the sizes stay 0 until setNumberTextSize or setCircleSize is called.
     */
    public NoticeTextView(Context context) {
        super(context);
        initPaint();
    }

    public NoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Badge attributes come from the NoticeImageView styleable. Values that are absent keep
        // the field defaults.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NoticeImageView);
        numberText = a.getString(R.styleable.NoticeImageView_noticeText);
        numberTextSize = a.getDimension(R.styleable.NoticeImageView_noticeTextSize, numberTextSize);
        numberTextColor = a.getColor(R.styleable.NoticeImageView_noticeTextColor, numberTextColor);
        circleSize = a.getDimension(R.styleable.NoticeImageView_noticeCircleSize, circleSize);
        circleColor = a.getColor(R.styleable.NoticeImageView_noticeCircleColor, circleColor);
        a.recycle();

        // 初始化画笔
        initPaint();
    }

    /**
     * Must run before updatePaints, which dereferences all three paints. CENTER alignment makes
     * the x passed to drawText the horizontal centre of the text.
     */
    private void initPaint(){
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        updatePaints();
    }

    public final int dpToPx(float dp){
        // Adding 0.5 rounds to the nearest pixel; for example, 3dp at density 1.5 gives 4.5 + 0.5,
        // truncated to 5.
        return  (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
    // 更新画笔参数
    public final void updatePaints(){
        textPaint.setTextSize(numberTextSize);
        textPaint.setColor(numberTextColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textBottom = fm.bottom;
        // Baseline = centre + textHeight/2 - bottom, which centres the glyph box on the badge. For
        // example, with top -20 and bottom 5, textHeight is 25 and the baseline is centre + 7.5,
        // so the text spans centre ± 12.5.
        textHeight = fm.bottom - fm.top;

        circlePaint.setColor(circleColor);
        whitePaint.setColor(Color.WHITE);

    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Calling equals on the constant first lets a null numberText reach isEmpty, which treats
        // it as empty.
        if (RESERVED_0.equals(numberText) || TextUtils.isEmpty(numberText)) {

        } else {
            if (numberText.length() < 2){
                // Both coordinates scale with the width only. A 100px-wide view centres the badge
                // at (66, 26).
                canvas.drawCircle(0.66f*getWidth(), 0.26f * getWidth(), circleSize, circlePaint);
                canvas.drawText(numberText, 0.66f*getWidth(), (0.26f * getWidth() + textHeight * 1 / 2 - textBottom), textPaint);
            } else if (numberText.length() == 2){
                // Fixed size, independent of circleSize: 16dp wide and 12dp tall around the same
                // centre.
                RectF rectF = new RectF();
                rectF.left = (0.66f*getWidth()) - dpToPx(8f);
                rectF.top = (0.26f * getWidth()) - dpToPx(6f);
                rectF.right = (0.66f*getWidth()) + dpToPx(8f);
                rectF.bottom = (0.26f * getWidth()) + dpToPx(6f);
                canvas.drawRoundRect(rectF, dpToPx(15f), dpToPx(15f), circlePaint);
                canvas.drawText(numberText, 0.66f*getWidth(), (0.26f * getWidth() + textHeight * 1 / 2 - textBottom), textPaint);
            } else {
                // Any text of three or more characters, such as "100" or "abc", is shown as "99+".
                canvas.drawCircle(0.66f*getWidth(), 0.26f * getWidth(), circleSize + dpToPx(3f), circlePaint);
                canvas.drawText("99+", 0.66f*getWidth(), 0.26f * getWidth() + textHeight * 1 / 2 - textBottom, textPaint);
            }
        }

        if (showCircle){
            // Shifted 10px right of the badge centre, with a radius of 70% of circleSize.
            canvas.drawCircle(0.66f*getWidth() + 10f, 0.26f * getWidth(), (float) (circleSize * 0.7), circlePaint);
        }
        // Requesting another draw from onDraw keeps the view redrawing continuously, which is how
        // setter changes appear without an explicit invalidate.
        this.postInvalidate();
    }


    public void setCircle(boolean showCircle) {
        this.showCircle = showCircle;
        updatePaints();
    }
    public void setNumberTextSize(float numberTextSize) {
        this.numberTextSize = numberTextSize;
        updatePaints();
    }

    public void setNumberTextColor(int numberTextColor) {
        this.numberTextColor = numberTextColor;
        updatePaints();
    }

    public void setNumberText(String numberText) {
        this.numberText = numberText;
        updatePaints();
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
        updatePaints();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        updatePaints();
    }

    public int getNumberTextColor() {
        return numberTextColor;
    }

    public float getNumberTextSize() {
        return numberTextSize;
    }

    private static final String RESERVED_0 = "0";
}
