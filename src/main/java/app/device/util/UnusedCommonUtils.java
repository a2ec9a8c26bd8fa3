/*
 * Holds helpers that read the app context from AppContextHolder: a network label and a Wi-Fi check
 * through the Android connectivity and telephony services, a zipper that packs prefix-matched log
 * files into one archive reported through a ZipCallback, and three factories that pick a light,
 * dark, auto or default style object from ThemeManager's mode. The methods share no state of their
 * own, and each reads the static context, LogFlags.debug or ThemeManager at call time. zipLogFiles
 * needs CommonUtils.ensureDirectory to return a usable folder for both the log path and the output
 * path.
 */
package app.device.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.heytap.nearx.track.TrackContext;

import app.lib.log.LogConfig;
import app.lib.log.LogFlags;
import app.lib.log.context.AppContextHolder;
import app.lib.log.zip.LogFileComparator;
import app.lib.log.zip.PrefixFileFilter;
import app.lib.log.zip.ZipCallback;
import app.lib.sdk.widget.edittext.style.HolderImplAuto;
import app.lib.sdk.widget.edittext.style.HolderImplDark;
import app.lib.sdk.widget.edittext.style.HolderImplDefault;
import app.lib.sdk.widget.edittext.style.HolderImplLight;
import app.lib.sdk.widget.edittext.style.helper.HelperImplAuto;
import app.lib.sdk.widget.edittext.style.helper.HelperImplDark;
import app.lib.sdk.widget.edittext.style.helper.HelperImplDefault;
import app.lib.sdk.widget.edittext.style.helper.HelperImplLight;
import app.lib.sdk.widget.edittext.style.helper.TypeImplAuto;
import app.lib.sdk.widget.edittext.style.helper.TypeImplDark;
import app.lib.sdk.widget.edittext.style.helper.TypeImplDefault;
import app.lib.sdk.widget.edittext.style.helper.TypeImplLight;
import app.res.ThemeManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Members of CommonUtils that nothing in the app calls and that need classes the app does not
 * have: a logging library's log zipper, flags and context holder (app.lib.log.*) and nine
 * edit-text style classes (app.lib.sdk.widget.edittext.style.*), and the tracking SDK's context
 * (TrackContext). They stand here, out of the build, so that CommonUtils compiles without those
 * classes (README, "What is not in the build").
 */
public class UnusedCommonUtils {

    // app id registered with the tracking service
    private static final long TRACK_APP_ID = 0L;

    /**
     * Each call asks TrackContext for the context under TRACK_APP_ID, and nothing is cached here.
     */
    public static TrackContext getTrackContext() {
        return TrackContext.get(TRACK_APP_ID);
    }

