package com.oplus.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtavio.cs.R;
import com.oplus.nearx.uikit.widget.slideselect.NearSelectListView;
import com.oplus.nearx.uikit.widget.slideselect.NearSlideSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.selector.widget.SlideSelectAdapter;

/** NearSlideSelectView picking an option in each app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideSelectTest {

    /** Lifting the finger on an option shows it on the click view and tells the listener. */
    @Test
    public void liftingOnAnOptionPicksIt() {
        for (int mode : KitThemes.MODES) {
            Context context = KitThemes.themed(mode);
            NearSlideSelectView slideView = new NearSlideSelectView(context, null);
            slideView.setAdapter(new SlideSelectAdapter(context, R.layout.nx_list_item,
                    List.of("Low", "Mid", "High"), 0, 0));
            TextView clickView = new TextView(context);
            clickView.setId(R.id.color_statusText_select);
            slideView.setClickView(clickView);
            List<String> heard = new ArrayList<>();
            slideView.setOnSelectChangeListener((index, value) -> heard.add(index + ":" + value));

            KitThemes.layoutAndDraw(slideView, 300, 600);
            slideView.onWindowFocusChanged(true);
            KitThemes.layoutAndDraw(slideView, 300, 600);
            NearSelectListView list = slideView.findViewById(R.id.list_view);
            View row = list.getChildAt(1);
            float y = (row.getTop() + row.getBottom()) / 2f;
            KitThemes.touch(list, MotionEvent.ACTION_DOWN, 20, y);
            KitThemes.touch(list, MotionEvent.ACTION_UP, 20, y);

            assertEquals("mode " + mode, List.of("1:Mid"), heard);
            assertEquals("Mid", clickView.getText().toString());
        }
    }
}
