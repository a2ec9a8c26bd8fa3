package app.res;

import com.ixtavio.cs.R;

/**
 * Attribute ids the code reads, taken from the R that aapt2 generates (no attr numbers stand in the
 * tree).
 */
public final class ResAttrs {
    public static final int NearBottomNavigationViewStyle = R.attr.NearBottomNavigationViewStyle;
    public static final int NearThemeTypePleaseDoNotModify = R.attr.NearThemeTypePleaseDoNotModify;
    public static final int nxTintControlNormal = R.attr.nxTintControlNormal;
}
