/*
 * Stand-in for the cloud-config server. It listens on 127.0.0.1 with a free port; start(...)
 * points the client's host setting at it (system property "cs.cloudconfig.url", read by the
 * stand-in of the client's env module, BaseUrlResolver) and stop() takes that away.
 *  - GET /v2/checkUpdate?body=<URL-safe Base64(gzip(CheckUpdateConfigRequest))>: answers a
 *    CheckUpdateConfigResponse (protobuf) with one UpdateConfigItem per code asked: the config it
 *    holds (type 1, its version, its download url, flag 1), or flag -2 (unpublished) for a code it
 *    does not hold. Each request is kept in `requests`.
 *  - GET /config/<code>: the config file, built from the values it holds (ConfigFiles), signed
 *    with a key the app does not know while `signWithOtherKey` is set.
 */
package standin.cloudconfig;

import android.net.Uri;
import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import app.config.proto.CheckUpdateConfigItem;
import app.config.proto.CheckUpdateConfigRequest;
import app.config.proto.CheckUpdateConfigResponse;
import app.config.proto.UpdateConfigItem;
import okio.ByteString;

public final class ConfigServer {
    public static final String PROPERTY = "cs.cloudconfig.url";
    public static final List<CheckUpdateConfigRequest> requests = new CopyOnWriteArrayList<>();
    public static volatile boolean signWithOtherKey;
    private static final Map<String, Integer> versions = new ConcurrentHashMap<>();
    private static final Map<String, String[]> values = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String base;

    /** Serves config [code] at [version] with one row of [row]; answers the base url. */
    public static synchronized String start(String code, int version, String... row) throws IOException {
        versions.put(code, version);
        values.put(code, row);
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/v2/checkUpdate", ConfigServer::checkUpdate);
            server.createContext("/config/", ConfigServer::configFile);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(PROPERTY, base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty(PROPERTY);
        versions.clear();
        values.clear();
        requests.clear();
        signWithOtherKey = false;
    }

    private static void checkUpdate(HttpExchange exchange) throws IOException {
        String body = Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("body");
        CheckUpdateConfigRequest request;
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(body, Base64.URL_SAFE)))) {
            request = CheckUpdateConfigRequest.ADAPTER.decode(in);
        }
        requests.add(request);
        List<UpdateConfigItem> items = new ArrayList<>();
        int maxVersion = 0;
        for (CheckUpdateConfigItem asked : request.getItems()) {
            Integer version = versions.get(asked.getConfigCode());
            if (version == null) {
                items.add(new UpdateConfigItem(asked.getConfigCode(), null, null, null, -2, null, ByteString.EMPTY));
            } else {
                maxVersion = Math.max(maxVersion, version);
                items.add(new UpdateConfigItem(asked.getConfigCode(), 1, version, base + "/config/" + asked.getConfigCode(),
                        1, 0, ByteString.EMPTY));
            }
        }
        send(exchange, 200, CheckUpdateConfigResponse.ADAPTER.encode(
                new CheckUpdateConfigResponse(200, items, request.getProductId(), maxVersion, ByteString.EMPTY)));
    }

    private static void configFile(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/config/".length());
        Integer version = versions.get(code);
        if (version == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        try {
            send(exchange, 200, ConfigFiles.build(code, version, values.get(code),
                    signWithOtherKey ? ConfigFiles.otherKey() : ConfigFiles.signingKey()));
        } catch (Exception e) {
            send(exchange, 500, e.toString().getBytes());
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
