package app.device.util;

/**
 * image preload, just put imageloader cache .
 * <p>
 */
public class PreloadTarget extends b.g.a.r.j.g {
    /**
     * The loader argument is not kept; only width and height reach the target.
     */
    public PreloadTarget(GlideImageLoader loader, int width, int height) {
        super(width, height);
    }

    /**
     * Left empty on purpose, since a preload only fills the cache and keeps no result.
     */
    @Override
    public void d(Object resource, b.g.a.r.k.b_2 transition) {
    }
}// end class PreloadTarget
