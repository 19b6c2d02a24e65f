package unnamed;

/**
 * Posted on the event bus to ask the open video player to pause.
 */
public class PauseVideoEvent {
}
