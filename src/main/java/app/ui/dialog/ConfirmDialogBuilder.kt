package app.ui.dialog

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.annotation.StyleRes
import com.oplus.nearx.uikit.widget.dialog.AlertController

/**
 * Builds and shows a kit alert dialog with an icon and a title, as an AlertDialog.Builder does.
 */
class ConfirmDialogBuilder(context: Context, @StyleRes private val themeResId: Int) {
    val context: Context = ContextThemeWrapper(context, BaseAlertDialog.resolveTheme(context, themeResId))

    @JvmField
    val iconView = Icon()

    private val params = AlertController.AlertParams(this.context)

    fun setTitle(title: CharSequence?): ConfirmDialogBuilder {
        params.title = title
        return this
    }

    fun setCancelable(cancelable: Boolean): ConfirmDialogBuilder {
        params.cancelable = cancelable
        return this
    }

    fun show(): BaseAlertDialog {
        val dialog = BaseAlertDialog(context, themeResId)
        // Applied before show, so the controller holds the params when the first show runs
        // onCreate and installs the content.
        params.apply(dialog.alertController)
        dialog.alertController.setIcon(iconView.iconId)
        dialog.setCancelable(params.cancelable)
        dialog.show()
        return dialog
    }

    /** The icon the dialog's title shows; 0 shows none. */
    class Icon {
        var iconId = 0
    }
}
