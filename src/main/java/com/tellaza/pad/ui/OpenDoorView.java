/*
 * Draws a round door-open button that the user must press and hold, and tracks it through four
 * states. Touch events post messages to a Handler. CLICK enters OPEN_ONCLICK and starts a 2.5 s
 * linear animator whose end and update listeners receive this view. MOVE (finger lifted, cancelled
 * or dragged outside) cancels that animator, and NONE returns to the default state and tells the
 * StateListener. onDraw moves the origin to the centre and draws one picture per state, from a
 * centred circle and icon to a spinning loader, a filling progress ring or a success icon.
 * OPEN_WAIT and OPEN_OK are never set by this class; they come through the public state field.
 */
package com.tellaza.pad.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.util.ViewUtil;

import com.tellaza.pad.base.R;

public class OpenDoorView extends View
{

    public static final int DEFAULT_STATE_INDEX;

    static
    {
        DEFAULT_STATE_INDEX = 0;
    }

    /**
     * Set back to 0 each time a CLICK starts the hold animation.
     */
    public int holdCount = 0;

    public enum OpenState
    {
        OPEN_DEFUALT,
        OPEN_ONCLICK, //可以开门
        OPEN_WAIT,   //准备开门
        OPEN_OK // 开门成功
    }

    /**
     * The handler only ever assigns OPEN_ONCLICK and OPEN_DEFUALT here.
     */
    public OpenState state = OpenState.OPEN_DEFUALT;

    /**
     * These three codes are used only as message what values between onTouchEvent and the handler.
     */
    private final static int CLICK = 0x1992;//点击标志
    private final static int MOVE = 0x1993;//取消点击标志
    private final static int NONE = 0x1994;//恢复默认状态

    public final Bitmap pressedBitmap; //门禁初始图片
    public final Bitmap successBitmap; // 开门成功图片
    public final Bitmap loadingBitmap; //loading图片
    public final Paint arcPaint; //圆环画笔

    public final Paint bgPaint; //中间画笔
    /**
     * onDraw turns this into a rotation by multiplying by 360, so 0.25 turns the loader a quarter
     * turn.
     */
    public float progress; //loading图片当前角度
    public ValueAnimator openAnimator;  //loading图片转圈
    public ValueAnimator animator; //长按进度动画
    public final Paint progressPaint;//进度条画笔
    /**
     * Also read as a fraction of a turn: 0.5 draws a 180° ring segment.
     */
    public float arcProgress; //进度条进度

    public final Paint bitmapPaint;

    public float strokeWidth = 0;//进度条圆环宽度

    /**
     * Told of every state change of the door button.
     */
    public StateListener stateListener;

    /**
     * A Handler built with no Looper uses the looper of the thread that builds the view, so
     * message handling and redraws happen on that thread.
     */
    public final Handler handler = new Handler() //发布开门过程的消息
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case CLICK:
                    state = OpenState.OPEN_ONCLICK;

                    // An existing animator is cancelled so start() runs it again from 0.
                    // Animator.cancel also fires onAnimationEnd, so the end listener sees that
                    // extra end. Otherwise the animator is created once, with its listeners and a
                    // 2500 ms duration.
                    if (null != animator)
                    {
                        animator.cancel();
                    }
                    else
                    {
                        animator = ValueAnimator.ofFloat(0f, 1f);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.addListener(new OpenDoorClickEndListener(OpenDoorView.this));
                        animator.addUpdateListener(new OpenDoorProgressListener(OpenDoorView.this));
                        animator.setDuration(2500);
                    }
                    holdCount = 0;
                    animator.start();

                    break;
                case NONE:
                    state = OpenState.OPEN_DEFUALT;

                    if (null != stateListener)
                    {
                        stateListener.onDoorStateChanged(state);
                    }

                    // Invalidating makes onDraw run again, now taking the default branch.
                    invalidate();

