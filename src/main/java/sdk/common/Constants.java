/*
 * Holds a shared status constant, with SUCCESS equal to zero.
 */
package sdk.common;

public final class Constants {
    public static final int SUCCESS = 0;
}
