// Signature stand-in for Glide's internal data model loader: lets code no job reaches compile.
package loader;

public class DataModelLoader implements Loader {
    public DataModelLoader(Object delegate, int kind) {
    }
}
