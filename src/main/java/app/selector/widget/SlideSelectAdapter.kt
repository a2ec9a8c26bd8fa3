/*
 * Feeds a list of strings into list rows, inflating one row layout per new view and caching its
 * TextView in a holder stored in the view tag. Row minimum height and text size come from mutable
 * fields read on each getView call, so changing them shows up only when rows are bound again.
 */
package app.selector.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.res.DialogResIds
import app.res.ResourceIds

class SlideSelectAdapter(
    private val context: Context,
    resource: Int,
    private val items: List<String>,
    var minHeight: Int,
    var textSize: Int,
) : ArrayAdapter<String>(context, resource, items) {
    override fun getCount(): Int = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(DialogResIds.nx_secletor_list_item, parent, false)
            val newHolder = ViewHolder()
            newHolder.textView = view.findViewById(ResourceIds.selection_item)
            view.tag = newHolder
        }

        // A recycled view was tagged with a holder when this adapter inflated it, so the cast
        // holds for views the adapter created.
        val holder = view?.tag as ViewHolder
        holder.textView?.text = items[position]

        // minHeight
        if (minHeight > 0) {
            view?.minimumHeight = minHeight
        }
        // textSize
        if (textSize > 0 && holder.textView != null) {
            holder.textView!!.textSize = (textSize.toFloat())
        }

        return view!!
    }

    /**
     * The position doubles as the item id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    internal inner class ViewHolder {
        var textView: TextView? = null
    }
}
