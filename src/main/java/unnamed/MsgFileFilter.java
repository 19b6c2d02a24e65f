/*
 * Accepts any file whose name ends in ".msg", matching case exactly; the constructor argument is
 * not kept.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class MsgFileFilter implements FilenameFilter {
    public MsgFileFilter(String msg) {
    }

    @Override
	public boolean accept(File dir, String name) {
        return (name.endsWith(".msg"));
    }
}
