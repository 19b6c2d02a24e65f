package com.pelbenix.messenger.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import unnamed.BrightnessSeekListener;
import unnamed.LayoutHelper;

/**
 * A settings row holding the brightness seek bar, which reports to this cell.
 */
public class BrightnessControlCell extends FrameLayout {
    public final SeekBarView seekBarView;

    public BrightnessControlCell(Context context) {
        super(context);
        seekBarView = new SeekBarView(context);
        seekBarView.setDelegate(new BrightnessSeekListener(this));
        addView(seekBarView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, 38, Gravity.CENTER_VERTICAL, 16, 5, 16, 0));
    }
}
