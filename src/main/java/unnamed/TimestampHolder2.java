package unnamed;

/**
 * The timestamp argument is ignored and nothing is stored.
 */
public class TimestampHolder2 {

    public TimestampHolder2(long timestamp) {
    }
}
