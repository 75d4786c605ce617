package managers;

/** An owner of a generated dependency component (the application or an activity). */
public interface ComponentManager {
    Object generatedComponent();
}
