/*
 * Accepts a file only when its name ends in ".bup", matched case-sensitively.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class BupFileFilter implements FileFilter
{
    public BupFileFilter(final String tag)
        { }
    @Override
    public boolean accept(final File file)
        { return file.getName().endsWith(".bup"); }
}
