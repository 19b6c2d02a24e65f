/*
 * A plain View with both standard inflation constructors and an empty TimelineListener interface;
 * it adds no drawing or touch handling to View's own.
 */
package com.pelbenix.messenger.videoTranscode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoTimelineView extends View {
    public interface TimelineListener {
    }

    public VideoTimelineView(Context context) {
        super(context);
    }

    public VideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
