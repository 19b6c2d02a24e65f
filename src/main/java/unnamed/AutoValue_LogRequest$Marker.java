package unnamed;

/**
 * Marks the AutoValue_LogRequest constructor meant for its builder.
 */
public final class AutoValue_LogRequest$Marker {
}
