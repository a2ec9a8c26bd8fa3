package blur.engine;

/**
 * The quality a blur is asked for. BlurConfig takes one and keeps none; nothing names a value yet.
 */
public enum BlurQuality {
}
