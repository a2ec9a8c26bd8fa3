/*
 * Checks that resource numbers held in code match the built resource table.
 * StringResIds.ixdetra_lable must equal R.string.ixdetra_lable and resolve to its text and entry
 * name. Each of AppTheme1 to AppTheme3 must set NearThemeTypePleaseDoNotModify to its position
 * plus one. The plain Application in @Config keeps the app's own Application class from running.
 */
package com.ixtavio.cs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import app.common.StringResIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numbers the code holds for resources resolve, under Robolectric, in the aapt2-built table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceNumbersTest {

    @Test
    public void codeNumbersResolveInTheBuiltTable() {
        Context context = RuntimeEnvironment.getApplication();
        // Comparing the numbers first separates a mismatched id from a wrong string value.
        assertEquals(StringResIds.ixdetra_lable, R.string.ixdetra_lable);
        assertEquals("App Picks", context.getString(StringResIds.ixdetra_lable));
        assertEquals("ixdetra_lable", context.getResources().getResourceEntryName(StringResIds.ixdetra_lable));
    }

    @Test
    public void eachAppThemeCarriesItsThemeType() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int[] themes = {R.style.AppTheme1, R.style.AppTheme2, R.style.AppTheme3};
        // Index i pairs theme i with the value i + 1: AppTheme1 must give 1 and AppTheme3 must
        // give 3.
        for (int i = 0; i < themes.length; i++) {
            // A fresh theme each round, so an attribute set by the previous style cannot carry
            // over into the next check.
            Resources.Theme theme = resources.newTheme();
            theme.applyStyle(themes[i], true);
            TypedValue value = new TypedValue();
            theme.resolveAttribute(R.attr.NearThemeTypePleaseDoNotModify, value, true);
            assertEquals(i + 1, value.data);
        }
    }
}
