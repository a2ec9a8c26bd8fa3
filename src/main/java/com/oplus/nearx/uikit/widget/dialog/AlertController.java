/*
 * Builds and lays out an alert dialog inside a given Window: it reads theme attributes, then fills
 * in a title, a message, up to three buttons, lists, a content image and a custom view, and sizes
 * and places the window for the orientation, dark mode and navigation bar state. Callers set the
 * public fields, either directly, through setButton and setIcon, or through AlertParams.apply, and
 * then call installContent once to inflate and wire everything. Clicks become Messages that
 * ButtonHandler runs on the main looper. NavigationObserver and ConfigChangeCallbacks hold the
 * controller weakly and later resize the bottom spacer, the window and the lists. The static flags
 * sDismissOnClick and sSpecialLayout are shared by every instance.
 */
package com.oplus.nearx.uikit.widget.dialog;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ThemeManager;
import app.res.dimen;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.DialogResIds;
import app.res.AnimResIds;
import app.res.StyleableAttrs;
import app.res.ResAttrs;
import app.res2.ColorResources;
import app.ui.util.TextScaleUtil;
import app.ui.DrawableResources;
import app.res.widget.dialog.ButtonLayoutListener;
import app.res.widget.dialog.ScrollMessageListener;
import app.res.widget.dialog.MessageLayoutListener;
import app.res.widget.dialog.AttachStateListener;
import app.cmn.utils.screen.DensityUtils;

import com.oplus.nearx.uikit.internal.widget.dialog.AutoImageView;
import com.oplus.nearx.uikit.internal.widget.dialog.ColorGradientLinearLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Locale;

public class AlertController {
    /**
     * Static, so it is shared by every controller. ButtonHandler reads it after a button listener
     * has run and dismisses the dialog when it is true. AlertParams.apply resets it to false.
     */
    public static boolean sDismissOnClick;
    /**
     * Static switch read only in the style 3 path of installContent. There it gives the message
     * scroll view and the list panel weighted zero heights, so they share the leftover space
     * instead of wrapping their content.
     */
    public static boolean sSpecialLayout;
    public AppCompatImageView closeButton;
    public Message closeMessage;
    public View customView;
    public final AppCompatDialog dialog;
    /**
     * 17 is centered gravity and is the default. 80 selects the bottom-sheet path in
     * installContent and applyConfiguration. AlertParams.apply resets it to 17.
     */
    public int gravity = 17;
    /**
     * ButtonHandler bound to the main looper. The button messages, the close message and
     * NavigationObserver's messages all target this handler.
     */
    public Handler handler;
    public final Window window;
    public CharSequence title;
    public TextView titleView;
    public TextView messageView;
    public CharSequence negativeText;
    public ImageView iconView;
    public CharSequence positiveText;
    public Button negativeButton;
    public Button positiveButton;
    public Button neutralButton;
    public int layoutResId;
    public int singleChoiceLayoutResId;
    public int multiChoiceLayoutResId;
    public int listLayoutResId;
    public int listItemLayoutResId;
    public int singleButtonPadding;
    /**
     * Holds the controller only weakly, so a registered callback does not keep the dialog
     * reachable. Each configuration change is forwarded to applyConfiguration.
     */
    public ComponentCallbacks configCallbacks = new ConfigChangeCallbacks(this);

    /**
     * Together with button2TextColor and button3TextColor this sets the colors of the positive,
     * negative and neutral buttons. Zero keeps the theme color. A nonzero value is applied last in
     * installContent, so it overrides every theme-based color.
     */
    public int button1TextColor;

    public int button2TextColor;

    public int button3TextColor;
    public CharSequence message;
    /**
     * When greater than zero, installContent sizes the message scroll view to fit this many lines.
     * AlertParams.apply resets it to 0.
     */
    public int messageMaxLines = 0;
    /**
     * Maximum number of title lines. It is applied only when it is greater than zero, so -1 keeps
     * the TextView's own limit.
     */
    public int maxLines = -1;
    /**
     * Set by installContent to whether the real screen is narrower than it is tall.
     * applyConfiguration compares it with the new orientation to skip work it has already done.
     */
    public boolean isLandscape;
    public NestedScrollView scrollView;
    /**
     * -1 means no preselection. Any other value is checked and scrolled to once the adapter is
     * attached.
     */
    public int checkedItem = -1;
    public NavigationObserver observer;
    public ListAdapter listAdapter;
    /**
     * Used only by style 3. When topListView is set, the message, scroll and list panels are
     * removed, and these lists are added in their place by addButtons.
     */
    public RecyclerView topListView;
    public RecyclerView bottomListView;
    /**
     * Selects the layout in the four-argument constructor (1 to 6) and drives many branches in
     * installContent. 0 keeps the layout taken from the theme.
     */
    public int style = 0;
    /**
     * Height of the bottom spacer for a dialog that is not centered when no navigation bar is
     * detected.
     */
    public int bottomSpacing;
    /**
     * Window width computed by installContent. applyConfiguration reuses it on rotation without
     * measuring again.
     */
    public int dialogWidth;
    public boolean showListDivider = true;
    public Drawable iconDrawable;
    public int contentImageResId;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int customViewLayoutId;
    /**
     * The four padding fields are applied to the custom frame only when this is true.
     * AlertParams.apply clears it when it sets a custom view.
     */
    public boolean hasCustomPadding = false;
    public AutoImageView contentImageView;
    /**
     * Zero means no custom color. Otherwise it is passed to the gradient background and, for a
     * dialog that is not centered and has no navigation bar, to the bottom spacer.
     */
    public int customBackgroundColor;
    public ImageView buttonDivider1;
    public ImageView buttonDivider2;
    public Message neutralMessage;
    public CharSequence neutralText;
    public Message negativeMessage;
    public Message positiveMessage;
    public View customTitleView;
    public Drawable leftButtonBackground;
    public Drawable rightButtonBackground;
    public Drawable middleButtonBackground;
    public Drawable bottomButtonBackground;
    public ListView listView;
    /**
     * Corner radius for a centered dialog. bottomBackgroundRadius is used for other gravities.
     * Both default to nx_dialog_bg_radius.
     */
    public int centerBackgroundRadius;
    public int bottomBackgroundRadius;
    /**
     * Takes precedence over iconDrawable when installContent fills the icon view. setIcon clears
     * iconDrawable whenever it stores an id.
     */
    public int iconResId = 0;
    public final Context context;

    /**
     * Reads the fixed button size in pixels, scales it by the system font scale through
     * TextScaleUtil and sets it in pixel units (unit 0). The value is truncated to an int, and a
     * null button is ignored.
     */
    public static void applyButtonTextSize(Context ctx, Button button) {
        if (button != null) {
            int buttonTextSize = ctx.getResources().getDimensionPixelSize(dimen.NXtheme1_dialog_button_text_size);
            float fontScale = ctx.getResources().getConfiguration().fontScale;
            button.setTextSize(0, (int) TextScaleUtil.scaleTextSize(buttonTextSize, fontScale, 5));
        }

    }

    /**
     * Same as applyButtonTextSize but for any dimension resource. installContent and
     * AlertParams.apply use it to pick theme-specific sizes such as NXTD06 or NXTD07.
     */
    public static void applyTextSize(Context ctx, TextView textview, int dimenResID) {
        if (textview != null) {
            int textSize = ctx.getResources().getDimensionPixelSize(dimenResID);
            float fontScale = ctx.getResources().getConfiguration().fontScale;
            textview.setTextSize(0, (int) TextScaleUtil.scaleTextSize(textSize, fontScale, 5));
        }

    }

