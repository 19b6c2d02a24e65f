/*
 * Runnable that asks a PatternLockView to redraw using its own current pattern, stroke width,
 * animate flag and stealth flag, together with the stored listener and a null final argument.
 */
package unnamed;

import com.pelbenix.messenger.components.patternlockview.PatternLockView;

public final class PatternRedrawTask implements Runnable {
    public final PatternLockView patternLockView;
    public final PatternLockView.Listener runnable;

    public PatternRedrawTask(PatternLockView patternLockView, PatternLockView.Listener listener) {
        this.patternLockView = patternLockView;
        this.runnable = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PatternLockView patternLockView = this.patternLockView;
        // The view's fields are read when the task runs, not when it is built, so changes made in
        // between are drawn.
        patternLockView.redraw(patternLockView.mPattern, patternLockView.mStrokeWidth, patternLockView.mAnimatePattern, patternLockView.mInStealthMode, this.runnable, null);
    }
}
