package unnamed;

/**
 * Marks the AndroidClientInfo constructor meant for its builder.
 */
public final class AndroidClientInfoBuilder {
}
