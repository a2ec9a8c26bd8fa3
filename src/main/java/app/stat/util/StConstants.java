package app.stat.util;

/**
 * Read only by StManager's static block, which uses none of them.
 */
public final class StConstants {
    /**
     * Compile-time constants: Java inlines them, so readers must be rebuilt when they change.
     */
    public static final String constantA = "";
    public static final String constantB = "";
    public static final String constantC = "";
}
