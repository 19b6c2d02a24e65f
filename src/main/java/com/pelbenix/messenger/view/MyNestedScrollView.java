package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public interface b {
        default void onScrollStopped() {
        }
    }

    public int lastScrollY;
    public int checkDelay = 100;
    private b onScrollStoppedListener;

    public final Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            if (lastScrollY == getScrollY()) {
                if (onScrollStoppedListener != null) {
                    onScrollStoppedListener.onScrollStopped();
                }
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

    public void setOnScrollStoppedListener(b listener) {
        onScrollStoppedListener = listener;
    }
}
