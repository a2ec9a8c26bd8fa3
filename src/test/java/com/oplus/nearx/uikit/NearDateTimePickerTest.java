/*
 * Drives the date-time picker in each app theme through its setter, its time-change listener and
 * its wheels. A calendar set on the picker must appear on the hour, AM/PM and minute wheels on a
 * 12-hour clock. Each wheel step must reach the listener with the whole updated date and time.
 * Wheels are turned by accessibility scroll actions, and the main looper is idled after each so
 * the scroll settles before the next step.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import com.oplus.nearx.uikit.widget.picker.NearDateTimePicker;
import com.oplus.nearx.uikit.widget.picker.NearNumberPicker;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearDateTimePickerTest {

    /** In each theme: the wheels show the date set (12-hour clock), and turning a wheel reports the new date and time. */
    @Test
    public void wheelsShowTheSetDateAndReportChanges() {
        for (int mode : UiKitThemes.MODES) {
            NearDateTimePicker picker = new NearDateTimePicker(UiKitThemes.themed(mode), Robolectric.buildAttributeSet().build());
            Calendar set = Calendar.getInstance();
            // 15:30 on a 12-hour clock is hour 3 with AM/PM value 1 and minute 30, as asserted
            // below.
            set.set(2024, Calendar.MARCH, 5, 15, 30);
            picker.setColorTimePicker(set);
            List<Calendar> reported = new ArrayList<>();
            // Each report is cloned, so later changes to the passed object cannot alter entries
            // already recorded.
            picker.setOnTimeChangeListener(calendar -> reported.add((Calendar) calendar.clone()));
            UiKitThemes.layoutAndDraw(picker, 1080, 1200);
            assertEquals(3, picker.hourPicker.getValue());
            assertEquals(1, picker.amPmPicker.getValue());
            assertEquals(30, picker.minutePicker.getValue());

            // One minute step and then one date step give two reports; the second still carries
            // the minute change, so it reads 15:31 on 6 March 2024.
            turnForward(picker.minutePicker);
            turnForward(picker.datePicker);
            assertEquals(2, reported.size());
            Calendar last = reported.get(1);
            assertEquals(31, last.get(Calendar.MINUTE));
            assertEquals(15, last.get(Calendar.HOUR_OF_DAY));
            assertEquals(6, last.get(Calendar.DAY_OF_MONTH));
            assertEquals(Calendar.MARCH, last.get(Calendar.MONTH));
            assertEquals(2024, last.get(Calendar.YEAR));
        }
    }

    /** Noon on the 12-hour clock shows as 12 PM, and a time on the hour shows minute 0 after an earlier time. */
    @Test
    public void noonShowsTwelveOnTheHour() {
        NearDateTimePicker picker = new NearDateTimePicker(UiKitThemes.themed(UiKitThemes.MODES[0]), Robolectric.buildAttributeSet().build());
        Calendar set = Calendar.getInstance();
        set.set(2024, Calendar.MARCH, 5, 15, 30);
        picker.setColorTimePicker(set);
        // The same calendar is changed and set again, so the wheels must take the new hour and
        // minute rather than keep 15:30.
        set.set(Calendar.HOUR_OF_DAY, 12);
        set.set(Calendar.MINUTE, 0);
        picker.setColorTimePicker(set);
        UiKitThemes.layoutAndDraw(picker, 1080, 1200);
        assertEquals(12, picker.hourPicker.getValue());
        assertEquals(1, picker.amPmPicker.getValue());
        assertEquals(0, picker.minutePicker.getValue());
    }

    /** Turns the wheel one step, as a scroll-forward accessibility action does, and lets it settle. */
    private static void turnForward(NearNumberPicker wheel) {
        // View.NO_ID addresses the wheel's host view rather than a virtual child, as the
        // accessibility node provider API defines.
        wheel.getAccessibilityNodeProvider().performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is called directly, as a draw pass would call it, so the wheel takes the
        // position its scroll reached while idling.
        wheel.computeScroll();
    }
}
