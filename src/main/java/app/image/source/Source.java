/*
 * Empty type with no members; ImageSourceFactory.create returns instances of it.
 */
package app.image.source;

public class Source {
}
