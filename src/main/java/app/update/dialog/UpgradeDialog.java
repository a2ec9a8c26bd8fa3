/*
 * Builds an update prompt from an inflated layout and wraps it in a themed BaseAlertDialog.
 * UpdateChecker fills it in order: setDialogCancelable, setUpgradeState to add the two buttons,
 * then listener, setNetworkPrompt, appendVername, appendSize and the description text, and finally
 * showDialog. Both buttons forward their click to listener, which is looked up at click time. A
 * non-null color tints the text views.
 */
package app.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import update.sau.DialogIds;
import update.sau.DialogLayoutIds;
import update.sau.DialogStringIds;
import app.update.agent.SauConfig;
import app.ui.dialog.BaseAlertDialog;
import com.oplus.nearx.uikit.widget.dialog.AlertController;

/**
 * Dialog that offers an available package update.
 */
public final class UpgradeDialog {

    /**
     * Set in the constructor; each method below checks it for null before use.
     */
    public BaseAlertDialog dialog;

    public TextView vernameView;

    public TextView sizeView;

    public TextView networkPromptView;

    public TextView descriptionHeadView;

    public TextView descriptionView;

    /**
     * Read when a button is clicked, not when buttons are added, so it may be assigned after
     * setUpgradeState.
     */
    public ActionListener listener;

    public Context context;

    /**
     * color may be null to keep the layout's own text colors.
     */
    public UpgradeDialog(Context context, Integer color) {
        this.context = context;
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(DialogLayoutIds.sau_dialog_layout, null);
        vernameView = (TextView) view.findViewById(DialogIds.sau_dialog_vername);
        sizeView = (TextView) view.findViewById(DialogIds.sau_dialog_size);
        networkPromptView = (TextView) view.findViewById(DialogIds.sau_dialog_network_prompt);
        descriptionHeadView = (TextView) view.findViewById(DialogIds.color_sau_dialog_description_head);
        descriptionView = (TextView) view.findViewById(DialogIds.sau_dialog_description);
        // The SauConfig theme is resolved against the context. The title and custom view go
        // through AlertParams, which is applied to the dialog's controller.
        int theme = SauConfig.theme;
        Context themedContext = new ContextThemeWrapper(this.context,
                BaseAlertDialog.resolveTheme(this.context, theme));
        AlertController.AlertParams params = new AlertController.AlertParams(themedContext);
        params.title = themedContext.getText(DialogStringIds.sau_dialog_new_version);
        params.customView = view;
        BaseAlertDialog alertDialog = new BaseAlertDialog(params.context, theme, 0);
        params.apply(alertDialog.alertController);
        alertDialog.setCancelable(params.cancelable);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        dialog = alertDialog;
        if (null != color) {
            vernameView.setTextColor(color);
            sizeView.setTextColor(color);
            networkPromptView.setTextColor(color);
            descriptionView.setTextColor(color);
            descriptionHeadView.setTextColor(color);
            descriptionView.setTextColor(color);
        }
    }

    /**
     * Description: 根据网络状态设置网络提示信息
     * @param state 网络状态
     */
    public final void setNetworkPrompt(int state) {
        // 0 hides the prompt, 1 shows the mobile-data text, and 2 shows the already-downloaded
        // text; other values change nothing.
        switch (state) {
            case 0:
                networkPromptView.setVisibility(View.GONE);
                break;
            case 1:
                networkPromptView.setText(DialogStringIds.sau_dialog_mobile_propmt);
                break;
            case 2:
                networkPromptView.setText(DialogStringIds.sau_dialog_downloaded_prompt);
                break;
            default:
                break;
        }
    }

    /**
     * Description: Append vername string
     */
    public final void appendVername(String vername) {
        // The view's current text serves as a prefix, and each call appends again, so it is called
        // once per dialog.
        String string = (String) vernameView.getText();
        string += vername;
        vernameView.setText(string);
    }

    /**
     * Description: Append size string
     */
    public final void appendSize(String size) {
        // Same append behaviour as appendVername, used for the formatted size.
        String string = (String) sizeView.getText();
        string += size;
        sizeView.setText(string);
    }

    /**
     * Description: 设置对话框的按钮
     * @param negative left button name
     * @param positive right button name
     */
    public final void setButtons(String negative, String positive) {
        // Each click listener passes its button constant to listener when clicked.
        if (dialog != null) {
            dialog.setButton(Dialog.BUTTON_NEGATIVE, negative, new NegativeClickListener(this));
            dialog.setButton(Dialog.BUTTON_POSITIVE, positive, new PositiveClickListener(this));
        }
    }

    /**
     * Description: 设置对话框是否可以取消
     * @param cancelable 是否可以取消
     */
    public final void setDialogCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * Description: show dialog
     */
    public final void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Description: dismiss dialog
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 用来保存对话框中按钮（用户操作）事件的接口
     */
    public interface ActionListener {
        /**
         * which is the button constant of the click, BUTTON_NEGATIVE or BUTTON_POSITIVE.
         */
        void onSelected(int which);
    }

    /**
     * 6 and 7: patch finished; 8 and 9: download needed;
     * 7 and 9 offer exit instead of later.
     */
    public final void setUpgradeState(int state) {
        // Other state values, or a null dialog, add no buttons. Labels come from the unthemed
        // context.
        if (dialog != null) {
            switch (state) {
                case 6:
                    setButtons(context.getString(DialogStringIds.sau_dialog_install_later),
                            context.getString(DialogStringIds.sau_dialog_install_now));
                    break;
                case 7:
                    setButtons(context.getString(DialogStringIds.sau_dialog_upgrade_exit),
                            context.getString(DialogStringIds.sau_dialog_install_now));
                    break;
                case 8:
                    setButtons(context.getString(DialogStringIds.sau_dialog_upgrade_later),
                            context.getString(DialogStringIds.sau_dialog_upgrade_now));
                    break;
                case 9:
                    setButtons(context.getString(DialogStringIds.sau_dialog_upgrade_exit),
                            context.getString(DialogStringIds.sau_dialog_upgrade_now));
                    break;
                default:
                    break;
            }
        }
    }
}
