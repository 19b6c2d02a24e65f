/*
 * Draws a circular progress indicator: a faint full ring with an arc on top whose sweep is in
 * proportion to progress within min..max. The constructor reads stroke width, progress, color and
 * range from XML attributes and builds a background paint at 30% of the color's alpha and a
 * progress paint at the full color. onMeasure forces a square size and computes the arc rectangle
 * that onDraw uses, so stroke width changes need a new layout pass while the range and progress
 * setters only redraw.
 */
package com.pelbenix.messenger.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import unnamed.Styleables;

public class CircleProgressBar extends View {
	public float   strokeWidth = 4;
	public float   progress    = 0;
	public int     min         = 0;
	public int     max         = 100;
	public int     startAngle  = -90;
	public int     color       = Color.DKGRAY;
	public RectF   arcRect     = new RectF();
	public Paint   backgroundPaint;
	public Paint   progressPaint;

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Indices: 0 max, 1 min, 2 progress, 3 stroke width, 4 color; each falls back to the
		// field's initial value.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.CircleProgressBar, defStyleAttr, 0);
		try {
			strokeWidth = a.getDimension(3, strokeWidth);
			progress = a.getFloat(2, progress);
			color = a.getInt(4, color);
			min = a.getInt(1, min);
			max = a.getInt(0, max);
		} finally {
			a.recycle();
		}

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(withAlpha(color, .3f));
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(color);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
	}

	public int withAlpha(int color, float ratio) {
		int newColor = 0;
		// Scales only alpha: opaque with ratio 0.3 gives round(76.5) = 77.
		int alpha = Math.round(Color.alpha(color) * ratio);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		newColor = Color.argb(alpha, r, g, b);
		return newColor;
	}

	public int getColor() {
		return color;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public float getProgress() {
		return progress;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawOval(arcRect, backgroundPaint);

		// max must differ from min; with 0..100 and progress 25 the sweep is 90 degrees, and 150
		// gives 540, a full circle.
		float progressAngle = 360f * (progress - min) / (max - min);
		// -90 degrees is the top of the circle, and positive sweeps run clockwise.
		canvas.drawArc(arcRect, startAngle, progressAngle, false, progressPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int finalValue = Math.min(width, height);
		setMeasuredDimension(finalValue, finalValue);

		// Insets by half the stroke so the stroke stays inside the view: side 200 and stroke 10
		// give a rect from 5 to 195.
		arcRect.set(0 + strokeWidth/2, 0 + strokeWidth/2, finalValue - strokeWidth/2, finalValue - strokeWidth/2);
	}

	public void setColor(int color) {
		this.color = color;
		backgroundPaint.setColor(withAlpha(color, .3f));
		progressPaint.setColor(color);

		invalidate();
		requestLayout();
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setMin(int min) {
		this.min = min;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setProgressWithAnimation(float progress) {
		// With one value, the animation starts from the current getProgress and goes through
		// setProgress, which redraws on each frame.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
		animator.setDuration(200L);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		backgroundPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStrokeWidth(strokeWidth);

		invalidate();
		// Needed because arcRect's inset is computed only in onMeasure.
		requestLayout();
	}
}
