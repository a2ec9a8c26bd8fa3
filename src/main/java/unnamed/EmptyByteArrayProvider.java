package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies empty byte arrays. Each call to invoke builds a new zero-length array, so callers never
 * share one instance.
 */
public final class EmptyByteArrayProvider extends Lambda<byte[]> implements Function0<byte[]> {
    public final int variant;
    public static final EmptyByteArrayProvider EMPTY = new EmptyByteArrayProvider(0);
    public static final EmptyByteArrayProvider EMPTY_ALT = new EmptyByteArrayProvider(1);

    public EmptyByteArrayProvider(int i) {
        super(0);
        this.variant = i;
    }

    @Override
    public final byte[] invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                // Only variants 0 and 1 are valid; any other value throws a NullPointerException.
                throw null;
            }
            return new byte[0];
        }
        return new byte[0];
    }
}
