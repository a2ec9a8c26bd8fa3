package app.common;

import com.ixtavio.cs.R;

/**
 * The theme of the kit's alert dialogs, taken from the R that aapt2 generates.
 */
public final class CommonStyles {
    /**
     * aapt2 assigns this id at build time; it can differ between builds, so never persist it.
     */
    public static final int NXTheme_COUI_Dialog_Alert = R.style.NXTheme_COUI_Dialog_Alert;
}
