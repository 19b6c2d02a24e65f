/*
 * Holder that groups a Context with two TimeProvider stores. All three fields are final and set
 * only by the constructor.
 */
package unnamed;

import android.content.Context;

public class StorageBundle {
	public final Context context;
	public final TimeProvider leftStore;
	public final TimeProvider rightStore;

	public StorageBundle(Context context, TimeProvider leftStore, TimeProvider rightStore) {
		this.context = context;
		this.leftStore = leftStore;
		this.rightStore = rightStore;
	}
}
