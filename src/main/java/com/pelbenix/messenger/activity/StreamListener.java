/*
 * Holds the live stream activity as the controller's live state listener, installed by
 * startStream.
 */
package com.pelbenix.messenger.activity;

import unnamed.LiveStreamController;

public class StreamListener implements LiveStreamController.LiveStateListener {
    public final LiveStreamActivity activity;

    public StreamListener(LiveStreamActivity activity) {
        this.activity = activity;
    }
}
