/*
 * Turns media-button presses and the player's own control broadcasts into calls on the shared
 * VoiceMessagePlayer. It uses the account number given at construction whenever it starts
 * playback. onReceive checks the action first. Media buttons are decoded from their KeyEvent,
 * while the MusicPlayerService actions and the audio-becoming-noisy broadcast map directly to
 * play, pause, skip or clear-queue calls.
 */
package com.pelbenix.messenger.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import unnamed.AppUtils;
import unnamed.VoiceMessagePlayer;

public class MusicPlayerReceiver extends BroadcastReceiver {

    public int currentAccount;

    public MusicPlayerReceiver(int accountNum) {
        currentAccount = accountNum;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception during dispatch, including one from a null action, is caught, so onReceive
        // always returns normally.
        try {
            if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
                if (intent.getExtras() == null) {
                    return;
                }
                KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                if (keyEvent == null) {
                    return;
                }
                // Each press delivers a down event and an up event. Acting only on ACTION_DOWN
                // keeps one press from triggering twice.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return;
                }
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        VoiceMessagePlayer.getInstance().stopPlayback();
                        break;
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        // The headset hook and play/pause keys call play with the current message
                        // and no check. The actionPlay branch below skips play when playback is
                        // already active.
                        VoiceMessagePlayer.getInstance().play(VoiceMessagePlayer.getInstance().getCurrentMessage(), currentAccount);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        VoiceMessagePlayer.getInstance().play(VoiceMessagePlayer.getInstance().getCurrentMessage(), currentAccount);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        VoiceMessagePlayer.getInstance().pausePlayback();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        // skipTrack takes ">" for the next track and "<" for the previous one, the
                        // same values the actionNext and actionPrevious branches below pass.
                        VoiceMessagePlayer.getInstance().skipTrack(">");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        VoiceMessagePlayer.getInstance().skipTrack("<");
                        break;
                }
            } else if (intent.getAction().equals(MusicPlayerService.actionPlay)) {
                // Play and pause requests check isActivelyPlaying first, so a play while already
                // playing, or a pause while not playing, does nothing.
                if (!VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    VoiceMessagePlayer.getInstance().play(VoiceMessagePlayer.getInstance().getCurrentMessage(), currentAccount);
                }
            } else if (intent.getAction().equals(MusicPlayerService.actionPause) || intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                // Headphones being unplugged (ACTION_AUDIO_BECOMING_NOISY) is handled the same way
                // as a pause request.
                if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    VoiceMessagePlayer.getInstance().pausePlayback();
                }
            } else if (intent.getAction().equals(MusicPlayerService.actionNext)) {
                VoiceMessagePlayer.getInstance().skipTrack(">");
            } else if (intent.getAction().equals(MusicPlayerService.actionClose)) {
                VoiceMessagePlayer.getInstance().clearQueue();
            } else if (intent.getAction().equals(MusicPlayerService.actionPrevious)) {
                VoiceMessagePlayer.getInstance().skipTrack("<");
            }
        } catch (Exception e) {
            e.getMessage();
            Object logger = AppUtils.logger;
        }
    }
}
