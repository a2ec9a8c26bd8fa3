/*
 * Contract that each dot style implements: the drawable a dot view gets, its tint and dot colours,
 * and whether selection is tinted.
 */
package app.edittext.style

import android.content.Context
import android.widget.ImageView

internal interface DotStyle {
    /**
     * 设置圆点效果
     */
    fun setDot(context: Context, dotView: ImageView, position: Int, isSelected: Boolean)

    /**
     * 获取 Drawable 的着色颜色
     */
    fun getTintColor(context: Context): Int

    fun getDotColor(): Int

    /**
     * 选中状态是否应用 tint
     */
    fun isSelectedEnabled(): Boolean
}
