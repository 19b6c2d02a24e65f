// Stand-in for pedro rtplibrary's OffScreenGlThread (library not served): renders nothing.
package com.pedro.rtplibrary.view;

import android.content.Context;

public class OffScreenGlThread {
    public OffScreenGlThread(Context context) {
    }
}
