/*
 * A plain View with both standard inflation constructors and an empty SeekBarDelegate interface;
 * it adds no drawing or touch handling to View's own.
 */
package com.pelbenix.messenger.videoTranscode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoSeekBarView extends View {
    public interface SeekBarDelegate {
    }

    public VideoSeekBarView(Context context) {
        super(context);
    }

    public VideoSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
