/*
 * Tests the fallbacks of RegionUtils and BrandUtils. A region or brand set through the setter is
 * returned as is. With no region set, or an empty one, the default locale's country is returned in
 * upper case. With no brand set, Build.BRAND is returned. Both set values and the default locale
 * outlive a test, so the @After method restores them.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Region and brand: the values set at SDK init win, else the device's own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionBrandTest {
    /**
     * Captured when the test instance is built, before the region test changes the default locale
     * for the whole JVM.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void reset() {
        Locale.setDefault(savedLocale);
        // Null clears the set value, so the next test starts from the device values.
        RegionUtils.setRegion(null, null);
        BrandUtils.setBrand(null, null);
    }

    @Test
    public void regionIsTheSetCodeElseTheLocaleCountryInUpperCase() {
        Context context = RuntimeEnvironment.getApplication();
        // The country is given in lower case; the expected "IN" shows that getRegion upper-cases
        // it.
        Locale.setDefault(new Locale("en", "in"));
        assertEquals("IN", RegionUtils.getRegion(context));
        RegionUtils.setRegion(context, "SG");
        assertEquals("SG", RegionUtils.getRegion(context));
        // An empty code counts as unset, so the locale's country comes back.
        RegionUtils.setRegion(context, "");
        assertEquals("IN", RegionUtils.getRegion(context));
    }

    @Test
    public void brandIsTheSetOneElseBuildBrand() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Build.BRAND, BrandUtils.getBrand(context));
        BrandUtils.setBrand(context, "ACME");
        assertEquals("ACME", BrandUtils.getBrand(context));
    }
}
