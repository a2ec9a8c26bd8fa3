package app.res;

import com.ixtavio.cs.R;

/**
 * Styleables and their attribute indices the code reads, taken from the R that aapt2 generates (no
 * styleable numbers stand in the tree).
 */
public final class StyleableAttrs {
    public static final int[] NXRoundFrameLayout = R.styleable.NXRoundFrameLayout;
    public static final int NXRoundFrameLayout_NXrfRadius = R.styleable.NXRoundFrameLayout_NXrfRadius;
    public static final int[] NearBottomNavigationView = R.styleable.NearBottomNavigationView;
    public static final int NearBottomNavigationView_nxBackground = R.styleable.NearBottomNavigationView_nxBackground;
    public static final int NearBottomNavigationView_nxIconColor = R.styleable.NearBottomNavigationView_nxIconColor;
    public static final int NearBottomNavigationView_nxMenu = R.styleable.NearBottomNavigationView_nxMenu;
    public static final int NearBottomNavigationView_nxNavigationIconTextSpace = R.styleable.NearBottomNavigationView_nxNavigationIconTextSpace;
    public static final int NearBottomNavigationView_nxNavigationType = R.styleable.NearBottomNavigationView_nxNavigationType;
    public static final int NearBottomNavigationView_nxTextColor = R.styleable.NearBottomNavigationView_nxTextColor;
    public static final int NearBottomNavigationView_nxTextSize = R.styleable.NearBottomNavigationView_nxTextSize;
    public static final int NearBottomNavigationView_nxTipsNumber = R.styleable.NearBottomNavigationView_nxTipsNumber;
    public static final int NearBottomNavigationView_nxTipsType = R.styleable.NearBottomNavigationView_nxTipsType;
}
