package unnamed;

public class PauseVideoEvent {
}
