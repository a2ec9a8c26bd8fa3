package app.text.format.builder;

/**
 * Joins the parts of a message or field value.
 */
public final class LogMessageBuilder {
    public static String concat(String first, String second) {
        return first + second;
    }
}
