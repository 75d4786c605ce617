// Signature stand-in for Glide's internal stream model key: lets code no job reaches compile.
package loader;

public class StreamModel {
}
