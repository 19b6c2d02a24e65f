/*
 * Deletes the direct entries of the app cache directory and ignores any failure. It also holds a
 * shared instance slot and a fixed-size list of six phone-number strings.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CacheCleaner
{
    public static CacheCleaner instance;
    public static final List<String> phoneNumbers;
    
    public void clearCache() {
        try {
            final File directory = AppUtils.getCacheDirectory();
            if (directory.isDirectory()) {
                final String[] list = directory.list();
                for (int n = 0; n < list.length; ++n) {
                    // File.delete fails on a non-empty subdirectory and its false result is
                    // ignored, so nested content stays.
                    new File(directory, list[n]).delete();
                }
            }
        }
        catch (Exception ex) {
        }
    }
    
    static {
        phoneNumbers = Arrays.asList("+989000000001", "+989000000002", "+989000000003", "+989000000004", "+989000000005", "+989000000006");
    }
}
