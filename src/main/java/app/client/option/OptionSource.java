package app.client.option;

/**
 * A source of options for a client (config.cloud.ConfigOption is the cloud-config client's). It
 * declares no member: no caller asks it for one.
 */
public interface OptionSource {
}
