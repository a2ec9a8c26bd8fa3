/*
 * A dialog that puts a ThemedAlertController in place during setupWindow, turns off
 * cancel-on-outside-touch and sets a window animation. A message set beforehand is handed to that
 * controller when the dialog is created.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.annotation.StyleRes
import app.res.AnimResIds

open class ThemedAlertDialog(
    context: Context,
    @StyleRes themeResId: Int) : BaseAlertDialog(context, themeResId) {
    var message: CharSequence? = null

    /**
     * 使用 ThemedAlertController，关闭点击外部取消，并设置窗口动画
     */
    override fun setupWindow(@StyleRes resId: Int) {
        val controller = ThemedAlertController(context, this, (window)!!)
        alertController = controller
        setCanceledOnTouchOutside(false)
        window!!.setWindowAnimations(AnimResIds.NXColorDialogAnimation)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Copied before super.onCreate runs; a null message leaves the controller's own message
        // untouched.
        message?.let { alertController.message = it }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
