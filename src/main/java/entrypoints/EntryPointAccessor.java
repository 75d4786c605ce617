package entrypoints;

import managers.ComponentManager;

/** Gets an entry point from a component owner. */
public final class EntryPointAccessor {
    private EntryPointAccessor() {}

    public static <T> T get(Object owner, Class<T> entryPoint) {
        return entryPoint.cast(((ComponentManager) owner).generatedComponent());
    }
}
