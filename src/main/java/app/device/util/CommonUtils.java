/*
 * Static helpers for an Android SDK: they look up the reporting strategy for a data type and send
 * events through the upload manager, wrap files and streams as Okio sources and sinks, check image
 * headers, encrypt text to a hex string, and build database paths. They also pick a style object
 * from the current theme mode and compute screen and panel heights. The height methods share the
 * two cached padding fields, so whichever method reads a padding resource first fills it for the
 * others. No method keeps any other state besides the lazily created ImageConfig instance.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.edittext.style.CheckBoxStyle;
import app.edittext.style.RippleCheckBoxStyle;
import app.preference.style.PreferenceStyleCompact;
import app.preference.style.PreferenceStyleTheme1;
import app.preference.style.PreferenceStyleTheme2;
import app.preference.style.PreferenceStyleWide;
import app.lib.sdk.widget.screen.ScreenUtil;
import app.res.ThemeManager;
import app.res.dimen;
import app.stat.StManager;
import app.stat.util.EventTask;
import app.update.dialog.DeviceUtils;

import b.a.a.b.client.RequestArgs;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.util.ByteBufferUtil;
import com.squareup.wire.ProtoReader;

import kotlin.jvm.functions.Function1;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.config.entity.DataTypeConfig;
import sdk.core.SdkCore;
import sdk.core.stat.manager.internal.InitState;
import sdk.core.upload.UploadManager;

/**
 * 公用
 * Common Utils
 */
public class CommonUtils {

