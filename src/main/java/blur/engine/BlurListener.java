/*
 * Callback that receives a BlurPlaceholder; BlurOverlay keeps a list of these.
 */
package blur.engine;

public interface BlurListener {

    void onBlurred(BlurPlaceholder blurPlaceholder);
}
