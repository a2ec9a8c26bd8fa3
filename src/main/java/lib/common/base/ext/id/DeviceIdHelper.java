/*
 * The IMEI is read once, in the constructor of a lazily made singleton, while getMac asks
 * WifiManager afresh on each call. Any exception in either is logged and yields an empty string,
 * so neither value is ever null.
 */
package lib.common.base.ext.id;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.log.Log2;
import app.update.dialog.DeviceUtils;

/**
 * The device's hardware ids for the ad requests: the IMEI, read once ("" where the app may not
 * read it, as from Android 10 on), and the Wi-Fi MAC address.
 */
public final class DeviceIdHelper {
    private static volatile DeviceIdHelper instance;

    public final String imei;

    private DeviceIdHelper(Context context) {
        String value = null;
        try {
            TelephonyManager manager = DeviceUtils.getTelephonyManager(context);
            // A missing TelephonyManager or a thrown exception leaves value null, which becomes an
            // empty imei.
            value = manager != null ? manager.getImei() : null;
        } catch (Exception e) {
            Log2.warn("DeviceIdHelper", "imei", e);
        }
        imei = value != null ? value : "";
    }

    public static DeviceIdHelper getInstance(Context context) {
        // Double-checked locking on the volatile field means only the first caller's context reads
        // the IMEI; later contexts are ignored here.
        if (instance == null) {
            synchronized (DeviceIdHelper.class) {
                if (instance == null) {
                    instance = new DeviceIdHelper(context);
                }
            }
        }
        return instance;
    }

    public String getMac(Context context) {
        try {
            // Uses the application context for the Wi-Fi service, whatever context is passed in.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            Log2.warn("DeviceIdHelper", "mac", e);
        }
        return "";
    }
}
