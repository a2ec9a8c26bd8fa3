/*
 * Makes the library alert controller follow ThemeManager.isDarkMode() for both its layout and its
 * window width. getLayoutResId picks one of two DialogResIds styles from that flag. installContent
 * lets the base class install content first, then, in dark mode only, widens the window.
 */
package app.ui.dialog

import android.content.Context
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.res.DialogResIds
import app.res.ThemeManager
import com.oplus.nearx.uikit.widget.dialog.AlertController

class ThemedAlertController(context: Context, alertDialog: AppCompatDialog, window: Window) : AlertController(context, alertDialog, window) {

    override fun installContent() {
        super.installContent()
        // 该主题下对话框宽度铺满
        if (ThemeManager.isDarkMode()) {
            val attr = window.attributes
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            // The edited LayoutParams are assigned back because changing the copy read from
            // window.attributes does not on its own update the window.
            window.attributes = attr
        }
    }

    // 按主题选择对话框样式，记录并返回
    override fun getLayoutResId(): Int {
        val resId = if (ThemeManager.isDarkMode()) {
            DialogResIds.nx_alert_dialog_loading_theme2
        } else {
            DialogResIds.nx_color_spinner_alert_dialog_theme1
        }
        // Stores the chosen style in layoutResId before returning, so later reads of it agree
        // with the result.
        layoutResId = resId
        return resId
    }
}
