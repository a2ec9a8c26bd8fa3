/*
 * Stand-in for the ad server (the strategy host and the ad-list host), not a rebuilt ad service.
 * It listens on 127.0.0.1 with a free port; start() points the SDK's strategy url at it (system
 * property "cs.ad.strategy.url", read by StrategyUtils) and stop() takes that away. Its data is
 * ads.json beside it: the positions it serves, with the ad-server position and page size of each,
 * and the apps it advertises.
 *  - POST /ads/mix-frgn/V2/stg (protobuf StrategyRequest, gzip when so marked): answers a
 *    StrategyResponse with a self-served creative for each position of its data, this server's
 *    ad-list url, its whitelist url and channels, and a next update time; the requests are kept in `strategyRequests`.
 *  - GET /whitelist.json (the strategy's whitelist url): the packages of its apps, under the
 *    region of the last strategy request.
 *  - POST /v1/mixapi/ad_list (json, gzip when so marked): answers the requested page of the apps
 *    for the position in data.posIds, or `ret` with a message when a caller sets one; the
 *    requests are kept in `adRequests`.
 *    An app with a "video" (a file name under /video/) is a video ad: style code 4 and its videoUrl.
 *  - GET /icon/<pkg>.png: the app's icon, a 48x48 square of its colour; the image host's
 *    thumbnail form /icon/<pkg>.png.w<W>-h<H>-q<Q>.webp answers it at WxH (as PNG: the loader
 *    reads the format from the bytes). 404 for a package that is not one of its apps.
 *  - GET /video/<name>: the video file of that name beside this class (ad.mp4: a 2 s MP4 whose
 *    H.263 frames are placeholders, never decoded here), video/mp4; 404 for any other name.
 *  - any other path (a tracking ping): the path and query are kept in `pings`.
 */
package standin.ads;

