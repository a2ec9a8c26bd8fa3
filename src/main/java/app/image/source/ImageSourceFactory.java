package app.image.source;

/**
 * Factory that turns a context string into a Source for image loading.
 */
public interface ImageSourceFactory {
    /**
     * Creates a Source for the given string.
     */
    Source create(final String context);
}
