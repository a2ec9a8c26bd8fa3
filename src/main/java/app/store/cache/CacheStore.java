/*
 * Declares an empty public class with no fields or methods.
 */
package app.store.cache;

public class CacheStore {}
