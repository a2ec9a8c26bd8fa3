package update.sau;

/**
 * View ids used by the update dialog layout.
 */
public final class DialogIds {

    /**
     * These values must match the ids generated for the layout, or findViewById returns null and
     * the dialog constructor fails.
     */
    public static final int color_sau_dialog_description_head = 0x7f0900aa;

    public static final int sau_dialog_description = 0x7f0901ba;

    public static final int sau_dialog_network_prompt = 0x7f0901bb;

    public static final int sau_dialog_size = 0x7f0901bc;

    public static final int sau_dialog_vername = 0x7f0901bd;

}