    /**
     * Builds a label such as "wifi", "disconnected", or the operator name, an underscore and a
     * generation, e.g. "Carrier_4G". Anything thrown, such as from a null context or a missing
     * service, is caught and printed only when LogFlags.debug is set.
     */
    public static String getNetworkType() {
        String networkType = "";
        Context context = AppContextHolder.context;
        StringBuilder sb = new StringBuilder();
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A missing, unavailable or unconnected active network all count as disconnected
            // before the type is read.
            if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
                networkType = sb.append("disconnected").toString();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = sb.append("wifi").toString();
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                sb.append(telephonyManager.getNetworkOperatorName());
                sb.append("_");
                int networkClass = telephonyManager.getNetworkType();
                // Known type codes fall into three generation groups. Any other code keeps its
                // number, so code 0 gives "<operator>_unknown:0".
                switch (networkClass) {
                    case 13:
                        // 4g
                        sb.append("4G");
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        // 2g
                        sb.append("2G");
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        // 3g
                        sb.append("3G");
                        break;
                    default:
                        // 未知
                        sb.append("unknown:").append(networkClass);
                        break;
                }
                networkType = sb.toString();
            }
        } catch (Throwable e) {
            if (LogFlags.debug) {
                e.printStackTrace();
            }
        }
        // The result is always the builder's text. If a call in the mobile branch throws after the
        // operator name was appended, the label is the partial text such as "<operator>_", and an
        // earlier throw gives an empty string.
        networkType = sb.toString();
        return networkType;
    }

    /**
     * Gathers files in logConfig.logDir whose names start with logConfig.filePrefix, sorts them
     * with LogFileComparator and zips them into outDir. Every outcome goes to callback: errors as
     * negative codes (-101 no file matched, -102 output folder unusable, -103 zip file could not
     * be made, -104 writing failed, -105 empty archive), and success with a zip state and the
     * file.
     */
    public static void zipLogFiles(final long startTime, final long endTime, final LogConfig logConfig, final String outDir, final String traceId, final ZipCallback callback) {
        final String logDir = logConfig.logDir;
        final String logFilePrefix = logConfig.filePrefix;

        final List<File> logFiles = new ArrayList<>();
        final File dir = CommonUtils.ensureDirectory(logDir);
        if (dir != null) {
            File[] matchedFiles = dir.listFiles(new PrefixFileFilter(logFilePrefix));
            if (matchedFiles != null && matchedFiles.length > 0) {
                for (final File logFile : matchedFiles) {
                    long modifiedTime = logFile.lastModified();

                    // The time window, inclusive at both ends, applies only when both bounds are
                    // positive; a zero or negative bound on either side takes every matched file.
                    if (startTime > 0 && endTime > 0) {
                        if (modifiedTime >= startTime && modifiedTime <= endTime) {
                            logFiles.add(logFile);
                        }
                    } else {
                        logFiles.add(logFile);
                    }
                }
                Collections.sort(logFiles, new LogFileComparator());
            }
        }

        if (logFiles.size() == 0) {
            callback.onError(-101, "no match file");
            return;
        }

        // The random UUID keeps two zips made for the same traceId from sharing a name.
        final String zipFileName = "opluslog_" + traceId + "_" + UUID.randomUUID() + ".zip";

        final File outputDir = CommonUtils.ensureDirectory(outDir);
        if (outputDir == null || !outputDir.isDirectory() || logFiles.size() == 0) {
            callback.onError(-102, "");
            return;
        }

        String zipFilePath = outDir + File.separator + zipFileName;
        File zipFile = new File(zipFilePath);
        // An existing file at that path is reused and then overwritten by the FileOutputStream
        // below.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException ex) {
                zipFile = null;
            }
        }

        if (zipFile == null) {
            callback.onError(-103, "");
            return;
        }


        byte[] buffer = new byte[1024];
        int len;
        // Zip state on success: 100 means all files were packed, 101 means the loop stopped at the
        // size cap, and 102 means some file failed and was skipped. A later cap hit overwrites 102
        // with 101.
        int zipState = 100;
        try (FileOutputStream fos = new FileOutputStream(zipFile); ZipOutputStream zos = new ZipOutputStream(fos)) {
            long totalUncompressedSize  = 0L;
            for (File file : logFiles) {
                totalUncompressedSize  += file.length();
                // The cap counts the file about to be added. With files of 1 MiB, 1.5 MiB and 1
                // MiB the running totals are 1, 2.5 and 3.5 MiB, so the third stops the loop and
                // no later file is packed; a total of exactly 3,145,728 bytes also stops it.
                if(totalUncompressedSize  < 3 * 1024 * 1024) {
                    try (FileInputStream in = new FileInputStream(file)) {
                        ZipEntry ze = new ZipEntry(file.getName());
                        zos.putNextEntry(ze);
                        while ((len = in.read(buffer)) > 0) {
                            zos.write(buffer, 0, len);
                        }
                        zos.closeEntry();
                    } catch (Exception ex) {
                        // A failure on one file only marks state 102, and the loop goes on with
                        // the next file.
                        zipState = 102;
                    }
                } else {
                    zipState = 101;
                    break;
                }
            }
        } catch (Exception ex) {
            callback.onError(-104, ex.toString());
            return;
        }

        // Checking the finished file's length turns an archive with nothing written into -105
        // rather than a success.
        if (zipFile.length() <= 0) {
            callback.onError(-105, "zip file is empty");
        } else {
            callback.onSuccess(zipState, zipFile);
        }
    }

    /**
     * Only the Wi-Fi network's state is asked, so a device online through mobile data alone gives
     * false. Any throw, such as from a null context, also gives false.
     */
    public static boolean isNetworkConnected() {
        boolean networkConnected = false;
        Context context = AppContextHolder.context;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (NetworkInfo.State.CONNECTED == netInfo.getState()) {
                    networkConnected = true;
                }
            }
        } catch (Throwable e) {
            if (LogFlags.debug) {
                e.printStackTrace();
            }
        }
        return networkConnected;

    }

    /**
     * The theme mode is tried in the order light, dark, auto, and the default class is used when
     * none matches. The cast is unchecked, so a caller whose T does not fit the picked class fails
     * with a ClassCastException where the result is assigned.
     */
    public final static <T> T createTypeImpl() {
        if (ThemeManager.isLightMode()) {
            return (T) new TypeImplLight();
        } else if (ThemeManager.isDarkMode()) {
            return (T) new TypeImplDark();
        } else if (ThemeManager.isAutoMode()) {
            return (T) new TypeImplAuto();
        } else {
            return (T) new TypeImplDefault();
        }
    }

    /**
     * Picks among the HelperImpl classes by the same mode order as createTypeImpl.
     */
    public final static <T> T createHelperImpl() {
        if (ThemeManager.isLightMode()) {
            return (T) new HelperImplLight();
        } else if (ThemeManager.isDarkMode()) {
            return (T) new HelperImplDark();
        } else if (ThemeManager.isAutoMode()) {
            return (T) new HelperImplAuto();
        } else {
            return (T) new HelperImplDefault();
        }
    }

    /**
     * Picks among the HolderImpl classes by that same order, so if both light and dark are
     * reported, light wins.
     */
    public final static <T> T createHolderImpl() {
        if (ThemeManager.isLightMode()) {
            return (T) new HolderImplLight();
        } else if (ThemeManager.isDarkMode()) {
            return (T) new HolderImplDark();
        } else if (ThemeManager.isAutoMode()) {
            return (T) new HolderImplAuto();
        } else {
            return (T) new HolderImplDefault();
        }
    }
}
