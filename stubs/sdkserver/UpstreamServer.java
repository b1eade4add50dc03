/*
 * Stand-in for the bundled SDK's own server, which can't be had here. A small local HTTP server
 * (the JDK's HttpServer on 127.0.0.1) that takes the parcels the SDK's HTTP courier posts to
 * /upstream, keeps each one and writes it to System.out. The app reaches it through the system
 * property brimevio.api (read by app.config.network.RequestFactory).
 */
package sdkserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpstreamServer {
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private HttpServer server;
    private final List<Map<String, Object>> parcels = new ArrayList<>();
    private int refusals;

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/upstream", this::receive);
        server.start();
        return server.getAddress().getPort();
    }

    /** The server's base URL, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The next [count] parcels are answered 503 and not kept, as a busy server would. */
    public synchronized void refuse(int count) {
        refusals = count;
    }

    /** The parcels taken so far, each as its JSON object. */
    public synchronized List<Map<String, Object>> parcels() {
        return new ArrayList<>(parcels);
    }

    @SuppressWarnings("unchecked")
    private void receive(HttpExchange exchange) throws IOException {
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    status = 405;
                } else if (refusals > 0) {
                    refusals--;
                    status = 503;
                } else {
                    parcels.add((Map<String, Object>) JSON.fromJson(body));
                }
            }
            System.out.println("SDK server: " + (status == 200 ? "took parcel " : "refused (" + status + ") parcel ") + body);
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
