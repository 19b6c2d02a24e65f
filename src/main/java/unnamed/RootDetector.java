/*
 * Offers two root checks: whether an su binary exists at any path in a fixed list, and whether
 * /system can be written.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class RootDetector {
    public static RootDetector instance;
    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su"};

    public final Context context;
    public final List<String> rootPackages = Arrays.asList("com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.topjohnwu.magisk");
    public boolean checked;
    public boolean rooted;

    public RootDetector(Context context) {
        this.context = context;
    }

    public boolean checkRootIndicators() {
        // Returns true at the first path that exists. It returns false only when none of the
        // listed paths exist.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean checkRootAccess() {
        // True only when File.canWrite reports that this process can write to the /system
        // directory.
        return new File("/system").canWrite();
    }
}
