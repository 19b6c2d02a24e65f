package com.pelbenix.messenger.view.pinlockview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PinLockView extends RecyclerView {
    public PinLockView(Context context) {
        super(context);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
