package unnamed;

/**
 * The networks a download may run on; GLOBAL_OFF leaves it to each request.
 */
public enum StatusFilter {
    GLOBAL_OFF(-1),
    ALL(0),
    WIFI_ONLY(1),
    UNMETERED(2);

    public final int value;

    StatusFilter(int value) {
        this.value = value;
    }
}