import com.ixtavio.overseas.ad.biz.strategy.proto.Channel;
import com.ixtavio.overseas.ad.biz.strategy.proto.CreativeChannelPosInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.CreativePosInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.PosIdInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.SafeScanerInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.StrategyRequest;
import com.ixtavio.overseas.ad.biz.strategy.proto.StrategyResponse;
import com.ixtavio.overseas.ad.biz.strategy.proto.StrategyType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdServer {
    public static final String STRATEGY_PATH = "/ads/mix-frgn/V2/stg";
    public static final String AD_LIST_PATH = "/v1/mixapi/ad_list";
    private static final Pattern ICON = Pattern.compile("/icon/(.+)\\.png(?:\\.w(\\d+)-h(\\d+)-q\\d+\\.webp)?");

    public static final List<StrategyRequest> strategyRequests = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> adRequests = new CopyOnWriteArrayList<>();
    public static final List<String> pings = new CopyOnWriteArrayList<>();
    /** The positions served, from ads.json; a caller may take one out. */
    public static final Map<String, JSONObject> positions = new ConcurrentHashMap<>();
    /** The ad list's ret: 0 answers ads, any other value answers that error. */
    public static volatile int ret = 0;
    private static JSONObject data;
    private static HttpServer server;
    /** The port of the first start; a later start comes back at it, where the cached strategy points. */
    private static int port;

    /** Starts the server with its data afresh; answers its base url, http://127.0.0.1:port. */
    public static synchronized String start() throws Exception {
        data = new JSONObject(new String(readAll(AdServer.class.getResourceAsStream("ads.json")), StandardCharsets.UTF_8));
        positions.clear();
        JSONObject served = data.getJSONObject("positions");
        for (Iterator<String> keys = served.keys(); keys.hasNext(); ) {
            String key = keys.next();
            positions.put(key, served.getJSONObject(key));
        }
        ret = 0;
        strategyRequests.clear();
        adRequests.clear();
        pings.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            port = server.getAddress().getPort();
            server.createContext("/", AdServer::handle);
            server.start();
        }
        System.setProperty("cs.ad.strategy.url", base() + STRATEGY_PATH);
        return base();
    }

    public static synchronized void stop() {
        System.clearProperty("cs.ad.strategy.url");
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            if (STRATEGY_PATH.equals(path)) {
                strategyRequests.add(StrategyRequest.ADAPTER.decode(body));
                answer(exchange, "application/x-protobuf", StrategyResponse.ADAPTER.encode(strategy()));
            } else if (AD_LIST_PATH.equals(path)) {
                JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
                adRequests.add(request);
                answer(exchange, "application/json", adList(request.getJSONObject("data")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/video/")) {
                InputStream video = AdServer.class.getResourceAsStream(path.substring("/video/".length()));
                if (video == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    answer(exchange, "video/mp4", readAll(video));
                }
            } else if ("/whitelist.json".equals(path)) {
                JSONArray pkgs = new JSONArray();
                JSONArray apps = data.getJSONArray("apps");
                for (int i = 0; i < apps.length(); i++) {
                    pkgs.put(apps.getJSONObject(i).getString("pkg"));
                }
                // With no strategy request yet, the get throws and the whitelist answers 500, so a
                // client must fetch the strategy first.
                String region = strategyRequests.get(strategyRequests.size() - 1).localInfo.region;
                answer(exchange, "application/json", new JSONObject().put(region, pkgs).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/icon/")) {
                Matcher icon = ICON.matcher(path);
                JSONObject app = icon.matches() ? app(icon.group(1)) : null;
                if (app == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    // a side that the thumbnail leaves at 0 takes the other's length
                    int width = icon.group(2) == null ? 48 : Integer.parseInt(icon.group(2));
                    int height = icon.group(3) == null ? 48 : Integer.parseInt(icon.group(3));
                    // The quality in the thumbnail path is ignored, and the bytes are PNG despite
                    // the .webp name; the loader reads the format from the bytes.
                    answer(exchange, "image/png", icon(Color.decode(app.getString("color")),
                            Math.max(1, width == 0 ? height : width), Math.max(1, height == 0 ? width : height)));
                }
            } else {
                pings.add(exchange.getRequestURI().toString());
                answer(exchange, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static StrategyResponse strategy() throws Exception {
        long now = System.currentTimeMillis();
        long ttl = data.optLong("strategyTtlSeconds", 3600);
        List<PosIdInfo> infos = new ArrayList<>();
        for (Map.Entry<String, JSONObject> position : positions.entrySet()) {
            CreativeChannelPosInfo channelPos = new CreativeChannelPosInfo.Builder()
                    .channel(Channel.ADSERVER)
                    .posId(position.getValue().getString("posId"))
                    .build();
            CreativePosInfo creative = new CreativePosInfo.Builder()
                    .creative(CreativePosInfo.Creative.SELF_SUP_AD)
                    .percent(100)
                    .creativeChannelPosInfoList(Collections.singletonList(channelPos))
                    .build();
            infos.add(new PosIdInfo.Builder()
                    .mediaPosFlag(position.getKey())
                    .adPosId(position.getValue().getString("posId"))
                    .status(PosIdInfo.Status.OK)
                    .strategyId("stg-" + position.getKey())
                    .transparent("t-" + position.getKey())
                    .strategyType(StrategyType.ADSERVERFRIST)
                    .invalidTime(now / 1000 + ttl)
                    .creativePosInfoList(Collections.singletonList(creative))
                    .build());
        }
        SafeScanerInfo.Builder safeScaner = new SafeScanerInfo.Builder().app_whitelist_url(base() + "/whitelist.json");
        JSONArray channels = data.getJSONArray("whitelistChannels");
        for (int i = 0; i < channels.length(); i++) {
            safeScaner.install_channel_whitelist.add(channels.getString(i));
        }
        return new StrategyResponse.Builder()
                .code(0)
                .msg("")
                .posIdInfoList(infos)
                .nextTime(now + ttl * 1000)
                .adserver_url(base() + AD_LIST_PATH)
                .adserver_request_timeout(5000)
                .safeScanerInfo(safeScaner.build())
                .strategyVersion("V2")
                .build();
    }

    /** The apps of the asked page (from 1) for the position whose ad-server id is asked. */
    private static JSONObject adList(JSONObject request) throws Exception {
        if (ret != 0) {
            return new JSONObject().put("ret", ret).put("msg", "error " + ret);
        }
        String posId = request.getJSONArray("posIds").getString(0);
        int pageSize = 0;
        for (JSONObject position : positions.values()) {
            if (posId.equals(position.getString("posId"))) {
                pageSize = position.getInt("pageSize");
            }
        }
        int page = Math.max(1, Integer.parseInt(request.optString("page", "1")));
        JSONArray apps = data.getJSONArray("apps");
        JSONArray ads = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(apps.length(), page * pageSize); i++) {
            ads.put(ad(apps.getJSONObject(i), posId, page));
        }
        JSONObject pos = new JSONObject().put("templateId", "t-" + posId).put("posType", 1).put("ads", ads);
        return new JSONObject().put("ret", 0).put("data", new JSONObject()
                .put("id", "resp-" + posId + "-" + page)
                .put("expireSeconds", 3600)
                .put("posMap", new JSONObject().put(posId, pos)));
    }

    private static JSONObject ad(JSONObject app, String posId, int page) throws Exception {
        String pkg = app.getString("pkg");
        String track = base() + "/track?pkg=" + pkg + "&event=";
        return new JSONObject()
                .put("id", posId + "-" + page + "-" + pkg)
                .put("typeCode", "2")
                .put("styleCode", app.has("video") ? "4" : "1")
                .putOpt("videoUrl", app.has("video") ? base() + "/video/" + app.getString("video") : null)
                .put("bizType", 1)
                .put("showFlag", 0)
                .put("storeType", 2)
                .put("title", app.getString("title"))
                .put("pkg", pkg)
                .put("edlUrl", "market://details?id=" + pkg)
                .put("btnText", "Install")
                .put("traceId", "trace-" + pkg)
                .put("channel", "5")
                .put("mats", new JSONArray().put(new JSONObject().put("url", base() + "/icon/" + pkg + ".png")))
                .put("tracks", new JSONArray()
                        .put(new JSONObject().put("event", 1).put("urls", new JSONArray().put(track + "expose&page=$page$")))
                        .put(new JSONObject().put("event", 2).put("urls", new JSONArray().put(track + "click&area=$area$&type=$evtType$"))));
    }

    /** The app of ads.json with that package, or null. */
    private static JSONObject app(String pkg) throws Exception {
        JSONArray apps = data.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            if (pkg.equals(apps.getJSONObject(i).getString("pkg"))) {
                return apps.getJSONObject(i);
            }
        }
        return null;
    }

    private static byte[] icon(Color color, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }
}
