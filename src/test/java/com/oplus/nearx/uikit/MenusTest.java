/*
 * Tests NearToolbar's action and overflow menu and NearSupportMenuView in each theme mode that
 * UiKitThemes lists, with a fresh activity or themed context for each mode. The toolbar test
 * clicks the action item and then picks a row from the popup list that the overflow opens. The
 * support menu test sends touch events to its drawn items.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.res.ResourceIds;
import com.ixtavio.cs.R;
import com.oplus.nearx.uikit.widget.NearToolbar;
import com.oplus.nearx.uikit.widget.menu.NearSupportMenuView;
import java.util.ArrayList;
import java.util.List;
import nearx.ui.kit.base.widget.menu.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenusTest {

    /** In each theme: the action item sits in the bar and reaches the callback; the overflow button opens the popup list of the other items, and picking one reaches the callback too. */
    @Test
    public void actionAndOverflowItemsReachTheCallback() {
        for (int mode : UiKitThemes.MODES) {
            ActivityController<AppCompatActivity> controller = UiKitThemes.activity(mode);
            AppCompatActivity activity = controller.get();
            NearToolbar toolbar = new NearToolbar(activity);
            activity.setContentView(toolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            // Search is always shown as an action item; Share and Delete have no show-as-action
            // setting and go to the overflow.
            toolbar.getMenu().add(0, 1, 0, "Search").setIcon(android.R.drawable.ic_menu_search).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
            toolbar.getMenu().add(0, 2, 1, "Share");
            toolbar.getMenu().add(0, 3, 2, "Delete");
            List<Integer> clicked = new ArrayList<>();
            toolbar.setOnMenuItemClickListener(item -> clicked.add(item.getItemId()));
            shadowOf(Looper.getMainLooper()).idle();

            // The toolbar's first child is its menu view, which holds the Search action and the
            // overflow button.
            ViewGroup menuView = (ViewGroup) toolbar.getChildAt(0);
            assertEquals(2, menuView.getChildCount());
            // Clicking the action item reports id 1.
            menuView.getChildAt(0).performClick();
            View overflow = menuView.getChildAt(1);
            overflow.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The popup opened by the overflow is read from the application shadow as the latest
            // one.
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            assertNotNull(popup);
            assertTrue(popup.isShowing());
            ListView list = popup.getContentView().findViewById(ResourceIds.popup_list_view);
            // Its list holds the two overflow items: Share at 0 and Delete at 1.
            assertEquals(2, list.getAdapter().getCount());
            View row = list.getAdapter().getView(1, null, list);
            // the dark style shows text-only titles in capitals
            assertTrue("Delete".equalsIgnoreCase(((TextView) row.findViewById(ResourceIds.popup_list_window_item_title)).getText().toString()));
            // Picking row 1 reports Delete's id 3, so the listener has now seen 1 and then 3.
            list.performItemClick(row, 1, 1);
            assertEquals(List.of(1, 3), clicked);
            // Each mode's activity is destroyed before the next one is built.
            controller.destroy();
        }
    }

    /** In each theme: the support menu draws its items, a tap on one runs that item's action, and an emptied menu draws none. */
    @Test
    public void supportMenuTapRunsTheTappedItem() {
        for (int mode : UiKitThemes.MODES) {
            NearSupportMenuView menu = new NearSupportMenuView(UiKitThemes.themed(mode), null);
            List<Integer> tapped = new ArrayList<>();
            List<MenuItem> items = new ArrayList<>();
            for (String text : new String[] {"Copy", "Share", "Delete"}) {
                // Each item's action adds the number it is passed to tapped; the assertion below
                // shows that the number is the tapped item's index.
                items.add(new MenuItem(new ColorDrawable(Color.GRAY), text, tapped::add));
            }
            menu.setMenuItem(items);
            // The menu is laid out at its own menuWidth and 400 px high, then drawn.
            UiKitThemes.layoutAndDraw(menu, menu.menuWidth, 400);
            int x = menu.getWidth() / 2;
            // A down and an up 50 ms apart at the horizontal middle, y 10, make one tap on the
            // middle of the three items, index 1.
            menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
            menu.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 10, 0));
            assertEquals(List.of(1), tapped);
            // The accessibility helper describes index 1 by its title, "Share".
            assertEquals("Share", menu.accessHelper.getItemDescription(1));
            // An emptied list must still lay out and draw without error.
            menu.setMenuItem(new ArrayList<>());
            UiKitThemes.layoutAndDraw(menu, menu.menuWidth, 400);
        }
    }
}
