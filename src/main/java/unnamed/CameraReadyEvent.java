package unnamed;

/**
 * Posted on the app's event bus once the camera host has initialized and run its queued tasks.
 */
public class CameraReadyEvent {
}
