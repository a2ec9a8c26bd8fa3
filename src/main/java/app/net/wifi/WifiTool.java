/*
 * Reads the current Wi-Fi link speed through a WifiManager that is looked up once and cached in a
 * static field; any exception is logged and yields 0.
 */
package app.net.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import app.log.Log2;

public final class WifiTool {

    public static WifiManager cachedWifiManager;

    public static int getLinkSpeed(Context context) {
        int result = 0;
        try {
            // A null context with no cached manager leaves the result at 0; the lookup goes
            // through the application context.
            if (cachedWifiManager == null && context != null)
                cachedWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (cachedWifiManager != null) {
                try {
                    WifiInfo wifiInfo = cachedWifiManager.getConnectionInfo();
                    // Missing connection info also yields 0.
                    result = wifiInfo != null ? wifiInfo.getLinkSpeed() : 0;
                } catch (Exception e) {
                    Log2.logException("WifiMgrTool", "getLinkSpeed", e);
                }
            }
        } catch (Exception e) {
            Log2.logException("WifiMgrTool", "", e);
        }
        Log2.log("WifiMgrTool", "getLinkSpeed=" + result);
        return result;
    }
}