    /**
     * Created on the first getInstance call and returned as is afterwards.
     */
    public static ImageConfig sInstance;
    /**
     * Must be filled by the caller before isValidImage can check anything; while null or empty
     * every file counts as valid.
     */
    public static List<ImageHeaderParser> imageHeaderParsers;
    public static String value;
    /**
     * Cached pixel value of the normal panel padding; 0 means not loaded yet, so it is read from
     * resources on next use.
     */
    public static int normalPaddingTop;
    /**
     * Cached pixel value of the full-screen panel padding, with the same 0-means-unloaded rule as
     * normalPaddingTop.
     */
    public static int fullScreenPaddingTop;
    /**
     * Shared zero-length array, so callers need not allocate a new one for empty results.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * The st sdk counts as not initialized until the ad SDK's init has set it up.
     */
    public static boolean isNotInitialized(Context context) {
        // The context is not used; the result is only the shared init-error flag kept by
        // InitState.
        return InitState.sInitError;
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * The callback fires only when notify is true and a callback was given; otherwise the status
     * is dropped silently.
     */
    public static void notifyCallback(boolean notify, int status, StManager.ReportCallback callback) {
        if (notify && callback != null) {
            callback.onStatus(status);
        }
    }

    public static boolean hasNoStrategy(Context context, String dataType) {
        // True when no metaList entry matches the data type, including when the strategy has no
        // metaList at all.
        return getDataTypeConfig(context, dataType) == null;
    }

    /**
     * The strategy's data.metaList item for the data type, or null.
     */
    public static DataTypeConfig getDataTypeConfig(Context context, String dataType) {
        JSONArray metaList = DeviceUtils.getMetaListArray(context, SdkCore.getInstance().config);
        // The null check sits in the loop condition, so a missing array yields null without any
        // pass through the loop.
        for (int i = 0; metaList != null && i < metaList.length(); i++) {
            JSONObject meta = metaList.optJSONObject(i);
            // The first entry whose dataType matches wins; later duplicates are never looked at.
            if (meta != null && meta.optString("dataType").equals(dataType)) {
                return new DataTypeConfig(meta);
            }
        }
        return null;
    }

    /**
     * Records a copy of the event under the config's data type, category and event value.
     */
    public static void uploadWithConfig(Context context, boolean async, boolean post, Map<String, String> eventMap,
            DataTypeConfig config, StManager.ReportCallback callback) {
        // Copies the map so the caller's map is not changed; these three keys replace any
        // same-named keys the caller passed.
        Map<String, String> event = new HashMap<>(eventMap);
        event.put("dataType", config.dataType);
        event.put("category", String.valueOf(config.category));
        event.put("eventValue", String.valueOf(config.eventValue));
        EventTask task = new EventTask(context, post, event, config, callback);
        // With async the task goes to DeviceUtils.execute; otherwise it runs on the calling thread
        // before this method returns.
        if (async) {
            DeviceUtils.execute(task);
        } else {
            task.run();
        }
    }

    public static void reportAllData(Context context) {
        // Sends everything the upload task holds now, independent of the timer started by
        // startReportTimer.
        UploadManager.getInstance().uploadTask.report(context);
    }

    public static void startReportTimer(Context context) {
        UploadManager.getInstance().startTimer(context);
    }

    public static void stopReportTimer() {
        UploadManager.getInstance().stopTimer();
    }

    public static int getStatusBarHeight(Context activity) {
        /**
         * 获取状态栏高度
         * */
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID 
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, and the height then
        // stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值 
            statusBarHeight1 = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    public static final boolean endsWithOne(int value) {
        // Checks the last decimal digit: 21 and 1 give true, 12 gives false. Java's remainder
        // keeps the sign, so -11 % 10 is -1 and gives false.
        return value % 10 == 1;
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        // Multi-window mode exists only from API 24, so older devices and a null activity both
        // give false.
        return Build.VERSION.SDK_INT >= 24 && (activity != null && activity.isInMultiWindowMode());
    }

    public static boolean isPortrait(Configuration config) {
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static final Sink openSink(File file) throws FileNotFoundException {
        // The false flag opens the file without appending, so any old content is truncated before
        // writing.
        FileOutputStream outputStream = new FileOutputStream(file, false);
        return Okio.sink(outputStream);
    }

    public static final Source openSource(File file) throws FileNotFoundException {
        FileInputStream inputStream = new FileInputStream(file);
        return Okio.source(inputStream);
    }

    public static final Source openSourceStream(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final byte[] gunzip(byte[] data) throws IOException {
        InputStream inputStream = new ByteArrayInputStream(data);
        Source source = Okio.source(inputStream);
        // GzipSource unpacks the stream while the buffer reads it; input that is not valid gzip
        // makes the read throw IOException.
        BufferedSource bufferedSource = Okio.buffer(new GzipSource(source));
        // Reads the whole unpacked content into memory at once.
        byte[] result = bufferedSource.readByteArray();
        bufferedSource.close();
        return result;
    }

    public static boolean isValidImage(File imageFile) {
        // We don't know if it's valid, so we should fetch it
        if (imageHeaderParsers == null || imageHeaderParsers.size() == 0) {
            // With no parsers there is no way to judge the file, so it is treated as valid.
            return true;
        }

        // A missing or zero-length file can never hold an image header and is rejected before any
        // parsing.
        if (imageFile == null || !imageFile.exists() || imageFile.length() == 0) {
            return false;
        }

        try {
            // Only a header that no parser recognizes, which gives UNKNOWN, makes the file
            // invalid.
            return ImageHeaderParserUtils.getType(imageHeaderParsers,
                    ByteBufferUtil.fromFile(imageFile)) != ImageHeaderParser.ImageType.UNKNOWN;
        } catch (Exception ignored) {
        }

        // Reached only when reading or parsing threw; such files are also treated as valid.
        return true;
    }

    public static File ensureDirectory(String path) {
        /*强制执行,如果文件夹没有创建*/
        File file = new File(path);
        // An existing path is returned as is, whether it is a directory or a plain file.
        if (!file.exists())
            if (!file.mkdirs()) {
                // Null means mkdirs could not create the path, for example when a parent cannot be
                // written.
                return null;
            }
        return file;
    }

    public static String encryptAesGcm(String encryKey, String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedData = null;
        Cipher encryCipher = null;
        // The IV is the raw bytes of the key string, while the AES key itself is that same string
        // decoded from Base64.
        IvParameterSpec spec = new IvParameterSpec(encryKey.getBytes());
        byte[] key = Base64.decode(encryKey, Base64.NO_WRAP);
        SecretKeySpec k = new SecretKeySpec(key, "AES");
        encryCipher = Cipher.getInstance("AES/GCM/NoPadding");
        encryCipher.init(Cipher.ENCRYPT_MODE, k, spec);
        // In GCM mode the result is the ciphertext followed by the authentication tag.
        encryptedData = encryCipher.doFinal(data.getBytes());
        String hexString = null;
        if (encryptedData != null && encryptedData.length != 0) {
            StringBuilder sb = new StringBuilder(encryptedData.length * 2);

            for (int i = 0; i < encryptedData.length; ++i) {
                // Each byte becomes two lowercase hex digits, high nibble first: the byte 0x3F
                // gives "3f". The & 15 masks drop the sign bits left by the shift.
                sb.append("0123456789abcdef".charAt(encryptedData[i] >> 4 & 15));
                sb.append("0123456789abcdef".charAt(encryptedData[i] & 15));
            }

            hexString = sb.toString();
        } else {
            // An empty result becomes an empty string, not null.
            hexString = "";
        }
        return hexString;
    }

    public static void deleteRecursive(File fileOrDirectory) {
        /*删除文件夹下的所有文件（不删除文件夹本身）*/
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                // Directories are only emptied, never removed themselves, so a whole tree ends up
                // as empty folders with every file deleted.
                if (child.isDirectory()) {
                    deleteRecursive(child);
                } else {
                    child.delete();
                }
            }
        else
            fileOrDirectory.delete();
    }

    public static void deleteDirectory(String dirPath) {
        /*删除文件夹下的所有文件（不删除文件夹本身）*/
        final File dir = ensureDirectory(dirPath);
        if (dir == null) {
            return;
        }
        deleteRecursive(dir);

    }

    public static Activity getActivity(Context context) {
        /**
         * 获取当前Activity
         * Get the current Activity
         * */
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    public final static <T> T createImpl() {
        // Light, dark and auto mode all give RippleCheckBoxStyle; only when no mode matches is the
        // plain CheckBoxStyle used.
        if (ThemeManager.isLightMode()) {
            // The unchecked cast means a caller that expects another type gets a
            // ClassCastException where the result is assigned.
            return (T) new RippleCheckBoxStyle();
        } else if (ThemeManager.isDarkMode()) {
            return (T) new RippleCheckBoxStyle();
        } else if (ThemeManager.isAutoMode()) {
            return (T) new RippleCheckBoxStyle();
        } else {
            return (T) new CheckBoxStyle();
        }
    }

    public final static <T> T createBuilderImpl() {
        // Each theme mode maps to its own preference style, with PreferenceStyleWide used when no
        // mode matches.
        if (ThemeManager.isLightMode()) {
            return (T) new PreferenceStyleTheme1();
        } else if (ThemeManager.isDarkMode()) {
            return (T) new PreferenceStyleTheme2();
        } else if (ThemeManager.isAutoMode()) {
            return (T) new PreferenceStyleCompact();
        } else {
            return (T) new PreferenceStyleWide();
        }
    }

    public static int dpToPx(float dp, Resources resources) {
        // Rounds to the nearest pixel: 10dp at density 1.5 gives 15px, and 16dp at density 2.0
        // gives 32px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static String getDbFilePath(RequestArgs config, String configId, int version, int activePosition) {
        return getDbFilePath(config, configId, version, activePosition, "");
    }

    public static String getDbFilePath(RequestArgs config, String configId, int version, int activePosition, String tag) {
        // Version 3 gives the suffix "@3", which every path form below ends with.
        String dbId = '@' + String.valueOf(version);
        switch (activePosition) {
            case 1:
                // The database form joins the config's file prefix, the id and the suffix, so
                // configId "abc" with version 3 becomes prefix + "abc@3" in the app's database
                // folder.
                File dbPath2 = config.getContext().getDatabasePath(config.getFilePrefix() + configId + dbId);
                return dbPath2.getAbsolutePath();
            case 2:
                return config.getFilesDir() + File.separator + "Nearx_" + configId + dbId;
            case 3:
                return config.getFilesDir() + File.separator + File.separator + "Nearx_" + configId + dbId;
            default:
                File file = config.getTempDir();
                if (!file.exists()) {
                    // Creates the temp folder first, so the returned path has an existing parent.
                    file.mkdirs();
                }
                // The random UUID makes each call return a new path, and the tag is added after
                // it, so an empty tag leaves a trailing underscore.
                return "" + file + File.separator + "Nearx_" + configId + dbId + '_' + UUID.randomUUID() + '_' + tag;
        }
    }

    public final static ByteString forEachTag(ProtoReader reader, Function1<? super Integer, ? extends Object> tagHandler) throws IOException {
        // The token from beginMessage must go back to endMessage, which is why the loop ends only
        // through the -1 tag.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                // Always returns an empty ByteString, so no unknown fields are collected.
                return ByteString.EMPTY;
            }
            // The handler gets each field tag and is the one that reads that field's value.
            tagHandler.invoke(tag);
        }
    }

    public static ImageConfig getInstance() {
        ImageConfig instance = sInstance;

        if (instance == null) {
            instance = sInstance = new ImageConfig();
        }

        return instance;
    }

    public static final boolean isFailureCode(int code) {
        // Any code of 200 or more counts as failure, so 200 gives true.
        return code >= 200;
    }

    public static final boolean isProgressCode(int code) {
        // Covers 101 through 199: 150 gives true, while 100 and 200 give false.
        return code >= 101 && code < 200;
    }

    public static int getVisibleScreenHeight(Activity activity, Configuration config) {
        /**
         * 获取Activity可视屏幕的高度，此高度不包含虚拟按键
         * */
        if (activity == null) {
            return 0;
        }

        // In multi-window mode the window's visible frame is measured instead, because the screen
        // size does not match the window.
        if (isInMultiWindowMode(activity)) {
            View v = activity.getWindow().getDecorView();
            Rect rect = new Rect();
            v.getWindowVisibleDisplayFrame(rect);
            if (rect != null) {
                // A frame from top 80 to bottom 1280 gives 1200.
                return rect.bottom - rect.top;
            }
            return 0;
        }
        return getAvailableHeight(activity, config);
    }

    public static int getAvailableHeight(Context context, Configuration config) {
        /**
         * 获取屏幕高度
         * */
        if (context == null) {
            return 0;
        }

        if (config == null) {
            // Without a configuration the current resources configuration decides the orientation.
            config = context.getResources().getConfiguration();
        }

        // Real screen height minus the status bar, and minus the navigation bar only when it is
        // shown in portrait: 2400 - 80 - 120 gives 2200.
        return getScreenHeight(context) - getStatusBarHeight(context) -
                (ScreenUtil.isNavigationBarShown(context) && isPortrait(config) ? ScreenUtil.getNavigationBarHeight(context) : 0);
    }

    public static int adjustForStatusBar(Activity activity, int height) {
        /**
         * 获取Activity的Height
         * */
        boolean hideStatusBar = false;
        if (isInMultiWindowMode(activity)) {
            if (activity != null) {
                View v = activity.getWindow().getDecorView();
                Rect rect = new Rect();
                v.getWindowVisibleDisplayFrame(rect);
                // A visible frame that starts below the status bar height is taken to mean the
                // status bar is hidden.
                hideStatusBar = rect.top > getStatusBarHeight(activity);
            }
        }

        if (hideStatusBar) {
            // Reads the padding resource only while the cached value is 0, so a resource value of
            // 0 is read again on each call.
            if (fullScreenPaddingTop == 0) {
                fullScreenPaddingTop = (int) activity.getResources().
                        getDimension(dimen.nx_color_panel_full_screen_padding_top);
            }
            // Subtracts the full-screen padding when the status bar is taken as hidden, and the
            // normal padding otherwise.
            return height - fullScreenPaddingTop;
        } else {
            if (normalPaddingTop == 0) {
                normalPaddingTop = (int) activity.getResources().
                        getDimension(dimen.nx_color_panel_normal_padding_top);
            }
            return height - normalPaddingTop;
        }

    }

    public static int getPaddedHeight(final Context context, final Configuration config) {
        // Loads both paddings up front, so the later adjustForStatusBar call finds them already
        // cached.
        if (CommonUtils.normalPaddingTop == 0) {
            CommonUtils.normalPaddingTop = (int) context.getResources()
                    .getDimension(dimen.nx_color_panel_normal_padding_top);
        }
        if (CommonUtils.fullScreenPaddingTop == 0) {
            CommonUtils.fullScreenPaddingTop = (int) context.getResources()
                    .getDimension(dimen.nx_color_panel_full_screen_padding_top);
        }
        final Activity activity = CommonUtils.getActivity(context);
        if (activity != null) {
            // With an Activity, the visible height is reduced by the padding that matches the
            // status-bar state.
            return CommonUtils.adjustForStatusBar(activity, getVisibleScreenHeight(activity, config));
        }
        // Without an Activity, the status bar is taken as shown and only the normal padding is
        // subtracted.
        return getAvailableHeight(context, config) - CommonUtils.normalPaddingTop;
    }

    public static int getScreenHeight(final Context context) {
        // Stays -1 when there is no window manager service.
        int h = -1;
        final WindowManager wm = (WindowManager) context.getSystemService("window");
        if (wm != null) {
            Display display = null;
            display = wm.getDefaultDisplay();
            final Point point = new Point();
            if (display != null) {
                // getRealSize includes the system bars, so callers subtract them themselves; a
                // null display leaves the point at 0 and returns 0.
                display.getRealSize(point);
            }
            h = point.y;
        }
        return h;
    }

}
