/*
 * Empty abstract base type, extended by the Large, Medium, Plain and Small markers.
 */
package app.preference.style

abstract class StyleMarkerBase
