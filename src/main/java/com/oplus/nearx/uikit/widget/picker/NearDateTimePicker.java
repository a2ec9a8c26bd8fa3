/*
 * A combined date-and-time wheel picker built from four number wheels: a day wheel spanning about
 * a century around a reference date, hour, minute and an AM/PM wheel used only in 12-hour mode.
 * The constructor inflates the layout, loads labels and resets the shared calendars and date
 * formats; getColorTimePicker, also reached through setColorTimePicker, then sets each wheel's
 * range, initial value and change listener. Each listener writes its part into the static
 * selectedCalendar and hands that object to the OnTimeChangeListener, and while touch exploration
 * is on it also announces the combined date and time. A day index i stands for startTimeMillis
 * plus i days; DayFormatter caches the formatted string for each index, and parseDate reads it
 * back. Most state sits in static fields, so every instance shares it.
 */
package com.oplus.nearx.uikit.widget.picker;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import app.res.ArrayRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.common.StringResIds;
import app.res.ThemeManager;

import app.text.LogMessageBuilder;

import app.diagnostics.ExceptionLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The four wheels are looked up from the inflated layout in the constructor, and
 * getColorTimePicker and the colour setters use them without a null check, so the layout must
 * supply all four ids.
 */
public class NearDateTimePicker extends FrameLayout {
    public Context context;

    public NearNumberPicker datePicker;

    public NearNumberPicker hourPicker;

    public NearNumberPicker minutePicker;

    public NearNumberPicker amPmPicker;

    /**
     * Half of day shown by the AM/PM wheel as the hour listener reads it: 0 for AM, 1 for PM; -1
     * until getColorTimePicker sets it in 12-hour mode.
     */
    public int amPmIndex = -1;

    public String dateDescription = null;

    public String amPmDescription = null;

    /**
     * Hour and minute last read from the wheels, updated only while touch exploration is on and
     * used only to build spoken announcements.
     */
    public int announcedHour;

    public int announcedMinute;

    public AccessibilityManager accessibilityManager;

    public OnTimeChangeListener onTimeChangeListener;

    /**
     * Label per day index, stored at index minus one, filled by DayFormatter as indices get
     * formatted.
     */
    public String[] dayLabels;

    public String[] amPmLabels;

    public String todayText;

    public String dayText;

    public String startDateText;

    public ViewGroup pickerLayout;

    /**
     * Static, so shared by every instance; the constructor reassigns the calendars, formats and
     * today fields, replacing them for instances already built. This array holds the full
     * formatted date per day index at slot index minus one; a slot stays null until its index has
     * been formatted.
     */
    public static String[] dateStrings;

    /**
     * The value being edited: each wheel listener changes this one object in place and passes it
     * to the listener, so receivers get the shared instance rather than a snapshot.
     */
    public static Calendar selectedCalendar;

    public static Calendar nowCalendar;

    public static Calendar initialCalendar;

    public static SimpleDateFormat isoDateFormat;

    public static SimpleDateFormat dayDateFormat;

    public static int todayYear;

    public static int todayMonth;

    public static int todayDay;

    public static int dayCount;

    public static int formattedYear;

    public static int formattedMonth;

    public static int formattedDay;

    /**
     * Overwritten by every format call, so it reflects only the most recently formatted index:
     * that index if it is today, else -1.
     */
    public static int todayIndex = -1;

    public static int currentYear;

    public static int currentMonth;

    public static int currentDay;

    public static int currentHour;

    public static int currentMinute = -1;

    public static int currentAmPm = -1;

    /**
     * Local midnight of the start date fifty years back; day index i stands for this instant plus
     * i whole days.
     */
    public static long startTimeMillis;

    public static Date formatDate;

