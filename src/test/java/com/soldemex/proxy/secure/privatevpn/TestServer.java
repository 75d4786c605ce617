package com.soldemex.proxy.secure.privatevpn;

import localserver.LocalServer;

/**
 * Starts the local stand-in server once per test JVM on the port the remote-config defaults point the app at, and
 * points the ip-info setting at it.
 */
public final class TestServer {
    public static final int PORT = 18181;
    private static LocalServer server;

    private TestServer() {}

    public static synchronized String url() {
        if (server == null) {
            try {
                server = new LocalServer(PORT).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException("port " + PORT + " is taken", e);
            }
            System.setProperty("ipinfo.url", server.getUrl());
            System.setProperty("stubserver.url", server.getUrl());
            System.setProperty("ping.host", "127.0.0.1");
        }
        return server.getUrl();
    }
}
