/*
 * Tests NearBottomNavigationView for navigation types 0 to 2, set through the nxNavigationType
 * attribute, in each theme mode. The view has three items and a listener that refuses item 13.
 * Taps on the item views show which items become selected and which are only reported to the
 * listener.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.MenuItem;
import android.view.ViewGroup;
import com.ixtavio.cs.R;
import com.oplus.nearx.uikit.widget.NearBottomNavigationView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearBottomNavigationViewTest {

    /** Each bar type in each theme: a tapped item reaches the listener and shows selected; a rejected one does not. */
    @Test
    public void tappedItemCallsTheListenerAndShowsSelected() {
        for (int mode : UiKitThemes.MODES) {
            Context context = UiKitThemes.themed(mode);
            for (int type = 0; type <= 2; type++) {
                NearBottomNavigationView view = new NearBottomNavigationView(context, Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.nxNavigationType, String.valueOf(type)).build());
                view.getMenu().add(0, 11, 0, "Home").setIcon(android.R.drawable.ic_menu_view);
                view.getMenu().add(0, 12, 1, "Find").setIcon(android.R.drawable.ic_menu_search);
                view.getMenu().add(0, 13, 2, "Mine").setIcon(android.R.drawable.ic_menu_info_details);
                List<MenuItem> selected = new ArrayList<>();
                // The listener records every item it is offered and returns false only for 13,
                // which refuses Mine.
                view.setOnNavigationItemSelectedListener(item -> {
                    selected.add(item);
                    return item.getItemId() != 13;
                });
                UiKitThemes.layoutAndDraw(view, 1080, 400);
                // The view's last child holds one item view per menu item.
                ViewGroup items = (ViewGroup) view.getChildAt(view.getChildCount() - 1);
                assertEquals(3, items.getChildCount());
                // Before any tap, the first item, 11, is selected.
                assertEquals(11, view.getSelectedItemId());

                // Tapping Find reaches the listener, which accepts it, so 12 becomes selected and
                // Home is deselected.
                items.getChildAt(1).performClick();
                assertEquals(12, selected.get(0).getItemId());
                assertEquals(12, view.getSelectedItemId());
                assertTrue(items.getChildAt(1).isSelected());
                assertFalse(items.getChildAt(0).isSelected());

                // Tapping Mine reaches the listener as its second call, but the listener refuses
                // it, so 12 stays selected and Mine is not selected.
                items.getChildAt(2).performClick();
                assertEquals(2, selected.size());
                assertEquals(12, view.getSelectedItemId());
                assertFalse(items.getChildAt(2).isSelected());
            }
        }
    }
}
