/*
 * Stacks a TextView above a platform SeekBar inside a FrameLayout. The SeekBar works in whole
 * steps from 0 to stepCount(), and valueOfStep maps a step linearly onto minValue..maxValue.
 * initConfig applies the public colour, size and visibility fields. recalculate must run after the
 * range or progressValue change to set the bar's maximum and position. Listener events come only
 * from the SeekBar's own callbacks.
 */
package com.pelbenix.messenger.view.bubbleSeekBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.BubbleSeekBarConfig;

/**
 * A seek bar over minValue..maxValue in sectionCount steps (or stepValue steps), with the value
 * shown above the thumb. Its look is set through getConfigBuilder() and BubbleSeekBarConfig.apply().
 */
public class BubbleSeekBar extends FrameLayout {

    /**
     * onProgressChanged fires on every change, including changes made from code, which arrive with
     * fromUser false. On touch release onActionUp comes first, then onProgressFinished.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void onActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public float minValue = 0f;
    public float maxValue = 100f;
    public float stepValue = 1f;
    public boolean floatMode;
    /**
     * Rounded value of the last reported step, and the value recalculate places the bar at.
     */
    public int progressValue;
    /**
     * When above 0 it sets the step count and stepValue is ignored.
     */
    public int sectionCount = 10;
    public int textColor;
    public int thumbColor;
    public int trackColor;
    public int trackHeight;
    public int thumbSize;
    public int bubbleSize;
    public boolean showBubble;
    public boolean showSectionText;
    public boolean showThumbText;
    public int sectionTextPosition;
    public int sectionTextSize;
    public int secondTrackSize;
    public int labelTextSize;
    public boolean autoAdjustSection;
    public int bubbleColor;
    public int touchPadding;
    public boolean isTrackTouchable = true;
    public long animationDuration;
    public boolean showLabel;
    public boolean showStops;
    public boolean showTrackFill;
    public int minProgress;
    public int maxProgress;
    public int thumbTextSize;
    public boolean showTouchFeedback;
    public long timeout;
    public boolean showTrackOutline;
    public boolean showSectionMark;
    public int thumbTextColor;
    public OnProgressChangedListener progressListener;
    public Object cachedState;

    private final SeekBar seekBar;
    private final TextView valueText;
    private final BubbleSeekBarConfig config;

    public BubbleSeekBar(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        addView(valueText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        seekBar = new SeekBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Leaves room for the value text above the bar: 28 dp is 56 px at density 2.
        params.topMargin = (int) (28 * density);
        addView(seekBar, params);
        setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int step, boolean fromUser) {
                // Updated before the listener is called, so the listener and getConfigBuilder
                // already see the new value. With range 0..100 and 10 sections, step 3 gives 30.
                progressValue = Math.round(valueOfStep(step));
                updateText();
                if (progressListener != null) {
                    progressListener.onProgressChanged(BubbleSeekBar.this, getProgress(), getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The field is read once, so both release calls go to the same listener.
                OnProgressChangedListener listener = progressListener;
                if (listener != null) {
                    listener.onActionUp(BubbleSeekBar.this, getProgress(), getProgressFloat());
                    listener.onProgressFinished(BubbleSeekBar.this, getProgress(), getProgressFloat(), true);
                }
            }
        });
        // initConfig runs here with the field defaults. So the range stays 0..100, the value text
        // starts invisible, and the bar is enabled, because isTrackTouchable defaults to true.
        config = new BubbleSeekBarConfig(this);
        initConfig();
    }

    /**
     * Copies the current range, step, progress and section count into the one shared config each
     * time, so the builder starts from the view's present state; the same instance is returned on
     * every call.
     */
    public BubbleSeekBarConfig getConfigBuilder() {
        config.minValue = minValue;
        config.maxValue = maxValue;
        config.stepValue = stepValue;
        config.progressValue = progressValue;
        config.sectionCount = sectionCount;
        return config;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    /**
     * Example with sectionCount 0: range 0..50 and stepValue 2.5 give 20 steps. A stepValue of 0
     * or less counts as 1, and the count is at least 1, so it is never zero as a divisor.
     */
    private int stepCount() {
        if (sectionCount > 0) {
            return sectionCount;
        }
        float step = stepValue > 0 ? stepValue : 1f;
        return Math.max(1, Math.round((maxValue - minValue) / step));
    }

    /**
     * Example: range 10..30 with 4 steps maps step 3 to 10 + 20 * 3 / 4 = 25.
     */
    private float valueOfStep(int step) {
        return minValue + (maxValue - minValue) * step / stepCount();
    }

    public void initConfig() {
        // Makes sure the range is positive, since recalculate divides by it.
        if (maxValue <= minValue) {
            maxValue = minValue + 100f;
        }
        if (textColor != 0) {
            valueText.setTextColor(textColor);
        }
        // Applied after textColor, so when both are set thumbTextColor wins.
        if (thumbTextColor != 0) {
            valueText.setTextColor(thumbTextColor);
        }
        if (thumbTextSize > 0) {
            // The size is taken in pixels, not in scaled sp.
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, thumbTextSize);
        }
        if (thumbColor != 0) {
            // One colour tints both the thumb and the filled part of the track.
            seekBar.setThumbTintList(ColorStateList.valueOf(thumbColor));
            seekBar.setProgressTintList(ColorStateList.valueOf(thumbColor));
        }
        if (trackColor != 0) {
            seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
        }
        // INVISIBLE, unlike GONE, still counts the text's size when the layout measures.
        valueText.setVisibility(showThumbText || showBubble ? VISIBLE : INVISIBLE);
        seekBar.setEnabled(isTrackTouchable);
    }

    /**
     * Clamps progressValue into the range and rounds it to the nearest step. With range 0..100, 10
     * steps and a value of 47, the position is 4.7, rounded to 5. When that changes the bar's
     * position, the SeekBar's callback then sets progressValue to 50.
     */
    public void recalculate() {
        seekBar.setMax(stepCount());
        float clamped = Math.max(minValue, Math.min(maxValue, progressValue));
        seekBar.setProgress(Math.round((clamped - minValue) * stepCount() / (maxValue - minValue)));
        updateText();
    }

    private void updateText() {
        // In float mode the text shows the exact value, such as 25.0; otherwise it shows the
        // rounded int.
        valueText.setText(floatMode ? String.valueOf(getProgressFloat()) : String.valueOf(getProgress()));
    }

    /**
     * Math.round rounds halves up, so a step value of 12.5 reports 13.
     */
    public int getProgress() {
        return Math.round(valueOfStep(seekBar.getProgress()));
    }

    public float getProgressFloat() {
        return valueOfStep(seekBar.getProgress());
    }
}
