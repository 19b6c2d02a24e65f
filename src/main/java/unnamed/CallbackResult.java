package unnamed;

/** The result ResultCallback7 receives. */
public class CallbackResult {
}
