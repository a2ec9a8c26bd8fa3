/*
 * Holds the string resource ids the update dialog uses for its title, prompts and button labels.
 */
package update.sau;

/**
 * String ids used by the update dialog.
 */
public final class DialogStringIds {

    public static final int sau_dialog_description_head = 0x7f1100a9;

    public static final int sau_dialog_size = 0x7f1100af;

    public static final int sau_dialog_vername = 0x7f1100b5;

    /**
     * Shown by setNetworkPrompt(2) when the patch is already downloaded.
     */
    public static final int sau_dialog_downloaded_prompt = 0x7f1100aa;

    public static final int sau_dialog_install_later = 0x7f1100ab;

    public static final int sau_dialog_install_now = 0x7f1100ac;

    /**
     * Shown by setNetworkPrompt(1) on a mobile connection.
     */
    public static final int sau_dialog_mobile_propmt = 0x7f1100ad;

    public static final int sau_dialog_new_version = 0x7f1100ae;

    /**
     * Left button label for the forced states 7 and 9.
     */
    public static final int sau_dialog_upgrade_exit = 0x7f1100b0;

    public static final int sau_dialog_upgrade_installing = 0x7f1100b1;

    public static final int sau_dialog_upgrade_later = 0x7f1100b2;

    public static final int sau_dialog_upgrade_now = 0x7f1100b3;

    public static final int sau_dialog_upgrade_running = 0x7f1100b4;

}
