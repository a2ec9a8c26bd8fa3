package b.a.a.b.client

/**
 * Declares no members, so it serves only as a type tag.
 */
interface RequestArgs {

}
