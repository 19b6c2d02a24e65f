/*
 * Holds empty default bodies for the two DeviceListener callbacks; each receives the listener as
 * _this and ignores all of its arguments.
 */
package unnamed;

import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.device.DeviceListener;

public final class DeviceListenerDefaults {
    public static void $default$onDeviceInfoChanged(DeviceListener _this, DeviceInfo newDeviceInfo) {
    }

    public static void $default$onDeviceVolumeChanged(DeviceListener _this, int volume, boolean muted) {
    }
}
