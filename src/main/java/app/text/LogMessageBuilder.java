package app.text;

/**
 * Builds a text from its parts, as string concatenation does.
 */
public final class LogMessageBuilder {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The parts stay in the given builder afterwards. A null part appends "null".
     */
    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    private LogMessageBuilder() {
    }
}
