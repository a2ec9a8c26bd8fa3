package ui.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonStyles;
import app.common.StringResIds;
import app.ixdetra.presenter.DismissDialogListener;
import app.ixdetra.presenter.EnableVendingListener;
import app.ixdetra.presenter.OpenSettingsListener;
import app.ui.dialog.BaseAlertDialog;
import app.ui.dialog.ThemedAlertDialog;
import app.update.dialog.DeviceUtils;
import ad.events.ClickEventTask;
import app.log.Log2;
import app.cmn.utils.pkg.AppMarketUtils;
import ad.util.AdUtils;
import ixdetra.entity.AppAdEntity;

import com.oplus.nearx.uikit.widget.dialog.AlertController;
import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;
import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Row holder that caches child views by id and handles row clicks for the ad list.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final SparseArray<View> views = new SparseArray<>();
    public BaseListAdapter adapter;
    public final Set<Integer> clickableIds = new HashSet<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
        // This set is discarded at once; clickableIds is the set in use.
        new HashSet<Integer>();
    }

    @Override
    public void onClick(View view) {
        BaseListAdapter adapter = this.adapter;
        if (adapter != null) {
            BaseListAdapter.OnItemClickListener listener = adapter.listener;
            if (listener != null) {
                // -1 means the holder no longer has a position, so the click is ignored.
                int position = e();
                if (position == -1) {
                    return;
                }

                BaseListAdapter clickedAdapter = this.adapter;
                // The click listener must be the IxdeTraActivity; any other listener type throws
                // here and is logged by the catch below.
                IxdeTraActivity deskActivity = (IxdeTraActivity) clickedAdapter.listener;
                try {
                    // The bounds check guards against the list shrinking between layout and click.
                    AppAdEntity ad = (AppAdEntity) (position >= 0 && position < clickedAdapter.items.size()
                            ? clickedAdapter.items.get(position) : null);
                    if (ad != null) {
                        boolean installed = AppMarketUtils.isAppInstalled(view.getContext(), ad.packageName);
                        boolean opened = false;
                        // An installed app is launched; otherwise the store page opens when the
                        // store app is enabled, and if it is not, a dialog offers to enable it.
                        if (installed) {
                            opened = AppMarketUtils.launchApp(view.getContext(), ad.packageName);
                        } else if (AdUtils.isAppEnabled(deskActivity.context, "com.android.vending")) {
                            opened = AdUtils.openMarket(view.getContext(), ad.marketUrl);
                        } else {
                            Log2.debug("IxdeTraActivity", "google play is disable, to enable! ");
                            Activity hostActivity = deskActivity.activity;
                            int theme = CommonStyles.NXTheme_COUI_Dialog_Alert;
                            int themeResId = BaseAlertDialog.resolveTheme(hostActivity, theme);
                            ContextThemeWrapper wrapper = new ContextThemeWrapper(hostActivity, themeResId);
                            AlertController.AlertParams params = new AlertController.AlertParams(wrapper);
                            // The enable-store dialog cannot be cancelled by back or outside
                            // touch, so the user must pick a button.
                            params.cancelable = false;
                            params.title = deskActivity.context.getString(StringResIds.mba_market_title, "Google Play");
                            params.message = deskActivity.context.getString(StringResIds.mba_market_tips, "Google Play");
                            OpenSettingsListener settingsListener = new OpenSettingsListener(deskActivity);
                            EnableVendingListener enableListener = new EnableVendingListener(deskActivity);
                            DismissDialogListener dismissListener = DismissDialogListener.instance;
                            Context packageContext = deskActivity.context;
                            String packageName = deskActivity.getPackageName();
                            // A system app may enable the store itself; otherwise the user is sent to settings
                            boolean isSystemApp = true;
                            try {
                                PackageInfo packageInfo = packageContext.getPackageManager().getPackageInfo(packageName, 0);
                                if (packageInfo != null) {
                                    int flags = packageInfo.applicationInfo.flags;
                                    // Flags 1 and 0x80 are the system and updated-system app bits.
                                    // (flags & 0x80) is never 1, so that test is always true and
                                    // only bit 1 decides.
                                    if ((flags & 1) != 1 && (flags & 0x80) != 1) {
                                        isSystemApp = false;
                                    }
                                } else {
                                    isSystemApp = false;
                                }
                            } catch (Throwable t) {
                                Log2.warn("DeskUtils", t.getMessage(), t);
                                isSystemApp = false;
                            }
                            if (isSystemApp) {
                                Log2.debug("IxdeTraActivity", deskActivity.getPackageName() + " is a system app!");
                                params.positiveText = deskActivity.context.getString(StringResIds.mba_market_enable);
                                params.positiveListener = enableListener;
                            } else {
                                Log2.debug("IxdeTraActivity", deskActivity.getPackageName() + " is not a system app!");
                                params.positiveText = deskActivity.context.getString(StringResIds.mba_market_setting);
                                params.positiveListener = settingsListener;
                            }
                            params.negativeText = deskActivity.context.getString(StringResIds.mba_market_cancel);
                            params.negativeListener = dismissListener;
                            Context dialogContext = params.context;
                            ThemedAlertDialog dialog = new ThemedAlertDialog(dialogContext, theme);
                            // Params are applied to the dialog's controller before show so title,
                            // message and buttons appear.
                            params.apply(dialog.alertController);
                            dialog.setCancelable(params.cancelable);
                            dialog.setOnCancelListener(null);
                            dialog.setOnDismissListener(null);
                            dialog.show();
                        }
                        // The click is reported with whether the app or store opened; nothing is
                        // sent without an app context.
                        Context appContext = IxdeTraLifecycle.getAppContext();
                        if (appContext != null) {
                            DeviceUtils.execute(new ClickEventTask(ad, opened, appContext));
                        }
                    }
                } catch (Exception e) {
                    Log2.warn("IxdeTraActivity", "onItemClick..." + position, e);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Registers child ids that forward clicks to this holder; ids not found in the row are
     * recorded but get no listener.
     */
    public ItemViewHolder setClickableIds(int... idsArr) {
        for (int clickableId : idsArr) {
            clickableIds.add(clickableId);
            View view = findView(clickableId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }

                view.setOnClickListener(this);
            }
        }

        return this;
    }

    /**
     * Caches lookups per id. A missing id stores null, so it is searched again on each call.
     */
    public <T extends View> T findView(int resId) {
        T view = (T) views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        return view;
    }

    /**
     * Throws if the id is missing or not a TextView.
     */
    public ItemViewHolder setText(int resId, CharSequence val) {
        ((TextView) findView(resId)).setText(val);
        return this;
    }
}
