package app.device.util.extension;

/**
 * Base of the image module's URL pattern holders: the fit type ImageUrls reads (none is set).
 */
public class ImageModuleBase {
    /**
     * A static field, so a single value applies to every subclass and caller.
     */
    public static int fitType;
}
