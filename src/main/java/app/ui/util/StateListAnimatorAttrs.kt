/*
 * One-element attribute array for reading stateListAnimator from styled attributes.
 */
package app.ui.util

internal object StateListAnimatorAttrs {
    val STATE_LIST_ANIMATOR_ATTRS = intArrayOf(android.R.attr.stateListAnimator)
}
