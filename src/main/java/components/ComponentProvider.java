package components;

/** The application hands out its singleton component through this. */
public interface ComponentProvider {
    Object component();
}
