package unnamed;

import android.os.Bundle;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Adds a ScanFragment built from the given arguments, for posting to run later.
 */
public final class OpenFragmentRunnable implements Runnable
{
    public final Bundle arguments;
    public final MainActivity activity;

    public OpenFragmentRunnable(final MainActivity activity, final Bundle arguments) {
        this.activity = activity;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        // The tag is ScanFragment's simple class name, so lookups by tag must use the same string.
        ScanFragment scanner = ScanFragment.newInstance(this.arguments);
        // Not nested in a fragment, the scanner hands its result to the main screen.
        scanner.resultTarget = this.activity.controller;
        this.activity.addFragment(android.R.id.content, scanner, ScanFragment.class.getSimpleName());
    }
}
