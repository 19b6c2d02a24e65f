package unnamed;

import com.pelbenix.messenger.call.functions.BluetoothManager;

/**
 * Moves call audio to a Bluetooth headset when one connects, and back to the earpiece or speaker
 * when it goes.
 */
public final class BluetoothHeadphoneTask implements Runnable {
    public final CallManager3 manager;
    public final FlagHolder event;

    public BluetoothHeadphoneTask(CallManager3 manager, FlagHolder event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public final void run() {
        if (!CallManager3.isInCall()) {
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