    /**
     * Prepares one button for the stacked layout in layoutButtonsVertically: full width, wrap
     * height and the delete-dialog minimum height. Padding and text size differ between dark and
     * light mode. The button must sit in a LinearLayout, because its params are cast to
     * LinearLayout.LayoutParams.
     */
    public void adjustVerticalButton(Button button) {
        LinearLayout.LayoutParams btnLayoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        btnLayoutParams.width = -1;
        btnLayoutParams.height = -2;
        button.setMinHeight(this.context.getResources().getDimensionPixelSize(dimen.nx_delete_dialog_button_height));
        int padding;
        int paddingTop;
        if (ThemeManager.isDarkMode()) {
            padding = this.context.getResources().getDimensionPixelSize(dimen.NXnear_alert_dialog_message_padding);
            paddingTop = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_button_padding_top);
            button.setPadding(padding, paddingTop, padding, paddingTop);
            button.setLayoutParams(btnLayoutParams);
            applyTextSize(this.context, button, dimen.NXTD06);
        } else {
            padding = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_message_padding_left);
            paddingTop = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_button_padding_top);
            button.setPadding(padding, paddingTop, padding, paddingTop);
            button.setLayoutParams(btnLayoutParams);
            applyButtonTextSize(this.context, button);
        }

    }

    /**
     * Compares the visible display metrics with the real metrics. If both width and height differ
     * by at most 10 px, it reports no bar; for example a visible height of 2206 against a real
     * 2340 differs by 134 and goes on to the settings. With hide_navigationbar_enable at 0 a bar
     * is reported. With 1 it is reported only while manual_hide_navigationbar is 0. Any other
     * value reports no bar.
     */
    public final boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        WindowManager mWM = (WindowManager) this.context.getSystemService("window");
        if (mWM == null) {
            return false;
        } else {
            DisplayMetrics mRealDisplayMetrics = new DisplayMetrics();
            if (mWM.getDefaultDisplay() == null) {
                return false;
            } else {
                mWM.getDefaultDisplay().getMetrics(mRealDisplayMetrics);
                int visibleHeight = mRealDisplayMetrics.heightPixels;
                int visibleWidth = mRealDisplayMetrics.widthPixels;
                mWM.getDefaultDisplay().getRealMetrics(mRealDisplayMetrics);
                int totalHeight = mRealDisplayMetrics.heightPixels;
                int totalWidth = mRealDisplayMetrics.widthPixels;
                int barEnable;
                if (Math.abs(visibleHeight - totalHeight) <= 10 && Math.abs(visibleWidth - totalWidth) <= 10) {
                    return false;
                } else {
                    barEnable = Settings.Secure.getInt(this.context.getContentResolver(), "hide_navigationbar_enable", 0);
                    if (barEnable == 0) {
                        return true;
                    } else {
                        int manualHide = Settings.Secure.getInt(this.context.getContentResolver(), "manual_hide_navigationbar", 0);
                        if (barEnable == 1 && manualHide == 0) {
                            hasNavigationBar = true;
                        }

                        return hasNavigationBar;
                    }
                }
            }
        }
    }

    /**
     * Reads the AlertDialog attributes for the list and item layouts and the NX attributes for
     * button backgrounds and corner radii. Both TypedArrays are recycled before it returns. The
     * layout defaults to a dark-mode or light variant, and the four-argument constructor may
     * replace it afterwards.
     */
    public AlertController(Context context, AppCompatDialog dialogInterface, Window window) {
        this.context = context;
        this.dialog = dialogInterface;
        this.window = window;
        // The handler is created before the observer because NavigationObserver delivers its
        // changes through it. Binding it to the main looper runs click listeners and dismiss on
        // the UI thread, whatever thread builds the controller.
        this.handler = new ButtonHandler(dialogInterface, Looper.getMainLooper());
        this.observer = new NavigationObserver(this.handler, this);
        TypedArray a = context.obtainStyledAttributes(null, StyleableAttrs.AlertDialog, ResAttrs.NearAlertDialogStyle, 0);
        boolean hasDarkModel = ThemeManager.isDarkMode();
        int defaultResId;
        if (!hasDarkModel) {
            defaultResId = DialogResIds.nx_color_alert_dialog_theme1;
        } else {
            defaultResId = DialogResIds.nx_near_alert_dialog_theme2;
        }

        // A layout set in the theme wins over the dark-mode default chosen above.
        this.layoutResId = a.getResourceId(StyleableAttrs.AlertDialog_android_layout, defaultResId);
        a.getResourceId(StyleableAttrs.AlertDialog_buttonPanelSideLayout, 0);

        this.listLayoutResId = a.getResourceId(StyleableAttrs.AlertDialog_listLayout, 0);
        this.multiChoiceLayoutResId = a.getResourceId(StyleableAttrs.AlertDialog_multiChoiceItemLayout, 0);
        this.singleChoiceLayoutResId = a.getResourceId(StyleableAttrs.AlertDialog_singleChoiceItemLayout, 0);
        this.listItemLayoutResId = a.getResourceId(StyleableAttrs.AlertDialog_listItemLayout, 0);

        this.singleButtonPadding = (int) context.getResources().getDimension(dimen.nx_dialog_single_button_padding);

        a.recycle();
        TypedArray nxArray = context.obtainStyledAttributes(null, StyleableAttrs.NXColorAlertDialog, ResAttrs.NearAlertDialogStyle, 0);

        DrawableResources.getDrawable(context, nxArray, StyleableAttrs.NXColorAlertDialog_nxBottomItemBackground);
        DrawableResources.getDrawable(context, nxArray, StyleableAttrs.NXColorAlertDialog_nxTopItemBackground);
        DrawableResources.getDrawable(context, nxArray, StyleableAttrs.NXColorAlertDialog_nxItemBackground);
        DrawableResources.getDrawable(context, nxArray, StyleableAttrs.NXColorAlertDialog_nxDefaultBackground);
        // The left and right backgrounds are paired with the negative and positive buttons in
        // installContent and swapped for right-to-left locales. The vertical middle and bottom
        // backgrounds are used by layoutButtonsVertically.
        this.leftButtonBackground = DrawableResources.getDrawable(context, nxArray, StyleableAttrs.NXColorAlertDialog_nxLeftBtnBackground);
        this.rightButtonBackground = DrawableResources.getDrawable(context, nxArray, StyleableAttrs.NXColorAlertDialog_nxRightBtnBackground);
        this.middleButtonBackground = DrawableResources.getDrawable(context, nxArray, StyleableAttrs.NXColorAlertDialog_nxVerticalMiddleBtnBackground);
        this.bottomButtonBackground = DrawableResources.getDrawable(context, nxArray, StyleableAttrs.NXColorAlertDialog_nxVerticalBottomBtnBackground);
        this.centerBackgroundRadius = nxArray.getDimensionPixelSize(StyleableAttrs.NXColorAlertDialog_nxAlertDialogCenterBackgroundRRadius, (int) context.getResources().getDimension(dimen.nx_dialog_bg_radius));
        this.bottomBackgroundRadius = nxArray.getDimensionPixelSize(StyleableAttrs.NXColorAlertDialog_nxAlertDialogBottomBackgroundRRadius, (int) context.getResources().getDimension(dimen.nx_dialog_bg_radius));
        nxArray.recycle();
        this.bottomSpacing = context.getResources().getDimensionPixelSize(dimen.nx_dialog_padding_bottom);

    }

    /**
     * Hides the message and removes it from the scroll view. It then removes the scroll view, the
     * divider and the list panel from the scroll view's parent and returns that parent so other
     * content can take their place. Each index is looked up just before its removal, so earlier
     * removals cannot shift a later one. All three views must be direct children of that parent.
     */
    public final ViewGroup detachMessageViews(View messageView, ViewGroup scrollView, ViewGroup listPanel, View divider) {
        ViewGroup parentPanel = null;
        messageView.setVisibility(8);
        scrollView.removeView((View) this.messageView);
        parentPanel = (ViewGroup) this.scrollView.getParent();
        parentPanel.removeViewAt(parentPanel.indexOfChild((View) this.scrollView));
        divider.setVisibility(8);
        parentPanel.removeViewAt(parentPanel.indexOfChild(divider));
        parentPanel.removeViewAt(parentPanel.indexOfChild(listPanel));
        return parentPanel;
    }

    /**
     * Adds the RecyclerViews for style 3. With only a top list, it is added with zero margins.
     * With both lists, each gets 20dp vertical margins and a 2 px divider line, inset 24dp at each
     * side, is placed between them, giving the order top list, line, bottom list.
     */
    public final void addButtons(Context ctx, ViewGroup vg, View topListView, View bottomListView) {
        ctx.getResources().getDimensionPixelSize(dimen.NXM10);
        ViewGroup.MarginLayoutParams topParams = new ViewGroup.MarginLayoutParams(-1, -2);
        if (bottomListView != null) {
            topParams.setMargins(0, DensityUtils.dp2px(this.context, 20.0F), 0, DensityUtils.dp2px(this.context, 20.0F));
            View view = new View(ctx);
            ViewGroup.MarginLayoutParams lineParams = new ViewGroup.MarginLayoutParams(-1, 2);
            lineParams.setMargins(DensityUtils.dp2px(this.context, 24.0F), 0, DensityUtils.dp2px(this.context, 24.0F), 0);
            view.setBackgroundResource(ColorResources.NXtheme1_dialog_button_divider_color);
            vg.addView(topListView, topParams);
            vg.addView(view, lineParams);
            ViewGroup.MarginLayoutParams bottomParams = new ViewGroup.MarginLayoutParams(-1, -2);
            bottomParams.setMargins(0, DensityUtils.dp2px(this.context, 20.0F), 0, DensityUtils.dp2px(this.context, 20.0F));
            vg.addView(bottomListView, bottomParams);
        } else {
            vg.addView(topListView, topParams);
        }

    }

    /**
     * Depth-first search over the children, from last to first, that stops at the first view
     * reporting itself as a text editor. installContent uses it to decide whether to set window
     * flag 131072.
     */
    public static boolean hasTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        } else if (!(v instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup vg = (ViewGroup) v;
            int i = vg.getChildCount();
            while (i > 0) {
                --i;
                View child = vg.getChildAt(i);
                if (hasTextEditor(child)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Must run once, after the public fields are set, because it reads them to build the views.
     * The layout must provide the three buttons and the content, top, custom and button panels,
     * since these are used without null checks. The steps run in order: set the window size,
     * gravity and animation, place the bottom spacer, then set up the title, buttons, message,
     * custom view and list, and finally the background and bottom space.
     */
    public void installContent() {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        // The window feature has to be requested before setContentView. Android rejects feature
        // requests once content has been added.
        this.dialog.getDelegate().requestWindowFeature(1);
        int contentView = this.getLayoutResId();
        this.dialog.setContentView(contentView);
        boolean isCurrentOrientationIsPortrait = this.context.getResources().getConfiguration().orientation == 1;
        DisplayMetrics mRealDisplayMetrics = this.context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = this.window.getAttributes();
        TypedArray a = this.context.obtainStyledAttributes(null, StyleableAttrs.NXColorAlertDialog, 16842845, 0);
        // Portrait takes the smaller of the real width and the metrics width. Landscape takes the
        // real height, the short side, so the dialog is no wider than in portrait. Example: real
        // size 2400x1080 in landscape with a metrics width of 2270 gives 1080.
        Point realScreenSize = getRealScreenSize();
        int screenWidth;
        if (isCurrentOrientationIsPortrait) {
            screenWidth = Math.min(realScreenSize.x, mRealDisplayMetrics.widthPixels);
        } else {
            screenWidth = Math.min(realScreenSize.y, mRealDisplayMetrics.widthPixels);
            lp.y = lp.y + 10;
        }

        boolean isDarkMode = ThemeManager.isDarkMode();
        if (isDarkMode) {
            //设置虚化
            if (this.gravity == 17) {
                View parentPanel = this.window.findViewById(ResourceIds.parentPanel);
                if (parentPanel instanceof ColorGradientLinearLayout) {
                    int top = parentPanel.getPaddingTop();
                    int bottom = parentPanel.getPaddingBottom();
                    int paddingStart = (screenWidth - DensityUtils.dp2px(this.context, 302.0F)) / 2;
                    parentPanel.setPadding(paddingStart, top, paddingStart, bottom);
                }
            }
            this.window.setDimAmount(0.6F);
        }

        // The width is only stored in lp here. It takes effect when setAttributes runs inside the
        // animation block below.
        lp.width = screenWidth;
        realScreenSize = getRealScreenSize();
        // From here on, orientation comes from the real screen size, not from the configuration
        // read earlier. Portrait clears the flag mask 1792 and landscape adds the same mask.
        isCurrentOrientationIsPortrait = realScreenSize.x < realScreenSize.y;
        //设置窗口位置
        if (isCurrentOrientationIsPortrait) {
            this.window.clearFlags(1792);
        } else {
            this.window.addFlags(1792);
        }

        int attrGravity;
        // A bottom dialog uses gravity 81 (bottom, centered horizontally) in portrait and falls
        // back to centered in landscape. Any other gravity takes NXcolorWindowGravity from the
        // theme, defaulting to 17.
        if (this.gravity == 80) {
            attrGravity = isCurrentOrientationIsPortrait ? 81 : 17;
            this.window.setGravity(attrGravity);
        } else {
            attrGravity = a.getInt(StyleableAttrs.NXColorAlertDialog_NXcolorWindowGravity, 17);
            this.window.setGravity(attrGravity);
        }

        // A centered dialog whose theme is not the Share theme gets the alpha animation and leaves
        // the block early. Every other case gets NXColorDialogAnimation and a height: the central
        // maximum height when not portrait, or wrap content in portrait.
        animation:
        {
            if (this.gravity == 17) {
                int alertThemeResId;
                if (this.context instanceof ContextThemeWrapper) {
                    alertThemeResId = ((ContextThemeWrapper) this.context).getThemeResId();
                } else {
                    TypedValue outValue = new TypedValue();
                    this.context.getTheme().resolveAttribute(ResAttrs.alertDialogTheme, outValue, true);
                    alertThemeResId = outValue.resourceId;
                }

                if (alertThemeResId != AnimResIds.NXTheme_COUI_Dialog_Alert_Share) {
                    lp.windowAnimations = AnimResIds.NXAnimation_COUI_Dialog_Alpha;
                    this.window.setAttributes(lp);
                    break animation;
                }
            }

            lp.windowAnimations = AnimResIds.NXColorDialogAnimation;
            if (!isCurrentOrientationIsPortrait) {
                lp.height = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_central_max_height);
            } else {
                lp.height = -2;
                // On API 30 and above a portrait dialog fits only the status bar insets, on all
                // sides except the bottom, even when the bars are hidden. The decor listener
                // removes the navigation bar insets, so the content is not pushed up by the bar.
                if (currentSdkVersion >= 30) {
                    lp.setFitInsetsTypes(WindowInsets.Type.statusBars());
                    lp.setFitInsetsSides(WindowInsets.Side.all() & ~WindowInsets.Side.BOTTOM);
                    lp.setFitInsetsIgnoringVisibility(true);
                    this.window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                            return (new WindowInsets.Builder(insets)).setInsets(WindowInsets.Type.navigationBars(), Insets.NONE).build();
                        }
                    });
                }
            }

            this.window.setAttributes(lp);
        }

        boolean isPortrait;
        // Despite its name, this holds whether the window gravity is centered. It is passed on as
        // the centered flag to getNavigationBarHeight and updateSystemBars.
        if (this.window.getAttributes().gravity == 17) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }

        boolean hasNavigationBar = this.hasNavigationBar();
        ViewGroup bottomParentPanel = (ViewGroup) this.window.findViewById(ResourceIds.parentPanel);
        // Runs only for a non-centered dialog on a screen that is currently taller than wide.
        // Example: gravity 80 in portrait becomes window gravity 81, the centered flag is false,
        // and the space is the system navigation bar height or bottomSpacing.
        if (bottomParentPanel != null && this.gravity != 17 && this.isPortrait()) {
            int navigationBarSpace = this.getNavigationBarHeight(isPortrait, hasNavigationBar);
            WindowManager.LayoutParams windowParams = this.window.getAttributes();
            // In dark mode (theme mode 2) the whole window is raised by the bar height; in any
            // other mode a colored spacer view of that height is appended as the last child of the
            // panel.
            if (ThemeManager.isDarkMode()) {
                windowParams.y += navigationBarSpace;
            } else {
                View bottomSpaceView = new View(this.context);
                bottomSpaceView.setId(ResourceIds.NXalert_dialog_bottom_space);
                bottomSpaceView.setBackgroundColor(this.context.getResources().getColor(ColorResources.nx_dialog_bottom_space_color));
                ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(-1, navigationBarSpace);
                // The spacer is added at the end of the panel so it is always the last child.
                // updateBottomSpace later finds it by id and resizes or recolors it.
                bottomParentPanel.addView(bottomSpaceView, bottomParentPanel.getChildCount(), vlp);
            }

            this.updateSystemBars(isPortrait, hasNavigationBar);

            // privateFlags is hidden, so it is set through reflection
            try {
                Field privateFlagsField = windowParams.getClass().getDeclaredField("privateFlags");
                privateFlagsField.setAccessible(true);
                int flags = privateFlagsField.getInt(windowParams);
                privateFlagsField.set(windowParams, flags | 0x1000000 | 0x40);
            } catch (Exception e) {
                // the flags are optional
            }

            // The variable is reused here: it is true for these three window types. For them on
            // SDK versions below 29, the offset is lowered by the bar space, which cancels the
            // dark-mode raise made above.
            if (windowParams.type == 2003 || windowParams.type == 2038 || windowParams.type == 2303) {
                isPortrait = true;
            } else {
                isPortrait = false;
            }

            if (isPortrait && currentSdkVersion < 29) {
                windowParams.y -= navigationBarSpace;
            }

            this.window.setAttributes(windowParams);
        }

        // A change to this secure setting reaches NavigationObserver.onChange, which posts a
        // message to the handler that ends in updateBottomSpace.
        this.context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("manual_hide_navigationbar"), false, this.observer);
        this.isLandscape = realScreenSize.x < realScreenSize.y;
        this.dialogWidth = screenWidth;
        a.recycle();
        // The panels come from the layout set by setContentView, so they must be looked up after
        // it.
        ViewGroup contentPanel = (ViewGroup) this.window.findViewById(ResourceIds.contentPanel);
        ViewGroup topPanel = (ViewGroup) this.window.findViewById(ResourceIds.topPanel);
        View buttonPanel = this.window.findViewById(ResourceIds.buttonPanel);
        FrameLayout customPanel = (FrameLayout) this.window.findViewById(ResourceIds.customPanel);
        View title_template = this.window.findViewById(ResourceIds.title_template);
        // A custom title is inserted as the first child of the top panel and replaces the standard
        // title template, which is hidden. Setting the same layout params object again asks the
        // panel to lay out anew.
        if (this.customTitleView != null) {
            ViewGroup.LayoutParams topPanel_lp = new ViewGroup.LayoutParams(-1, -2);
            topPanel.addView(this.customTitleView, 0, topPanel_lp);
            LinearLayout.LayoutParams customTitle_lp = (LinearLayout.LayoutParams) topPanel.getLayoutParams();
            topPanel.setLayoutParams(customTitle_lp);
            title_template.setVisibility(8);
        } else {
            // The icon view is looked up only on this path. With a custom title, iconView stays
            // null and setIcon just stores the id.
            this.iconView = (ImageView) this.window.findViewById(16908294);
            if (!TextUtils.isEmpty(this.title)) {
                this.titleView = (TextView) this.window.findViewById(ResourceIds.alertTitle);
                this.titleView.setText(this.title);
                int maxLines;
                if (this.maxLines > 0) {
                    maxLines = this.maxLines;
                    this.titleView.setMaxLines(maxLines);
                }

                // In light mode the title is first set to 16sp. For style 4 the scaled NXTD11 size
                // is applied afterwards and wins, because it comes later.
                if (!ThemeManager.isDarkMode()) {
                    this.titleView.setTextSize(2, 16.0F);
                    if (this.style == 4) {
                        applyTextSize(this.context, this.titleView, dimen.NXTD11);
                    }
                }

                // The resource id is checked before the drawable. With neither one, the icon is
                // hidden and, in light mode, the title copies the icon view's padding while the
                // template gets margins of 24dp at the top and 12dp at the bottom.
                if (this.iconResId != 0) {
                    this.iconView.setImageResource(this.iconResId);
                    this.iconView.setVisibility(0);
                } else if (this.iconDrawable != null) {
                    this.iconView.setImageDrawable(this.iconDrawable);
                    this.iconView.setVisibility(0);
                } else {
                    this.iconView.setVisibility(8);
                    if (!ThemeManager.isDarkMode()) {
                        this.titleView.setPadding(this.iconView.getPaddingLeft(), this.iconView.getPaddingTop(), this.iconView.getPaddingRight(), this.iconView.getPaddingBottom());
                        LinearLayout.LayoutParams titleMargin_lp = (LinearLayout.LayoutParams) title_template.getLayoutParams();
                        titleMargin_lp.setMargins(titleMargin_lp.leftMargin, DensityUtils.dp2px(this.context, 24.0F), titleMargin_lp.rightMargin, DensityUtils.dp2px(this.context, 12.0F));
                        title_template.setLayoutParams(titleMargin_lp);
                    }
                }

                // maxLines is reused here as a vertical padding: the horizontal theme2 dimension
                // for a bottom dialog, otherwise the vertical one. The bottom padding shrinks to
                // the child margin when a message, a custom view or a custom layout follows the
                // title.
                if (ThemeManager.isDarkMode()) {
                    if (this.gravity == 80) {
                        maxLines = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_margin_horizontal_theme2);
                    } else {
                        maxLines = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_margin_vertical_theme2);
                    }

                    if (TextUtils.isEmpty(this.message)) {
                        topPanel.setPadding(0, maxLines, 0, maxLines);
                    } else {
                        topPanel.setPadding(0, maxLines, 0, this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_child_margin_theme2));
                    }

                    if (this.customView != null || this.customViewLayoutId != 0) {
                        topPanel.setPadding(0, maxLines, 0, this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_child_margin_theme2));
                    }
                }
            } else {
                title_template.setVisibility(8);
                this.iconView.setVisibility(8);
                topPanel.setVisibility(8);
            }
        }

        // Each button is found, wired to the shared click listener and sized, then hidden when it
        // has no text. Every visible button adds its bit to BIT_BUTTONS; for example positive plus
        // neutral gives 1 | 4 = 5.
        this.positiveButton = (Button) this.window.findViewById(16908313);
        this.positiveButton.setOnClickListener(this.buttonClickListener);
        applyButtonTextSize(this.context, this.positiveButton);
        // bit 1: positive, bit 2: negative, bit 4: neutral
        int BIT_BUTTONS = 0;
        if (TextUtils.isEmpty(this.positiveText)) {
            this.positiveButton.setVisibility(8);
        } else {
            this.positiveButton.setText(this.positiveText);
            this.positiveButton.setVisibility(0);
            BIT_BUTTONS |= 1;
        }

        this.negativeButton = (Button) this.window.findViewById(16908314);
        this.negativeButton.setOnClickListener(this.buttonClickListener);
        applyButtonTextSize(this.context, this.negativeButton);
        //设置左边Button的属性
        if (TextUtils.isEmpty(this.negativeText)) {
            this.negativeButton.setVisibility(8);
        } else {
            this.negativeButton.setText(this.negativeText);
            this.negativeButton.setVisibility(0);
            BIT_BUTTONS |= 2;
        }

        this.neutralButton = (Button) this.window.findViewById(16908315);
        this.neutralButton.setOnClickListener(this.buttonClickListener);
        applyButtonTextSize(this.context, this.neutralButton);
        // When both the message and the title are empty and the style is not 0, the neutral button
        // becomes the top item. It gets extra top padding (item_padding_top, or 10dp for style 2),
        // a taller minimum height, the negative button's minimum height and the delete-dialog top
        // background.
        int minheight_4 = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_item_padding_top);
        this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_item_padding_top);
        if (!TextUtils.isEmpty(this.message) || !TextUtils.isEmpty(this.title) || this.style == 0) {
            this.neutralButton.setPadding(this.neutralButton.getPaddingLeft(), this.neutralButton.getPaddingTop(), this.neutralButton.getPaddingRight(), this.neutralButton.getPaddingBottom());
        } else {
            if (this.style == 2) {
                minheight_4 = DensityUtils.dp2px(this.context, 10.0F);
            }

            this.neutralButton.setPadding(this.neutralButton.getPaddingLeft(), minheight_4 + this.neutralButton.getPaddingTop(), this.neutralButton.getPaddingRight(), this.neutralButton.getPaddingBottom());
            this.neutralButton.setMinimumHeight(minheight_4 + this.neutralButton.getMinimumHeight());
            this.neutralButton.setMinHeight(this.negativeButton.getMinHeight());
            this.neutralButton.setBackgroundResource(DrawableIds.nx_color_delete_alert_dialog_top);
        }

        if (TextUtils.isEmpty(this.neutralText)) {
            this.neutralButton.setVisibility(8);
        } else {
            this.neutralButton.setText(this.neutralText);
            this.neutralButton.setVisibility(0);
            BIT_BUTTONS |= 4;
        }

        boolean hasButtons = true;
        //字体颜色
        ColorStateList stateList = this.context.getColorStateList(ColorResources.nx_dialog_button_text_color_center);
        // For centered dialogs both dividers are hidden first and shown again below only for the
        // combinations that need them. All three buttons get the center color list, and light mode
        // also makes the positive button bold.
        if (this.gravity == 17) {
            this.buttonDivider1 = (ImageView) this.window.findViewById(ResourceIds.iv_button_divider_1);
            this.buttonDivider2 = (ImageView) this.window.findViewById(ResourceIds.iv_button_divider_2);
            if (this.buttonDivider1 != null) {
                this.buttonDivider1.setVisibility(8);
            }

            if (this.buttonDivider2 != null) {
                this.buttonDivider2.setVisibility(8);
            }

            this.neutralButton.setTextColor(stateList);
            this.positiveButton.setTextColor(stateList);
            this.negativeButton.setTextColor(stateList);
            if (!ThemeManager.isDarkMode() && this.positiveButton != null) {
                TextScaleUtil.applyTextViewBold(this.positiveButton, true);
            }
        }

        // Dark mode makes all three buttons bold and replaces the sizes set earlier by
        // applyButtonTextSize with NXTD06.
        if (ThemeManager.isDarkMode()) {
            if (this.positiveButton != null) {
                TextScaleUtil.applyTextViewBold(this.positiveButton, true);
            }

            if (this.negativeButton != null) {
                TextScaleUtil.applyTextViewBold(this.negativeButton, true);
            }

            if (this.neutralButton != null) {
                TextScaleUtil.applyTextViewBold(this.neutralButton, true);
            }

            if (this.negativeButton != null) {
                applyTextSize(this.context, this.negativeButton, dimen.NXTD06);
            }

            if (this.neutralButton != null) {
                applyTextSize(this.context, this.neutralButton, dimen.NXTD06);
            }

            if (this.positiveButton != null) {
                applyTextSize(this.context, this.positiveButton, dimen.NXTD06);
            }
        }

        // By default the positive button takes the right background and the negative one the left.
        // A right-to-left default locale swaps them. The direction comes from Locale.getDefault(),
        // not from the view hierarchy.
        Drawable positiveButtonBg = this.rightButtonBackground;
        Drawable negativeButtonBg = this.leftButtonBackground;
        if (this.style == 2 || this.style == 3) {
            this.window.findViewById(ResourceIds.color_delete_alert_dialog_divider);
        }

        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        if (isRtl) {
            positiveButtonBg = this.leftButtonBackground;
            negativeButtonBg = this.rightButtonBackground;
        }

        // A lone button goes through applyDividedButton. Pairs and triples are styled only for
        // centered dialogs: in 5 the neutral button takes the negative side's background, in 6 it
        // takes the positive side's, and in 7 it gets the white middle resource in light mode
        // while both dividers are shown.
        if (BIT_BUTTONS == 1) {
            this.applyDividedButton(this.positiveButton, true);
        } else if (BIT_BUTTONS == 2) {
            this.applyDividedButton(this.negativeButton, true);
        } else if (BIT_BUTTONS == 4) {
            this.applyDividedButton(this.neutralButton, true);
        } else if (this.gravity == 17) {
            if (BIT_BUTTONS == 3) {
                this.positiveButton.setBackgroundDrawable(positiveButtonBg);
                this.negativeButton.setBackgroundDrawable(negativeButtonBg);
                if (this.buttonDivider1 != null) {
                    this.buttonDivider1.setVisibility(0);
                }
            } else if (BIT_BUTTONS == 5) {
                this.positiveButton.setBackgroundDrawable(positiveButtonBg);
                this.neutralButton.setBackgroundDrawable(negativeButtonBg);
                if (this.buttonDivider1 != null) {
                    this.buttonDivider1.setVisibility(0);
                }
            } else if (BIT_BUTTONS == 6) {
                this.negativeButton.setBackgroundDrawable(negativeButtonBg);
                this.neutralButton.setBackgroundDrawable(positiveButtonBg);
                if (this.buttonDivider1 != null) {
                    this.buttonDivider1.setVisibility(0);
                }
            } else if (BIT_BUTTONS == 7) {
                this.negativeButton.setBackgroundDrawable(negativeButtonBg);

                if (!ThemeManager.isDarkMode()) {
                    this.neutralButton.setBackgroundResource(DrawableIds.nx_color_btn_colorful_white_middle);
                }

                this.positiveButton.setBackgroundDrawable(positiveButtonBg);
                if (this.buttonDivider1 != null) {
                    this.buttonDivider1.setVisibility(0);
                }

                if (this.buttonDivider2 != null) {
                    this.buttonDivider2.setVisibility(0);
                }
            }
        }

        // The listener is attached to the positive button's view tree and receives the final
        // button mask, so it can act once the buttons have been measured.
        this.positiveButton.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonLayoutListener(this, BIT_BUTTONS));
        // Light mode, except for styles 2, 4 and 5, forces the negative and neutral text to opaque
        // black. The explicit button colors after it come last, so they override both this and the
        // theme colors.
        if (!ThemeManager.isDarkMode() && this.style != 4 && this.style != 2 && this.style != 5) {
            this.negativeButton.setTextColor(-16777216);
            this.neutralButton.setTextColor(-16777216);
        }

        if (this.button3TextColor != 0) {
            this.neutralButton.setTextColor(this.button3TextColor);
        }

        if (this.button2TextColor != 0) {
            this.negativeButton.setTextColor(this.button2TextColor);
        }

        if (this.button1TextColor != 0) {
            this.positiveButton.setTextColor(this.button1TextColor);
        }

        if (BIT_BUTTONS == 0) {
            hasButtons = false;
        } else {
            hasButtons = true;
        }

        //设置正文菜单中间显示区域菜单
        this.messageView = (TextView) this.window.findViewById(16908299);
        if (this.messageView != null) {
            this.scrollView = (NestedScrollView) this.window.findViewById(ResourceIds.scrollView);
            if (this.scrollView != null) {
                this.scrollView.setFocusable(false);
                CharSequence messageText = this.message;
                int maxLines = this.messageMaxLines;
                //设置菜单显示文字
                this.messageView.setText(messageText);
                LinearLayout.LayoutParams scrollView_lp = (LinearLayout.LayoutParams) this.scrollView.getLayoutParams();
                // A line limit fixes the scroll height at lines times line height plus padding
                // plus 10dp. Example: a line height of 20 with 3 lines and 8 px padding at top and
                // bottom gives 76 px plus 10dp.
                if (maxLines > 0) {
                    int descentValue = this.messageView.getLineHeight() * maxLines + this.scrollView.getPaddingTop() + this.scrollView.getPaddingBottom();
                    scrollView_lp.height = descentValue + DensityUtils.dp2px(this.context, 10.0F);
                } else if (this.style == 3 && sSpecialLayout) {
                    scrollView_lp.height = 0;
                    scrollView_lp.weight = 0.98F;
                }
                int tdStyle = dimen.nx_font_size_15;
                // Centered dialogs use NXTD06 in dark mode and NXTD07 in light mode. Otherwise
                // style 4 uses NXTD07 and every other style uses nx_font_size_15.
                if (this.gravity == 17) {
                    tdStyle = ThemeManager.isDarkMode() ? dimen.NXTD06 : dimen.NXTD07;
                } else if (this.style == 4) {
                    tdStyle = dimen.NXTD07;
                }
                applyTextSize(this.context, this.messageView, tdStyle);

                LinearLayout.LayoutParams params;
                LinearLayout.LayoutParams morePanel_lp;
                if (this.style == 3) {
                    View optionDialogDivider = contentPanel.findViewById(ResourceIds.option_dialog_divider);
                    LinearLayout listPanel = (LinearLayout) contentPanel.findViewById(ResourceIds.listPanel);
                    // With the special layout and no list divider, the list panel takes all the
                    // weight with no padding. With the divider, the scroll view gets the long
                    // bottom padding and weight 0, and the list panel's weight of 1 absorbs the
                    // remaining height.
                    if (sSpecialLayout) {
                        if (!this.showListDivider) {
                            if (listPanel != null) {
                                morePanel_lp = (LinearLayout.LayoutParams) listPanel.getLayoutParams();
                                morePanel_lp.height = 0;
                                morePanel_lp.weight = 1.0F;
                                listPanel.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            if (this.scrollView != null) {
                                params = (LinearLayout.LayoutParams) this.scrollView.getLayoutParams();
                                this.scrollView.setPadding(this.scrollView.getPaddingLeft(), this.scrollView.getPaddingTop(), this.scrollView.getPaddingRight(), this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_message_long_padding_bottom));
                                params.weight = 0.0F;
                            }

                            if (listPanel != null) {
                                morePanel_lp = (LinearLayout.LayoutParams) listPanel.getLayoutParams();
                                morePanel_lp.height = 0;
                                morePanel_lp.weight = 1.0F;
                            }
                        }
                    }

                    // In portrait the lists replace the removed views directly. In landscape they
                    // go into a vertical LinearLayout inside a ScrollView with 50 px top padding,
                    // no overscroll and no scrollbar, so the lists stay reachable on the short
                    // screen.
                    if (this.topListView != null) {
                        ViewGroup detachedParent = this.detachMessageViews(this.messageView, this.scrollView, listPanel, optionDialogDivider);
                        if (this.isPortrait()) {
                            this.addButtons(this.context, detachedParent, this.topListView, this.bottomListView);
                        } else {
                            LinearLayout ll = new LinearLayout(this.context);
                            ll.setOrientation(1);
                            this.addButtons(this.context, ll, this.topListView, this.bottomListView);
                            ScrollView sv = new ScrollView(this.context);
                            sv.setPadding(0, 50, 0, 0);
                            sv.setOverScrollMode(2);
                            sv.setVerticalScrollBarEnabled(false);
                            sv.addView(ll, new ViewGroup.LayoutParams(-1, -2));
                            detachedParent.addView(sv);
                        }
                    } else if (this.listView != null) {
                        if (this.message == null) {
                            ViewGroup parentView = this.detachMessageViews(this.messageView, this.scrollView, listPanel, optionDialogDivider);
                            parentView.addView(this.listView, new ViewGroup.LayoutParams(-1, -1));
                        } else {
                            if (!sSpecialLayout && this.scrollView != null) {
                                params = (LinearLayout.LayoutParams) this.scrollView.getLayoutParams();
                                params.weight = 0.0F;
                            }

                            if (listPanel != null) {
                                listPanel.addView(this.listView, new ViewGroup.LayoutParams(-1, -1));
                            }
                        }
                    }

                    // With nothing to show in style 3, the whole content panel is hidden.
                    if (this.message == null && this.listView == null && this.topListView == null) {
                        contentPanel.setVisibility(8);
                    }
                } else if (this.message != null) {
                    // Only styles 0 and 4 attach a layout listener to the message,
                    // MessageLayoutListener and ScrollMessageListener respectively. The default
                    // label sits among the other cases but still ends in break, so case 4 is
                    // reached only for style 4.
                    switch (this.style) {
                        case 0:
                            this.messageView.getViewTreeObserver().addOnGlobalLayoutListener(new MessageLayoutListener(this));
                            break;

                        case 1:
                        case 2:
                        case 5:
                        default:
                            break;
                        case 4:
                            this.messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollMessageListener(this));
                    }
                } else {
                    // With no message, a list takes the scroll view's place at the same index,
                    // keeping the order of the siblings. Without a list the content panel is
                    // hidden.
                    this.messageView.setVisibility(8);
                    this.scrollView.removeView(this.messageView);
                    if (this.listView != null) {
                        ViewGroup scrollParent = (ViewGroup) this.scrollView.getParent();
                        int indexx = scrollParent.indexOfChild(this.scrollView);
                        scrollParent.removeViewAt(indexx);
                        scrollParent.addView(this.listView, indexx, new ViewGroup.LayoutParams(-1, -1));
                    } else {
                        contentPanel.setVisibility(8);
                    }
                }

                // In dark mode the top panel already carries the space under the title, so the
                // message gets no top padding. It keeps a bottom margin only when no list follows.
                if (ThemeManager.isDarkMode()) {
                    if (!TextUtils.isEmpty(this.title)) {
                        if (this.listView == null && this.topListView == null) {
                            scrollView.setPadding(scrollView.getPaddingLeft(), 0, scrollView.getPaddingRight(),
                                    this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_margin_vertical_theme2));
                        } else {
                            scrollView.setPadding(scrollView.getPaddingLeft(),
                                    0, scrollView.getPaddingRight(), 0);
                        }
                    }
                }

                // The content image is shown only when an id is set. The close button is looked up
                // only when the image view exists, and its message, code 100, makes ButtonHandler
                // dismiss the dialog.
                this.contentImageView = (AutoImageView) this.window.findViewById(ResourceIds.content_img);
                if (this.contentImageView != null) {
                    if (this.contentImageResId != 0) {
                        this.contentImageView.setVisibility(View.VISIBLE);
                        this.contentImageView.setImageResource(this.contentImageResId);
                    }

                    this.closeButton = (AppCompatImageView) this.window.findViewById(ResourceIds.dialog_close);
                    if (this.closeButton != null) {
                        this.closeMessage = Message.obtain(this.handler, 100);
                        this.closeButton.setOnClickListener(this.buttonClickListener);
                    }
                }
            }
        }

        if (!hasButtons) {
            buttonPanel.setVisibility(8);
            View spacer = this.window.findViewById(ResourceIds.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }

        // An explicit custom view takes precedence. Otherwise the layout id is inflated with
        // customPanel supplying layout params, without being attached to it.
        View customPanelView = this.customView;
        if (customPanelView == null) {
            if (this.customViewLayoutId != 0) {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                customPanelView = inflater.inflate(this.customViewLayoutId, customPanel, false);
            } else {
                customPanelView = null;
            }
        }

        boolean hasCustomView = customPanelView != null;
        // The custom view is not attached yet, so the decor check cannot see it and it is searched
        // separately. Flag 131072 is set only when neither the custom view nor the decor contains
        // a text editor.
        if (!hasCustomView || !hasTextEditor(customPanelView)) {
            if (!hasTextEditor(this.window.getDecorView())) {
                this.window.setFlags(131072, 131072);
            }
        }

        if (hasCustomView) {
            FrameLayout custom = (FrameLayout) this.window.findViewById(ResourceIds.custom);
            // A view can have only one parent, so it is removed from its old parent before being
            // added to the custom frame.
            if (customPanelView.getParent() != null) {
                ((ViewGroup) customPanelView.getParent()).removeView(customPanelView);
            }

            custom.addView(customPanelView, new ViewGroup.LayoutParams(-1, -1));
            if (this.hasCustomPadding) {
                custom.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            }

            // With a list present, the custom panel's weight is zeroed so the list takes the
            // flexible space.
            if (this.listView != null) {
                LinearLayout.LayoutParams customPanelParams = (LinearLayout.LayoutParams) customPanel.getLayoutParams();
                customPanelParams.weight = 0.0F;
            }
        } else {
            customPanel.setVisibility(8);
        }

        // The adapter is attached only now, so the list view, the adapter and checkedItem must all
        // be set before installContent. Styles 5 and 6 then get a fixed list height from
        // setListViewHeight, computed for the current orientation.
        if (this.listView != null && this.listAdapter != null) {
            this.listView.setAdapter(this.listAdapter);
            int checked = this.checkedItem;
            if (checked > -1) {
                this.listView.setItemChecked(checked, true);
                this.listView.setSelection(checked);
            }

            this.listView.setDivider(null);
            int orientation;
            if (this.style == 5 || this.style == 6) {
                orientation = this.context.getResources().getConfiguration().orientation;
                boolean portrait = orientation == 1;
                this.setListViewHeight(this.listView, this.listAdapter, portrait);
                this.listView.setOverScrollMode(0);
            }
        }
        // The listener gets the content panel so it can react when the panel is attached to or
        // detached from the window.
        contentPanel.addOnAttachStateChangeListener(new AttachStateListener(this, contentPanel));
        if ((this.style == 2 || this.style == 3) && buttonPanel != null) {
            buttonPanel.setBackgroundDrawable((Drawable) null);
        }

        // Background and bottom space run last because both read the final window gravity.
        // applyConfiguration runs them again after a rotation.
        this.updateBackground();
        this.updateBottomSpace();
    }

    /**
     * Styles only a ColorGradientLinearLayout panel. Centered windows get the center radius, a
     * shadow and center corners. Other gravities get bottom corners without a shadow, with a 16dp
     * radius for style 3 showing both lists and bottomBackgroundRadius otherwise.
     */
    public final void updateBackground() {
        View parent = this.window.findViewById(ResourceIds.parentPanel);
        if (parent != null) {
            if (!(parent instanceof ColorGradientLinearLayout)) {
                return;
            }

            ColorGradientLinearLayout cv = (ColorGradientLinearLayout) parent;
            if (this.customBackgroundColor != 0) {
                cv.setCustomBackgroundColor(this.customBackgroundColor);
            }

            if (this.window.getAttributes().gravity == 17) {
                cv.setBackgroundRadius(this.centerBackgroundRadius);
                cv.setHasShadow(true);
                cv.setCornerStyle(ColorGradientLinearLayout.CORNER_STYLE_CENTER);
            } else {
                if (this.style == 3 && this.topListView != null && this.bottomListView != null) {
                    cv.setBackgroundRadius(DensityUtils.dp2px(this.context, 16.0F));
                } else {
                    cv.setBackgroundRadius(this.bottomBackgroundRadius);
                }

                cv.setHasShadow(false);
                cv.setCornerStyle(ColorGradientLinearLayout.CORNER_STYLE_BOTTOM);
            }
        }

    }

    /**
     * Portrait: style 5 with more than 5 items shows 6 item units plus the top margin and a 50dp
     * fading edge; style 6 with more than 6 items shows 6.5 units plus 6dp; otherwise count times
     * unit plus margin. Landscape with more than 3 items uses the real screen height divided by
     * the unit, minus 4; for example 1080 / 150 - 4 = 3 rows, plus half a row except for style 6.
     * Three or fewer items wrap their content.
     */
    public final void setListViewHeight(ListView listView, ListAdapter adapter, boolean isCurrentOrientationIsPortrait) {
        if (listView != null && adapter != null) {
            int i = 0;
            ViewGroup.LayoutParams listViewParams = listView.getLayoutParams();
            if (listViewParams == null) {
                listViewParams = new ViewGroup.LayoutParams(-1, -2);
            }

            int count = adapter.getCount();

            int halfItemUnit = this.context.getResources().getDimensionPixelSize(dimen.nx_delete_dialog_list_item_single_height);
            int doubleItemUnit = this.context.getResources().getDimensionPixelSize(dimen.nx_delete_dialog_list_item_double_height_more);
            int listViewMarginTop = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_item_padding_top);
            if (isCurrentOrientationIsPortrait) {
                if (count > 5 && this.style == 5) {
                    listView.setFadingEdgeLength(DensityUtils.dp2px(this.context, 50.0F));
                    listViewParams.height = listViewMarginTop + halfItemUnit * 5 + halfItemUnit;
                } else if (count > 6 && this.style == 6) {
                    listViewParams.height = listViewMarginTop + halfItemUnit * 6 + halfItemUnit / 2 + DensityUtils.dp2px(this.context, 6.0F);
                } else {
                    listViewParams.height = halfItemUnit * count + listViewMarginTop;
                }

                listViewParams.height += doubleItemUnit * i;
            } else if (count > 3) {
                count = this.getRealScreenSize().y / halfItemUnit - 4;
                if (this.style == 6) {
                    listViewParams.height = listViewMarginTop + halfItemUnit * count;
                } else {
                    listViewParams.height = listViewMarginTop + halfItemUnit * count + halfItemUnit / 2;
                }
            } else {
                listViewParams.height = -2;
            }

            listView.setLayoutParams(listViewParams);
        }

    }

    /**
     * The spacer exists only where installContent appended it. Its height is recomputed from the
     * current gravity and navigation bar state, and it takes the custom color only when the dialog
     * is not centered and no bar is detected. The system bar flags are then updated to match.
     */
    public final void updateBottomSpace() {
        boolean isCentered = this.window.getAttributes().gravity == 17;
        boolean hasNavigationBar = this.hasNavigationBar();
        ViewGroup parentPanel = (ViewGroup) this.window.findViewById(ResourceIds.parentPanel);
        if (parentPanel != null) {
            View bottomSpace = parentPanel.findViewById(ResourceIds.NXalert_dialog_bottom_space);
            if (!isCentered && !hasNavigationBar && this.customBackgroundColor != 0 && bottomSpace != null) {
                bottomSpace.setBackgroundColor(this.customBackgroundColor);
            }

            if (bottomSpace != null) {
                ViewGroup.LayoutParams layoutParams = bottomSpace.getLayoutParams();
                layoutParams.height = this.getNavigationBarHeight(isCentered, hasNavigationBar);
                bottomSpace.setLayoutParams(layoutParams);
            }
        }

        this.updateSystemBars(isCentered, hasNavigationBar);
    }

    /**
     * A centered dialog clears flags 512, Integer.MIN_VALUE and 1024. A non-centered one with a
     * bar gets a white navigation bar, loses flag 134217728, gains the three flags and a system UI
     * visibility that depends on the SDK level and dark mode; on SDK 29 and above in dark mode
     * 1552 is set last. A non-centered dialog without a bar is left unchanged.
     */
    public final void updateSystemBars(boolean isDialogCentered, boolean hasNavigationBar) {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        if (isDialogCentered) {
            this.window.clearFlags(512);
            this.window.clearFlags(Integer.MIN_VALUE);
            this.window.clearFlags(1024);
        } else if (hasNavigationBar) {
            this.window.setNavigationBarColor(-1);
            this.window.clearFlags(134217728);
            this.window.addFlags(512);
            this.window.addFlags(Integer.MIN_VALUE);
            this.window.addFlags(1024);
            if (currentSdkVersion >= 26 && !ThemeManager.isDarkMode()) {
                this.window.getDecorView().setSystemUiVisibility(16);
            }

            if (currentSdkVersion == 26 && ThemeManager.isDarkMode()) {
                this.window.getDecorView().setSystemUiVisibility(16);
            }

            if (currentSdkVersion >= 29 && ThemeManager.isDarkMode()) {
                this.window.getDecorView().setSystemUiVisibility(1552);
            }
        }

    }

    /**
     * Centered gives 0. Otherwise it is the platform's navigation_bar_height when a bar is
     * detected, or bottomSpacing when none is.
     */
    public final int getNavigationBarHeight(boolean isDialogCentered, boolean hasNavigationBar) {
        return isDialogCentered ? 0 : (hasNavigationBar ? this.context.getResources().getDimensionPixelSize(this.context.getResources().getIdentifier("navigation_bar_height", "dimen", "android")) : this.bottomSpacing);
    }

    /**
     * Real size of the default display, including areas taken by system bars, so it can differ
     * from the display metrics used elsewhere.
     */
    public final Point getRealScreenSize() {
        Point point = new Point();
        Object object = this.context.getSystemService("window");
        WindowManager windowManager = (WindowManager) object;
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);
        return point;
    }

    /**
     * Queries the display twice. A square screen counts as not portrait.
     */
    public final boolean isPortrait() {
        return this.getRealScreenSize().x < this.getRealScreenSize().y;
    }

    public int getLayoutResId() {
        return this.layoutResId;
    }

    /**
     * Only stores the text and a Message carrying the listener; the button view is filled in by
     * installContent, so this must be called before it. Example: setButton(-1, "OK", l, null)
     * stores positiveText and a message with what -1 and obj l. A null listener stores no message,
     * so clicks do nothing. Any value other than -1, -2 or -3 throws IllegalArgumentException.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        Message buttonMessage;
        if (listener != null) {
            buttonMessage = this.handler.obtainMessage(whichButton, listener);
        } else {
            buttonMessage = null;
        }

        switch (whichButton) {
            case -3:
                this.neutralText = text;
                this.neutralMessage = buttonMessage;
                break;

            case -2:
                this.negativeText = text;
                this.negativeMessage = buttonMessage;
                break;

            case -1:
                this.positiveText = text;
                this.positiveMessage = buttonMessage;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }

    }

    /**
     * Clears iconDrawable so the id wins. Once the icon view exists, a nonzero id replaces the
     * image without changing visibility, and 0 hides the view.
     */
    public void setIcon(int resId) {
        this.iconDrawable = null;
        this.iconResId = resId;
        if (this.iconView != null) {
            if (resId != 0) {
                this.iconView.setImageResource(resId);
            } else {
                this.iconView.setVisibility(8);
            }
        }

    }

    /**
     * A centered single button gets equal side margins of singleButtonPadding. A non-centered
     * button is centered within its parent instead. A centered button passed false is left
     * unchanged.
     */
    public final void applyDividedButton(Button button, boolean centerSingleButton) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        if (centerSingleButton && this.gravity == 17) {
            layoutParams.rightMargin = layoutParams.leftMargin = this.singleButtonPadding;
        } else if (this.gravity != 17) {
            layoutParams.gravity = 17;
        }

        button.setLayoutParams(layoutParams);
    }

    /**
     * A copy of the stored Message is sent on each click, because sendToTarget hands the message
     * over and the template must stay reusable for the next click. A button without a stored
     * message sends nothing.
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Message m = null;
            if (v == AlertController.this.positiveButton && AlertController.this.positiveMessage != null) {
                m = Message.obtain(AlertController.this.positiveMessage);
            } else if (v == AlertController.this.negativeButton && AlertController.this.negativeMessage != null) {
                m = Message.obtain(AlertController.this.negativeMessage);
            } else if (v == AlertController.this.neutralButton && AlertController.this.neutralMessage != null) {
                m = Message.obtain(AlertController.this.neutralMessage);
            } else if (v == AlertController.this.closeButton && AlertController.this.closeButton != null) {
                m = Message.obtain(AlertController.this.closeMessage);
            }

            if (m != null) {
                m.sendToTarget();
            }

        }
    };

    /**
     * Turns the button row into a full-width vertical stack for the given mask. 3 and 5 put the
     * positive button on top; 6 puts the negative button first; 7 orders positive, negative,
     * neutral. Masks with a single bit only change the orientation and size. Backgrounds follow
     * the mask, and the security divider is shown when present, otherwise the linkage divider is
     * shown only with a custom view.
     */
    public void layoutButtonsVertically(int bitButtons) {
        LinearLayout.LayoutParams buttonLp = (LinearLayout.LayoutParams) this.window.findViewById(ResourceIds.buttonPanel).getLayoutParams();
        buttonLp.width = -1;
        buttonLp.height = -2;
        int marginTop = this.context.getResources().getDimensionPixelSize(dimen.nx_dialog_divider_margin_top);
        LinearLayout buttonWrapper = (LinearLayout) this.positiveButton.getParent();
        buttonWrapper.setOrientation(1);
        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(-1, -2);
        buttonWrapper.setLayoutParams(wrapperParams);
        if (bitButtons == 3) {
            this.adjustVerticalButton(this.positiveButton);
            this.adjustVerticalButton(this.negativeButton);
            buttonWrapper.removeAllViews();
            buttonWrapper.addView(this.positiveButton);
            buttonWrapper.addView(this.negativeButton);
        } else if (bitButtons == 5) {
            this.adjustVerticalButton(this.positiveButton);
            this.adjustVerticalButton(this.neutralButton);
            buttonWrapper.removeAllViews();
            buttonWrapper.addView(this.positiveButton);
            buttonWrapper.addView(this.neutralButton);
        } else if (bitButtons == 6) {
            this.adjustVerticalButton(this.negativeButton);
            this.adjustVerticalButton(this.neutralButton);
            buttonWrapper.removeAllViews();
            buttonWrapper.addView(this.negativeButton);
            buttonWrapper.addView(this.neutralButton);
        } else if (bitButtons == 7) {
            this.adjustVerticalButton(this.negativeButton);
            this.adjustVerticalButton(this.neutralButton);
            this.adjustVerticalButton(this.positiveButton);
            buttonWrapper.removeAllViews();
            buttonWrapper.addView(this.positiveButton);
            buttonWrapper.addView(this.negativeButton);
            buttonWrapper.addView(this.neutralButton);
        }

        if (bitButtons == 3) {
            this.positiveButton.setBackgroundDrawable(this.middleButtonBackground);
            this.negativeButton.setBackgroundDrawable(this.bottomButtonBackground);
        } else if (bitButtons == 5) {
            this.positiveButton.setBackgroundDrawable(this.middleButtonBackground);
            this.neutralButton.setBackgroundDrawable(this.bottomButtonBackground);
        } else if (bitButtons == 6) {
            this.negativeButton.setBackgroundDrawable(this.bottomButtonBackground);
            this.neutralButton.setBackgroundDrawable(this.middleButtonBackground);
        } else if (bitButtons == 7) {
            this.positiveButton.setBackgroundDrawable(this.middleButtonBackground);
            // The two views get separate Drawable instances from the same constant state, because
            // one Drawable instance keeps a single set of bounds and a single callback.
            this.negativeButton.setBackgroundDrawable(this.middleButtonBackground.getConstantState().newDrawable());
            this.neutralButton.setBackgroundDrawable(this.bottomButtonBackground);
        }

        View contentDividerForSlinkageDialog = this.window.findViewById(ResourceIds.iv_button_content_divider);
        View contentDividerForSecurityDialog = this.window.findViewById(ResourceIds.iv_security_button_content_divider);
        int contentMarginTop;
        if (contentDividerForSecurityDialog != null) {
            contentDividerForSecurityDialog.setVisibility(View.VISIBLE);
        } else if (contentDividerForSlinkageDialog != null) {
            contentMarginTop = this.context.getResources().getDimensionPixelSize(dimen.NXM8);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentDividerForSlinkageDialog.getLayoutParams();
            if (this.customView != null) {
                lp.topMargin = contentMarginTop;
                contentDividerForSlinkageDialog.setVisibility(View.VISIBLE);
            } else {
                lp.topMargin = 0;
                contentDividerForSlinkageDialog.setVisibility(4);
            }
        }

        // The last stacked child gets bottom padding only. This replaces all the padding
        // adjustVerticalButton gave it, including its sides.
        contentMarginTop = marginTop;
        if (buttonWrapper.getChildCount() > 0) {
            View view = buttonWrapper.getChildAt(buttonWrapper.getChildCount() - 1);
            view.setPadding(0, 0, 0, contentMarginTop);
        }

    }

    /**
     * Applies a configuration change only on the main thread and only while the controller is
     * still reachable.
     */
    public static class ConfigChangeCallbacks implements ComponentCallbacks {
        public WeakReference<AlertController> controllerRef;

        public ConfigChangeCallbacks(AlertController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            AlertController controller = this.controllerRef.get();
            if (controller != null && Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    AlertController.applyConfiguration(controller, newConfig);
                } catch (Exception e) {
                    // a failed relayout leaves the dialog as it was
                }
            }

        }

        /**
         * Low-memory events need no action here.
         */
        @Override
        public void onLowMemory() {
        }
    }

    /**
     * Returns early when the orientation matches the stored flag or the window is not attached,
     * then stores the new flag. Bottom dialogs redo the gravity, flag mask and size as
     * installContent does, reuse dialogWidth, and refresh the background and bottom space. Styles
     * 5 and 6 recompute the list height and request a new layout.
     */
    public static void applyConfiguration(AlertController controller, Configuration newConfig) {
        int orientation = newConfig.orientation;
        boolean isPortrait = orientation == 1;
        WindowManager.LayoutParams lp = controller.window.getAttributes();
        if (isPortrait == controller.isLandscape || !controller.window.getDecorView().isAttachedToWindow()) {
            return;
        }

        controller.isLandscape = isPortrait;
        if (controller.gravity == 80) {
            Point realScreenSize = controller.getRealScreenSize();
            boolean isCurrentOrientationIsPortrait = realScreenSize.x < realScreenSize.y;
            if (isCurrentOrientationIsPortrait) {
                controller.window.setGravity(81);
                controller.window.clearFlags(1792);
                lp.width = controller.dialogWidth;
                lp.height = -2;
            } else {
                controller.window.setGravity(17);
                controller.window.addFlags(1792);
                lp.width = controller.dialogWidth;
                lp.height = controller.context.getResources().getDimensionPixelSize(dimen.nx_dialog_central_max_height);
                lp.y += 10;
            }

            controller.window.setAttributes(lp);
            controller.updateBackground();
            controller.updateBottomSpace();
        }

        if (controller.style == 5 || controller.style == 6) {
            orientation = newConfig.orientation;
            boolean isCurrentOrientationIsPortraitx = orientation == 1;
            controller.setListViewHeight(controller.listView, controller.listAdapter, isCurrentOrientationIsPortraitx);
            View decorView = controller.window.getDecorView();
            decorView.requestLayout();
        }

    }

    /**
     * Holds the dialog weakly. Codes -1 to -3 carry a DialogInterface.OnClickListener in obj,
     * which is called with the dialog and the code, and the dialog is then dismissed if
     * sDismissOnClick is set. Codes 2 and 3 carry the controller and refresh its bottom space.
     * Code 100 dismisses the dialog.
     */
    public static final class ButtonHandler extends Handler {
        public WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog, Looper mainLooper) {
            super(mainLooper);
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3:
                case -2:
                case -1:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialogRef.get(), msg.what);
                    if (AlertController.sDismissOnClick) {
                        this.dialogRef.get().dismiss();
                    }
                    break;

                case 2:
                case 3:
                    AlertController controller = (AlertController) msg.obj;
                    controller.updateBottomSpace();
                    break;

                case 100:
                    if (this.dialogRef != null) {
                        this.dialogRef.get().dismiss();
                    }
            }

        }
    }

    /**
     * Collects builder values and copies them into a controller with apply. apply also resets the
     * custom colors, the gravity, the message line limit and sDismissOnClick, so anything set on
     * the controller before apply is overwritten.
     */
    public static class AlertParams {
        public final Context context;

        public final LayoutInflater inflater;

        public boolean cancelable;

        public boolean checkable = false;
        public CharSequence message;
        public boolean hasMessage = false;

        public CharSequence title;

        public CharSequence positiveText;

        public DialogInterface.OnClickListener positiveListener;

        public CharSequence negativeText;

        public DialogInterface.OnClickListener negativeListener;

        public View customView;

        /**
         * Dialogs start out cancelable. The inflater comes from the context's layout inflater
         * service.
         */
        public AlertParams(Context context) {
            this.context = context;
            this.cancelable = true;
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        /**
         * Null fields leave the controller's values untouched. Only the positive and negative
         * buttons are set from here. When the title and message views already exist, their text is
         * updated right away, with the message size picked by style and dark mode.
         */
        public void apply(AlertController dialog) {
            if (this.title != null) {
                dialog.title = this.title;
                if (dialog.titleView != null) {
                    dialog.titleView.setText(this.title);
                }
            }

            dialog.messageMaxLines = 0;
            if (this.message != null) {
                this.hasMessage = true;
                dialog.message = this.message;
                if (dialog.messageView != null) {
                    dialog.messageView.setText(this.message);
                    if (dialog.style == 0) {
                        if (ThemeManager.isDarkMode()) {
                            AlertController.applyTextSize(dialog.context, dialog.messageView, dimen.NXTD06);
                        } else {
                            AlertController.applyTextSize(dialog.context, dialog.messageView, dimen.NXTD07);
                        }
                    } else {
                        AlertController.applyTextSize(dialog.context, dialog.messageView, dimen.nx_font_size_15);
                    }
                }
            }

            if (this.positiveText != null) {
                dialog.setButton(-1, this.positiveText, this.positiveListener, (Message) null);
            }

            if (this.negativeText != null) {
                dialog.setButton(-2, this.negativeText, this.negativeListener, (Message) null);
            }

            // A custom view clears the layout id so installContent does not inflate one, and
            // clears the custom padding.
            if (this.customView != null) {
                dialog.customView = this.customView;
                dialog.customViewLayoutId = 0;
                dialog.hasCustomPadding = false;
            }

            dialog.customBackgroundColor = 0;
            dialog.button1TextColor = 0;
            dialog.button2TextColor = 0;
            dialog.button3TextColor = 0;
            dialog.gravity = 17;
            AlertController.sDismissOnClick = false;
        }
    }

    /**
     * Reads manual_hide_navigationbar with -1 as the default. 0 posts message 2 with a 200 ms
     * delay; any other value posts message 3 at once. Both end in updateBottomSpace through
     * ButtonHandler.
     */
    public static class NavigationObserver extends ContentObserver {
        public WeakReference<AlertController> controllerRef;

        public NavigationObserver(Handler handler, AlertController controller) {
            super(handler);
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void onChange(boolean selfChange) {
            if (this.controllerRef.get() != null) {
                AlertController controller = this.controllerRef.get();
                int barShow = Settings.Secure.getInt(controller.context.getContentResolver(), "manual_hide_navigationbar", -1);
                if (barShow == 0) {
                    controller.handler.sendMessageDelayed(Message.obtain(controller.handler, 2, controller), 200L);
                } else {
                    controller.handler.sendMessageDelayed(Message.obtain(controller.handler, 3, controller), 0L);
                }
            }

        }
    }

    /**
     * scaledPadding converts 24dp to pixels once; for example density 3 gives 72. draw wraps
     * super.draw in save and restore, so canvas state changed while drawing does not leak out.
     */
    public static class RecycleListView extends ListView {
        public int scaledPadding = 24;

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            float density = context.getResources().getDisplayMetrics().density;
            this.scaledPadding = (int) (this.scaledPadding * density);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            super.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Calls the main constructor first, so that constructor still sees style 0. It then picks the
     * layout for the style: dark mode selects the theme2 variant, styles 2 and 5 share a layout,
     * style 1 has a single layout, and other values keep the theme layout.
     */
    public AlertController(Context context, AppCompatDialog dialogInterface, Window window, int style) {
        this(context, dialogInterface, window);
        this.style = style;
        switch (style) {
            case 1:
                this.layoutResId = DialogResIds.nx_color_support_delete_alert_dialog_one;
                break;
            case 2:
            case 5:
                if (!ThemeManager.isDarkMode()) {
                    this.layoutResId = DialogResIds.nx_color_support_delete_alert_dialog_two;
                    break;
                }
                this.layoutResId = DialogResIds.nx_color_support_delete_alert_dialog_two_theme2;
                break;
            case 3:
                if (!ThemeManager.isDarkMode()) {
                    this.layoutResId = DialogResIds.nx_color_support_delete_alert_dialog_three_theme1;
                    break;
                }
                this.layoutResId = DialogResIds.nx_color_support_delete_alert_dialog_three_theme2;
                break;
            case 4:
                if (!ThemeManager.isDarkMode()) {
                    this.layoutResId = DialogResIds.nx_delete_alert_dialog_four;
                    break;
                }
                this.layoutResId = DialogResIds.nx_delete_alert_dialog_four_theme2;
                break;
            case 6:
                if (!ThemeManager.isDarkMode()) {
                    this.layoutResId = DialogResIds.nx_color_support_delete_alert_dialog_six_theme1;
                    break;
                }
                this.layoutResId = DialogResIds.nx_color_support_delete_alert_dialog_six_theme2;
                break;
            default:
                break;
        }
    }
}
