package com.pelbenix.messenger.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbenix.messenger.fragment.ExoplayerFragment;

/**
 * The video transcode screen: it holds the player fragment whose playback its play/pause button,
 * seek bar and timeline listeners drive.
 */
public class TranscodeAvtivity extends AppCompatActivity {
    public ExoplayerFragment exoplayerFragment;
}
