package app.res;

import com.ixtavio.cs.R;

/**
 * Style ids the code reads (under this name, not app.common.AnimResIds), taken from the R that
 * aapt2 generates.
 */
public final class AnimResIds {
    /**
     * Each constant copies its R field, so it follows whatever aapt2 assigns in each build.
     */
    public static final int NXAnimation_COUI_Dialog_Alpha = R.style.NXAnimation_COUI_Dialog_Alpha;
    public static final int NXColorDialogAnimation = R.style.NXColorDialogAnimation;
    public static final int NXTheme_COUI_Dialog_Alert_Share = R.style.NXTheme_COUI_Dialog_Alert_Share;
    public static final int NX_Widget_EditText_HintAnim_Line = R.style.NX_Widget_EditText_HintAnim_Line;
    public static final int NearLoadingSwitchStyleTheme1 = R.style.NearLoadingSwitchStyleTheme1;
    public static final int NearLoadingSwitchStyleTheme2 = R.style.NearLoadingSwitchStyleTheme2;
}
