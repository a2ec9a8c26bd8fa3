package app.edittext.style

import android.content.Context
import com.oplus.nearx.uikit.widget.NearCheckBox

/**
 * The look of a [NearCheckBox], picked from the theme mode by CommonUtils.createImpl and set once
 * on the check box when it is built.
 */
abstract class CheckBoxStyleBase {
    /**
     * Called once per check box; it sets the look for the given context.
     */
    abstract fun applyStyle(context: Context, checkbox: NearCheckBox)
}
