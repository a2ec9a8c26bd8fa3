/*
 * Builds the rows of a popup list where only one row is selected at a time. getView reuses a
 * recycled row through the ViewHolder in its tag, or inflates a new one. It then sets the row's
 * height and padding from dark mode, list size and position, and binds the text, enabled state,
 * icon tint and selection colours. Tapping a row stores its position in selectedIndex and calls
 * notifyDataSetChanged, so all visible rows are rebound and only the matching row shows its icon
 * and tinted title. bindItem chooses the title size and typeface and applies font scaling.
 */
package app.popup.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.DialogResIds
import app.res.ResAttrs
import app.res2.ColorResources
import app.res.dimen
import app.res.ResourceIds
import app.res.ThemeManager
import app.ui.util.TextScaleUtil
import app.ui.ThemeUtil

/**
 * Single-choice adapter for popup list items: the clicked item is shown as selected.
 */
class PopupListAdapter(val mContext: Context, val mItemList: List<PopupListItem>) :
    PopupListAdapterBase(mContext, mItemList) {
    /**
     * Position of the selected row. -1 matches no position, so no row is highlighted until one is
     * tapped.
     */
    @JvmField
    var selectedIndex = -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: PopupListAdapterBase.ViewHolder
        // A new row stores its ViewHolder in the view tag, so a recycled row skips the
        // findViewById lookups.
        if (convertView == null) {
            holder = PopupListAdapterBase.ViewHolder()
            val inflater = LayoutInflater.from(mContext)
            convertView = inflater.inflate(
                DialogResIds.nx_popup_list_single_item,
                parent,
                false
            )
            holder.icon =
                convertView.findViewById(ResourceIds.popup_list_window_item_icon)
            holder.title =
                convertView.findViewById(ResourceIds.popup_list_window_item_title)
            convertView.tag = holder
        } else {
            holder = convertView.tag as PopupListAdapterBase.ViewHolder
        }

        // Dark mode uses fixed dp padding. count == 1 is checked first, so a lone row gets 16dp
        // top and bottom rather than the first-row or last-row case. Otherwise the first row gets
        // 24dp on top and the last row 24dp at the bottom. At density 3.0, 16dp becomes 48px and
        // 24dp becomes 72px.
        if (ThemeManager.isDarkMode()) {
            // Clears any minimum height left on a recycled view, so the row's height comes from
            // its content and padding alone.
            convertView!!.minimumHeight = 0
            when {
                count == 1 -> {
                    convertView.setPaddingRelative(
                        0,
                        (16 * convertView.resources.displayMetrics.density).toInt(),
                        0,
                        (16 * convertView.resources.displayMetrics.density).toInt()
                    )
                }
                position == 0 -> {
                    convertView.setPaddingRelative(
                        0,
                        (24 * convertView.resources.displayMetrics.density).toInt(),
                        0,
                        (16 * convertView.resources.displayMetrics.density).toInt()
                    )
                }
                position == count - 1 -> {
                    convertView.setPaddingRelative(
                        0,
                        (16 * convertView.resources.displayMetrics.density).toInt(),
                        0,
                        (24 * convertView.resources.displayMetrics.density).toInt()
                    )
                }
                else -> {
                    convertView.setPaddingRelative(
                        0,
                        (16 * convertView.resources.displayMetrics.density).toInt(),
                        0,
                        (16 * convertView.resources.displayMetrics.density).toInt()
                    )
                }
            }
        } else {
            // Each branch sets both minimum height and padding, because a recycled view may still
            // carry values from another position. Extra spacing goes only on the list's outer
            // edges. For example, with minItemHeight 48 and spacing 8, a single row gets minimum
            // height 64, the first row 56 and a middle row 48.
            when {
                count == 1 -> {
                    convertView!!.minimumHeight = minItemHeight + (spacing * 2)
                    convertView.setPadding(
                        0,
                        itemPadding + spacing,
                        0,
                        itemPadding + spacing
                    )
                }
                position == 0 -> {
                    convertView!!.minimumHeight = minItemHeight + spacing
                    convertView.setPadding(0, spacing + itemPadding, 0, itemPadding)
                }
                position == count - 1 -> {
                    convertView!!.minimumHeight = minItemHeight + spacing
                    convertView.setPadding(0, itemPadding, 0, spacing + itemPadding)
                }
                else -> {
                    convertView!!.minimumHeight = minItemHeight
                    convertView.setPadding(0, itemPadding, 0, itemPadding)
                }
            }
        }
        val enabled = mItemList[position].isEnabled
        convertView?.isEnabled = enabled
        val title = holder.title
        if (title != null) {
            bindItem(title, mItemList[position], enabled)
        }
        val icon = holder.icon
        if (icon != null) {
            // mutate() gives this drawable its own state, so the tint is not shared with other
            // drawables loaded from the same resource.
            val icon_drawable = icon.drawable
            if (tintColors != null) icon_drawable.mutate().setTintList(tintColors)
        }
        // The listener is set on every bind because a recycled view may now show a different
        // position.
        convertView?.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
        }
        // The selected row shows its icon and colours its title with tintColors, or with the
        // theme's nxTintControlNormal colour when no tint is set.
        if (selectedIndex == position) {
            if (holder.icon != null) {
                holder.icon!!.visibility = View.VISIBLE
            }
            if (tintColors != null) holder.title?.setTextColor(tintColors as ColorStateList) else holder.title?.setTextColor(
                ThemeUtil.getThemeColor(
                    mContext, ResAttrs.nxTintControlNormal
                )
            )
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the titles of selected and
            // unselected rows stay aligned.
            if (holder.icon != null) {
                holder.icon!!.visibility = View.INVISIBLE
            }
            holder.title?.setTextColor(mContext.getColorStateList(ColorResources.nx_color_popup_list_window_text_color_selector))
        }
        return convertView!!
    }

    /**
     * In dark mode the title size is 18sp converted to pixels, with a medium sans-serif face;
     * otherwise it is the popup title dimension. Either size goes through
     * TextScaleUtil.scaleTextSize with the configuration fontScale and is applied in pixels. For
     * example, 18sp at a scaled density of 3.0 gives 54px before that call.
     */
    override fun bindItem(textView: TextView, item: PopupListItem, enabled: Boolean) {
        textView.isEnabled = enabled
        textView.text = item.text
        val titleSize: Int
        if (ThemeManager.isDarkMode()) {
            val Px18 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18f,
                textView.resources.displayMetrics
            ).toInt()
            textView.typeface =
                Typeface.create("sans-serif-medium", Typeface.NORMAL)
            titleSize = Px18
        } else {
            titleSize =
                mContext.resources.getDimensionPixelSize(dimen.nx_popup_list_window_item_title_text_size)
        }
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, TextScaleUtil.scaleTextSize(
                titleSize.toFloat(),
                mContext.resources.configuration.fontScale,
                5
            )
        )
    }
}
