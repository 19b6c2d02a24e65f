/*
 * A Runnable that, when run, hands the stored byte array to the owner's waveView through
 * setScaledData.
 */
package unnamed;

public final class PendingScaledImage implements Runnable {
    public final ImageOwner owner;
    public final byte[] imageBytes;

    @Override
    public void run() {
        this.owner.waveView.setScaledData(imageBytes);
    }

    public PendingScaledImage(ImageOwner owner, byte[] imageBytes) {
        this.owner = owner;
        this.imageBytes = imageBytes;
    }
}
