/*
 * Puts every kit preference type onto one preference screen in each app theme and checks both what
 * the list shows and what reaches shared preferences. A minimal fragment supplies an empty screen.
 * The test gives each preference a key, title and summary from its index, adds it, lets the list
 * bind, then gathers every TextView text from the list. Two-state preferences are toggled by
 * tapping their row, and list, edit-text and multi-select preferences get values directly. Each
 * result is read back from the manager's shared preferences under the same key.
 */
package com.oplus.nearx.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtavio.cs.R;
import com.oplus.nearx.uikit.internal.widget.preference.NearThemelessPreference;
import com.oplus.nearx.uikit.widget.preference.*;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h4000dp")
public class NearPreferencesTest {

    /**
     * Public and static so the fragment manager can instantiate it; it only creates an empty
     * screen for the test to fill.
     */
    public static class Screen extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
        }
    }

    /** In each theme, on a preference screen: every kit preference shows its title and summary, and each value set through it is kept. */
    @Test
    public void eachPreferenceShowsItsTextsAndKeepsItsValue() {
        for (int mode : UiKitThemes.MODES) {
            ActivityController<AppCompatActivity> controller = UiKitThemes.activity(mode);
            AppCompatActivity activity = controller.get();
            Screen fragment = new Screen();
            // commitNow creates the fragment at once, so its preference manager and screen exist
            // on the next lines.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            Context c = fragment.getPreferenceManager().getContext();
            List<Preference> all = List.of(new NearPreference(c), new NearJumpPreference(c, null), new NearJumpLoadingPreference(c),
                    new NearThemelessPreference(c), new NearJumpThemelessPreference(c), new NearSpannablePreference(c),
                    new NearSwitchPreference(c), new NearSwitchWithDividerPreference(c, null), new NearSwitchLoadingPreference(c),
                    new NearMultilevelSwitchPreference(c), new NearMultilevelSwitchLoadingPreference(c), new NearCheckboxPreference(c, null),
                    new NearMarkPreference(c), new NearInputPreference(c), new NearEditTextPreference(c, null), new NearListPreference(c, null),
                    new NearActivityDialogPreference(c), new NearMultiSelectListPreference(c, null),
                    new NearPreferenceCategory(c, null), new NearCategoryPreferenceCategory(c, null), new NearGroupPreferenceCategory(c, null));
            PreferenceScreen screen = fragment.getPreferenceScreen();
            for (int i = 0; i < all.size(); i++) {
                Preference preference = all.get(i);
                // The key ties each preference to its stored value read below; with i = 3 the key
                // is pref3, with Title 3 and Summary 3.
                preference.setKey("pref" + i);
                preference.setTitle("Title " + i);
                preference.setSummary("Summary " + i);
                screen.addPreference(preference);
            }
            // Idling lets the list adapter bind the rows just added before the texts are
            // collected.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = fragment.getListView();
            List<String> shown = new ArrayList<>();
            collectTexts(list, shown);
            SharedPreferences stored = fragment.getPreferenceManager().getSharedPreferences();
            for (int i = 0; i < all.size(); i++) {
                Preference preference = all.get(i);
                // The class name is the failure message, naming the preference whose text is
                // missing.
                assertTrue(preference.getClass().getSimpleName(), shown.contains("Title " + i));
                // Categories are checked for their title only.
                if (!(preference instanceof PreferenceCategory)) {
                    assertTrue(preference.getClass().getSimpleName(), shown.contains("Summary " + i));
                }
                if (preference instanceof TwoStatePreference) {
                    boolean before = ((TwoStatePreference) preference).isChecked();
                    // Each preference is added as one row in order, so adapter position i is
                    // preference i; the tap goes through the row view as a user's would.
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                    // The default is the value before the tap, so a missing entry fails the check
                    // just as an unchanged one does.
                    assertNotEquals(before, stored.getBoolean("pref" + i, before));
                } else if (preference instanceof ListPreference) {
                    ((ListPreference) preference).setEntryValues(new CharSequence[] {"a", "b"});
                    ((ListPreference) preference).setValue("b");
                    assertEquals("b", stored.getString("pref" + i, null));
                } else if (preference instanceof EditTextPreference) {
                    ((EditTextPreference) preference).setText("typed " + mode);
                    // The text includes the mode, so each pass checks a value that earlier passes
                    // did not store under the same key.
                    assertEquals("typed " + mode, stored.getString("pref" + i, null));
                } else if (preference instanceof MultiSelectListPreference) {
                    ((MultiSelectListPreference) preference).setValues(Set.of("x", "y"));
                    // Set equality ignores order, so the stored set only needs the same two
                    // members.
                    assertEquals(Set.of("x", "y"), stored.getStringSet("pref" + i, null));
                }
            }
            // Destroying the activity ends this pass before the next theme builds its own.
            controller.destroy();
        }
    }

    /**
     * Walks the view tree depth first, adding the text of each TextView and descending into each
     * ViewGroup; other views add nothing, and hidden TextViews are collected too.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
