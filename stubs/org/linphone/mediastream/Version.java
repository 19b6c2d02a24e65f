// Stand-in for linphone's org.linphone.mediastream.Version (not served by any registry): members the app calls.
package org.linphone.mediastream;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class Version {
    public static List<String> getCpuAbis() {
        return Arrays.asList(Build.SUPPORTED_ABIS);
    }

    public static boolean sdkAboveOrEqual(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
