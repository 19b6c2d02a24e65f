// Stand-in for pedro rtplibrary's MicrophoneManager (library not served): only the mute flag the app toggles.
package com.pedro.encoder.input.audio;

public class MicrophoneManager {
    public boolean i;
}
