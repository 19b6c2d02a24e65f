/*
 * Orders File objects for listing. The shared INSTANCE holds no state, and both arguments must be
 * File instances or the casts throw ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
	public static final FileNameComparator INSTANCE = new FileNameComparator();

	@Override
	public final int compare(Object lhs, Object rhs) {
		File left = (File) lhs;
		File right = (File) rhs;
		// Directories first, then by name ignoring case.
		return left.isDirectory() != right.isDirectory() ? left.isDirectory() ? -1 : 1
			: left.getName().compareToIgnoreCase(right.getName());
	}
}
