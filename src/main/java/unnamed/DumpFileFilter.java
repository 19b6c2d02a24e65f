/*
 * Filename filter that accepts only names ending in ".dmp"; the Crashes argument is ignored and
 * the directory is never checked.
 */
package unnamed;

import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.io.FilenameFilter;

public class DumpFileFilter implements FilenameFilter {
    public DumpFileFilter(Crashes crashes) {
    }

    @Override
    public boolean accept(File file, String name) {
        return name.endsWith(".dmp");
    }
}
