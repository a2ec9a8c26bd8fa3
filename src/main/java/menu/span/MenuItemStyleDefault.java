/*
 * Styles action-bar menu item views. A button gets only end padding. Any other view gets a minimum
 * width, and an action item is styled by whether its menu item has an icon. The other hooks are
 * empty or return their input unchanged, and the popup is shown with its own show method.
 */
package menu.span;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatButton;

import app.res.dimen;
import app.res.DrawableIds;
import ui.animation.PopupListWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import java.util.List;

public final class MenuItemStyleDefault implements MenuItemStyler {

    @Override
    public void applyItemStyle(Resources resources, View itemView, MenuBuilder menu, int index, StyleSpan boldStyle, ForegroundColorSpan colorSpan, boolean shouldApplyColor) {
        // Buttons get only end padding and return early, so they never receive the minimum width
        // below.
        if (itemView instanceof AppCompatButton) {
            int padding = resources.getDimensionPixelSize(dimen.nx_color_actionbar_menu_item_padding);
            itemView.setPadding(0, 0, padding, 0);
            return;
        }

        // Every non-button view gets this minimum width, including views that are not action
        // items.
        int width = resources.getDimensionPixelSize(dimen.nx_actionbar_menu_item_width);
        itemView.setMinimumWidth(width);

        if (itemView instanceof ActionMenuItemView) {
            // index must be valid in the menu, otherwise the lookup throws.
            boolean iconNull = ((MenuItemImpl) menu.getItem(index)).getIcon() == null;
            if (iconNull) {
                // A text-only item gets the ripple background.
                itemView.setBackgroundResource(DrawableIds.nx_text_ripple_bg);
            } else {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                // -1 is MATCH_PARENT, so an item with an icon fills its parent's height with no
                // padding.
                params.height = -1;
                itemView.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void styleMenuItems(List<MenuItem> items, ForegroundColorSpan colorSpan) {

    }

    @Override
    public void adjustMenuItems(List<MenuItem> items, int index) {

    }

    @Override
    public void adjustMenuItem(MenuItem item, int index) {

    }

    @Override
    public void showPopupAt(PopupListWindow popupWindow, View anchorView) {
        popupWindow.show(anchorView);
    }

    @Override
    public void styleMenuItem(MenuItem item, ForegroundColorSpan colorSpan) {

    }

    @Override
    public int getItemHeight(int itemIndex, DisplayMetrics metrics) {
        // Returns the index unchanged as the height. metrics is ignored.
        return itemIndex;
    }

    @Override
    public int getItemWidth(int itemIndex) {
        return itemIndex;
    }

    @Override
    public boolean resolveFlag(boolean flag) {
        // The flag passes through unchanged.
        return flag;
    }
}
