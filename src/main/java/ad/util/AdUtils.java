package ad.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import ad.events.RefreshEventTask;
import app.event.SendEventTask;
import app.update.dialog.DeviceUtils;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.strategy.data.StrategyReportData;
import ixdetra.entity.AppAdEntity;
import sdk.core.common.id.open.IdentifierManager;
import sdk.core.common.id.open.OpenIdProvider;

/**
 * The app's and the ad SDK's small helpers: collections, build type, assets, cache dirs, the
 * store app, gzip, and the OpenID gate.
 */
public final class AdUtils {

    /** The app is built as a release: logs stay quiet and the release hosts are used. */
    public static boolean isReleaseBuild = true;

    /** Set once the OpenID app has been probed, and whether it is installed. */
    public static boolean sIdChecked;
    /**
     * Read only once sIdChecked is true; before the probe, its false value tells nothing about the
     * device.
     */
    public static boolean sIdSupported;

    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> List<T> toList(T[] array) {
        // The list is a fixed-size view backed by the array. A write to either shows in the other,
        // and add or remove throws UnsupportedOperationException.
        return Arrays.asList(array);
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal, and equals is never called on a null receiver.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Called where the code reveals a string it hides from a reader. It does no decoding: the
     * argument comes back unchanged.
     */
    public static String decodeString(String value) {
        return value;
    }

    /** The device's GUID from the registered open-id provider; "" without one or an answer. */
    public static String getGuId(Context context) {
        // The provider is read once into a local, so a change to the static field between the
        // check and the call cannot reach a null.
        OpenIdProvider provider = IdentifierManager.sOpenIdProvider;
        String id = provider != null ? provider.getGuid(context) : null;
        return id != null ? id : "";
    }

    /** The device's DUID, asked when there is no GUID; "" without a provider or an answer. */
    public static String getDuId(Context context) {
        OpenIdProvider provider = IdentifierManager.sOpenIdProvider;
        String id = provider != null ? provider.getDuid(context) : null;
        return id != null ? id : "";
    }

    /** The device's OUID, only while the user leaves it open; "" otherwise. */
    public static String getOuId(Context context) {
        OpenIdProvider provider = IdentifierManager.sOpenIdProvider;
        // isOuidOpen is asked first. getOuid is never called while the OUID is closed or there is
        // no provider.
        String id = provider != null && provider.isOuidOpen(context) ? provider.getOuid(context) : null;
        return id != null ? id : "";
    }

    /**
     * The Google advertising id. It comes from Google Play services, whose client the app does
     * not bundle, so there is none to send: "".
     */
    public static String getGaId(Context context) {
        return "";
    }

    /** The IMEI as the strategy request sends it: "" for none. */
    public static String formatImei(String imei) {
        // Surrounding whitespace is dropped: " 123 " goes out as "123".
        return imei == null ? "" : imei.trim();
    }

    /** OpenID may be asked only after the probe found it, and never on the main thread. */
    public static boolean isOpenIdSupported() {
        // The checks run in this order, and only the first failing one logs: 1001 not probed, 1002
        // probed but absent, 1003 on the main thread.
        if (!sIdChecked) {
            Log.e("IDHelper", "1001");
            return false;
        } else if (!sIdSupported) {
            Log.e("IDHelper", "1002");
            return false;
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("IDHelper", "1003");
            return false;
        }
        return true;
    }

    /** Records a settings event: the name is the event's data type. */
    public static void trackEvent(Context context, String event) {
        // A capacity of 4 holds the two keys put here without growing.
        ArrayMap<String, String> map = new ArrayMap<>(4);
        map.put("dataType", event);
        map.put("appId", "64");
        DeviceUtils.execute(new SendEventTask(map, context));
    }

    public static String readAssetText(Context context, String assetName) throws IOException {
        // The stream closes even when copying fails, and the IOException goes to the caller. The
        // bytes are decoded as UTF-8 whatever the platform default is.
        try (InputStream input = context.getAssets().open(assetName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            copy(input, output);
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Total size of the files under dir; 0 for a null or missing dir. */
    public static long getDirSize(File dir) {
        // listFiles gives null for a plain file, a missing path or an unreadable directory. A
        // plain file then counts its own length, and anything else counts 0.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return dir != null && dir.isFile() ? dir.length() : 0;
        }
        long size = 0;
        // Sums files at every depth: a.txt of 10 bytes plus sub/b.txt of 5 bytes gives 15.
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    /** Deletes everything under dir; dir itself stays. */
    public static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before its own delete, since File.delete does not remove a
            // non-empty directory.
            clearDir(child);
            child.delete();
        }
    }

    public static boolean isAppEnabled(Context context, String packageName) {
        try {
            // An installed but disabled app also gives false. A missing package is caught and
            // gives false.
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the store URL in Google Play; false when the URL is empty or nothing opens it. */
    public static boolean openMarket(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Bound to the Play Store package. Without it, startActivity throws, and the catch
            // below returns false instead of opening a browser.
            intent.setPackage("com.android.vending");
            // NEW_TASK lets a non-activity context, such as the application's, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Records the event (a map of its keys) off the caller's thread. */
    public static void reportEvent(Context context, Map event) {
        DeviceUtils.execute(new SendEventTask(event, context));
    }

    /** Reports how an ad request of the position ended: status "succ" or "fail", type "auto" or "click". */
    public static void reportRequestResult(Context context, String posId, String chainId, String status, String type) {
        // run() is called directly, so the task runs on the caller's thread, unlike reportEvent.
        new RefreshEventTask(posId, chainId, status, type, context).run();
    }

    /**
     * The screen's row for an ad of the position, shown on the given page. The click and expose
     * events read it under their own keys: title is the chain id, type the media position,
     * deepLink and landingUrl the strategy's update time and id, desc the request id.
     */
    public static AppAdEntity toAppAdEntity(AdData ad, int page, String posId) {
        if (ad == null) {
            return null;
        }
        AppAdEntity entity = new AppAdEntity();
        entity.appName = ad.getTitle();
        entity.pkg = ad.getPkg();
        // Needs at least one material; the first one's URL becomes the icon.
        entity.appIconUrl = ad.getMats()[0].getUrl();
        entity.edlUrl = ad.getEdlUrl();
        entity.channel = ad.getChannel();
        entity.page = page;
        entity.posId = posId;
        entity.adId = ad.getId();
        entity.extraInfo = ad.getTypeCode();
        entity.extraInfo2 = ad.getStyleCode();
        entity.title = ad.getChainId();
        entity.desc = ad.getReqId();
        entity.type = ad.getMixPosId();
        StrategyReportData strategy = ad.getStrategyReportData();
        // Without strategy data, deepLink and landingUrl keep the entity's defaults.
        if (strategy != null) {
            entity.deepLink = strategy.getLastUpdateTime();
            entity.landingUrl = strategy.getStrategyId();
        }
        entity.traceId = ad.getTraceId();
        entity.clickMonitorUrls = ad.getClickEventUrlList();
        entity.exposeMonitorUrls = ad.getExposeEventUrlList();
        entity.downloadMonitorUrls = ad.getDownloadEventUrlList();
        entity.installedMonitorUrls = ad.getInstallEventUrlList();
        return entity;
    }

    /** null when the data can't be compressed. */
    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The gzip trailer is written when the stream closes, so the output is read only after the
        // try block.
        try (OutputStream gzip = new GZIPOutputStream(output)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return output.toByteArray();
    }

    /** null when the data is not gzip. */
    public static byte[] gunzip(byte[] data) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Input that is not gzip, or is cut short, throws an IOException here and gives null.
        try (InputStream input = new GZIPInputStream(new ByteArrayInputStream(data))) {
            copy(input, output);
        } catch (IOException e) {
            return null;
        }
        return output.toByteArray();
    }

    private static void copy(InputStream input, OutputStream output) throws IOException {
        // Reads 4 KB chunks. A read may fill fewer bytes, so only the bytes read are written.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }
}
