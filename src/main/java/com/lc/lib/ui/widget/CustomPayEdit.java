/*
 * Draws an EditText as six equal cells, covering the typed text with a white fill and showing one
 * black dot per character. It uses the same layering and the same 6 dp dot radius as the four-cell
 * variant.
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

public class CustomPayEdit extends EditText{

	public float radius;
	public final void initDensity() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, outMetrics);
	}
	public CustomPayEdit(Context context) {
		super(context);
		initDensity();
	}
	public CustomPayEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDensity();
	}
	public CustomPayEdit(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDensity();
	}
	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		Paint paint = new Paint();
		paint.setColor(0xffd7d7d7);
		paint.setStrokeWidth(1);
		//画最外层边框
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.WHITE);
		//画背景
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);

		//画格子间的分割线
		paint.setColor(0xffECECEC);
		int lineNum = 6;//格子数量
		// For a width of 600 px, space is 100, giving five dividers at x = 100 to 500 and dot
		// centres at x = 50, 150 and so on up to 550.
		int space = getWidth() / 6;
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
		// The loop runs once per character, so empty text draws the grid with no dots.
		for(int i = 1;i <= pwdLenght;i++){
			canvas.drawCircle(x, y, radius, paint);
			x = x + space;
		}
	}
}
