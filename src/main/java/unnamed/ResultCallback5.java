package unnamed;

/**
 * The type of DefaultCallbackHolder's shared instance; no file calls a member of it, so it holds
 * none. Not the class ResultCallback, which a stateless holder cannot implement.
 */
public interface ResultCallback5 {
}
