/*
 * A ConfigListener with one shared INSTANCE that declares no members of its own.
 */
package app.common;

import config.cloud.ConfigListener;

public final class DefaultCallback implements ConfigListener {

    public static final DefaultCallback INSTANCE = new DefaultCallback();

}
