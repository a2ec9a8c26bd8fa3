/*
 * Handler whose a(Object) clears the given object, which must be a List.
 */
package b.g.a.t.k;

import java.util.List;

/**
 * List处理器
 */
public final class c implements a.e {
    @Override
    public void a(Object o) {
        ((List) o).clear();
    }
}
