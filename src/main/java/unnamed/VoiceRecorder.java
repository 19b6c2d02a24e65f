package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;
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

    /**
     * Starts recording the microphone into path: the PCM recorder writes its 16 kHz mono 16-bit
     * samples there as a WAV file on recorderThread, while the MediaRecorder holds the microphone
     * (its output in the cache is not sent). VoiceMessagePlayer.stopRecordingAndSend stops both.
     */
    public void startRecording(String path) throws IOException {
        filePath = path;
        sendOnStop = true;
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(new java.io.File(com.pelbenix.messenger.app.SmsApp.appContext.getCacheDir(), "voice_level").getPath());
        mediaRecorder.prepare();
        mediaRecorder.start();
        WavRecorder wav = new WavRecorder(path);
        pcmRecorder = wav;
        recorderThread = wav.thread = new Thread(wav, TAG);
        recorderThread.start();
        state = 1;
    }

    /** Reads the microphone's samples into a WAV file until stopRecording, which completes the header. */
    public static class WavRecorder implements PcmRecorder, Runnable {
        public static final int SAMPLE_RATE = 16000;
        public final RandomAccessFile out;
        public final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, MediaManager.getInstance().minRecordBufferSize);
        public volatile boolean recording = true;
        public Thread thread;

        public WavRecorder(String path) throws IOException {
            out = new RandomAccessFile(path, "rw");
            out.setLength(0);
            out.write(new byte[44]); // the header, written on stop when the length is known
        }

        @Override
        public void run() {
            byte[] buffer = new byte[MediaManager.getInstance().minRecordBufferSize];
            audioRecord.startRecording();
            try {
                while (recording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                LogUtil.logError(TAG, e);
            }
            audioRecord.stop();
            audioRecord.release();
        }

        @Override
        public void stopRecording() {
            recording = false;
            try {
                if (thread != null) thread.join();
                int dataLength = (int) out.length() - 44;
                java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                h.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                        .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataLength);
                out.seek(0);
                out.write(h.array());
                out.close();
            } catch (Exception e) {
                LogUtil.logError(TAG, e);
            }
        }
    }
}
