/*
 * Empty interface extending BaseMarker, and so MarkerContract; adds no members.
 */
package marker;

public interface DerivedMarker extends BaseMarker {
}
