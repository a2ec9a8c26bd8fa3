/*
 * Concrete StyleMarkerBase subclass with no members or behavior of its own.
 */
package app.preference.style

class StyleMarkerSmall : StyleMarkerBase()
