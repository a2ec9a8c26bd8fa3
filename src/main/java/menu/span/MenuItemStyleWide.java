/*
 * Styles overflow menu entries and positions a PopupListWindow against its anchor. applyItemStyle
 * works on the menu's non-action items. A text-only item gets its title uppercased and spanned,
 * and returns early. Any other position gets its icon tinted and a 42dp minimum size. showPopupAt
 * writes straight into the popup's fields in a fixed order: anchor and listener, adapter and
 * selection, anchor geometry in screen coordinates, then measuring and positioning. It shows the
 * popup only when both fit flags are set.
 */
package menu.span;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.res2.ColorResources;
import ui.animation.PopupListWindow;
import app.ui.DrawableResources;
import app.popup.list.PopupListAdapter;

import androidx.appcompat.view.menu.MenuBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class MenuItemStyleWide implements MenuItemStyler {
    @Override
    public int getItemHeight(int itemIndex, DisplayMetrics metrics) {
        // Unit 1 is COMPLEX_UNIT_DIP, so every item is 42dp tall whatever its index. At density
        // 2.0 that is 84 px, and the cast truncates any fraction.
        return (int) TypedValue.applyDimension(1,42F,metrics);
    }

    @Override
    public int getItemWidth(int itemIndex) {
        return 0;
    }

    @Override
    public void applyItemStyle(Resources resources, View view, final MenuBuilder menu, final int position, StyleSpan style, ForegroundColorSpan color, boolean overlapEnd) {
        // getNonActionItems() flags the action items before every read of the list.
        // A position beyond that list skips all title handling and goes to the icon and size steps
        // below.
        boolean inRange = menu.getNonActionItems().size() > position;
        if (inRange) {
            // 无图标的菜单项只显示大写标题
            if (menu.getNonActionItems().get(position).getIcon() == null) {
                // A 0dp minimum width lets a text-only item shrink to fit its title.
                view.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0.0f
                        , view.getResources().getDisplayMetrics()));
                boolean valid = menu.getNonActionItems().size() > position;
                if (valid) {
                    if (menu.getNonActionItems().get(position) != null) {
                        if (menu.getNonActionItems().get(position).getTitle() != null) {
                            // For English, the bold style span and, optionally, the color span are
                            // added. Other languages get only the color span. For example, the
                            // title "Edit" becomes "EDIT" with spans from 0 to 4.
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                String upperCase = menu.getNonActionItems().get(position).getTitle().toString().toUpperCase();
                                SpannableString str = new SpannableString(upperCase);
                                str.setSpan(style, 0, menu.getNonActionItems().get(position).getTitle().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The color span is added only when the caller asks for it through
                                // overlapEnd.
                                if (overlapEnd) {
                                    str.setSpan(color, 0, menu.getNonActionItems().get(position).getTitle().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                // The spanned uppercase string replaces the item's title. A later
                                // call reads that new title back, so it is uppercased again.
                                menu.getNonActionItems().get(position).setTitle(str);
                            } else {
                                String upperCase = menu.getNonActionItems().get(position).getTitle().toString().toUpperCase();
                                SpannableString str = new SpannableString(upperCase);
                                if (overlapEnd) {
                                    str.setSpan(color, 0, menu.getNonActionItems().get(position).getTitle().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                menu.getNonActionItems().get(position).setTitle(str);
                            }
                        }
                        // Text-only items return here and never get the 42dp sizing at the end.
                        return;
                    }
                }
                return;
            }
        }
        // Items with icons reach this point, and so do positions beyond the non-action list, which
        // skip the tint.
        boolean valid2 = menu.getNonActionItems().size() > position;
        if (valid2) {
            if (overlapEnd) {
                Drawable icon = menu.getNonActionItems().get(position).getIcon();
                // The icon is tinted with the popup theme color and set back on the item, only
                // when overlapEnd is true.
                DrawableResources.tintDrawable(icon,resources.getColor(ColorResources.nx_toolbar_popup_window_color_theme2));
                menu.getNonActionItems().get(position).setIcon(icon);
            }
        }
        // Icon items and out-of-range positions get a 42dp square minimum size.
        view.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 42F, view.getResources().getDisplayMetrics()));
        view.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 42F, view.getResources().getDisplayMetrics()));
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
        // A null popup throws here, before any field is read.
        Objects.requireNonNull(popupWindow);
        boolean empty = anchorView == null;
        // The call returns silently when there is no anchor, no pending adapter, or the popup is
        // already showing.
        if (empty) {
            return;
        }
        boolean empty2 = popupWindow.pendingAdapter == null;
        if (empty2) {
            return;
        }
        boolean is = popupWindow.isShowing();
        if (is) {
            return;
        }
        popupWindow.anchorView = anchorView;
        // The listener is removed before it is added, so the popup stays registered on the anchor
        // only once.
        anchorView.removeOnLayoutChangeListener(popupWindow);
        View anchor = popupWindow.anchorView;
        if (anchor != null) {
            anchor.addOnLayoutChangeListener(popupWindow);
        }
        BaseAdapter adapter1 = popupWindow.pendingAdapter;
        if (adapter1 != null) {
            // The pending adapter becomes the current adapter that the list and the selection fix
            // below use.
            popupWindow.adapter = adapter1;
        }
        BaseAdapter currentAdapter = popupWindow.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // 未选中任何项时默认选中第一项
        if (currentAdapter instanceof PopupListAdapter) {
            if (((PopupListAdapter) currentAdapter).selectedIndex == -1) {
                ((PopupListAdapter) currentAdapter).selectedIndex = 0;
                // The list is notified so the new default selection is redrawn.
                currentAdapter.notifyDataSetChanged();
            }
        }
        ListView view = popupWindow.popupListView;
        if (view != null) {
            BaseAdapter listAdapter = popupWindow.adapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            view.setAdapter(listAdapter);
        }
        AdapterView.OnItemClickListener listener = popupWindow.itemClickListener;
        if (listener != null) {
            ListView listView = popupWindow.popupListView;
            if (listView != null) {
                // The click listener is attached only when both the listener and the list view
                // exist.
                listView.setOnItemClickListener(listener);
            }
        }
        // A new Rect is filled with the anchor window's visible display frame on each show.
        popupWindow.anchorBounds = new Rect();
        View value = popupWindow.anchorView;
        if (value != null) {
            value.getWindowVisibleDisplayFrame(popupWindow.anchorBounds);
        }
        View rectAnchor = popupWindow.anchorView;
        if (rectAnchor != null) {
            // The anchor's global visible rect is taken relative to its window here. The offset
            // below turns it into screen coordinates.
            rectAnchor.getGlobalVisibleRect(popupWindow.anchorScreenRect);
        }
        View v = popupWindow.anchorView;
        if (v != null) {
            View rootView = v.getRootView();
            if (rootView != null) {
                rootView.getLocationOnScreen(popupWindow.rootLocation);
            }
        }
        Rect anchorRect = popupWindow.anchorScreenRect;
        // For example, a global rect with left 100 and top 20, with the root at (0, 50), becomes
        // left 100 and top 70 on screen.
        anchorRect.offset(popupWindow.rootLocation[0], popupWindow.rootLocation[1]);
        // The anchor offset, measuring and positioning run in this order, and the fit flags are
        // read only after them.
        popupWindow.computeAnchorOffset();
        popupWindow.measureContent();
        popupWindow.computePosition();
        // The popup is shown only when it fits both vertically and horizontally. Otherwise only
        // the measurements are updated.
        if (popupWindow.fitsVertical && popupWindow.fitsHorizontal) {
            // The content view, pivot and show animation are set before showAtLocation places the
            // window.
            popupWindow.setContentView(popupWindow.contentLayout);
            popupWindow.computePivot();
            popupWindow.startShowAnimation();
            Rect anchorRect1 = popupWindow.anchorScreenRect;
            // 从右到左布局时以锚点左边对齐，否则以右边对齐
            if (popupWindow.anchorView != null && popupWindow.anchorView.getLayoutDirection() == 1) {
                View rtlAnchor = popupWindow.anchorView;
                int left = anchorRect1.left;
                int y = popupWindow.popupOffset.y;
                Integer height = rtlAnchor != null ? Integer.valueOf(rtlAnchor.getHeight()) : null;
                if (height == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Gravity 0 places the popup at the anchor's left edge. y is the popup offset
                // minus the anchor height, so 300 - 48 = 252.
                popupWindow.showAtLocation(rtlAnchor, 0, left, y - height);
            } else {
                View ltrAnchor = popupWindow.anchorView;
                // The popup's right edge lines up with the anchor's right edge: 1000 - 400 gives x
                // = 600.
                int x = anchorRect1.right - popupWindow.getWidth();
                int y = popupWindow.popupOffset.y;
                View v5 = popupWindow.anchorView;
                Integer height = v5 != null ? v5.getHeight() : null;
                if (height == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                popupWindow.showAtLocation(ltrAnchor, 0, x, y - height);
            }
            // showListener is invoked immediately after showing.
            PopupListWindow.ShowListener showListener = popupWindow.showListener;
            if (showListener != null) {
                showListener.onShown();
            }
        }
    }

    @Override
    public void styleMenuItem(MenuItem item, ForegroundColorSpan colorSpan) {

    }

    @Override
    public boolean resolveFlag(boolean flag) {
        // Always returns false, whatever flag is passed in.
        return false;
    }
}
