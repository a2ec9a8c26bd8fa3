package shared.common.data;

/**
 * A shared empty byte array.
 */
public final class ByteHolder {
    /**
     * A zero-length array has no elements to change, so one instance can go to every caller.
     */
    public static final byte[] bytes = new byte[0];
}
