package app.res;

import com.ixtavio.cs.R;

/**
 * Styleables the kit reads and the indices of their attributes, taken from the R that aapt2
 * generates (no styleable stands in the tree with numbers).
 */
public final class StyleableAttrs {
    public static final int[] AlertDialog = R.styleable.AlertDialog;
    public static final int AlertDialog_android_layout = R.styleable.AlertDialog_android_layout;
    public static final int AlertDialog_buttonPanelSideLayout = R.styleable.AlertDialog_buttonPanelSideLayout;
    public static final int AlertDialog_listItemLayout = R.styleable.AlertDialog_listItemLayout;
    public static final int AlertDialog_listLayout = R.styleable.AlertDialog_listLayout;
    public static final int AlertDialog_multiChoiceItemLayout = R.styleable.AlertDialog_multiChoiceItemLayout;
    public static final int AlertDialog_singleChoiceItemLayout = R.styleable.AlertDialog_singleChoiceItemLayout;
    public static final int[] NXColorAlertDialog = R.styleable.NXColorAlertDialog;
    public static final int NXColorAlertDialog_NXcolorWindowGravity = R.styleable.NXColorAlertDialog_NXcolorWindowGravity;
    public static final int NXColorAlertDialog_nxAlertDialogBottomBackgroundRRadius = R.styleable.NXColorAlertDialog_nxAlertDialogBottomBackgroundRRadius;
    public static final int NXColorAlertDialog_nxAlertDialogCenterBackgroundRRadius = R.styleable.NXColorAlertDialog_nxAlertDialogCenterBackgroundRRadius;
    public static final int NXColorAlertDialog_nxBottomItemBackground = R.styleable.NXColorAlertDialog_nxBottomItemBackground;
    public static final int NXColorAlertDialog_nxDefaultBackground = R.styleable.NXColorAlertDialog_nxDefaultBackground;
    public static final int NXColorAlertDialog_nxItemBackground = R.styleable.NXColorAlertDialog_nxItemBackground;
    public static final int NXColorAlertDialog_nxLeftBtnBackground = R.styleable.NXColorAlertDialog_nxLeftBtnBackground;
    public static final int NXColorAlertDialog_nxRightBtnBackground = R.styleable.NXColorAlertDialog_nxRightBtnBackground;
    public static final int NXColorAlertDialog_nxTopItemBackground = R.styleable.NXColorAlertDialog_nxTopItemBackground;
    public static final int NXColorAlertDialog_nxVerticalBottomBtnBackground = R.styleable.NXColorAlertDialog_nxVerticalBottomBtnBackground;
    public static final int NXColorAlertDialog_nxVerticalMiddleBtnBackground = R.styleable.NXColorAlertDialog_nxVerticalMiddleBtnBackground;
    public static final int[] TextAppearance = R.styleable.TextAppearance;
    public static final int TextAppearance_android_textSize = R.styleable.TextAppearance_android_textSize;
}