    /**
     * Turns a day-wheel index into its display label and, as side effects, caches the full date
     * string and label for that index and updates the formatted and today fields.
     */
    public class DayFormatter implements NearNumberPicker.Formatter
    {
        @Override
        public String format(int i) {
            // 86400000 ms is one day, so index 1 is the day after the start date and index pos
            // from getColorTimePicker is the current date. The cast to long comes before the
            // multiply, so indices near 73000 don't overflow int.
            NearDateTimePicker.formatDate.setTime((((long) i) * 86400000) + NearDateTimePicker.startTimeMillis);
            // Date.getYear counts from 1900 and getMonth is 0-based, matching the todayMonth taken
            // from Calendar.MONTH.
            NearDateTimePicker.formattedYear = NearDateTimePicker.formatDate.getYear() + 1900;
            NearDateTimePicker.formattedMonth = NearDateTimePicker.formatDate.getMonth();
            NearDateTimePicker.formattedDay = NearDateTimePicker.formatDate.getDate();
            boolean isToday = NearDateTimePicker.formattedYear == NearDateTimePicker.todayYear && NearDateTimePicker.formattedMonth == NearDateTimePicker.todayMonth && NearDateTimePicker.formattedDay == NearDateTimePicker.todayDay;
            if (isToday) {
                NearDateTimePicker.todayIndex = i;
            } else {
                NearDateTimePicker.todayIndex = -1;
            }
            // The pattern is year, month, day, dayText, then weekday, so the first space separates
            // the year from the rest.
            String date = NearDateTimePicker.dayDateFormat.format(Long.valueOf(NearDateTimePicker.formatDate.getTime()));
            NearDateTimePicker.dateStrings[i - 1] = date;
            // Keeps what follows the first space, dropping the year: "2024 Jun 05", then dayText
            // and " Wed", becomes "Jun 05", then dayText and " Wed".
            NearDateTimePicker.this.dayLabels[i - 1] = date.substring(date.indexOf(" ") + 1);
            // The index that is today shows todayText instead of a date.
            if (i == NearDateTimePicker.todayIndex) {
                NearDateTimePicker.this.dayLabels[i - 1] = NearDateTimePicker.this.todayText;
            }
            // The string returned to the wheel is built from this label; the cached dayLabels
            // entry keeps its space, so the example above is cached as "Jun 05…" but displayed as
            // "Jun05…".
            String mDate = NearDateTimePicker.this.dayLabels[i - 1];
            StringBuilder stringBuilder = new StringBuilder();
            // Drops only the first space of the label
            boolean mFlag = true;
            for (int m = 0; m < mDate.length(); ++m) {
                if (mDate.charAt(m) != ' ' || !mFlag) {
                    stringBuilder.append(mDate.charAt(m));
                }
                if (mFlag && mDate.charAt(m) == ' ') {
                    mFlag = false;
                }
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Called after any wheel change; the date wheel skips the call when its cached date can't be
     * parsed.
     */
    public interface OnTimeChangeListener
    {
        void onTimeChanged(Calendar calendar);
    }

    public NearDateTimePicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Gregorian rule: every fourth year except century years not divisible by 400; 2000 and 2024
     * are leap, 1900 is not.
     */
    public static boolean isLeapYear(int i) {
        return (i % 4 == 0 && i % 100 != 0) || i % 400 == 0;
    }

    /**
     * Parses the string DayFormatter cached for day index i with the same pattern, giving local
     * midnight of that day; on a ParseException it reports it and returns null. Index i must
     * already have been formatted, as its slot is null until then.
     */
    public final Date parseDate(int i) {
        String format = dateStrings[i - 1];
        Date date = null;
        try {
            date = dayDateFormat.parse(format);
        } catch (ParseException
        e) {
            ExceptionLogger.report(e, "t");
        }
        return date;
    }

    /**
     * Reads the system time_12_24 setting on every call; only the exact value "24" means 24-hour,
     * so an unset (null) setting means 12-hour. The listeners call it on each event, so they
     * follow later changes of the setting.
     */
    public final boolean is24HourFormat() {
        String string = Settings.System.getString(context.getContentResolver(), "time_12_24");
        return string != null && string.equals("24");
    }

    /**
     * Builds the whole picker state from initialCalendar, or from nowCalendar when none was set:
     * ranges, initial values, accessibility descriptions and one listener per wheel. Each call
     * recomputes the day range, sets new listeners and a new formatter, and returns this view.
     */
    public View getColorTimePicker() {
        Calendar calendar = initialCalendar;
        if (calendar != null) {
            // MONTH is 0-based, hence the +1 below.
            currentYear = calendar.get(Calendar.YEAR);
        } else {
            // nowCalendar is taken in the constructor, so without initialCalendar the picker opens
            // at construction time, not at the time of this call.
            calendar = nowCalendar;
            currentYear = calendar.get(Calendar.YEAR);
        }
        currentMonth = 1 + calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY runs 0 to 23; the 12-hour wheel value is derived from it below together with
        // AM_PM.
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentAmPm = calendar.get(Calendar.AM_PM);
        currentMinute = calendar.get(Calendar.MINUTE);
        // Calendar.set with these five fields leaves seconds and milliseconds as they were when
        // selectedCalendar was created.
        selectedCalendar.set(currentYear, currentMonth - 1, currentDay, currentHour, currentMinute);
        // dayCount starts at 36500 and then adds the length of each of the hundred years from
        // currentYear - 50 on; for 2024, years 1974 to 2073 hold 25 leap years, so 36525 is added
        // and dayCount is 73025.
        dayCount = 36500;
        for (int i = 0; i < 100; i = i + 1) {
            dayCount += isLeapYear(((currentYear - 50) + i)) ? 366 : 365;
        }
        // Position of the current date, counted from 50 years back
        int pos = 0;
        // Sum of the lengths of the fifty years before currentYear, the days from 1 January of
        // currentYear - 50 to 1 January of currentYear; for 2024 that is 1974 to 2023, with 12
        // leap years, giving 18262.
        for (int i = 0; i < 50; i = i + 1) {
            pos += isLeapYear(((currentYear - 50) + i)) ? 366 : 365;
        }
        // Two distinct arrays of dayCount nulls: dayLabels and a clone of it used as dateStrings.
        dateStrings = (String[]) (dayLabels = new String[dayCount]).clone();
        // From March on, the span between the same date in the two years covers February of
        // currentYear instead of that of currentYear - 50, so the sum changes by one: +1 when only
        // currentYear is leap, -1 when currentYear - 50 is leap. The years differ by 50, so they
        // are never both leap. June 2024 gives 18262 + 1 = 18263.
        if (currentMonth > 2) {
            if ((!isLeapYear((currentYear - 50)) && isLeapYear(currentYear))) {
                pos += 1;
            }
        }
        if (currentMonth > 2) {
            if (isLeapYear((currentYear - 50))) {
                pos -= 1;
            }
        }
        // Same month and day fifty years back, without zero padding, e.g. "1974-6-5";
        // isoDateFormat parses it to local midnight.
        startDateText = (((String.valueOf((currentYear - 50)) + "-") + currentMonth) + "-") + currentDay;
        // If parsing fails the exception is reported and startTimeMillis keeps its previous value,
        // 0 on the first call.
        try {
            startTimeMillis = isoDateFormat.parse(this.startDateText).getTime();
        } catch (ParseException
        e) {
            ExceptionLogger.report(e, "t");
        }
        // Scratch Date reused by every DayFormatter call.
        formatDate = new Date();
        // 24-hour mode shows hours 0 to 23 and hides the AM/PM wheel; 12-hour mode shows 1 to 12
        // and fills the AM/PM wheel from amPmLabels.
        if (is24HourFormat()) {
            hourPicker.setMaxValue(23);
            hourPicker.setMinValue(0);
            amPmPicker.setVisibility(View.GONE);
        } else {
            hourPicker.setMaxValue(12);
            hourPicker.setMinValue(1);
            amPmPicker.setMaxValue(amPmLabels.length - 1);
            amPmPicker.setMinValue(0);
            amPmPicker.setDisplayedValues(amPmLabels);
            amPmPicker.setVisibility(View.VISIBLE);
        }
        hourPicker.setFormatter(NearNumberPicker.NUMBER_FORMATTER);
        if (currentHour >= 0) {
            if (is24HourFormat()) {
                hourPicker.setValue(currentHour);
            } else {
                // Maps HOUR_OF_DAY to the 12-hour wheel: in PM, 12 stays 12 and 13 to 23 become 1
                // to 11; in AM, 0 becomes 12 and 1 to 11 stay. HOUR_OF_DAY 15 with AM_PM 1 shows
                // 3.
                if (currentAmPm > 0) {
                    hourPicker.setValue(currentHour == 12 ? 12 : currentHour - 12);
                } else {
                    hourPicker.setValue(currentHour == 0 ? 12 : currentHour);
                }
                amPmPicker.setValue(currentAmPm);
                this.amPmIndex = currentAmPm;
            }
        }
        // amPmDescription is set only while touch exploration is on, from the label at the AM/PM
        // wheel's current value.
        if (!is24HourFormat()) {
            AccessibilityManager accessibilityManager = this.accessibilityManager;
            if (accessibilityManager != null && accessibilityManager.isEnabled() && this.accessibilityManager.isTouchExplorationEnabled()) {
                this.amPmDescription = this.amPmLabels[amPmPicker.getValue()];
            }
        }
        // AM/PM listener: stores the new half in amPmIndex, which the hour listener reads, and in
        // AM_PM on selectedCalendar.
        amPmPicker.setOnValueChangedListener(new NearNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NearNumberPicker picker, int i2, int i3) {
                NearDateTimePicker.this.amPmIndex = picker.getValue();
                NearDateTimePicker.selectedCalendar.set(Calendar.AM_PM, picker.getValue());
                if (!is24HourFormat()) {
                    AccessibilityManager accessibilityManager2 = NearDateTimePicker.this.accessibilityManager;
                    if (accessibilityManager2 != null && accessibilityManager2.isEnabled() && NearDateTimePicker.this.accessibilityManager.isTouchExplorationEnabled()) {
                        NearDateTimePicker.this.amPmDescription = NearDateTimePicker.this.amPmLabels[NearDateTimePicker.this.amPmIndex];
                        // The announcement joins date description, half-of-day label and hour with
                        // no separator, then a space and the minute.
                        NearDateTimePicker.this.announceForAccessibility(NearDateTimePicker.this.dateDescription + NearDateTimePicker.this.amPmDescription + NearDateTimePicker.this.announcedHour + " " + NearDateTimePicker.this.announcedMinute);
                    }
                }
                if (NearDateTimePicker.this.onTimeChangeListener != null) {
                    NearDateTimePicker.this.onTimeChangeListener.onTimeChanged(NearDateTimePicker.selectedCalendar);
                }
            }
        });
        AccessibilityManager accessibilityManager2 = this.accessibilityManager;
        if (accessibilityManager2 != null && accessibilityManager2.isEnabled() && this.accessibilityManager.isTouchExplorationEnabled()) {
            this.announcedHour = hourPicker.getValue();
        }
        // Hour listener: converts the wheel value to HOUR_OF_DAY using amPmIndex as it was before
        // this change, then flips the half when the wheel lands on 12.
        hourPicker.setOnValueChangedListener(new NearNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NearNumberPicker picker, int i2, int i3) {
                // In 24-hour mode or AM the value is used as is, so AM with 12 gives 12, noon; in
                // PM, 1 to 11 add twelve (3 gives 15) and 12 gives 0, midnight. Those two 12 cases
                // are exactly the hours the flip below moves into PM and AM.
                if (is24HourFormat() || NearDateTimePicker.this.amPmIndex == 0) {
                    NearDateTimePicker.selectedCalendar.set(Calendar.HOUR_OF_DAY, picker.getValue());
                } else if (NearDateTimePicker.this.amPmIndex == 1) {
                    if (picker.getValue() != 12) {
                        NearDateTimePicker.selectedCalendar.set(Calendar.HOUR_OF_DAY, picker.getValue() + 12);
                    } else {
                        NearDateTimePicker.selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    }
                }
                // Landing on 12 toggles amPmIndex between 0 and 1 and moves the AM/PM wheel to
                // match, so scrolling from 11 to 12 changes the half; moving off 12 does not
                // toggle it back.
                if (!is24HourFormat() && picker.getValue() == 12) {
                    NearDateTimePicker.this.amPmIndex = 1 - NearDateTimePicker.this.amPmIndex;
                    NearDateTimePicker.this.amPmPicker.setValue(NearDateTimePicker.this.amPmIndex);
                }
                // Announces the full date and time after each hour change; the 12-hour form puts
                // amPmDescription before the hour.
                AccessibilityManager accessibilityManager3 = NearDateTimePicker.this.accessibilityManager;
                if (accessibilityManager3 != null && accessibilityManager3.isEnabled() && NearDateTimePicker.this.accessibilityManager.isTouchExplorationEnabled()) {
                    NearDateTimePicker.this.announcedHour = NearDateTimePicker.this.hourPicker.getValue();
                    if (is24HourFormat()) {
                        NearDateTimePicker.this.announceForAccessibility(NearDateTimePicker.this.dateDescription + NearDateTimePicker.this.announcedHour + " " + NearDateTimePicker.this.announcedMinute);
                    } else {
                        NearDateTimePicker.this.announceForAccessibility(NearDateTimePicker.this.dateDescription + NearDateTimePicker.this.amPmDescription + NearDateTimePicker.this.announcedHour + " " + NearDateTimePicker.this.announcedMinute);
                    }
                }
                if (NearDateTimePicker.this.onTimeChangeListener != null) {
                    NearDateTimePicker.this.onTimeChangeListener.onTimeChanged(NearDateTimePicker.selectedCalendar);
                }
            }
        });
        minutePicker.setMinValue(0);
        minutePicker.setFormatter(NearNumberPicker.NUMBER_FORMATTER);
        minutePicker.setMaxValue(59);
        if (currentMinute >= 0) {
            minutePicker.setValue(currentMinute);
        }
        AccessibilityManager accessibilityManager3 = this.accessibilityManager;
        if (accessibilityManager3 != null && accessibilityManager3.isEnabled() && this.accessibilityManager.isTouchExplorationEnabled()) {
            this.announcedMinute = minutePicker.getValue();
        }
        // Minute listener: writes MINUTE only, leaving date and hour of selectedCalendar
        // untouched.
        minutePicker.setOnValueChangedListener(new NearNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NearNumberPicker picker, int i2, int i3) {
                NearDateTimePicker.selectedCalendar.set(Calendar.MINUTE, picker.getValue());
                AccessibilityManager accessibilityManager4 = NearDateTimePicker.this.accessibilityManager;
                if (accessibilityManager4 != null && accessibilityManager4.isEnabled() && NearDateTimePicker.this.accessibilityManager.isTouchExplorationEnabled()) {
                    NearDateTimePicker.this.announcedMinute = NearDateTimePicker.this.minutePicker.getValue();
                    if (is24HourFormat()) {
                        NearDateTimePicker.this.announceForAccessibility(NearDateTimePicker.this.dateDescription + NearDateTimePicker.this.announcedHour + " " + NearDateTimePicker.this.announcedMinute);
                    } else {
                        NearDateTimePicker.this.announceForAccessibility(NearDateTimePicker.this.dateDescription + NearDateTimePicker.this.amPmDescription + NearDateTimePicker.this.announcedHour + " " + NearDateTimePicker.this.announcedMinute);
                    }
                }
                if (NearDateTimePicker.this.onTimeChangeListener != null) {
                    NearDateTimePicker.this.onTimeChangeListener.onTimeChanged(NearDateTimePicker.selectedCalendar);
                }
            }
        });
        // Day wheel spans indices 1 to dayCount without wrapping and starts on pos, the current
        // date; in the 2024 example that is 18263 of 73025.
        datePicker.setMinValue(1);
        datePicker.setMaxValue(dayCount);
        datePicker.setWrapSelectorWheel(false);
        datePicker.setValue(pos);
        // DayFormatter supplies the labels and fills the dateStrings cache that parseDate and the
        // date listener read.
        datePicker.setFormatter(new DayFormatter());
        AccessibilityManager accessibilityManager4 = this.accessibilityManager;
        if (accessibilityManager4 != null && accessibilityManager4.isEnabled() && this.accessibilityManager.isTouchExplorationEnabled()) {
            // Chinese locales put dayText after the day number in the spoken date; other locales
            // use month, day and weekday only. Both patterns use the default locale.
            if (Locale.getDefault().getLanguage().equals("zh")) {
                this.dateDescription = new SimpleDateFormat(LogMessageBuilder.appendAll(LogMessageBuilder.newBuilder("MMM dd"), this.dayText, " E")).format(parseDate(datePicker.getValue()));
            } else {
                this.dateDescription = new SimpleDateFormat("MMM dd E").format(parseDate(datePicker.getValue()));
            }
        }
        // Date listener: parses the cached string for the new index and copies its month, day and
        // year into selectedCalendar, keeping hour and minute; when the parse yields null,
        // selectedCalendar is not changed and the listener is not called.
        datePicker.setOnValueChangedListener(new NearNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NearNumberPicker picker, int i2, int i3) {
                Date date = NearDateTimePicker.this.parseDate(picker.getValue());
                AccessibilityManager accessibilityManager5 = NearDateTimePicker.this.accessibilityManager;
                if (accessibilityManager5 != null && accessibilityManager5.isEnabled() && NearDateTimePicker.this.accessibilityManager.isTouchExplorationEnabled()) {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        NearDateTimePicker.this.dateDescription = new SimpleDateFormat(LogMessageBuilder.appendAll(LogMessageBuilder.newBuilder("MMM dd"), NearDateTimePicker.this.dayText, " E")).format(date);
                    } else {
                        NearDateTimePicker.this.dateDescription = new SimpleDateFormat("MMM dd E").format(date);
                    }
                    if (is24HourFormat()) {
                        NearDateTimePicker.this.announceForAccessibility(NearDateTimePicker.this.dateDescription + NearDateTimePicker.this.announcedHour + " " + NearDateTimePicker.this.announcedMinute);
                    } else {
                        NearDateTimePicker.this.announceForAccessibility(NearDateTimePicker.this.dateDescription + NearDateTimePicker.this.amPmDescription + NearDateTimePicker.this.announcedHour + " " + NearDateTimePicker.this.announcedMinute);
                    }
                }
                if (date != null) {
                    NearDateTimePicker.selectedCalendar.set(Calendar.MONTH, date.getMonth());
                    NearDateTimePicker.selectedCalendar.set(Calendar.DAY_OF_MONTH, date.getDate());
                    NearDateTimePicker.selectedCalendar.set(Calendar.YEAR, date.getYear() + 1900);
                    if (NearDateTimePicker.this.onTimeChangeListener != null) {
                        NearDateTimePicker.this.onTimeChangeListener.onTimeChanged(NearDateTimePicker.selectedCalendar);
                    }
                }
            }
        });
        return this;
    }

    /**
     * Stores the calendar in the static initialCalendar, then rebuilds; being static, it stays
     * preferred over nowCalendar for later getColorTimePicker calls on any instance.
     */
    public void setColorTimePicker(Calendar calendar) {
        this.initialCalendar = calendar;
        getColorTimePicker();
    }

    /**
     * Applies the same focus colour to all four wheels, the AM/PM wheel included even when hidden.
     */
    public void setFocusColor(int i) {
        this.datePicker.setPickerFocusColor(i);
        this.hourPicker.setPickerFocusColor(i);
        this.minutePicker.setPickerFocusColor(i);
        this.amPmPicker.setPickerFocusColor(i);
    }

    /**
     * Same as setFocusColor, for the normal colour.
     */
    public void setNormalColor(int i) {
        this.datePicker.setPickerNormalColor(i);
        this.hourPicker.setPickerNormalColor(i);
        this.minutePicker.setPickerNormalColor(i);
        this.amPmPicker.setPickerNormalColor(i);
    }

    /**
     * Only one listener is kept; a new one replaces the last, and null stops the callbacks, since
     * each listener checks for null.
     */
    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.onTimeChangeListener = listener;
    }

    /**
     * Loads labels, resets the shared calendars and formats, inflates the layout into this view
     * and finds the wheels; ranges, values and listeners come only from getColorTimePicker or
     * setColorTimePicker.
     */
    public NearDateTimePicker(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        this.amPmLabels = this.context.getResources().getStringArray(ArrayRes.NXtheme1_time_picker_ampm);
        this.todayText = this.context.getResources().getString(StringResIds.NXcolor_time_picker_today);
        this.dayText = this.context.getResources().getString(StringResIds.NXcolor_time_picker_day);
        // The today fields are fixed here, so a picker left open past midnight keeps the old today
        // for its today label.
        selectedCalendar = Calendar.getInstance();
        nowCalendar = Calendar.getInstance();
        todayYear = nowCalendar.get(Calendar.YEAR);
        todayMonth = nowCalendar.get(Calendar.MONTH);
        todayDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        // Full date pattern used both to format day labels and to parse them back, so the two uses
        // must stay identical.
        dayDateFormat = new SimpleDateFormat(LogMessageBuilder.appendAll(LogMessageBuilder.newBuilder("yyyy MMM dd"), this.dayText, " E"));
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // With attachToRoot true the returned root is this view itself, so the wheels are found
        // through it.
        this.pickerLayout = (ViewGroup) LayoutInflater.from(this.context).inflate(LayoutIds.nx_color_time_picker, this, true);
        LinearLayout linearLayout = (LinearLayout) findViewById(ResourceIds.pickers);
        // In dark mode the wheel row gets the full picker background drawable.
        if (ThemeManager.isDarkMode()) {
            linearLayout.setBackground(AppCompatResources.getDrawable(context, DrawableIds.nx_picker_full_bg));
        }
        this.datePicker = (NearNumberPicker) this.pickerLayout.findViewById(ResourceIds.time_picker_date);
        this.hourPicker = (NearNumberPicker) this.pickerLayout.findViewById(ResourceIds.time_picker_hour);
        this.minutePicker = (NearNumberPicker) this.pickerLayout.findViewById(ResourceIds.time_picker_minute);
        this.amPmPicker = (NearNumberPicker) this.pickerLayout.findViewById(ResourceIds.time_picker_ampm);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        // For English, the AM/PM wheel is removed and re-added, which makes it the last child of
        // its parent.
        if (Locale.getDefault().getLanguage().equals("en")) {
            LinearLayout linearLayout2 = this.amPmPicker;
            if (linearLayout2 != null) {
                ViewGroup viewGroup = (ViewGroup) linearLayout2.getParent();
                viewGroup.removeView(this.amPmPicker);
                viewGroup.addView(this.amPmPicker);
                // In 12-hour mode the minute wheel stops taking extra width and the AM/PM wheel
                // takes it all; the mode is read once here, so a later setting change does not
                // redo this layout.
                if (!is24HourFormat()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.minutePicker.getLayoutParams();
                    layoutParams.weight = 0.0f;
                    this.minutePicker.setLayoutParams(layoutParams);
                    this.minutePicker.setAlignPosition(0);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.amPmPicker.getLayoutParams();
                    layoutParams2.weight = 1.0f;
                    this.amPmPicker.setLayoutParams(layoutParams2);
                    this.amPmPicker.setAlignPosition(1);
                }
            }
        }
    }
}
