/*
 * A NestedScrollView that can report when scrolling has stopped. scrollCheckTask compares the
 * scroll position with the last one it saw, repeating every checkDelay ms, and calls the listener
 * once two readings match.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    public int lastScrollY;
    public int checkDelay = 100;
    public OnScrollStoppedListener scrollStoppedListener;
    public final Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            // Two readings checkDelay ms apart that agree count as stopped. For example, 400 then
            // 400 fires the listener, while 400 then 520 stores 520 and checks again after the
            // delay.
            if (lastScrollY == getScrollY()) {
                if (scrollStoppedListener != null)
                    scrollStoppedListener.onScrollStopped();
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, checkDelay);
            }
        }
    };

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        scrollStoppedListener = listener;
    }
}
