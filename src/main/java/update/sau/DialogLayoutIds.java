package update.sau;

/**
 * Layout id of the update dialog.
 */
public final class DialogLayoutIds {

    /**
     * Must match the generated layout id, since UpgradeDialog inflates it directly.
     */
    public static final int sau_dialog_layout = 0x7f0c00fe;

}
