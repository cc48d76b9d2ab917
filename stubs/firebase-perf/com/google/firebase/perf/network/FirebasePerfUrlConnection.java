/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, left
 * out of the build: it drags ~45 artifacts and needs Firebase initialised): passes connections
 * and streams through without measuring them.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
