/*
 * Interface that declares no members.
 */
package b.a.a.b.client

interface Marker
