// Stand-in for net.gotev.uploadservice.R (not served by any registry): the attribute ids the app reads through it.
package net.gotev.uploadservice;

public final class R {
    public static final class attr {
        public static final int colorAccent = androidx.appcompat.R.attr.colorAccent;
    }
}
