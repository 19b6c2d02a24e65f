/*
 * Draws a round toggle control: an optional filled circle with a PlayPauseDrawable painted over
 * it. animateToChecked and animateToUnchecked each cancel any running animation and set the
 * drawable's paused flag. Each then plays a color change through COLOR_PROPERTY together with the
 * drawable's own animator as one set. onSizeChanged stores the size that onDraw uses for the
 * circle and gives the drawable the full bounds, so the circle has no size until the first size
 * pass.
 */
package com.pelbenix.messenger.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.pelbenix.messenger.R;

import unnamed.PlayPauseDrawable;

public class PlayPauseView extends ImageView {

    public int viewWidth;
    public int viewHeight;

    public boolean checked;



    /**
     * Lets ObjectAnimator drive the fill color through getColor and setColor; each set calls
     * invalidate, so every animation frame repaints the circle.
     */
    public static final Property<PlayPauseView, Integer> COLOR_PROPERTY = new Property<PlayPauseView, Integer>(Integer.class, "color") {
        @Override
        public Integer get(PlayPauseView playPauseView) {
            return playPauseView.getColor();
        }

        @Override
        public void set(PlayPauseView playPauseView, Integer value) {
            playPauseView.setColor(value);
        }
    };

    /**
     * Registered with this view as its callback in the constructor; verifyDrawable accepts it so
     * that its own invalidations repaint this view.
     */
    public final PlayPauseDrawable playPauseDrawable;

    public final Paint paint = new Paint();
    /**
     * Overwritten in the constructor by the first attribute of the PlayPause styleable; true
     * remains when that attribute is absent.
     */
    public boolean showCircle=true;
    public int color;

    public final int uncheckedColor;
    public final int checkedColor;

    /**
     * Holds the running color-and-icon animation so that the next toggle can cancel it before
     * starting another.
     */
    public AnimatorSet colorAnimator;


    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the skip-draw flag so that onDraw, which paints the circle and the drawable, is
        // reached.
        setWillNotDraw(false);

        final TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        color = Color.parseColor("#33a0a0a0");
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
          playPauseDrawable = new PlayPauseDrawable(context);
           playPauseDrawable.setCallback(this);
        uncheckedColor = Color.parseColor("#33a0a0a0");
        checkedColor =Color.parseColor("#33a0a0a0");

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayPause);
        // Index 0 is the first attribute of R.styleable.PlayPause, and the current field value
        // serves as the default.
        showCircle = typedArray.getBoolean(0, showCircle);
        typedArray.recycle();
    }

    private int getColor() {
        return color;
    }

    private void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        return who == playPauseDrawable || super.verifyDrawable(who);
    }

    /**
     * Cancelling first stops the old set from writing colors after the new one starts. The paused
     * flag is stored before createAnimator, so the drawable builds its animator after the new
     * state is on it.
     */
    public void animateToUnchecked() {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = new AnimatorSet();
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(this,
                COLOR_PROPERTY, uncheckedColor);
        checked = false;
        // ArgbEvaluator blends each color channel separately; plain int interpolation would pass
        // through unrelated colors between the two values.
        colorAnim.setEvaluator(new ArgbEvaluator());
        playPauseDrawable.paused = checked;
        Animator checkedAnim =playPauseDrawable.createAnimator();
        // The interpolator and the 200 ms duration are set on the set, so they apply to both the
        // color animator and the drawable animator.
        colorAnimator.setInterpolator(new DecelerateInterpolator());
        colorAnimator.setDuration(200L);
        colorAnimator.playTogether(colorAnim, checkedAnim);
        colorAnimator.start();
    }

    /**
     * Mirrors animateToUnchecked, with checked and the drawable's paused flag set to true and
     * checkedColor as the target.
     */
    public void animateToChecked() {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = new AnimatorSet();
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(this,
                COLOR_PROPERTY, checkedColor);
        checked = true;
        colorAnim.setEvaluator(new ArgbEvaluator());
        playPauseDrawable.paused = checked;

        Animator checkedAnim =playPauseDrawable.createAnimator();
        colorAnimator.setInterpolator(new DecelerateInterpolator());
        colorAnimator.setDuration(200L);
        colorAnimator.playTogether(colorAnim, checkedAnim);
        colorAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);

        // The circle fits the shorter side: a 100 by 60 view gives radius 30, centered at (50,
        // 30).
        float radius = (float) Math.min(viewWidth, viewHeight) / 2;
        if (showCircle) {
            canvas.drawCircle(viewWidth / 2.0f,
                    viewHeight / 2.0f,
                    radius, paint);
        }


         // Drawn after the circle so that the icon sits on top of the fill.
         playPauseDrawable.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
         // The drawable spans the whole view, and its bounds are updated only here, when the size
         // changes.
         playPauseDrawable.setBounds(0, 0, w, h);
        viewWidth = w;
        viewHeight = h;
        // From API 21 the view is clipped to an oval that matches its current size, so anything
        // outside the oval is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            setClipToOutline(true);
        }
    }
}
