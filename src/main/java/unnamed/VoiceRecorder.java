package unnamed;

import android.media.MediaRecorder;

import java.util.Timer;

/**
 * The voice recorder's shared state: state 1 is recording, 0 idle; sendOnStop keeps the file
 * when recording stops.
 */
public class VoiceRecorder {
    public static final String TAG = "VoiceRecorder";
    private static volatile VoiceRecorder instance;

    public volatile int state = 0;
    public Timer timer;
    public MediaRecorder mediaRecorder;
    public PcmRecorder pcmRecorder;
    public Thread recorderThread;
    public boolean sendOnStop;
    public String filePath;

    public static VoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder();
                }
            }
        }
        return instance;
    }

    public interface PcmRecorder {
        void stopRecording();
    }
}
