/*
 * Holds the blur radius, sampling, overlay color and downsample factor as final fields; the
 * quality argument is accepted but not stored.
 */
package blur.engine;

public class BlurConfig {

    public final int downsampleFactor;
    public final int overlayColor;
    public final int radius;
    public final int sampling;

    public BlurConfig(int radius, int sampling, int overlayColor, int downsampleFactor,
                      BlurQuality blurQuality) {
        this.radius = radius;
        this.sampling = sampling;
        this.overlayColor = overlayColor;
        this.downsampleFactor = downsampleFactor;
    }
}
