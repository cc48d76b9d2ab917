package ir.evsavia.razavi;

import android.content.Context;

import ir.evsavia.razavi.stubserver.StubServer;

/** The start's link to the backend stand-in of stubs/server: starts it and points the app's endpoint setting at it. */
public final class StartSupport {
    private static StubServer server;

    private StartSupport() {
    }

    public static void startBackend(Context context) throws java.io.IOException {
        server = new StubServer();
        server.start();
        server.pointApp(context);
        System.out.println("backend stand-in: " + server.url());
    }

    public static String backendUrl() {
        return server == null ? "-" : server.url();
    }

    public static void stopBackend() {
        if (server != null) server.stop();
        server = null;
    }
}
