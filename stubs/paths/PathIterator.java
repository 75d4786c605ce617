// Signature stand-in for Firebase Realtime Database's internal path segment iterator: lets code no job reaches compile.
package paths;

import com.google.firebase.database.core.Path;
import java.util.Iterator;

public class PathIterator implements Iterator<Object> {
    public PathIterator(Path path) { }

    public boolean hasNext() { return false; }

    public Object next() { return null; }
}
