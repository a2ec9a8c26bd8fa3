/*
 * Stand-in for the cloud-config client's optional statistics module, which is not part of the app:
 * cloudconfig.InitTask looks for this class by name and, when it is there, registers the client's
 * crash reporting (CloudConfigRegistrar). It is on the tests' class path only.
 */
package com.oplus.nearx.cloudconfig.statistics;

public final class TrackExceptionState {
}
