/*
 * Checks a finished pattern against the stored lock password. A match unlocks the fragment, and a
 * mismatch marks the pattern wrong and shows the wrong-passcode error. Start, progress and clear
 * events are ignored.
 */
package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.patternlockview.PatternLockView;

import java.util.List;

public final class LockScreenPatternListener implements PatternLockView.Listener {
    public final LockScreenDialogFragment fragment;

    public LockScreenPatternListener(LockScreenDialogFragment fragment) {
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
        // The dot list is converted to its string form before comparing, so lockPassword must hold
        // a pattern in that same form.
        if (PatternLockView.patternToString(pattern).equals(fragment.lockPassword)) {
            LockScreenDialogFragment.onUnlocked(fragment);
        } else {
            fragment.binding.patterLockView.setViewMode(PatternLockView.WRONG);
            LockScreenDialogFragment.showError(fragment, LocaleHelper.getString(R.string.wrong_passcode));
        }
    }

    @Override
    public void onCleared() {
    }
}
