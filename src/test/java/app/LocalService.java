package app;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Test helper: a service answered on this machine (loopback only, a free port). While it runs, its
 * address is the setting belrito.&lt;service&gt;.baseUrl; close clears the setting and stops it.
 */
public final class LocalService implements AutoCloseable {
    private final String property;
    private final HttpServer server;

    /** The handler answers every path. */
    public LocalService(String service, HttpHandler handler) throws IOException {
        this(service, "/", handler);
    }

    /** The handler answers the paths under path. */
    public LocalService(String service, String path, HttpHandler handler) throws IOException {
        property = "belrito." + service + ".baseUrl";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, handler);
        server.start();
        System.setProperty(property, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public void close() {
        System.clearProperty(property);
        // A delay of 0 does not wait for exchanges still in progress.
        server.stop(0);
    }
}
