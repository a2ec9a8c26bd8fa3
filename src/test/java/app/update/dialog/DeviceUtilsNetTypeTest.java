/*
 * Checks three readings DeviceUtils gives of the active network: an int from getNetType, a label
 * from getNetEnv and a name from getNetTypeName. Robolectric shadows set the active NetworkInfo on
 * ConnectivityManager to wifi, then LTE mobile, then none. For mobile, TelephonyManager's data
 * network type is also set. Each state must give matching values in all three.
 */
package app.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUtilsNetTypeTest {

    /** The ad request (int), the strategy (2g/3g/4g/wifi) and the error report (name) read the network three ways. */
    @Test
    public void wifiMobileAndNoNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // DeviceUtils keeps the system managers in static fields; clearing them makes it fetch
        // this run's shadowed services.
        DeviceUtils.connectivityManager = null;
        DeviceUtils.telephonyManager = null;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The shadow's newInstance leaves the type name unset, so it is set by reflection;
        // getNetTypeName returns "WIFI" from it.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Wifi is reported as -1 by getNetType.
        assertEquals(-1, DeviceUtils.getNetType(app));
        assertEquals("wifi", DeviceUtils.getNetEnv(app));
        assertEquals("WIFI", DeviceUtils.getNetTypeName(app));

        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // The type name here is "MOBILE", but getNetTypeName is expected to return "LTE".
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        // The phone-state permission is granted and the data network type set to LTE before the
        // mobile readings are taken.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, DeviceUtils.getNetType(app));
        assertEquals("4g", DeviceUtils.getNetEnv(app));
        // For mobile, the name follows the network subtype rather than the type name set above.
        assertEquals("LTE", DeviceUtils.getNetTypeName(app));

        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network the int is 0, the label "none" and the name empty.
        assertEquals(0, DeviceUtils.getNetType(app));
        assertEquals("none", DeviceUtils.getNetEnv(app));
        assertEquals("", DeviceUtils.getNetTypeName(app));
    }
}
