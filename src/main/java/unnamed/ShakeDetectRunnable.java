/*
 * Processes one sensor event for a ShakeDetector. It stores the event's x, y, z and timestamp as a
 * sample, then scans the stored samples for a shake. Every read and write of the sample list
 * happens under the detector's lock. A shake needs at least minShakeCount crossings above
 * +threshold and below -threshold on every axis. When a shake is found and the activity has no
 * fragments on its back stack, the device vibrates briefly and a ShakeActionRunnable is posted.
 */
package unnamed;

import android.hardware.SensorEvent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.pelbenix.messenger.activity.MainActivity;

import java.util.ArrayList;

public final class ShakeDetectRunnable implements Runnable {
    public final ShakeDetector owner;
    public final SensorEvent event;

    public ShakeDetectRunnable(ShakeDetector shakeDetector, SensorEvent sensorEvent) {
        this.owner = shakeDetector;
        this.event = sensorEvent;
    }

    @Override
    public final void run() {
        ShakeDetector detector = this.owner;
        SensorEvent sensorEvent = this.event;
        float[] values;
        // The three axis values and the timestamp are copied into the sample before any locking.
        ShakeDetector.Sample sample = detector.new Sample((values = sensorEvent.values)[0], values[1], values[2], sensorEvent.timestamp);
        // Keep at most one sample per 200 ms.
        synchronized (detector.lock) {
            if (detector.samples.size() == 0) {
                detector.samples.add(sample);
            } else {
                long timestamp = sample.timestamp;
                ArrayList<ShakeDetector.Sample> samples = detector.samples;
                // A new event is stored only if its timestamp exceeds the newest stored sample's
                // by more than 200. Closer events are dropped, though detection below still runs
                // over the existing samples.
                if (timestamp - samples.get(samples.size() - 1).timestamp > 200L) {
                    detector.samples.add(sample);
                }
            }
        }
        Object lock;
        lock = detector.lock;
        synchronized (lock) {
            // Detection runs only while fewer than 30 samples are stored. At 30 or more, the list
            // is cleared unchecked and the window starts over.
            if (detector.samples.size() < 30) {
                detector.samples.size();
                // Count direction changes past the threshold on each axis.
                int[] signs = {0, 0, 0};
                int[][] counts = {{0, 0}, {0, 0}, {0, 0}};
                for (ShakeDetector.Sample item : detector.samples) {
                    float x = item.x;
                    float threshold = detector.threshold;
                    // A crossing counts only when the stored sign flips, so consecutive readings
                    // on one side count once. The sign starts at 0, so the first crossing counts
                    // in either direction. Example with threshold 3 and x readings 5, 6, -4, 5:
                    // the counts end at positive 2 and negative 1.
                    if (x > threshold && signs[0] < 1) {
                        signs[0] = 1;
                        counts[0][0]++;
                    }
                    float negativeThreshold = -threshold;
                    if (x < negativeThreshold && signs[0] > -1) {
                        signs[0] = -1;
                        counts[0][1]++;
                    }
                    float y = item.y;
                    if (y > threshold && signs[1] < 1) {
                        signs[1] = 1;
                        counts[1][0]++;
                    }
                    if (y < negativeThreshold && signs[1] > -1) {
                        signs[1] = -1;
                        counts[1][1]++;
                    }
                    float z = item.z;
                    if (z > threshold && signs[2] < 1) {
                        signs[2] = 1;
                        counts[2][0]++;
                    }
                    if (z < negativeThreshold && signs[2] > -1) {
                        signs[2] = -1;
                        counts[2][1]++;
                    }
                }
                // If any of the six counts is below minShakeCount, the method returns early and
                // keeps the samples, so later events can still complete a shake.
                for (int i = 0; i < 3; i++) {
                    int[] axisCounts = counts[i];
                    for (int count : axisCounts) {
                        if (count < detector.minShakeCount) {
                            return;
                        }
                    }
                }
                MainActivity activity = ((MainActivityCallback) detector.listener).activity;
                // The shake action fires only when the fragment back stack is empty. The samples
                // are cleared either way.
                if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    Vibrator vibrator = (Vibrator) activity.getSystemService("vibrator");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From API 26, a 10 ms one-shot effect at the default amplitude is used.
                        // Older versions take the plain duration.
                        vibrator.vibrate(VibrationEffect.createOneShot(10L, -1));
                    } else {
                        vibrator.vibrate(10L);
                    }
                    AppUtils.postDelayed(new ShakeActionRunnable(activity), 0L);
                }
                // Clearing after a detected shake stops the same samples from triggering it again.
                detector.samples.clear();
            } else {
                detector.samples.clear();
            }
        }
    }
}
