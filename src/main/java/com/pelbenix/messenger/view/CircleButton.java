/*
 * Draws a circular button: a filled disc in one color with a translucent ring behind it that grows
 * while pressed and shrinks on release, with any image drawn on top. init builds the two paints,
 * the stroke width and a property animator. onSizeChanged derives the center and radii that onDraw
 * uses, so a draw before the first size pass uses zero radii. setPressed swaps the fill to a
 * lighter color and drives the animator, whose values reach setAnimationProgress, which redraws.
 */
package com.pelbenix.messenger.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.Styleables;

/**
 * Custom button class that is shaped like a circle and changes color when
 * pressed. Single colored, anti-aliased, and with variable stroke width.
 */
public class CircleButton extends AppCompatImageView {

	public int             centerX;
	public int             centerY;
	public int             outerRadius;
	public int             innerRadius;
	/**
	 * Opaque black, kept as the color when no attributes are passed.
	 */
	public int             color              = 0xFF000000;
	/**
	 * Lighter fill shown while pressed, recomputed by setColor whenever color changes.
	 */
	public int             pressedColor;
	public Paint           fillPaint;
	public Paint           strokePaint;
	public int             strokeWidth;
	/**
	 * Extra radius added to the ring, animated between 0 and strokeWidth.
	 */
	public float           animationProgress;
	public ObjectAnimator  animator;


	public CircleButton(Context context) {
		super(context);
		init(context, null);
	}


	public CircleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}


	public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}


	public float getAnimationProgress() {
		return animationProgress;
	}


	public final void init(Context context, AttributeSet attrs) {
		setFocusable(true);
		setScaleType(ScaleType.CENTER_INSIDE);
		setClickable(true);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		// Default ring width of 4dp converted to pixels, replaced by the dimension at attribute
		// index 1 when present.
		strokeWidth =
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						4,
						getResources().getDisplayMetrics());

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CircleButton);
			color = typedArray.getColor(0, 0xFF000000);
			strokeWidth =
					(int) typedArray.getDimension(1, strokeWidth);
			typedArray.recycle();
		}

		setColor(color);
		strokePaint.setStrokeWidth(strokeWidth);
		int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
		// Both values start at 0 and setPressed replaces them before each start; the property name
		// resolves to setAnimationProgress and getAnimationProgress.
		animator = ObjectAnimator.ofFloat(this, "animationProgress", 0, 0);
		animator.setDuration(shortAnimTime);
	}


	@Override
	public void onDraw(Canvas canvas) {
		// With outerRadius 40 and strokeWidth 12 the ring's center line moves from 22 to 34, so at
		// full press its 12px band spans 28 to 40, meeting the fill's edge and the view's edge.
		canvas.drawCircle(centerX, centerY, innerRadius + animationProgress,
				strokePaint);
		canvas.drawCircle(centerX, centerY, outerRadius - strokeWidth,
				fillPaint);
		// Called last so the image is drawn over both circles.
		super.onDraw(canvas);
	}


	@Override
	public void onSizeChanged(int width, int height, int oldWidth,
	                             int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		centerX = width / 2;
		centerY = height / 2;
		outerRadius = Math.min(width, height) / 2;
		// Integer math: outer 40 and stroke 12 give 40 - 12 - 6 = 22; an odd stroke loses the half
		// pixel.
		innerRadius = outerRadius - strokeWidth - strokeWidth / 2;
	}


	public void setAnimationProgress(float animationProgress) {
		this.animationProgress = animationProgress;
		invalidate();
	}


	public void setColor(int color) {
		this.color = color;
		// Each color channel gains 10, capped at 255, and alpha is kept; 0xFF000000 becomes RGB
		// 10,10,10.
		this.pressedColor = Color.argb(Math.min(255, Color.alpha(color)),
				Math.min(255, Color.red(color) + 10),
				Math.min(255, Color.green(color) + 10),
				Math.min(255, Color.blue(color) + 10));
		fillPaint.setColor(this.color);
		strokePaint.setColor(this.color);
		// Must follow setColor, because setColor also sets the paint's alpha from the color.
		strokePaint.setAlpha(60);
		invalidate();
	}


	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (fillPaint != null) {
			fillPaint.setColor(pressed ? pressedColor : color);
		}
		// Press grows the ring from wherever it is now; release starts from the full strokeWidth
		// and shrinks to 0.
		if (pressed) {
			animator.setFloatValues(animationProgress, strokeWidth);
			animator.start();
		} else {
			animator.setFloatValues(strokeWidth, 0);
			animator.start();
		}
	}
}
