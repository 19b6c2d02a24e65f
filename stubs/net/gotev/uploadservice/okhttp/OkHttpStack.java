// Stand-in for net.gotev.uploadservice.okhttp.OkHttpStack (not served by any registry): the OkHttp client uploads go through.
package net.gotev.uploadservice.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpStack {
    public final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }
}
