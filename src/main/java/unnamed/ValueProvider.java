package unnamed;

import d.a.a.a.u0.b.i0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the i0 given at construction, unchanged. Variants 0 and 1 behave the same, and any other
 * variant throws when invoke is called.
 */
public final class ValueProvider extends Lambda<i0> implements Function0<i0> {
    public final int variant;
    public final Object value;

    public ValueProvider(int i, Object obj) {
        super(0);
        this.variant = i;
        this.value = obj;
    }

    @Override
    public final i0 invoke() {
        int i = this.variant;
        if (i == 0) {
            return (i0) this.value;
        }
        if (i != 1) {
            throw null;
        }
        return (i0) this.value;
    }
}
