/*
 * Callback receiving a changed index together with its string value, which may be null.
 */
package app.selector.widget

interface OnSelectChangeListener {
    fun onSelectChange(index: Int, value: String?)
}
