/*
 * Runs NearSearchView through every KitThemes mode, each with a hint attribute set and the view
 * attached. The test taps the hint to expand, types and submits "maps", draws the expanded view,
 * and then taps cancel to collapse. It checks the state and the search view's visibility after
 * each step, and finally the order of animation callbacks and query listener calls.
 */
package com.oplus.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.res.ResourceIds;

import com.ixtavio.cs.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NearSearchView in each app theme: a tap on the hint expands it, the query reaches the listener, cancel collapses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearSearchViewTest {

    @Test
    public void expandsQueriesAndCollapsesWithItsListenerCalled() {
        // Each mode gets a fresh view and fresh lists, so one mode's calls cannot leak into the
        // next mode's assertions.
        for (int mode : KitThemes.MODES) {
            NearSearchView search = new NearSearchView(KitThemes.themed(mode),
                    Robolectric.buildAttributeSet().addAttribute(R.attr.nxSearchHint, "Find apps").build());
            KitThemes.attach(search);
            List<String> calls = new ArrayList<>();
            // The state passed to each callback is expected to be 1 while expanding and 0 while
            // collapsing.
            search.setOnAnimationListener(new NearSearchView.OnAnimationListener() {
                public void onAnimationStart(int state) {
                    calls.add("start" + state);
                }

                public void onAnimationEnd(int state) {
                    calls.add("end" + state);
                }
            });
            List<String> queries = new ArrayList<>();
            search.getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextSubmit(String query) {
                    queries.add("submit " + query);
                    return true;
                }

                public boolean onQueryTextChange(String text) {
                    queries.add(text);
                    return true;
                }
            });

            // The tap on the hint starts expansion; idling lets the animation finish so getState
            // reads 1.
            search.findViewById(ResourceIds.animated_hint).performClick();
            KitThemes.idle(400);
            assertEquals("mode " + mode, 1, search.getState());
            assertEquals(View.VISIBLE, search.getSearchView().getVisibility());
            // Setting the text reports "maps" once; setQuery with the same text and submit true is
            // expected to add only "submit maps", as the final assertion shows.
            search.getSearchView().getSearchAutoComplete().setText("maps");
            search.getSearchView().setQuery("maps", true);
            // Draws the expanded view into a 300 by 100 bitmap; the only check here is that
            // drawing does not throw.
            search.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));

            // Theme mode 2 uses a different cancel view from the other modes.
            int cancel = mode == 2 ? ResourceIds.animated_cancel : ResourceIds.animated_cancel_button;
            search.findViewById(cancel).performClick();
            KitThemes.idle(400);
            assertEquals(0, search.getState());
            assertEquals(View.GONE, search.getSearchView().getVisibility());
            // Collapsing clears the query, which is reported to the listener as a final "" change.
            assertEquals("", search.getSearchView().getQuery().toString());
            assertEquals(List.of("start1", "end1", "start0", "end0"), calls);
            assertEquals(List.of("maps", "submit maps", ""), queries);
        }
    }
}