                    break;
                case MOVE:
                    // Cancelling only while running keeps a finger-up after a finished hold from
                    // firing the end listener again.
                    if (null != animator && animator.isRunning())
                    {
                        animator.cancel();
                    }
                    break;
            }
        }
    };


    public final Context context;

    public OpenDoorView(Context context)
    {
        this(context, null);
    }

    public OpenDoorView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public OpenDoorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        strokeWidth = ViewUtil.dpToPx(context, 8f);
        // Applying COMPLEX_UNIT_PX returns the value unchanged, so strokeWidth stays the pixel
        // size of 8dp.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, strokeWidth, getResources().getDisplayMetrics()); //圆环宽度
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.c53));
        bgPaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(R.color.c52));
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.c43));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);

        // The three bitmaps are decoded once here and reused on every draw.
        pressedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.call_btn_icon_longpresslock_pressed);
        successBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.call_btn_icon_longpresslock_success);
        loadingBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_loading_grey);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A disabled view falls back to the default View touch handling and never posts messages.
        if (!isEnabled())
        {
            return super.onTouchEvent(event);
        }

        // While waiting or after success, touches are not used to restart the hold.
        if (state == OpenState.OPEN_WAIT || state == OpenState.OPEN_OK)
        {
            return super.onTouchEvent(event);
        }
        else
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // A second finger-down during a running hold is consumed without restarting the
                // progress.
                if (null != animator && animator.isRunning())
                {
                    return true;
                }
                else
                {
                    // Pending CLICKs are removed first so repeated downs never queue more than one
                    // start.
                    handler.removeMessages(CLICK);
                    handler.sendEmptyMessage(CLICK);
                }
            }
            else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)
            {
                handler.removeMessages(MOVE);
                handler.sendEmptyMessage(MOVE);
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                // getDrawingRect gives the view's own bounds, shifted by its scroll offset, in the
                // same local coordinates as the event. For example, a drag to x = -5 is outside,
                // so the hold is cancelled.
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                getDrawingRect(rect);
                if (!rect.contains(x, y))
                {
                    handler.removeMessages(MOVE);
                    handler.sendEmptyMessage(MOVE);
                }
            }

            // Returning true for the down claims the gesture, so the following MOVE and UP events
            // reach this view.
            return true;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * This expects the canvas to be translated to the view centre already. The icon's top is drawn
     * 45dp below the view's top edge: for a 125dp view that is 45 - 62.5 = -17.5dp from the
     * centre. No icon is drawn while the view is disabled.
     */
    public void drawDefault(Canvas canvas)
    {
        //中间绘制区域,里面画logo
        int radius = getWidth() / 4;
        canvas.drawCircle(0, 0, radius, bgPaint);

        float logoY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getResources().getDisplayMetrics());

        Bitmap realShowBitmap = null;
        if (isEnabled())
        {
            realShowBitmap = pressedBitmap;
        }

        if (realShowBitmap != null)
        {
            int lefX = -realShowBitmap.getWidth() / 2;
            canvas.drawBitmap(realShowBitmap, lefX, logoY - getHeight()/ 2, bitmapPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Moving the origin to the centre lets every branch below draw circles and icons around
        // (0, 0).
        canvas.translate(getWidth() / 2, getHeight() / 2);

        if (state == OpenState.OPEN_DEFUALT)
        {
            drawDefault(canvas);
            return;
        }

        if (state == OpenState.OPEN_WAIT)
        {
            int radius = getWidth() / 4;
            canvas.drawCircle(0, 0, radius, bgPaint);

            // The loader is shifted so its centre sits on the origin, then scaled to 85% and
            // rotated about the origin, so it spins in place.
            Matrix matrix = new Matrix();
            float lefX = -loadingBitmap.getWidth() / 2;
            float topY = -loadingBitmap.getHeight() / 2;
            matrix.setTranslate(lefX, topY); //按中心点位置平移
            matrix.postScale(0.85f, 0.85f);
            float rotate = progress * 360;
            matrix.postRotate(rotate);
            canvas.drawBitmap(loadingBitmap, matrix, bitmapPaint);
            return;
        }

        if (state == OpenState.OPEN_ONCLICK)
        {
            int widthArc = this.getWidth() / 2;
            // FILL_AND_STROKE spreads the stroke half its width outward, so this disc reaches to
            // half the width minus half a stroke.
            canvas.drawCircle(0, 0, widthArc - strokeWidth, arcPaint); //外层大圆

            drawDefault(canvas);

            // The arc box is inset by strokeWidth. The start angle of -90 is 12 o'clock and the
            // sweep runs clockwise: arcProgress 0.25 sweeps 90° to 3 o'clock.
            int arcR = this.getWidth() / 2;
            float left = -arcR + strokeWidth;
            float top = -arcR + strokeWidth;
            float right = arcR - strokeWidth;
            float bottom = arcR - strokeWidth;
            float startAngle = -90;
            float sweepAngle = arcProgress * 360;
            canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, false, progressPaint);

            return;
        }

        if (state == OpenState.OPEN_OK)
        {
            int radius = getWidth() / 4;
            canvas.drawCircle(0, 0, radius, bgPaint);

            float lefX = -successBitmap.getWidth() / 2;
            float topY = -successBitmap.getHeight() / 2;
            // The success icon is centred on the origin, over the smaller background circle.
            canvas.drawBitmap(successBitmap, lefX, topY, bitmapPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measure specs are ignored and the view is always sized as a 125dp square.
        int w = ViewUtil.dpToPx(context, 125f);
        setMeasuredDimension(w, w);
    }

    /**
     * In this class the listener is called only when a NONE message resets the state.
     */
    public void setStateListener(StateListener stateListener)
    {
        this.stateListener = stateListener;
    }

    public StateListener getStateListener()
    {
        return stateListener;
    }

    public interface StateListener
    {
        void onDoorStateChanged(OpenState state);
    }
}
