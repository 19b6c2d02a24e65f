/*
 * Static helpers that convert dp and sp to pixels using the system display metrics. A check loads
 * the system build.prop file into a shared Properties object on its first call, guarded by a lock,
 * and then tests it for a single key.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class SystemUtils {
    public static Properties buildProps;
    public static final File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");
    /**
     * This lock makes the first load happen only once, even when several threads call at the same
     * time.
     */
    public static final Object lock = new Object();

    public static int dpToPx(int dp) {
        // Uses Resources.getSystem metrics, not the app's own, and truncates toward zero. For
        // example, at density 2.75, 10 dp gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    // build.prop is read once; MIUI builds carry a version name key there.
    public static boolean isMiuiRom() {
        synchronized (lock) {
            // The Properties object is assigned before the file is read. If reading fails, it
            // stays empty, later calls return false, and the load is never retried.
            if (buildProps == null) {
                buildProps = new Properties();
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(buildPropFile);
                    buildProps.load(fileInputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
        // The key is checked outside the lock; by then the object has been created inside it.
        return buildProps.containsKey("ro.miui.ui.version.name");
    }
}
