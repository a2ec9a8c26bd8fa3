/*
 * Lets the base adapter build or recycle each row, then sets the row's red-dot view from its
 * item's redDot.
 */
package ui.kit.lib.core.internal.widget.popuplist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.popup.list.PopupListAdapterBase
import app.popup.list.PopupListItem
import app.res.ResourceIds

/**
 * The popup list whose rows also show their item's red dot.
 */
class PopupListAdapterGrid(context: Context, private val items: List<PopupListItem>) :
    PopupListAdapterBase(context, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val redDot = items[position].redDot
        view.findViewById<TextView>(ResourceIds.popup_list_window_item_red_dot).apply {
            // Rows are recycled, so both visibility and text are set on every call.
            visibility = if (redDot == null) View.GONE else View.VISIBLE
            // Number 3 shows "3", while 0 or less leaves a plain dot with no text.
            text = if (redDot != null && redDot.number > 0) redDot.number.toString() else ""
        }
        return view
    }
}
