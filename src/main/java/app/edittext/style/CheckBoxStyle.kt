package app.edittext.style

import android.content.Context
import com.oplus.nearx.uikit.widget.NearCheckBox

/**
 * Check box style that leaves the check box unchanged.
 */
class CheckBoxStyle : CheckBoxStyleBase() {
    /**
     * Empty on purpose, so the check box keeps its default look.
     */
    override fun applyStyle(context: Context, checkbox: NearCheckBox) {
    }
}
