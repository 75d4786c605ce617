package marker;

/** The root marker interface BaseMarker and OtherMarker extend; it declares nothing. */
public interface MarkerContract {
}
