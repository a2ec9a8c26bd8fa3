/*
 * Empty OptionSource implementation that adds no members of its own.
 */
package config.cloud;

import app.client.option.OptionSource;

public class ConfigOption implements OptionSource {
}
