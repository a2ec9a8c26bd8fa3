/*
 * Builds the kit's alert dialogs under each ThemeManager mode from 1 to 3, as their callers do.
 * AlertController.AlertParams are created on a context themed through BaseAlertDialog.resolveTheme
 * and applied to the dialog's controller before it is first shown. host() sets the mode and wraps
 * the application in the matching app theme. clickEachButton shows the dialog, checks its texts,
 * presses back, clicks a button and lets the listener dismiss it. clicks records the button code
 * each listener receives, and @After sets the mode to -1 again so it does not carry into the next
 * test.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDialog;
import app.common.CommonStyles;
import app.common.StringResIds;
import app.res.ResourceIds;
import app.res.ThemeManager;
import com.ixtavio.cs.R;
import com.oplus.nearx.uikit.widget.dialog.AlertController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The kit's alert dialog under the light, dark and auto themes, built as its callers build it: the
 * main screen's "turn on the store" dialog (ItemViewHolder) and the update offer (UpgradeDialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDialogTest {
    /**
     * Indexed by mode minus 1, so mode 1 uses AppTheme1.
     */
    private static final int[] THEMES = {R.style.AppTheme1, R.style.AppTheme2, R.style.AppTheme3};
    /**
     * Holds the "which" codes passed to listeners; it is cleared before each click, so after a
     * click it holds only that one.
     */
    private final List<Integer> clicks = new ArrayList<>();
    /** As the callers' listeners do: the click is handled, then the listener dismisses. */
    private final DialogInterface.OnClickListener listener = (dialog, which) -> {
        clicks.add(which);
        dialog.dismiss();
    };

    @After
    public void resetMode() {
        ThemeManager.INSTANCE.setMode(-1);
    }

    @Test
    public void storeDialogOfTheMainScreen() {
        for (int mode = 1; mode <= 3; mode++) {
            Context host = host(mode);
            int theme = CommonStyles.NXTheme_COUI_Dialog_Alert;
            // The dialog is given params.context, so the params and the dialog share this themed
            // wrapper.
            Context wrapper = new ContextThemeWrapper(host, BaseAlertDialog.resolveTheme(host, theme));
            AlertController.AlertParams params = new AlertController.AlertParams(wrapper);
            // apply is followed by an explicit setCancelable with this value, which is what makes
            // back presses do nothing.
            params.cancelable = false;
            // The store name fills the string's format argument; the title expected below is the
            // filled-in text.
            params.title = host.getString(StringResIds.mba_market_title, "Google Play");
            params.message = host.getString(StringResIds.mba_market_tips, "Google Play");
            params.positiveText = host.getString(StringResIds.mba_market_setting);
            params.positiveListener = listener;
            params.negativeText = host.getString(StringResIds.mba_market_cancel);
            params.negativeListener = listener;
            ThemedAlertDialog dialog = new ThemedAlertDialog(params.context, theme);
            // Copies the title, message, buttons and listeners into the controller before the
            // first show.
            params.apply(dialog.alertController);
            dialog.setCancelable(params.cancelable);

            clickEachButton(dialog, "Turn on Google Play", "Settings", "Cancel");
            // The message view must be visible and show the same text the params carried.
            assertEquals(params.message.toString(), text(dialog, android.R.id.message));
            // dark mode spreads the dialog over the screen's width
            assertEquals(mode == 2, dialog.getWindow().getAttributes().width == WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Test
    public void updateOffer() {
        for (int mode = 1; mode <= 3; mode++) {
            Context host = host(mode);
            int theme = CommonStyles.NXTheme_COUI_Dialog_Alert;
            Context themedContext = new ContextThemeWrapper(host, BaseAlertDialog.resolveTheme(host, theme));
            TextView notes = new TextView(themedContext);
            AlertController.AlertParams params = new AlertController.AlertParams(themedContext);
            params.title = "New version";
            params.customView = notes;
            // Its listeners are not set through the params; both buttons are added with setButton
            // after apply.
            BaseAlertDialog dialog = new BaseAlertDialog(params.context, theme, 0);
            params.apply(dialog.alertController);
            // The later setCancelable(false) overrides whatever this passes, so back presses do
            // nothing.
            dialog.setCancelable(params.cancelable);
            // The negative button is added first, yet button1 is still the positive one, so a
            // button's slot follows its type and not the order it was added.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Exit", listener);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Install now", listener);
            dialog.setCancelable(false);

            clickEachButton(dialog, "New version", "Install now", "Exit");
            // The custom view sits directly in the container with the id custom.
            assertSame(dialog.findViewById(ResourceIds.custom), notes.getParent());

            // after "install now", the "upgrade running" tip (UpgradeStartListener)
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(host, theme);
            TypedValue tv = new TypedValue();
            // Resolves the platform alertDialogIcon attribute through the builder's themed context
            // and hands its resource id to the icon view; the icon must then be visible.
            builder.getContext().getTheme().resolveAttribute(android.R.attr.alertDialogIcon, tv, true);
            builder.iconView.setIconId(tv.resourceId);
            builder.setTitle("Upgrading");
            builder.setCancelable(false);
            BaseAlertDialog tip = builder.show();
            idle();
            assertEquals("Upgrading", text(tip, ResourceIds.alertTitle));
            assertEquals(View.VISIBLE, tip.findViewById(android.R.id.icon).getVisibility());
            // Not cancelable, so the tip stays up after back.
            tip.onBackPressed();
            assertTrue(tip.isShowing());
        }
    }

    /** A third (neutral) button, added after the params, over the light and the auto theme, each button with a listener of its own. */
    @Test
    public void threeButtonsInTheLightTheme() {
        // button1, button2 and button3 are the positive, negative and neutral slots, whose
        // listeners add 1, 2 and 3, so button i must record i + 1.
        int[] buttons = {android.R.id.button1, android.R.id.button2, android.R.id.button3};
        for (int mode : new int[] {1, 3}) {
            Context host = host(mode);
            int theme = CommonStyles.NXTheme_COUI_Dialog_Alert;
            AlertController.AlertParams params = new AlertController.AlertParams(new ContextThemeWrapper(host, BaseAlertDialog.resolveTheme(host, theme)));
            params.title = "Clear data";
            params.positiveText = "Clear";
            params.positiveListener = (dialog, which) -> clicks.add(1);
            params.negativeText = "Cancel";
            params.negativeListener = (dialog, which) -> clicks.add(2);
            for (int i = 0; i < buttons.length; i++) {
                // A new dialog is built for each button, with the same params applied to its
                // controller, because these listeners never dismiss.
                ThemedAlertDialog dialog = new ThemedAlertDialog(params.context, theme);
                params.apply(dialog.alertController);
                // Added after apply, so the neutral button comes from setButton alone.
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Later", (d, which) -> clicks.add(3));
                dialog.show();
                idle();
                assertEquals("Later", text(dialog, android.R.id.button3));
                // Cleared after showing, so only the click below is counted.
                clicks.clear();
                dialog.findViewById(buttons[i]).performClick();
                idle();
                assertEquals(Arrays.asList(i + 1), clicks);
            }
        }
    }

    private Context host(int mode) {
        ThemeManager.INSTANCE.setMode(mode);
        // The mode is set before the wrapper is made, matching the THEMES entry chosen.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), THEMES[mode - 1]);
    }

    /** Shows the dialog, clicks one button, shows it again and clicks the other. */
    private void clickEachButton(AppCompatDialog dialog, String title, String positive, String negative) {
        // Each listener receives the code of its button, BUTTON_POSITIVE or BUTTON_NEGATIVE, and
        // adds it to clicks.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            dialog.show();
            idle();
            assertEquals(title, text(dialog, ResourceIds.alertTitle));
            assertEquals(positive, text(dialog, android.R.id.button1));
            assertEquals(negative, text(dialog, android.R.id.button2));
            // neither dialog can be cancelled: the user must pick a button
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            clicks.clear();
            // button1 is the positive slot and button2 the negative one.
            dialog.findViewById(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2).performClick();
            idle();
            assertEquals(Arrays.asList(which), clicks);
            // The listener's dismiss has closed it; the loop shows it again for the second button.
            assertFalse(dialog.isShowing());
        }
    }

    private static String text(AppCompatDialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        // Every text lookup also requires the view to be visible, so a hidden view fails even if
        // its text matches.
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper without waiting; these dialogs need
        // nothing from other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
