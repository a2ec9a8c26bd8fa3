/*
 * Declares the hooks that a menu uses to style its items, show its popup list and size its items.
 * The three compact variants here share one applyItemStyle body and leave most hooks empty. The
 * wide variant uppercases titles and positions the popup itself.
 */
package menu.span;

import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import ui.animation.PopupListWindow;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.List;

public interface MenuItemStyler {
    void applyItemStyle(Resources resources, View itemView, MenuBuilder menu, int index, StyleSpan boldStyle, ForegroundColorSpan colorSpan, boolean shouldApplyColor);
    void styleMenuItems(List<MenuItem> items, ForegroundColorSpan colorSpan);
    void adjustMenuItems(List<MenuItem> items, int index);
    void adjustMenuItem(MenuItem item, int index);
    void showPopupAt(PopupListWindow popupWindow, View anchorView);
    void styleMenuItem(MenuItem item, ForegroundColorSpan colorSpan);
    /**
     * The implementations here either return the index unchanged or a fixed 42dp.
     */
    int getItemHeight(int itemIndex, DisplayMetrics metrics);
    int getItemWidth(int itemIndex);
    boolean resolveFlag(boolean flag);
}
