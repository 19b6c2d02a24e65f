// Stand-in for Firebase Performance's URL connection wrapper (firebase-perf is not served): hands back the connection unmonitored.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
