/*
 * Draws an EditText as a strip of four equal cells, with one black dot per typed character. The
 * characters themselves are hidden. Each constructor first computes the dot radius, and draw
 * paints the border, the background, the dividers and the dots in that order.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.EditText;

public class CustomIdcardEdit extends EditText {

    public float radius;
    public final void initDensity() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // 6 dp converted to pixels for the current display; at density 3 this gives 18 px.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, outMetrics);
    }
    public CustomIdcardEdit(Context context) {
        super(context);
        initDensity();
    }

    public CustomIdcardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDensity();
    }
    public CustomIdcardEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDensity();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The text drawn by the superclass is then covered by the white rectangle below, which is
        // why only dots stay visible.
        super.draw(canvas);
        Paint paint = new Paint();
        paint.setColor(0xffd7d7d7);
        paint.setStrokeWidth(1);
        //画最外层边框
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // A default Paint fills shapes, so the inset white fill leaves a 1 px grey frame from the
        // rectangle drawn just before it.
        paint.setColor(Color.WHITE);
        //画背景
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);

        //画格子间的分割线
        paint.setColor(0xffECECEC);
        int lineNum = 4;//格子数量
        // For a width of 400 px, space is 100, giving dividers at x = 100, 200 and 300 and dots at
        // x = 50, 150, 250 and 350.
        int space = getWidth() / 4;
        int startx = space;
        for(int i = 1;i<=lineNum-1;i++){
            canvas.drawLine(startx, 1, startx, getHeight() - 1, paint);
            startx = startx + space;
        }

        //画密码
        String pwd = getText().toString();
        int pwdLenght = pwd.length();
        int x = space / 2; int y = getHeight() / 2;
        paint.setColor(Color.BLACK);
        // Nothing limits the dot count to four, so a fifth character puts its dot at 4.5 cells,
        // past the right edge.
        for(int i = 1;i <= pwdLenght;i++){
            canvas.drawCircle(x, y, this.radius, paint);
            x = x + space;
        }
    }
}
