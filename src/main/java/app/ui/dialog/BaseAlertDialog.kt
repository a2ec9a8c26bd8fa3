package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import app.res.ResAttrs
import com.oplus.nearx.uikit.widget.dialog.AlertController

/**
 * The kit's alert dialog: its content is built by an AlertController when the dialog is created.
 * style picks the controller's layout (0 keeps the theme's).
 */
open class BaseAlertDialog(context: Context, @StyleRes themeResId: Int, private val style: Int) :
    AppCompatDialog(context, resolveTheme(context, themeResId)) {

    lateinit var alertController: AlertController

    constructor(context: Context, @StyleRes themeResId: Int) : this(context, themeResId, 0)

    init {
        // init runs after the superclass constructor, so the window exists. An override runs here
        // before the subclass's own properties are initialized.
        setupWindow(themeResId)
    }

    /**
     * Puts the controller over this dialog's window; subclasses set up their own in its place.
     */
    open fun setupWindow(@StyleRes resId: Int) {
        alertController = AlertController(context, this, window!!, style)
    }

    fun setButton(whichButton: Int, text: CharSequence?, listener: DialogInterface.OnClickListener?) {
        alertController.setButton(whichButton, text, listener, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alertController.installContent()
    }

    companion object {
        /**
         * A theme id stands as it is; 0 takes the alertDialogTheme of the context's theme.
         */
        @JvmStatic
        fun resolveTheme(context: Context, @StyleRes resId: Int): Int {
            // A nonzero top byte marks a real resource id: for example, 0x7f0f0001 ushr 24 is
            // 0x7f. Anything below 0x01000000, including 0, is resolved from the theme.
            if (resId ushr 24 >= 1) {
                return resId
            }
            val outValue = TypedValue()
            context.theme.resolveAttribute(ResAttrs.alertDialogTheme, outValue, true)
            // Stays 0 when the theme lacks the attribute.
            return outValue.resourceId
        }
    }
}
