/*
 * Stand-in for the statistics collector: the st sdk's report host (error events, event uploads,
 * the strategy) and the host of monitor links. It listens on 127.0.0.1 with a free port; start()
 * points the code's report url at it (system property "envdev.report.error.url", read by the
 * EnvDevConfig stand-in) and stop() takes that away.
 *  - POST /monitor/stat/err (gzip json): a json array is an upload of events, kept in `events`;
 *    a json object is an error event, kept in `errors`. Answers `status` (200 unless a caller
 *    sets another).
 *  - POST /monitor/stat/strategy ({"pkg", "dataTypes"}): answers {"code":0,"data":{"metaList":
 *    [...]}} with the items of `strategies` for the data types asked for.
 *  - any other path (a monitor link): the path and query are kept in `links`; answers `status`.
 */
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatCollector {
    public static final List<JSONObject> events = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> errors = new CopyOnWriteArrayList<>();
    public static final List<String> links = new CopyOnWriteArrayList<>();
    public static final Map<String, JSONObject> strategies = new ConcurrentHashMap<>();
    public static volatile int status = 200;
    private static HttpServer server;

    /** Starts the collector; answers its base url, http://127.0.0.1:port. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StatCollector::handle);
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("envdev.report.error.url", base + "/monitor/stat/err");
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty("envdev.report.error.url");
        events.clear();
        errors.clear();
        links.clear();
        strategies.clear();
        status = 200;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer = new byte[0];
        int code = status;
        try {
            if (path.equals("/monitor/stat/err")) {
                String body = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
                if (code == 200 && body.startsWith("[")) {
                    JSONArray array = new JSONArray(body);
                    for (int i = 0; i < array.length(); i++) {
                        events.add(array.getJSONObject(i));
                    }
                } else if (code == 200) {
                    errors.add(new JSONObject(body));
                }
            } else if (path.equals("/monitor/stat/strategy")) {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONArray asked = request.getJSONArray("dataTypes");
                JSONArray metaList = new JSONArray();
                for (int i = 0; i < asked.length(); i++) {
                    JSONObject meta = strategies.get(asked.getString(i));
                    if (meta != null) {
                        metaList.put(meta);
                    }
                }
                answer = new JSONObject().put("code", 0).put("data", new JSONObject().put("metaList", metaList))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else if (code == 200) {
                links.add(exchange.getRequestURI().toString());
            }
        } catch (Exception e) {
            code = 400;
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
