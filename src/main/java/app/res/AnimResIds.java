package app.res;

import com.ixtavio.cs.R;

/**
 * Style ids the code reads (the class name says anim, its members are styles), taken from the R
 * that aapt2 generates.
 */
public final class AnimResIds {
    public static final int NX_Widget_EditText_HintAnim_Line = R.style.NX_Widget_EditText_HintAnim_Line;
}
