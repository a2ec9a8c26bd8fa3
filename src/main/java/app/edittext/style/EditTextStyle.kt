package app.edittext.style

import android.content.Context
import android.util.AttributeSet
import com.oplus.nearx.uikit.widget.NearEditText

/**
 * Per-style behavior for NearEditText, set up through init.
 */
internal interface EditTextStyle {
    // 获取提示文字颜色
    fun getHintColor(context: Context): Int
    
    fun reset()
    fun init(editText: NearEditText, attrs: AttributeSet?, defStyleAttr: Int)
    
    fun setEnabled(isEnabled: Boolean)
    fun setClearVisible(visible: Boolean)
}
