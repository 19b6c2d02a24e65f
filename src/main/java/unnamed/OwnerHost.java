package unnamed;

/**
 * Owns a registry listener (ListenerOwner) for as long as it listens.
 */
public class OwnerHost {
    public final ListenerOwner listener = new ListenerOwner(this);
}
