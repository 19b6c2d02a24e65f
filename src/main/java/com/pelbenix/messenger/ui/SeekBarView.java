package com.pelbenix.messenger.ui;

import android.content.Context;
import android.widget.SeekBar;

/**
 * A seek bar that reports to a delegate; the delegate is the cell that owns the bar.
 */
public class SeekBarView extends SeekBar {

    /** Receives the bar's changes; an owner overrides what it needs. */
    public interface Delegate {
    }

    public Delegate delegate;

    public SeekBarView(Context context) {
        super(context);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }
}
