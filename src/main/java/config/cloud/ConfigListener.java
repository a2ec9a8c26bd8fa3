/*
 * Marker type with no methods; ConfigHandler only checks whether one was given.
 */
package config.cloud;

public interface ConfigListener {
}
