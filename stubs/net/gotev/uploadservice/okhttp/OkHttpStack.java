// Stand-in for gotev uploadservice-okhttp's OkHttpStack (not served by any registry).
package net.gotev.uploadservice.okhttp;

import net.gotev.uploadservice.HttpStack;

import okhttp3.OkHttpClient;

public class OkHttpStack implements HttpStack {
    public final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }
}
