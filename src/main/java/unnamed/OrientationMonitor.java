package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Listens to the ambient light sensor for the scanner's automatic front light mode and keeps the
 * last reading, in lux.
 */
public final class OrientationMonitor implements SensorEventListener {
    public final Context context;
    public QrCameraManager cameraManager;
    public Sensor lightSensor;
    public float lastLux = -1f;

    public OrientationMonitor(Context context) {
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        lastLux = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
