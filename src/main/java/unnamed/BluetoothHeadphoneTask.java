package unnamed;

import com.pelbenix.messenger.call.functions.BluetoothManager;

/**
 * Moves call audio to a Bluetooth headset when one connects, and back to the earpiece or speaker
 * when it goes.
 */
public final class BluetoothHeadphoneTask implements Runnable {
    public final WebRtcCallManager manager;
    public final FlagHolder event;

    public BluetoothHeadphoneTask(WebRtcCallManager manager, FlagHolder event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public final void run() {
        if (!WebRtcCallManager.isInCall()) {
            return;
        }
        if (event.enabled) {
            BluetoothManager.getInstance().routeToBluetooth();
        } else {
            BluetoothManager.getInstance().disconnect();
            manager.setLoudspeaker(manager.videoEnabled);
        }
        manager.audioRouteState.postValue(new OneTimeEvent<>(event.enabled));
    }
}
