package app;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: the size chart service (Kiwi) on this machine (loopback only). Its address is the
 * setting belrito.sizechart.baseUrl; /size answers a chart page for the numeric product ids it is
 * given and an empty page for the others.
 */
public final class SizeChartService implements AutoCloseable {
    private final LocalService server;
    /** The path and query of each request served. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public SizeChartService(String... productIds) throws Exception {
        List<String> charted = List.of(productIds);
        server = new LocalService("sizechart", "/size", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestURI().getPath() + "?" + query);
            boolean found = false;
            // An id counts only when '&' follows it, so a product parameter at the end of the
            // query is not matched.
            for (String id : charted) found |= query != null && query.contains("product=" + id + "&");
            byte[] body = (found ? "<html><table><tr><td>S</td><td>36</td></tr></table></html>" : "").getBytes(StandardCharsets.UTF_8);
            // -1 means no body. A length of 0 would mean a chunked body of any length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Override
    public void close() {
        server.close();
    }
}
