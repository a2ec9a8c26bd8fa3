package app.device.util;

import app.preference.style.PreferenceStyleCompact;
import app.preference.style.PreferenceStyleTheme1;
import app.preference.style.PreferenceStyleTheme2;
import app.preference.style.PreferenceStyleWide;
import app.res.ThemeManager;

/**
 * CommonUtils.createBuilderImpl (called by the Near*Preference classes), set aside out of the
 * build until the preference styles in app/preference/style compile (they wait on the
 * NearPreference styleable); then it goes back into CommonUtils and this file goes.
 */
public class CommonUtilsPreferenceStyles {

    public final static <T> T createBuilderImpl() {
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
}
