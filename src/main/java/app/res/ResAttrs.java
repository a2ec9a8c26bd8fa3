package app.res;

import com.ixtavio.cs.R;

/**
 * Attribute ids the code reads, taken from the R that aapt2 generates (no attr numbers stand in the
 * tree).
 */
public final class ResAttrs {
    public static final int NXcolorLoadingViewStyle = R.attr.NXcolorLoadingViewStyle;
    public static final int NXcolorPrimaryColor = R.attr.NXcolorPrimaryColor;
    public static final int NXcolorTintLightNormal = R.attr.NXcolorTintLightNormal;
    public static final int NearAbsorbSeekBarStyle = R.attr.NearAbsorbSeekBarStyle;
    public static final int NearAlertDialogStyle = R.attr.NearAlertDialogStyle;
    public static final int NearBottomNavigationViewStyle = R.attr.NearBottomNavigationViewStyle;
    public static final int NearCircleProgressBarStyle = R.attr.NearCircleProgressBarStyle;
    public static final int NearDiscreteSeekBarStyle = R.attr.NearDiscreteSeekBarStyle;
    public static final int NearEditTextLineStyle = R.attr.NearEditTextLineStyle;
    public static final int NearSeekBarStyle = R.attr.NearSeekBarStyle;
    public static final int NearSwitchStyle = R.attr.NearSwitchStyle;
    public static final int NearThemeTypePleaseDoNotModify = R.attr.NearThemeTypePleaseDoNotModify;
    public static final int NearTouchSearchViewStyle = R.attr.NearTouchSearchViewStyle;
    public static final int alertDialogTheme = R.attr.alertDialogTheme;
    public static final int nxTintControlNormal = R.attr.nxTintControlNormal;
    public static final int searchViewStyle = R.attr.searchViewStyle;
}
