/*
 * Measures a row of up to five tool navigation items that spans the whole width. onMeasure splits
 * the width, less one edgePadding on each side, evenly among the children, gives leftover pixels
 * to the first ones, and measures each child at exactly its share plus any edge padding it gets.
 * Placement depends on childCount: with 2 or 3 items the first sits at the start and the last at
 * the end, and otherwise items are centered. In portrait this is done through the icon's
 * RelativeLayout rules and margins and the label's alignment and padding; in any other orientation
 * it is done through the gravity of each item's rl_content. The view's own width is the sum of its
 * visible children's widths.
 */
package com.oplus.nearx.uikit.internal.widget.navigation

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.res.dimen
import app.res.ResourceIds

class ToolNavigationMenuView : BottomNavigationMenuView {

    /**
     * Used as the exact height for every child and for this view. setItemHeight is its only
     * writer.
     */
    private var itemHeight = 0
    private var edgePadding = resources.getDimensionPixelSize(dimen.NXcolor_tool_navigation_edge_item_padding)
    /**
     * Has one slot per child, so onMeasure assumes at most five children.
     */
    private val tempChildWidths = IntArray(5)
    private var minItemWidth = resources.getDimensionPixelSize(dimen.NXcolor_tool_navigation_item_min_width)
    private var iconMarginHorizontal = resources.getDimensionPixelSize(dimen.NXcolor_tool_navigation_item_icon_margin_horizontal)
    private var iconMarginTop = resources.getDimensionPixelSize(dimen.NXcolor_tool_navigation_icon_margin_top)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)


    /**
     * Does not call super, so the value is stored only here for onMeasure.
     */
    override fun setItemHeight(itemHeight: Int) {
        this.itemHeight = itemHeight
    }


    private fun isRtl(): Boolean {
        return layoutDirection == LAYOUT_DIRECTION_RTL
    }

    /**
     * Index 0 centers, 1 aligns to the parent's start and 2 to its end; the aligned side also gets
     * iconMarginHorizontal. Left and right are swapped under RTL, so index 1 in RTL gives
     * ALIGN_PARENT_START with rightMargin = iconMarginHorizontal and leftMargin = 0.
     */
    fun applyItemRule(params: RelativeLayout.LayoutParams, index: Int) {
        // 0: 屏幕居中； 1： 屏幕起始对齐居中； 2： 屏幕末端对齐居中
        val rule = when (index) {
            1 -> RelativeLayout.ALIGN_PARENT_START
            2 -> RelativeLayout.ALIGN_PARENT_END
            else -> RelativeLayout.CENTER_HORIZONTAL
        }
        params.addRule(rule, RelativeLayout.TRUE)
        val leftMargin = if (!isRtl()) if (index == 1) iconMarginHorizontal else 0 else
            if (index == 2) iconMarginHorizontal else 0
        val rightMargin = if (!isRtl()) if (index == 2) iconMarginHorizontal else 0 else
            if (index == 1) iconMarginHorizontal else 0

        params.leftMargin = leftMargin
        params.rightMargin = rightMargin
    }

    fun applyChildPadding(
        child: View, position: Int, paddingStart: Int, paddingEnd: Int,
        itemHeightSpec: Int
    ) {
        // Start and end padding are turned into left and right here because setPadding takes
        // absolute sides.
        val left = if (isRtl()) paddingEnd else paddingStart
        val right = if (isRtl()) paddingStart else paddingEnd
        child.setPadding(left, 0, right, 0)

        // The width is the child's share plus its padding, so a share of 200 with edgePadding 24
        // on the start side measures 224 wide.
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(
            paddingStart + paddingEnd + tempChildWidths[position],
            View.MeasureSpec.EXACTLY
        )
        child.measure(childWidthSpec, itemHeightSpec)
    }

    fun applyTextAlignment(textMeasureWidth: Int, shift: TextView, index: Int) {

        // The label width is capped at minItemWidth so the padding below never goes negative.
        val textRealWidth = if (textMeasureWidth < minItemWidth) textMeasureWidth else minItemWidth

        // At an edge, the label is padded on its aligned side by half the gap to minItemWidth,
        // which places it as if centered in a minItemWidth-wide slot at that edge. For example,
        // minItemWidth 120 and text 80 give 20 px. Indexes other than 0, 1 or 2 leave the label
        // untouched.
        if (index == 1) {
            shift.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            shift.setPadding(
                if (isRtl()) 0 else ((minItemWidth - textRealWidth) / 2),
                0, if (isRtl()) ((minItemWidth - textRealWidth) / 2) else 0, 0
            )
        } else if (index == 2) {
            shift.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            shift.setPadding(
                if (isRtl()) ((minItemWidth - textRealWidth) / 2) else 0,
                0, if (isRtl()) 0 else ((minItemWidth - textRealWidth) / 2), 0
            )
        } else {
            if (index == 0) {
                shift.textAlignment = View.TEXT_ALIGNMENT_CENTER
                shift.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * rl_content adopts the gravity method
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Edge padding is taken out of the space before sharing it and then added back only to the
        // first and last children.
        var contentHorizontalSpace = widthSize - (edgePadding * 2)
        var totalWidth = 0

        val childCount = childCount
        val itemHeightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
        // Dividing by 1 when there are no children avoids a division by zero, and the loops below
        // then do nothing.
        val averageWidth = (contentHorizontalSpace / if (childCount == 0) 1 else childCount)
        // For example, width 1080 with edgePadding 24 leaves 1032; five children get 206 each,
        // with 2 px left over, so the widths are 207, 207, 206, 206, 206.
        var extraSpace = contentHorizontalSpace - childCount * averageWidth

        // Hand out the leftover pixels one by one to the first children
        for (i in 0 until childCount) {
            tempChildWidths[i] = averageWidth
            if (extraSpace > 0) {
                tempChildWidths[i]++
                extraSpace--
            }
        }

        // Portrait places icon and label one by one, and other orientations rely on rl_content
        // gravity.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            for (i in 0 until childCount) {
                // These lookups run before the GONE check, so every child, hidden or not, must
                // contain these views.
                val activeTv = getChildAt(i).findViewById<View>(ResourceIds.normalLable) as TextView
                val iconImage = getChildAt(i).findViewById<View>(ResourceIds.icon)
                val params = iconImage.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = iconMarginTop
                val textWidth = activeTv.paint.measureText(activeTv.text.toString()).toInt()
                val itemView = getChildAt(i)
                if (itemView.visibility == View.GONE) continue
                // childCount includes GONE children, so the count cases and the first and last
                // tests also count hidden items.
                when (childCount) {
                    1 -> {
                        applyItemRule(params, 0)
                        applyTextAlignment(textWidth, activeTv, 0)
                        applyChildPadding(
                            itemView,
                            i,
                            edgePadding,
                            edgePadding,
                            itemHeightSpec
                        )
                    }
                    2, 3 -> {
                        when (i) {
                            0 -> {
                                applyItemRule(params, 1)
                                applyTextAlignment(textWidth, activeTv, 1)
                                applyChildPadding(
                                    itemView,
                                    i,
                                    edgePadding,
                                    0,
                                    itemHeightSpec
                                )
                            }
                            // With two children the second item lands here; with three, the middle
                            // one falls to else.
                            childCount - 1 -> {
                                applyItemRule(params, 2)
                                applyTextAlignment(textWidth, activeTv, 2)
                                applyChildPadding(
                                    itemView,
                                    i,
                                    0,
                                    edgePadding,
                                    itemHeightSpec
                                )
                            }
                            else -> {
                                applyItemRule(params, 0)
                                applyTextAlignment(textWidth, activeTv, 0)
                                applyChildPadding(itemView, i, 0, 0, itemHeightSpec)
                            }
                        }
                    }
                    // With four or five items, all icons and labels are centered, and only the
                    // outer children get edge padding.
                    4, 5 -> {
                        when (i) {
                            0 -> {
                                applyItemRule(params, 0)
                                applyTextAlignment(textWidth, activeTv, 0)
                                applyChildPadding(itemView, i, edgePadding, 0, itemHeightSpec)
                            }
                            childCount - 1 -> {
                                applyItemRule(params, 0)
                                applyTextAlignment(textWidth, activeTv, 0)
                                applyChildPadding(itemView, i, 0, edgePadding, itemHeightSpec)
                            }
                            else -> {
                                applyItemRule(params, 0)
                                applyTextAlignment(textWidth, activeTv, 0)
                                applyChildPadding(itemView, i, 0, 0, itemHeightSpec)
                            }
                        }
                    }
                }
                val layoutParams = itemView.layoutParams
                layoutParams.width = itemView.measuredWidth
                // GONE children are skipped by the continue above, so they add nothing to
                // totalWidth.
                totalWidth += itemView.measuredWidth
            }
        } else {
            // Here the icon and label are left alone, and the gravity of rl_content alone sets
            // where the content sits in each item.
            for (i in 0 until childCount) {
                val itemView = getChildAt(i)
                val rlContent = itemView.findViewById<View>(ResourceIds.rl_content) as RelativeLayout
                if (itemView.visibility == View.GONE) continue
                when (childCount) {
                    1 -> {
                        rlContent.gravity = Gravity.CENTER_HORIZONTAL
                        applyChildPadding(itemView, i, edgePadding, edgePadding, itemHeightSpec)
                    }
                    2, 3 -> {
                        when (i) {
                            0 -> {
                                rlContent.gravity = Gravity.START
                                applyChildPadding(itemView, i, edgePadding, 0, itemHeightSpec)
                            }
                            childCount - 1 -> {
                                rlContent.gravity = Gravity.END
                                applyChildPadding(itemView, i, 0, edgePadding, itemHeightSpec)
                            }
                            else -> {
                                rlContent.gravity = Gravity.CENTER_HORIZONTAL
                                applyChildPadding(itemView, i, 0, 0, itemHeightSpec)
                            }
                        }
                    }
                    // Gravity is the same for every item here, and only the edge padding differs
                    // between positions.
                    4, 5 -> {
                        rlContent.gravity = Gravity.CENTER_HORIZONTAL
                        when (i) {
                            0 -> {
                                applyChildPadding(itemView, i, edgePadding, 0, itemHeightSpec)
                            }
                            childCount - 1 -> {
                                applyChildPadding(itemView, i, 0, edgePadding, itemHeightSpec)
                            }
                            else -> {
                                applyChildPadding(itemView, i, 0, 0, itemHeightSpec)
                            }
                        }
                    }
                }
                val layoutParams = itemView.layoutParams
                layoutParams.width = itemView.measuredWidth
                totalWidth += itemView.measuredWidth
            }
        }

        // The incoming width spec is ignored, and the width is totalWidth under an EXACTLY spec.
        // With all children visible it adds up to the full width again: 1032 in shares plus 2 × 24
        // gives 1080. The height is itemHeight.
        setMeasuredDimension(
            View.resolveSizeAndState(
                totalWidth,
                MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                0
            ),
            View.resolveSizeAndState(itemHeight, itemHeightSpec, 0)
        )


    }


}
