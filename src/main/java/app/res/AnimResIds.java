package app.res;

import com.ixtavio.cs.R;

/**
 * Styles the kit reads (window animations, themes), taken from the R that aapt2 generates; not
 * the same as app.common.AnimResIds, which holds anim numbers.
 */
public final class AnimResIds {
    public static final int NXAnimation_COUI_Dialog_Alpha = R.style.NXAnimation_COUI_Dialog_Alpha;
    public static final int NXColorDialogAnimation = R.style.NXColorDialogAnimation;
    public static final int NXTheme_COUI_Dialog_Alert_Share = R.style.NXTheme_COUI_Dialog_Alert_Share;
    public static final int NX_Widget_EditText_HintAnim_Line = R.style.NX_Widget_EditText_HintAnim_Line;
}
