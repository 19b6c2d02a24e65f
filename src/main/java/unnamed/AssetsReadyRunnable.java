package unnamed;

/**
 * Posted on the asset queue when the emoji set is already extracted: tells listeners it is ready.
 */
public final class AssetsReadyRunnable implements Runnable {
    public final AssetUtils assetUtils;

    public AssetsReadyRunnable(AssetUtils assetUtils) {
        this.assetUtils = assetUtils;
    }

    @Override
    public void run() {
        EventEmitterService.getInstance().fire(EventEmitterService.EVENT_EMOJI_APPLE_DOWNLAODED);
    }
}
