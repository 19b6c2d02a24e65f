// Stand-in for AdMob's AdSize (play-services-ads-api, not served): a width/height pair with its text.
package com.google.android.gms.ads;

public final class AdSize {
    public final int a;
    public final int b;
    public final String c;

    public AdSize(int width, int height) {
        this.a = width;
        this.b = height;
        this.c = width + "x" + height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSize && ((AdSize) o).a == a && ((AdSize) o).b == b;
    }

    @Override
    public int hashCode() {
        return c.hashCode();
    }
}
