/*
 * Drives the GlideImageLoader singleton under Robolectric with native graphics against a JDK
 * HttpServer on a loopback port. The server serves one generated PNG for any path starting
 * "/icon.png", answers 404 for anything else, and counts requests per URI in hits. Each test
 * passes ImageOptions carrying the shared recorder, which appends "loaded url" or "failed url" to
 * events. The test then pumps the main looper until Glide's background work reaches the views.
 * Every test instance starts its own server from a field initializer, and @After stops it.
 */
package app.device.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import app.common.DrawableRes;
import app.drawable.holder.DrawableHolder;
import app.image.ImageListener;
import app.transition.CrossFadeDrawable;
import com.nearme.imageloader.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.ads.AdServer;

/**
 * The image loader on Glide (set up by GlideConfig) against a local server serving a blue 64x64
 * PNG, called as the ad lists call it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideImageLoaderTest {
    /**
     * Every pixel of the served PNG gets this ARGB value, so a pixel read from a decoded bitmap
     * can be compared with it exactly.
     */
    private static final int BLUE = 0xFF2060E0;
    /**
     * Keyed by path plus query string, so each test's distinct URL shows whether it was fetched
     * zero times or once; the server's handler thread writes it while the test thread reads it.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * Binding to port 0 lets the system pick a free port, which url() reads back from the server
     * address.
     */
    private final HttpServer server = start();
    /**
     * The set-up activity supplies the content view that icons are added to, and it is the
     * lifecycle target passed to pause and resume.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final ImageLoader loader = GlideImageLoader.getInstance();
    /**
     * Listener callbacks append to this list while the polling loop reads it and waits on its size
     * or contents.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Adds one entry per finished load, built from the outcome and the URL; onStarted records
     * nothing.
     */
    private final ImageListener recorder = new ImageListener() {
        public void onStarted(String url) {
        }

        public boolean onLoaded(String url, Bitmap bitmap) {
            return events.add("loaded " + url);
        }

        public boolean onFailed(String url, Exception exception) {
            return events.add("failed " + url);
        }
    };

    private HttpServer start() {
        try {
            // The image is encoded to PNG once, and the same bytes answer every matching request.
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, BLUE);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String uri = exchange.getRequestURI().toString();
                // The count is taken before the path is checked, so 404 requests are counted too.
                hits.merge(uri, 1, Integer::sum);
                // startsWith lets "/icon.png?paused" and "/icon.png?preload" get the same image
                // under their own hits keys and their own cache entries.
                boolean found = uri.startsWith("/icon.png");
                // A length of -1 tells the JDK server that the 404 has no body.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
                if (found) {
                    exchange.getResponseBody().write(png.toByteArray());
                }
                exchange.close();
            });
            server.start();
            return server;
        } catch (Exception e) {
            // start() runs from a field initializer, so checked exceptions are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** An ad row's icon: the placeholder first, then the icon with rounded corners, faded in. */
    @Test
    public void showsPlaceholderThenRoundedIconAndKeepsPlaceholderWhenUrlFails() {
        // Two separate drawables from the same resource, so assertSame can tell which placeholder
        // each view kept.
        Drawable placeholder = activity.getDrawable(DrawableRes.default_icon);
        Drawable brokenPlaceholder = activity.getDrawable(DrawableRes.default_icon);
        ImageView icon = addIcon();
        ImageView broken = addIcon();
        // Both loads start before any pumping, so the assertion below shows that the placeholder
        // is set in the call itself.
        loader.loadAndShowImage(url("/icon.png"), icon, rowOptions(placeholder));
        loader.loadAndShowImage(url("/missing.png"), broken, rowOptions(brokenPlaceholder));
        assertSame(placeholder, icon.getDrawable());

        // Waits until the good icon is fading in and both loads have reported, the success and the
        // 404.
        waitFor(() -> icon.getDrawable() instanceof CrossFadeDrawable && events.size() == 2);
        // Layer 1 of the CrossFadeDrawable is the incoming image.
        Bitmap shown = ((BitmapDrawable) ((CrossFadeDrawable) icon.getDrawable()).getDrawable(1)).getBitmap();
        // The source is 64 px, and 96 matches the 96×96 layout params from addIcon, so the image
        // was scaled to the view.
        assertEquals(96, shown.getWidth());
        // A transparent corner and the blue centre show that the image was clipped to a rounded
        // shape but its inside was kept.
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
        assertEquals(BLUE, shown.getPixel(48, 48));
        assertSame(brokenPlaceholder, broken.getDrawable());
        assertTrue(events.contains("failed " + url("/missing.png")));
    }

    /** A paused screen starts no load; resumed, the load runs and the icon shows. */
    @Test
    public void pausedScreenLoadsOnlyAfterResume() {
        ImageView icon = addIcon();
        loader.pause(activity);
        // idle() pumps about 20 rounds of 10 ms; the server must not have seen this URL while the
        // loader is paused.
        loader.loadAndShowImage(url("/icon.png?paused"), icon, rowOptions(null));
        idle();
        assertNull(hits.get("/icon.png?paused"));

        loader.resume(activity);
        waitFor(() -> icon.getDrawable() instanceof CrossFadeDrawable);
        // Exactly one hit after resume shows the held request was run once, neither dropped nor
        // repeated.
        assertEquals(1, (int) hits.get("/icon.png?paused"));
    }

    /** A preload fills the cache, from which a download and a blocking load then take the image. */
    @Test
    public void preloadFillsTheCacheForDownloadAndSyncLoad() throws Exception {
        String url = url("/icon.png?preload");
        // Only the listener is told about a preload, so completion is detected through events.
        loader.preloadImage(activity, url, rowOptions(null));
        waitFor(() -> events.contains("loaded " + url));

        CompletableFuture<File> download = new CompletableFuture<>();
        // The callback turns onSuccess and onFailure into the future's outcome, which waitFor then
        // polls.
        loader.downloadOnly(activity, url, rowOptions(null), new ImageCallback<File>() {
            public void onStart(String uri) {
            }

            public void onSuccess(String uri, File data) {
                download.complete(data);
            }

            public void onFailure(String uri, Exception e) {
                download.completeExceptionally(new AssertionError(uri));
            }
        });
        waitFor(download::isDone);
        // Bytes 1 to 3 of a PNG file's signature are the ASCII letters "PNG", so the downloaded
        // file is the PNG itself.
        byte[] header = Files.readAllBytes(download.get().toPath());
        assertEquals("PNG", new String(header, 1, 3, "US-ASCII"));

        // loadImageSync blocks, so it runs on a common-pool thread while waitFor keeps running
        // main-looper tasks.
        CompletableFuture<DrawableHolder> sync = CompletableFuture.supplyAsync(
                () -> loader.loadImageSync(activity, url, null, DrawableHolder.class));
        waitFor(sync::isDone);
        Bitmap bitmap = ((BitmapDrawable) sync.get().drawable).getBitmap();
        // With no options and no view, the bitmap keeps the source's 64 px width, unlike the 96 px
        // view loads.
        assertEquals(64, bitmap.getWidth());
        assertEquals(BLUE, bitmap.getPixel(10, 10));
        // A single request in total shows that the download and the blocking load both came from
        // what the preload cached.
        assertEquals(1, (int) hits.get("/icon.png?preload"));
    }

    /**
     * Not circular, the options ask the stand-in ad server for the icons' thumbnail form: each app
     * shows its own colour, and an app that the server does not know leaves the placeholder.
     */
    @Test
    public void defaultOptionsShowEachAppsIconAndKeepThePlaceholderForAMissingOne() throws Exception {
        // The AdServer base URL is used for all three loads; the finally block stops the server
        // even if an assertion fails.
        String base = AdServer.start();
        try {
            ImageView notes = addIcon();
            ImageView weather = addIcon();
            ImageView missing = addIcon();
            Drawable placeholder = activity.getDrawable(DrawableRes.default_icon);
            // Neither options object sets circular, a shape or cacheable, so these loads take the
            // loader's default path.
            ImageOptions defaults = new ImageOptions.Builder().build();
            ImageOptions withPlaceholder = new ImageOptions.Builder().setPlaceHolder(placeholder).build();
            defaults.listeners.add(recorder);
            withPlaceholder.listeners.add(recorder);
            loader.loadAndShowImage(base + "/icon/com.example.notes.png", notes, defaults);
            loader.loadAndShowImage(base + "/icon/com.example.weather.png", weather, defaults);
            loader.loadAndShowImage(base + "/icon/com.example.unknown.png", missing, withPlaceholder);
            waitFor(() -> events.size() == 3);
            // Each app's centre pixel must be the colour the AdServer gives that app's icon.
            assertEquals(0xFFF4B400, centre(notes));
            assertEquals(0xFF4285F4, centre(weather));
            // The failure is recorded under the requested URL with a suffix appended, so listeners
            // see the changed URL and not the one passed in; events.toString() becomes the
            // assertion message.
            assertTrue(events.toString(), events.contains("failed " + base + "/icon/com.example.unknown.png.w96-h96-q90.webp"));
            assertSame(placeholder, missing.getDrawable());
        } finally {
            AdServer.stop();
        }
    }

    /** The centre of the image that the view fades in. */
    private static int centre(ImageView view) {
        // (48, 48) is the middle of the 96 px bitmap, sized to the view.
        return ((BitmapDrawable) ((CrossFadeDrawable) view.getDrawable()).getDrawable(1)).getBitmap().getPixel(48, 48);
    }

    /** The options the ad adapters build for each row. */
    private ImageOptions rowOptions(Drawable placeholder) {
        ImageShape shape = new ImageShape.Builder(13.0F).setBold(true).canSet(true).build();
        ImageOptions options = new ImageOptions.Builder()
                .setPlaceHolder(placeholder)
                .setCacheable(true)
                .setCircular(true)
                .setImageShape(shape).build();
        // The recorder is added after build, so every load using these options reports to events.
        options.listeners.add(recorder);
        return options;
    }

    private ImageView addIcon() {
        ImageView icon = new ImageView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(icon, new FrameLayout.LayoutParams(96, 96));
        return icon;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void idle() {
        // A fixed count of about 200 ms, used where nothing is meant to happen, so there is no
        // condition to wait on.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** Lets Glide's threads work and runs what they hand to the main thread, until done. */
    private static void waitFor(BooleanSupplier done) {
        // Up to 1000 rounds of 10 ms, about 10 seconds; if the condition is still false after
        // that, the final assertTrue fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void sleep() {
        try {
            // A short sleep lets Glide's own threads make progress between looper pumps.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
