/*
 * Empty final class with no members or behaviour of its own.
 */
package app.marker;

public final class Marker {
}
