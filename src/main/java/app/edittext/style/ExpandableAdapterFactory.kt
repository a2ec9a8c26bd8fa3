/*
 * Builds an optional wrapper adapter for a given ExpandableListAdapter and NearExpandableListView.
 * The abstract base adds selectability checks and group expansion, each taking a single Int
 * position.
 */
package app.edittext.style

import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListAdapter
import com.oplus.nearx.uikit.widget.NearExpandableListView

interface ExpandableAdapterFactory {

    fun createAdapter(adapter: ExpandableListAdapter, listView: NearExpandableListView): ExpandableAdapterBase?

    abstract class ExpandableAdapterBase: BaseExpandableListAdapter() {

        abstract fun isChildSelectable(groupFlatPosition: Int): Boolean

        abstract fun isGroupSelectable(flatPos: Int): Boolean
        abstract fun setGroupExpanded(groupFlatPosition: Int)
    }

}
