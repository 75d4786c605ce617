// Signature stand-in for Glide's internal multi model loader factory: lets code no job reaches compile.
package loader;

public class Registry {
    public Object build(Class<?> modelClass, Class<?> dataClass) {
        return null;
    }
}
