/*
 * Empty interface extending MarkerContract, adding no members of its own.
 */
package marker;

public interface BaseMarker extends MarkerContract {
}
