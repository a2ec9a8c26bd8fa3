package app.edittext.style

import android.content.Context
import android.util.AttributeSet
import com.oplus.nearx.uikit.widget.NearEditText

/**
 * Per-style behavior for NearEditText, set up through applyStyle.
 */
internal interface EditTextStyle {
    // The colour that tints the field and its focused line
    fun getEditTextColor(context: Context): Int
    
    fun onRelease()
    fun applyStyle(editText: NearEditText, attrs: AttributeSet?, defStyleAttr: Int)
    
    fun setEnabled(isEnabled: Boolean)
    fun setFocusChanged(isFocused: Boolean)

    // Only EditTextHintStyler follows the top hint being switched on or off
    fun onHintChanged(enabled: Boolean) {
    }
}
