/*
 * An AppCompatSeekBar with the two standard constructors and no behaviour of its own added.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MusicSeekBar extends AppCompatSeekBar {
    public MusicSeekBar(Context context) {
        super(context);
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
