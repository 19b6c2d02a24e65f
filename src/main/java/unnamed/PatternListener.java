/*
 * Stores a drawn lock pattern in the config fragment's pattern field as the string from
 * patternToString once the drawing completes, and sets that field to null when the view clears;
 * start and progress events change nothing.
 */
package unnamed;

import com.pelbenix.messenger.components.patternlockview.PatternLockView;

import java.util.List;

public final class PatternListener implements PatternLockView.Listener {
    public final ConfigFragment fragment;

    public PatternListener(ConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> pattern) {
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        fragment.pattern = PatternLockView.patternToString(pattern);
    }

    @Override
    public void onCleared() {
        fragment.pattern = null;
    }
}
