/*
 * An empty interface; a type that implements it gains no methods.
 */
package app.handlers;

public interface Marker {
}
