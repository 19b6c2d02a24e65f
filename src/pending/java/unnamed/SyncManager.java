package unnamed;

public class SyncManager {
}
