/*
 * Clears the FORCE_GROUP_IMPORTED preference by storing false; the single shared INSTANCE holds no
 * state.
 */
package unnamed;

public final class ForceGroupImportResetTask implements Runnable {

	public static final ForceGroupImportResetTask INSTANCE = new ForceGroupImportResetTask();

	@Override
	public final void run() {
		int code = ChatListFragment.zero;
		PrefsManager prefsManager = PrefsManager.getInstance();
		prefsManager.put("FORCE_GROUP_IMPORTED", Boolean.FALSE);
	}
}
