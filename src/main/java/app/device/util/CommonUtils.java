package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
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

import app.lib.sdk.widget.screen.ScreenUtil;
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

    public static ImageConfig sInstance;
    public static List<ImageHeaderParser> imageHeaderParsers;
    public static String value;
    public static int normalPaddingTop;
    public static int fullScreenPaddingTop;
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * The st sdk counts as not initialized until the ad SDK's init has set it up.
     */
    public static boolean isNotInitialized(Context context) {
        return InitState.sInitError;
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static void notifyCallback(boolean notify, int status, StManager.ReportCallback callback) {
        if (notify && callback != null) {
            callback.onStatus(status);
        }
    }

    public static boolean hasNoStrategy(Context context, String dataType) {
        return getDataTypeConfig(context, dataType) == null;
    }

    /**
     * The strategy's data.metaList item for the data type, or null.
     */
    public static DataTypeConfig getDataTypeConfig(Context context, String dataType) {
        JSONArray metaList = DeviceUtils.getMetaListArray(context, SdkCore.getInstance().config);
        for (int i = 0; metaList != null && i < metaList.length(); i++) {
            JSONObject meta = metaList.optJSONObject(i);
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
        Map<String, String> event = new HashMap<>(eventMap);
        event.put("dataType", config.dataType);
        event.put("category", String.valueOf(config.category));
        event.put("eventValue", String.valueOf(config.eventValue));
        EventTask task = new EventTask(context, post, event, config, callback);
        if (async) {
            DeviceUtils.execute(task);
        } else {
            task.run();
        }
    }

    public static void reportAllData(Context context) {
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
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值 
            statusBarHeight1 = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    public static final boolean endsWithOne(int value) {
        return value % 10 == 1;
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return Build.VERSION.SDK_INT >= 24 && (activity != null && activity.isInMultiWindowMode());
    }

    public static boolean isPortrait(Configuration config) {
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static final Sink openSink(File file) throws FileNotFoundException {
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
        BufferedSource bufferedSource = Okio.buffer(new GzipSource(source));
        byte[] result = bufferedSource.readByteArray();
        bufferedSource.close();
        return result;
    }

    public static boolean isValidImage(File imageFile) {
        // We don't know if it's valid, so we should fetch it
        if (imageHeaderParsers == null || imageHeaderParsers.size() == 0) {
            return true;
        }

        if (imageFile == null || !imageFile.exists() || imageFile.length() == 0) {
            return false;
        }

        try {
            return ImageHeaderParserUtils.getType(imageHeaderParsers,
                    ByteBufferUtil.fromFile(imageFile)) != ImageHeaderParser.ImageType.UNKNOWN;
        } catch (Exception ignored) {
        }

        return true;
    }

    public static File ensureDirectory(String path) {
        /*强制执行,如果文件夹没有创建*/
        File file = new File(path);
        if (!file.exists())
            if (!file.mkdirs()) {
                return null;
            }
        return file;
    }

    public static String encryptAesGcm(String encryKey, String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedData = null;
        Cipher encryCipher = null;
        IvParameterSpec spec = new IvParameterSpec(encryKey.getBytes());
        byte[] key = Base64.decode(encryKey, Base64.NO_WRAP);
        SecretKeySpec k = new SecretKeySpec(key, "AES");
        encryCipher = Cipher.getInstance("AES/GCM/NoPadding");
        encryCipher.init(Cipher.ENCRYPT_MODE, k, spec);
        encryptedData = encryCipher.doFinal(data.getBytes());
        String hexString = null;
        if (encryptedData != null && encryptedData.length != 0) {
            StringBuilder sb = new StringBuilder(encryptedData.length * 2);

            for (int i = 0; i < encryptedData.length; ++i) {
                sb.append("0123456789abcdef".charAt(encryptedData[i] >> 4 & 15));
                sb.append("0123456789abcdef".charAt(encryptedData[i] & 15));
            }

            hexString = sb.toString();
        } else {
            hexString = "";
        }
        return hexString;
    }

    public static void deleteRecursive(File fileOrDirectory) {
        /*删除文件夹下的所有文件（不删除文件夹本身）*/
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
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

    public static int dpToPx(float dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static String getDbFilePath(RequestArgs config, String configId, int version, int activePosition) {
        return getDbFilePath(config, configId, version, activePosition, "");
    }

    public static String getDbFilePath(RequestArgs config, String configId, int version, int activePosition, String tag) {
        String dbId = '@' + String.valueOf(version);
        switch (activePosition) {
            case 1:
                File dbPath2 = config.getContext().getDatabasePath(config.getFilePrefix() + configId + dbId);
                return dbPath2.getAbsolutePath();
            case 2:
                return config.getFilesDir() + File.separator + "Nearx_" + configId + dbId;
            case 3:
                return config.getFilesDir() + File.separator + File.separator + "Nearx_" + configId + dbId;
            default:
                File file = config.getTempDir();
                if (!file.exists()) {
                    file.mkdirs();
                }
                return "" + file + File.separator + "Nearx_" + configId + dbId + '_' + UUID.randomUUID() + '_' + tag;
        }
    }

    public final static ByteString forEachTag(ProtoReader reader, Function1<? super Integer, ? extends Object> tagHandler) throws IOException {
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return ByteString.EMPTY;
            }
            tagHandler.invoke(tag);
        }
    }

    public static ImageConfig getInstance() {
        ImageConfig instance = sInstance;

        if (instance == null) {
            instance = new ImageConfig();
        }

        return instance;
    }

    public static final boolean isFailureCode(int code) {
        return code >= 200;
    }

    public static final boolean isProgressCode(int code) {
        return code >= 101 && code < 200;
    }

    public static int getVisibleScreenHeight(Activity activity, Configuration config) {
        /**
         * 获取Activity可视屏幕的高度，此高度不包含虚拟按键
         * */
        if (activity == null) {
            return 0;
        }

        if (isInMultiWindowMode(activity)) {
            View v = activity.getWindow().getDecorView();
            Rect rect = new Rect();
            v.getWindowVisibleDisplayFrame(rect);
            if (rect != null) {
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
            config = context.getResources().getConfiguration();
        }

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
                hideStatusBar = rect.top > getStatusBarHeight(activity);
            }
        }

        if (hideStatusBar) {
            if (fullScreenPaddingTop == 0) {
                fullScreenPaddingTop = (int) activity.getResources().
                        getDimension(dimen.nx_color_panel_full_screen_padding_top);
            }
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
            return CommonUtils.adjustForStatusBar(activity, getVisibleScreenHeight(activity, config));
        }
        return getAvailableHeight(context, config) - CommonUtils.normalPaddingTop;
    }

    public static Path createSquirclePath(final Path path, final RectF bounds, final float cornerRadius) {
        return CommonUtils.createSquircleSides(path, bounds, cornerRadius, true, true, true, true);
    }

    public static Path createSquircleCorners(final Path path, final RectF bounds, float cornerRadiusTop, float cornerRadiusBottom) {
        if (cornerRadiusTop < 0) {
            cornerRadiusTop = 0;
        }
        if (cornerRadiusBottom < 0) {
            cornerRadiusBottom = 0;
        }

        path.reset();
        float left = bounds.left;
        float right = bounds.right;
        float bottom = bounds.bottom;
        float top = bounds.top;
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float radiusRatioExtremeTop = cornerRadiusTop / Math.min(halfWidth, halfHeight);
        float radiusRatioExtremeBottom = cornerRadiusBottom / Math.min(halfWidth, halfHeight);
        float intensityTop = 1.0f;
        if (radiusRatioExtremeTop > 0.5f) {
            intensityTop -= Math.min(1.0f, (radiusRatioExtremeTop - 0.5f) / 0.4f) * 0.13877845f;
        }

        float intensityBottom = 1.0f;
        if (radiusRatioExtremeBottom > 0.5f) {
            intensityBottom -= Math.min(1.0f, (radiusRatioExtremeBottom - 0.5f) / 0.4f) * 0.13877845f;
        }

        float growFactorTop = 1;
        if (radiusRatioExtremeTop > 0.6f) {
            growFactorTop += Math.min(1.0f, (radiusRatioExtremeTop - 0.6f) / 0.3f) * 0.042454004f;
        }

        float growFactorBottom = 1;
        if (radiusRatioExtremeBottom > 0.6f) {
            growFactorBottom += Math.min(1.0f, (radiusRatioExtremeBottom - 0.6f) / 0.3f) * 0.042454004f;
        }

        path.moveTo(left + halfWidth, top);
        path.lineTo(left + Math.max(halfWidth, width - 128.19f * (cornerRadiusTop / 100) * intensityTop), top); // top border
        path.cubicTo(
                left + width - 83.62f * (cornerRadiusTop / 100) * growFactorTop,
                top,
                left + width - 67.45f * (cornerRadiusTop / 100),
                top + 4.64f * (cornerRadiusTop / 100),
                left + width - 51.16f * (cornerRadiusTop / 100),
                top + 13.36f * (cornerRadiusTop / 100)
        ); // 1st corner
        path.cubicTo(
                left + width - 34.86f * (cornerRadiusTop / 100),
                top + 22.07f * (cornerRadiusTop / 100),
                left + width - 22.07f * (cornerRadiusTop / 100),
                top + 34.86f * (cornerRadiusTop / 100),
                left + width - 13.36f * (cornerRadiusTop / 100),
                top + 51.16f * (cornerRadiusTop / 100)
        ); // 2nd corner
        path.cubicTo(
                left + width - 4.64f * (cornerRadiusTop / 100),
                top + 67.45f * (cornerRadiusTop / 100),
                left + width,
                top + 83.62f * (cornerRadiusTop / 100) * growFactorTop,
                left + width,
                top + Math.min(halfHeight, 128.19f * (cornerRadiusTop / 100) * intensityTop)
        ); // 3rd corner
        path.lineTo(left + width, top + Math.max(halfHeight, height - 128.19f * (cornerRadiusBottom / 100) * intensityBottom)); // right border
        path.cubicTo(
                left + width,
                top + height - 83.62f * (cornerRadiusBottom / 100) * growFactorBottom,
                left + width - 4.64f * (cornerRadiusBottom / 100),
                top + height - 67.45f * (cornerRadiusBottom / 100),
                left + width - 13.36f * (cornerRadiusBottom / 100),
                top + height - 51.16f * (cornerRadiusBottom / 100)
        ); // 4th corner
        path.cubicTo(
                left + width - 22.07f * (cornerRadiusBottom / 100),
                top + height - 34.86f * (cornerRadiusBottom / 100),
                left + width - 34.86f * (cornerRadiusBottom / 100),
                top + height - 22.07f * (cornerRadiusBottom / 100),
                left + width - 51.16f * (cornerRadiusBottom / 100),
                top + height - 13.36f * (cornerRadiusBottom / 100)
        ); // 5th corner
        path.cubicTo(
                left + width - 67.45f * (cornerRadiusBottom / 100),
                top + height - 4.64f * (cornerRadiusBottom / 100),
                left + width - 83.62f * (cornerRadiusBottom / 100) * growFactorBottom,
                top + height,
                left + Math.max(halfWidth, width - 128.19f * (cornerRadiusBottom / 100) * intensityBottom),
                top + height
        ); // 6th corner
        path.lineTo(left + Math.min(halfWidth, 128.19f * (cornerRadiusBottom / 100) * intensityBottom), top + height); // bottom border
        path.cubicTo(
                left + 83.62f * (cornerRadiusBottom / 100) * growFactorBottom,
                top + height,
                left + 67.45f * (cornerRadiusBottom / 100),
                top + height - 4.64f * (cornerRadiusBottom / 100),
                left + 51.16f * (cornerRadiusBottom / 100),
                top + height - 13.36f * (cornerRadiusBottom / 100)
        ); // 7th corner
        path.cubicTo(
                left + 34.86f * (cornerRadiusBottom / 100),
                top + height - 22.07f * (cornerRadiusBottom / 100),
                left + 22.07f * (cornerRadiusBottom / 100),
                top + height - 34.86f * (cornerRadiusBottom / 100),
                left + 13.36f * (cornerRadiusBottom / 100),
                top + height - 51.16f * (cornerRadiusBottom / 100)
        ); // 8th corner
        path.cubicTo(
                left + 4.64f * (cornerRadiusBottom / 100),
                top + height - 67.45f * (cornerRadiusBottom / 100),
                left,
                top + height - 83.62f * (cornerRadiusBottom / 100) * growFactorBottom,
                left,
                top + Math.max(halfHeight, height - 128.19f * (cornerRadiusBottom / 100) * intensityBottom)
        ); // 9th corner
        path.lineTo(left, top + Math.min(halfHeight, 128.19f * (cornerRadiusTop / 100) * intensityTop)); // left border
        path.cubicTo(
                left,
                top + 83.62f * (cornerRadiusTop / 100) * growFactorTop,
                left + 4.64f * (cornerRadiusTop / 100),
                top + 67.45f * (cornerRadiusTop / 100),
                left + 13.36f * (cornerRadiusTop / 100),
                top + 51.16f * (cornerRadiusTop / 100)
        ); // 10th corner
        path.cubicTo(
                left + 22.07f * (cornerRadiusTop / 100),
                top + 34.86f * (cornerRadiusTop / 100),
                left + 34.86f * (cornerRadiusTop / 100),
                top + 22.07f * (cornerRadiusTop / 100),
                left + 51.16f * (cornerRadiusTop / 100),
                top + 13.36f * (cornerRadiusTop / 100)
        ); // 11th corner
        path.cubicTo(
                left + 67.45f * (cornerRadiusTop / 100),
                top + 4.64f * (cornerRadiusTop / 100),
                left + 83.62f * (cornerRadiusTop / 100) * growFactorTop,
                top,
                left + Math.min(halfWidth, 128.19f * (cornerRadiusTop / 100) * intensityTop),
                top
        ); // 12th corner
        path.close();

        return path;
    }

    public static Path createSquircleSides(final Path path, final RectF bounds, final float cornerRadius,
                                           final boolean topLeft, final boolean topRight,
                                           final boolean bottomLeft, final boolean bottomRight) {
        float cornerRadiusFloat = cornerRadius;
        if (cornerRadiusFloat < 0) {
            cornerRadiusFloat = 0;
        }

        path.reset();
        float left = bounds.left;
        float right = bounds.right;
        float bottom = bounds.bottom;
        float top = bounds.top;
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float radiusRatioExtreme = cornerRadiusFloat / Math.min(halfWidth, halfHeight);
        float intensity = 1.0f;
        if (radiusRatioExtreme > 0.5f) {
            intensity -= Math.min(1.0f, (radiusRatioExtreme - 0.5f) / 0.4f) * 0.13877845f;
        }
        float growFactor = 1.0f;
        if (radiusRatioExtreme > 0.6f) {
            growFactor += Math.min(1.0f, (radiusRatioExtreme - 0.6f) / 0.3f) * 0.042454004f;
        }

        path.moveTo(left + halfWidth, top);
        if (!topRight) {
            path.lineTo(left + width, top); // top border
        } else {
            path.lineTo(left + Math.max(halfWidth, width - 128.19f * (cornerRadiusFloat / 100) * intensity), top); // top border
            path.cubicTo(
                    left + width - 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    top,
                    left + width - 67.45f * (cornerRadiusFloat / 100),
                    top + 4.64f * (cornerRadiusFloat / 100),
                    left + width - 51.16f * (cornerRadiusFloat / 100),
                    top + 13.36f * (cornerRadiusFloat / 100)
            ); // 1st corner
            path.cubicTo(
                    left + width - 34.86f * (cornerRadiusFloat / 100),
                    top + 22.07f * (cornerRadiusFloat / 100),
                    left + width - 22.07f * (cornerRadiusFloat / 100),
                    top + 34.86f * (cornerRadiusFloat / 100),
                    left + width - 13.36f * (cornerRadiusFloat / 100),
                    top + 51.16f * (cornerRadiusFloat / 100)
            ); // 2nd corner
            path.cubicTo(
                    left + width - 4.64f * (cornerRadiusFloat / 100),
                    top + 67.45f * (cornerRadiusFloat / 100),
                    left + width,
                    top + 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    left + width,
                    top + Math.min(halfHeight, 128.19f * (cornerRadiusFloat / 100) * intensity)
            ); // 3rd corner
        }
        if (!bottomRight) {
            path.lineTo(left + width, top + height); // right border
        } else {
            path.lineTo(left + width, top + Math.max(halfHeight, height - 128.19f * (cornerRadiusFloat / 100) * intensity)); // right border
            path.cubicTo(
                    left + width,
                    top + height - 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    left + width - 4.64f * (cornerRadiusFloat / 100),
                    top + height - 67.45f * (cornerRadiusFloat / 100),
                    left + width - 13.36f * (cornerRadiusFloat / 100),
                    top + height - 51.16f * (cornerRadiusFloat / 100)
            ); // 4th corner
            path.cubicTo(
                    left + width - 22.07f * (cornerRadiusFloat / 100),
                    top + height - 34.86f * (cornerRadiusFloat / 100),
                    left + width - 34.86f * (cornerRadiusFloat / 100),
                    top + height - 22.07f * (cornerRadiusFloat / 100),
                    left + width - 51.16f * (cornerRadiusFloat / 100),
                    top + height - 13.36f * (cornerRadiusFloat / 100)
            ); // 5th corner
            path.cubicTo(
                    left + width - 67.45f * (cornerRadiusFloat / 100),
                    top + height - 4.64f * (cornerRadiusFloat / 100),
                    left + width - 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    top + height,
                    left + Math.max(halfWidth, width - 128.19f * (cornerRadiusFloat / 100) * intensity),
                    top + height
            ); // 6th corner
        }
        if (!bottomLeft) {
            path.lineTo(left, top + height); // bottom border
        } else {
            path.lineTo(left + Math.min(halfWidth, 128.19f * (cornerRadiusFloat / 100) * intensity), top + height); // bottom border
            path.cubicTo(
                    left + 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    top + height,
                    left + 67.45f * (cornerRadiusFloat / 100),
                    top + height - 4.64f * (cornerRadiusFloat / 100),
                    left + 51.16f * (cornerRadiusFloat / 100),
                    top + height - 13.36f * (cornerRadiusFloat / 100)
            ); // 7th corner
            path.cubicTo(
                    left + 34.86f * (cornerRadiusFloat / 100),
                    top + height - 22.07f * (cornerRadiusFloat / 100),
                    left + 22.07f * (cornerRadiusFloat / 100),
                    top + height - 34.86f * (cornerRadiusFloat / 100),
                    left + 13.36f * (cornerRadiusFloat / 100),
                    top + height - 51.16f * (cornerRadiusFloat / 100)
            ); // 8th corner
            path.cubicTo(
                    left + 4.64f * (cornerRadiusFloat / 100),
                    top + height - 67.45f * (cornerRadiusFloat / 100),
                    left,
                    top + height - 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    left,
                    top + Math.max(halfHeight, height - 128.19f * (cornerRadiusFloat / 100) * intensity)
            ); // 9th corner
        }
        if (!topLeft) {
            path.lineTo(left, top); // left border
        } else {
            path.lineTo(left, top + Math.min(halfHeight, 128.19f * (cornerRadiusFloat / 100) * intensity)); // left border
            path.cubicTo(
                    left,
                    top + 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    left + 4.64f * (cornerRadiusFloat / 100),
                    top + 67.45f * (cornerRadiusFloat / 100),
                    left + 13.36f * (cornerRadiusFloat / 100),
                    top + 51.16f * (cornerRadiusFloat / 100)
            ); // 10th corner
            path.cubicTo(
                    left + 22.07f * (cornerRadiusFloat / 100),
                    top + 34.86f * (cornerRadiusFloat / 100),
                    left + 34.86f * (cornerRadiusFloat / 100),
                    top + 22.07f * (cornerRadiusFloat / 100),
                    left + 51.16f * (cornerRadiusFloat / 100),
                    top + 13.36f * (cornerRadiusFloat / 100)
            ); // 11th corner
            path.cubicTo(
                    left + 67.45f * (cornerRadiusFloat / 100),
                    top + 4.64f * (cornerRadiusFloat / 100),
                    left + 83.62f * (cornerRadiusFloat / 100) * growFactor,
                    top,
                    left + Math.min(halfWidth, 128.19f * (cornerRadiusFloat / 100) * intensity),
                    top
            ); // 12th corner
        }
        path.close();

        return path;
    }

    public static int getScreenHeight(final Context context) {
        int h = -1;
        final WindowManager wm = (WindowManager) context.getSystemService("window");
        if (wm != null) {
            Display display = null;
            display = wm.getDefaultDisplay();
            final Point point = new Point();
            if (display != null) {
                display.getRealSize(point);
            }
            h = point.y;
        }
        return h;
    }

}
