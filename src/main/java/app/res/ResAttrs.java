/*
 * Copies theme attribute ids from the generated R under the same names, so widgets can look them
 * up in a theme or pass them as a default style attribute through one class. Every field is an int
 * fixed at build time, and none holds a style or a colour itself. What an attribute resolves to
 * depends on the theme in force when it is read. The mixed prefixes follow the attribute names
 * exactly as the resources declare them, and a constant must keep its attribute's name for the R
 * lookup to compile.
 */
package app.res;

import com.ixtavio.cs.R;

/**
 * Attribute ids the code reads, taken from the R that aapt2 generates (no attr numbers stand in the
 * tree).
 */
public final class ResAttrs {
    public static final int NXcolorLoadingViewStyle = R.attr.NXcolorLoadingViewStyle;
    public static final int NXcolorPrimaryColor = R.attr.NXcolorPrimaryColor;
    public static final int NXcolorTintControlDisabled = R.attr.NXcolorTintControlDisabled;
    public static final int NXcolorTintControlPressed = R.attr.NXcolorTintControlPressed;
    public static final int NXcolorTintLightNormal = R.attr.NXcolorTintLightNormal;
    /**
     * An id such as this names only the attribute. The style it points to comes from the theme
     * applied to the context that reads it, so different themes can give the same widget different
     * looks.
     */
    public static final int NearAbsorbSeekBarStyle = R.attr.NearAbsorbSeekBarStyle;
    public static final int NearActivityDialogPreferenceStyle = R.attr.NearActivityDialogPreferenceStyle;
    public static final int NearAlertDialogStyle = R.attr.NearAlertDialogStyle;
    public static final int NearBottomNavigationViewStyle = R.attr.NearBottomNavigationViewStyle;
    public static final int NearCategoryPreferenceCategoryStyle = R.attr.NearCategoryPreferenceCategoryStyle;
    public static final int NearCheckBoxPreferenceStyle = R.attr.NearCheckBoxPreferenceStyle;
    public static final int NearCircleProgressBarStyle = R.attr.NearCircleProgressBarStyle;
    public static final int NearDiscreteSeekBarStyle = R.attr.NearDiscreteSeekBarStyle;
    public static final int NearEditTextLineStyle = R.attr.NearEditTextLineStyle;
    public static final int NearGroupPreferenceCategoryStyle = R.attr.NearGroupPreferenceCategoryStyle;
    public static final int NearJumpLoadingPreferenceStyle = R.attr.NearJumpLoadingPreferenceStyle;
    public static final int NearMultilevelSwitchLoadingPreferenceStyle = R.attr.NearMultilevelSwitchLoadingPreferenceStyle;
    public static final int NearMultilevelSwitchPreferenceStyle = R.attr.NearMultilevelSwitchPreferenceStyle;
    public static final int NearPreferenceCategoryStyle = R.attr.NearPreferenceCategoryStyle;
    public static final int NearPreferenceStyle = R.attr.NearPreferenceStyle;
    public static final int NearSeekBarStyle = R.attr.NearSeekBarStyle;
    public static final int NearSwitchLoadingPreferenceStyle = R.attr.NearSwitchLoadingPreferenceStyle;
    public static final int NearSwitchPreferenceStyle = R.attr.NearSwitchPreferenceStyle;
    public static final int NearSwitchStyle = R.attr.NearSwitchStyle;
    /**
     * Kept under the attribute's own name. Renaming the constant without renaming the attribute
     * breaks compilation.
     */
    public static final int NearThemeTypePleaseDoNotModify = R.attr.NearThemeTypePleaseDoNotModify;
    public static final int NearTouchSearchViewStyle = R.attr.NearTouchSearchViewStyle;
    /**
     * This is read from the app's own R, so it is the attribute of this name as merged into the
     * app's resources, not the android.R.attr one. The two ids differ.
     */
    public static final int alertDialogTheme = R.attr.alertDialogTheme;
    public static final int nxInputPreferenceStyle = R.attr.nxInputPreferenceStyle;
    public static final int nxJumpPreferenceStyle = R.attr.nxJumpPreferenceStyle;
    public static final int nxMarkPreferenceStyle = R.attr.nxMarkPreferenceStyle;
    public static final int nxSwitchWithDividerPreferenceStyle = R.attr.nxSwitchWithDividerPreferenceStyle;
    public static final int nxTintControlNormal = R.attr.nxTintControlNormal;
    /**
     * Also taken from the app's R rather than the framework's, like alertDialogTheme above.
     */
    public static final int preferenceStyle = R.attr.preferenceStyle;
    public static final int searchViewStyle = R.attr.searchViewStyle;
}
