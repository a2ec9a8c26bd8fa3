/*
 * Single-method callback that receives a selected index.
 */
package app.selector.widget

interface OnFingerUpListener {
    fun onIndexSelected(index: Int)
}
