/*
 * Holds seek bar settings in plain fields and, on apply, writes them onto the BubbleSeekBar given
 * at construction. The bar then rebuilds its state, its listener gets the resulting progress, and
 * a new layout is requested. Nothing reaches the bar until apply runs, and each apply copies every
 * listed field again.
 */
package unnamed;

import com.pelbenix.messenger.view.bubbleSeekBar.BubbleSeekBar;

public class BubbleSeekBarConfig {
    public boolean autoAdjustSection;
    public int bubbleColor;
    public int bubbleSize;
    public long animationDuration;
    public float minValue;
    public float maxValue;
    public float stepValue;
    public boolean floatMode;
    public int progressValue;
    public int sectionCount;
    public int textColor;
    public int thumbColor;
    public int trackColor;
    public int trackHeight;
    public int thumbSize;
    public boolean showBubble;
    public boolean showSectionText;
    public boolean showThumbText;
    public boolean showSectionMark;
    public boolean showTrackFill;
    public boolean showLabel;
    public boolean showStops;
    public boolean showTouchFeedback;
    public boolean showTrackOutline;
    public int sectionTextPosition;
    public int sectionTextSize;
    public int secondTrackSize;
    public int labelTextSize;
    public int thumbTextSize;
    public int touchPadding;
    public boolean isTrackTouchable;
    public int minProgress;
    public int maxProgress;
    public long timeout;

    /**
     * The bar that apply writes to; the config holds a reference to it, not a copy.
     */
    public BubbleSeekBar seekBar;

    /**
     * Fields start at Java defaults (0, 0L, false) and apply copies them as they are, so any field
     * left unset overwrites the bar's value with that default.
     */
    public BubbleSeekBarConfig(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * Copies every field the seek bar uses onto it, then rebuilds its derived state. The bar draws
     * no section text, second track or bubble and does not seek by section, so those four fields
     * stay here. The order matters: initConfig and recalculate must run after all fields are set,
     * and before the listeners read progress.
     */
    public void apply() {
        // These are plain field writes with no side effects, so their order among themselves does
        // not matter.
        seekBar.minValue = minValue;
        seekBar.maxValue = maxValue;
        seekBar.stepValue = stepValue;
        seekBar.floatMode = floatMode;
        seekBar.progressValue = progressValue;
        seekBar.sectionCount = sectionCount;
        seekBar.textColor = textColor;
        seekBar.thumbColor = thumbColor;
        seekBar.trackColor = trackColor;
        seekBar.trackHeight = trackHeight;
        seekBar.thumbSize = thumbSize;
        seekBar.bubbleSize = bubbleSize;
        seekBar.showBubble = showBubble;
        seekBar.showSectionText = showSectionText;
        seekBar.showThumbText = showThumbText;
        seekBar.sectionTextPosition = sectionTextPosition;
        seekBar.sectionTextSize = sectionTextSize;
        seekBar.secondTrackSize = secondTrackSize;
        seekBar.labelTextSize = labelTextSize;
        seekBar.autoAdjustSection = autoAdjustSection;
        seekBar.bubbleColor = bubbleColor;
        seekBar.touchPadding = touchPadding;
        seekBar.isTrackTouchable = isTrackTouchable;
        seekBar.animationDuration = animationDuration;
        seekBar.showLabel = showLabel;
        seekBar.showStops = showStops;
        seekBar.showTrackFill = showTrackFill;
        seekBar.minProgress = minProgress;
        seekBar.maxProgress = maxProgress;
        seekBar.thumbTextSize = thumbTextSize;
        seekBar.showTouchFeedback = showTouchFeedback;
        seekBar.timeout = timeout;
        seekBar.showTrackOutline = showTrackOutline;
        seekBar.showSectionMark = showSectionMark;
        seekBar.thumbTextColor = thumbTextColor;

        seekBar.initConfig();
        seekBar.recalculate();
        // Both calls pass the bar's int and float progress as recalculated above, with false as
        // the last argument.
        BubbleSeekBar.OnProgressChangedListener callback = this.seekBar.progressListener;
        if (callback != null) {
            callback.onProgressChanged(seekBar, seekBar.getProgress(), seekBar.getProgressFloat(), false);
            // Uses the same listener that received onProgressChanged.
            callback.onProgressFinished(seekBar, seekBar.getProgress(), seekBar.getProgressFloat(), false);
        }
        // requestLayout schedules a new measure and layout pass, since the sizes copied above may
        // have changed.
        this.seekBar.cachedState = null;
        this.seekBar.requestLayout();
    }

    /**
     * Of the five fields declared here, apply copies only thumbTextColor onto the bar.
     */
    public int sectionTextColor;
    public int secondTrackColor;
    public int thumbTextColor;
    public int bubbleTextSize;
    public boolean seekBySection;
}
