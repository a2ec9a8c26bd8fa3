/*
 * Checks release state: the nested b_2 throws IllegalStateException from a() once its volatile
 * flag a is true.
 */
package b.g.a.t.k;

/**
 * @desc 释放状态校验
 */
public abstract class d_2 {

    /**
     * Private, so only nested classes can extend it.
     */
    private d_2() {
    }

    /**
     * Throws if already released
     */
    public abstract void a();

    public static class b_2 extends d_2 {
        public volatile boolean a;

        public b_2() {
        }

        @Override
        public void a() {
            if (a) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
