/*
 * Plays an animated GIF decoded into an android.graphics.Movie, and falls back to normal ImageView
 * drawing when no movie is set. setGifResource decodes from a raw resource or a byte array and
 * requests layout. onMeasure then sizes the view from the movie's dimensions and stores the scale
 * that onDraw applies. onDraw picks the frame from the time elapsed since the first draw and,
 * while animating is true, schedules the next frame. The visibility and screen-state callbacks set
 * that flag and restart the loop.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings({"unused"})
public class GifImageView extends AppCompatImageView
{

	// Holds the uptime of the first frame drawn; 0 means no frame has been drawn yet.
	public Movie movie;
	public long movieStart;

	public int resourceId;

	public boolean animating = true;
	// Written by onMeasure and read by onDraw; it stays 0 until a movie has been measured.
	public float scale;


	public GifImageView(Context context)
	{
		this(context, null);
	}

	public GifImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, -1);
	}

	public GifImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// A software layer is used because Movie drawing is not supported on hardware-accelerated
		// canvases.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		resourceId = -1;
	}


	public void setGifResource(int resourceId)
	{
		this.resourceId = resourceId;
		// Try-with-resources closes the stream, and an IOException is swallowed, leaving movie as
		// decodeStream set it.
		try (InputStream in = getResources().openRawResource(this.resourceId))
		{
			movie = Movie.decodeStream(in);
		} catch (IOException ignored)
		{
		}
		// requestLayout makes onMeasure run again for the new movie's size, which also recomputes
		// scale.
		requestLayout();
	}

	public void setGifResource(byte[] resourceBytes)
	{
		movie = Movie.decodeByteArray(resourceBytes, 0, resourceBytes.length);
		requestLayout();
	}


	public int getDuration()
	{
		return movie != null ? movie.duration() : 0;
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		if (movie != null)
		{

			final long now = SystemClock.uptimeMillis();

			if (movieStart == 0)
			{
				movieStart = now;
			}

			int dur = movie.duration();
			if (dur == 0)
			{
				// A zero duration would make the modulo below divide by zero, so a one-second
				// cycle is used instead.
				dur = 1000;
			}

			// Elapsed time wraps at the duration: 2500 ms after the start of a 1000 ms movie gives
			// frame time 500.
			int relTime = (int) ((now - movieStart) % dur);

			movie.setTime(relTime);

			canvas.save();
			canvas.scale(scale, scale);

			movie.draw(canvas, 0, 0);

			canvas.restore();

			// The next frame is requested only while animating is true; once the flag is false the
			// loop stops until a callback below restarts it.
			if (animating)
			{
				postInvalidateOnAnimation();
			}
		} else
		{
			super.onDraw(canvas);
		}
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);

		getWidth();
		getHeight();

		// Visibility is read again after every layout so the animation loop follows it.
		animating = getVisibility() == VISIBLE;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (movie != null)
		{
			Point point = new Point();
			getDisplay().getSize(point);
			// screenScale maps a 750-pixel design width to the display width, so on a
			// 1080-pixel-wide display it is 1.44.
			float screenScale = point.x / 750f;

			int movieWidth = movie.width();
			int movieHeight = movie.height();


			float widthScale = 1;
			// An UNSPECIFIED spec sets no bound, so the factor stays at 1 for that axis.
			if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED)
			{
				int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
				if (movieWidth * screenScale > maximumWidth)
				{
					widthScale = movieWidth * screenScale / maximumWidth;
				}
			}

			float heightScale = 1;
			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
			{
				int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
				if (movieHeight * screenScale > maximumHeight)
				{
					heightScale = movieHeight * screenScale / maximumHeight;
				}
			}

			// Applies the screen factor, then shrinks the movie to fit the bounded spec. For a
			// 500-wide movie with at most 400 and screenScale 1, scale is 0.8 and the measured
			// width is 400.
			scale = screenScale / Math.max(widthScale, heightScale);
			setMeasuredDimension((int) (movieWidth * scale), (int) (movieHeight * scale));
		} else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public final void onScreenStateChanged(int screenState)
	{
		super.onScreenStateChanged(screenState);
		// All three callbacks set animating from the new state, and they post a frame when it
		// becomes true because onDraw stops rescheduling itself while it is false.
		animating = screenState == SCREEN_STATE_ON;
		if (animating)
		{
			postInvalidateOnAnimation();
		}
	}

	@Override
	public final void onVisibilityChanged(View changedView, int visibility)
	{
		super.onVisibilityChanged(changedView, visibility);
		animating = visibility == VISIBLE;
		if (animating)
		{
			postInvalidateOnAnimation();
		}
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		animating = visibility == VISIBLE;
		if (animating)
		{
			postInvalidateOnAnimation();
		}
	}


}
