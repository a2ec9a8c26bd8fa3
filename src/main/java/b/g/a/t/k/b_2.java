/*
 * Factory whose a() returns a new, empty ArrayList on each call.
 */
package b.g.a.t.k;

import java.util.ArrayList;

/**
 * List工厂
 */
public final class b_2 implements a.b_2 {
    @Override
    public Object a() {
        return new ArrayList();
    }
}
