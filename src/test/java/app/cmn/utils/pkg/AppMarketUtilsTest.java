/*
 * Installs a fake package through Robolectric's package manager shadow, then checks AppMarketUtils
 * lookups against it and against a name never installed.
 */
package app.cmn.utils.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A missing package reads as not installed, version code -1 and name "", which callers fall back on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppMarketUtilsTest {

    @Test
    public void installedAndMissingPackages() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.store";
        // The int versionCode set here is what getVersionCode is expected to return.
        info.versionCode = 7;
        info.versionName = "7.1";
        // installPackage puts the PackageInfo into the shadow package manager, so lookups by that
        // name succeed without a real install.
        shadowOf(context.getPackageManager()).installPackage(info);

        assertTrue(AppMarketUtils.isAppInstalled(context, "com.example.store"));
        assertEquals(7, AppMarketUtils.getVersionCode(context, "com.example.store"));
        assertEquals("7.1", AppMarketUtils.getVersionName(context, "com.example.store"));
        assertFalse(AppMarketUtils.isAppInstalled(context, "com.example.missing"));
        assertEquals(-1, AppMarketUtils.getVersionCode(context, "com.example.missing"));
        assertEquals("", AppMarketUtils.getVersionName(context, "com.example.missing"));
        // Launching a package that is not installed is expected to return false rather than throw.
        assertFalse(AppMarketUtils.launchApp(context, "com.example.missing"));
    }
}
