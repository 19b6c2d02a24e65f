/*
 * Keeps a reference to its OwnerHost while serving as a ListenerRegistry callback.
 */
package unnamed;

public final class ListenerOwner implements ListenerRegistry.Callback {
	public final OwnerHost owner;

	public ListenerOwner(OwnerHost ownerHost) {
		this.owner = ownerHost;
	}
}
