/*
 * Stateless object type that BlurListener.onBlurred receives; BlurOverlay holds one.
 */
package blur.engine;

public class BlurPlaceholder {

    public BlurPlaceholder() {
    }
}
