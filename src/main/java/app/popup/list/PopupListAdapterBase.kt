package app.popup.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.res.DialogResIds
import app.res.ResourceIds
import app.res.dimen
import app.res2.ColorResources

/**
 * The plain popup list: one row per item with its icon (when it has one) and text; a disabled item
 * shows disabled and cannot be picked. The first and last rows get extra spacing on their outer edge.
 */
open class PopupListAdapterBase(private val context: Context, private val items: List<PopupListItem>) : BaseAdapter() {

    class ViewHolder {
        var icon: ImageView? = null
        var title: TextView? = null
    }

    protected val minItemHeight = context.resources.getDimensionPixelSize(dimen.nx_popup_list_window_item_min_height)
    protected val spacing = context.resources.getDimensionPixelSize(dimen.nx_popup_list_padding_vertical)
    protected val itemPadding = context.resources.getDimensionPixelSize(dimen.nx_popup_list_window_item_padding_top_and_bottom)

    /**
     * Tints the icons (and the selected text of the single-choice list).
     */
    var tintColors: ColorStateList? = null

    /**
     * The text colour of the rows; null keeps the list's own.
     */
    var textColor: ColorStateList? = null

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEnabled(position: Int): Boolean = items[position].isEnabled

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A row is inflated only when there is none to recycle; its holder is stored as the tag
        // for later binds.
        val view = convertView ?: LayoutInflater.from(context).inflate(DialogResIds.nx_popup_list_single_item, parent, false).apply {
            tag = ViewHolder().also {
                it.icon = findViewById(ResourceIds.popup_list_window_item_icon)
                it.title = findViewById(ResourceIds.popup_list_window_item_title)
            }
        }
        // A recycled view must come from this adapter, since its tag is cast to ViewHolder.
        val holder = view.tag as ViewHolder
        val item = items[position]
        // Only the outer edges get the spacing, and a single-item list gets it on both. With
        // spacing 8 and minimum height 48, that row becomes 64.
        val top = if (position == 0) spacing else 0
        val bottom = if (position == count - 1) spacing else 0
        view.minimumHeight = minItemHeight + top + bottom
        // Height and padding are set on every bind, because a recycled row may have been an edge
        // row before.
        view.setPadding(0, itemPadding + top, 0, itemPadding + bottom)
        view.isEnabled = item.isEnabled
        holder.icon?.let {
            // mutate() keeps the tint from reaching other users of the same drawable.
            it.setImageDrawable(item.icon?.mutate()?.apply { tintColors?.let { tint -> setTintList(tint) } })
            it.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        }
        holder.title?.let {
            bindItem(it, item, item.isEnabled)
            // Set on every bind so a recycled row does not keep a colour from its last item.
            it.setTextColor(textColor ?: context.getColorStateList(ColorResources.nx_color_popup_list_window_text_color_selector))
        }
        return view
    }

    open fun bindItem(textView: TextView, item: PopupListItem, enabled: Boolean) {
        textView.isEnabled = enabled
        textView.text = item.text
    }
}
